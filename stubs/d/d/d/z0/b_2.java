/*
 * Stand-in for the ad mediation SDK's error (not served by any registry): a code and a message.
 */
package d.d.d.z0;

public class b_2 {
    public final int code;
    public final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "errorCode=" + code + ", errorMessage=" + message;
    }
}
