/*
 * Round-trips a Seat through a ParcelVersionedParcel and checks what comes back. SeatParcelizer
 * writes chips under id 1 and place under id 2, and never writes id 3, so reading id 3 falls back
 * to the default it is given. The parcel's position is reset to 0 between writing and reading, so
 * the reader starts at the first written field.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelVersionedParcelTest {

    @Test
    public void writtenVersionedParcelableReadsBackEqual() {
        Seat seat = new Seat();
        seat.chips = 2500;
        seat.place = new Rect(4, 8, 60, 90);
        Parcel parcel = Parcel.obtain();
        new ParcelVersionedParcel(parcel).writeVersioned(seat);
        parcel.setDataPosition(0);
        Seat back = new ParcelVersionedParcel(parcel).readVersioned();
        assertEquals(2500, back.chips);
        assertEquals(seat.place, back.place);
        // 7 is the default passed to readInt for field 3, not a value the written Seat ever held.
        assertEquals(7, back.missing);
    }
}

class Seat implements VersionedParcelable {
    int chips;
    Rect place;
    int missing;
}

/** Found by name from Seat; field 3 is never written, so it reads back its default. */
class SeatParcelizer {
    static Seat read(VersionedParcel parcel) {
        Seat seat = new Seat();
        seat.chips = parcel.readInt(0, 1);
        seat.place = parcel.readParcelable(null, 2);
        seat.missing = parcel.readInt(7, 3);
        return seat;
    }

    static void write(Seat seat, VersionedParcel parcel) {
        parcel.writeInt(seat.chips, 1);
        parcel.writeParcelable(seat.place, 2);
    }
}
