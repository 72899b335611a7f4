/*
 * Stand-in for the ad mediation SDK's session depth counter (not served by any registry): each
 * read counts one more ad of that ad unit in this session.
 */
package d.d.d.d1;

import java.util.HashMap;
import java.util.Map;

public class j {
    public static j instance;
    public final Map<Integer, Integer> depths = new HashMap<>();

    public static synchronized j a() {
        if (instance == null) {
            instance = new j();
        }
        return instance;
    }

    /** Returns the depth of this ad unit's next ad: 1 for its first in the session. */
    public synchronized int a(int adUnit) {
        int depth = depths.containsKey(adUnit) ? depths.get(adUnit) + 1 : 1;
        depths.put(adUnit, depth);
        return depth;
    }
}
