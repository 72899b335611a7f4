/*
 * Writes and reads field-tagged data in an Android Parcel. Each written field is a header of a
 * size int and an id int, followed by its data. startField reserves the size slot, and closeField
 * fills it in when the next startField or the caller runs it. Reading goes through hasField, which
 * jumps from header to header between position and endOffset. createSubParcel opens a nested view
 * on the same parcel that shares the three reflection caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;


public class ParcelVersionedParcel extends VersionedParcel {
    /**
     * Id of the field being written; -1 means none is open, so closeField does nothing.
     */
    public int currentField = -1;
    public int currentFieldId = -1;
    /**
     * Maps each written field id to the parcel offset of its size slot.
     */
    public final SparseIntArray fieldPositions = new SparseIntArray();
    public final int endOffset;
    public int position = 0;
    public final Parcel parcel;
    public final String prefix;
    public final int startOffset;

    public ParcelVersionedParcel(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelVersionedParcel(Parcel p, int start, int end, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = p;
        this.startOffset = start;
        this.endOffset = end;
        this.position = this.startOffset;
        this.prefix = prefix;
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The sub-parcel starts at the parcel's current offset. Its end is the parent's end while
        // the parent has not moved past its start; otherwise it is the parent's current read
        // position.
        return new ParcelVersionedParcel(this.parcel, this.parcel.dataPosition(), this.position == this.startOffset ? this.endOffset : this.position, this.prefix + "  ", super.readMethods, super.writeMethods, super.parcelizers);
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    // Writes the size of the current field into the slot reserved by startField.
    @Override
    public void closeField() {
        if (this.currentField >= 0) {
            int sizePosition = this.fieldPositions.get(this.currentField);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(sizePosition);
            // The size counts from the slot itself. A slot at 100 with data ending at 116 stores
            // 16, which covers the two header ints and 8 bytes of data, so hasField can add it to
            // reach the next header.
            this.parcel.writeInt(dataPosition - sizePosition);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public void startField(int fieldId) {
        closeField();
        this.currentField = fieldId;
        this.fieldPositions.put(this.currentField, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(this.currentField);
    }

    // Walks the (size, id) field headers until the requested id is found or passed.
    @Override
    public boolean hasField(int fieldId) {
        while (this.position < this.endOffset) {
            if (this.currentFieldId == fieldId) {
                return true;
            }
            if (String.valueOf(this.currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // Reading the header leaves the parcel just past the id, which is where the field's
            // data begins for the typed reads that follow.
            this.parcel.setDataPosition(this.position);
            int size = this.parcel.readInt();
            this.currentFieldId = this.parcel.readInt();
            this.position += size;
        }
        return this.currentFieldId == fieldId;
    }
}
