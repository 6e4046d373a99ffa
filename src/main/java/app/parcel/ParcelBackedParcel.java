/*
 * Adapts an android.os.Parcel to the VersionedParcel API, so each value write or read goes
 * straight to the wrapped Parcel at its current position. Fields are framed by a header of two
 * ints, the byte length counted from the header start and the field id, followed by the payload.
 * setOutputField writes that header with a zero placeholder and closeField later patches in the
 * real length. readField walks these headers from position toward end, hopping by each stored
 * length, and leaves the Parcel just past the header of the field it lands on. createSubParcel
 * gives a child the same Parcel and reflection caches, bounded by the parent's read window.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public class ParcelBackedParcel extends VersionedParcel {
    /**
     * Maps each output field id to the data position of its header, so closeField can go back
     * there to write the length.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public final Parcel parcel;
    /**
     * Exclusive data position at which readField stops scanning headers.
     */
    public final int end;
    public final String prefix;
    
    /**
     * Data position where scanning begins; createSubParcel compares position with it to tell
     * whether readField has advanced yet.
     */
    public final int start;
    /**
     * currentKey is the id from the last header readField read, -1 before any; outputField is the
     * id whose header still waits for its length, -1 before the first setOutputField.
     */
    public int currentKey = -1, outputField = -1;
    /**
     * Data position of the next header readField will read.
     */
    public int position;
    

    public ParcelBackedParcel(Parcel p) {
        // Covers the Parcel from its current position up to its data size, with fresh empty
        // reflection caches and an empty prefix.
        this(p, p.dataPosition(), p.dataSize(), "",
                new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }
    
    public ParcelBackedParcel(Parcel p, int start, int end, String prefix,
            ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods,
            ArrayMap<String, Class> readClasses) {
        super(readMethods, writeMethods, readClasses);
        parcel = p;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override
    public void writeByteArray(byte [] b) {
        // A leading count of -1 marks null, and readByteArray returns null for any negative count.
        if(b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else parcel.writeInt(-1);
    }

    @Override
    public void writeByteArray(byte [] b, int offset, int len) {
        // Same layout as writeByteArray(byte[]), with the length of the written range.
        if(b != null) {
            parcel.writeInt(len);
            parcel.writeByteArray(b, offset, len);
        } else parcel.writeInt(-1);
    }

    @Override
    public void writeCharSequence(CharSequence s) {
        TextUtils.writeToParcel(s, parcel, 0);
    }

    @Override
    public void writeInt(int v) {
        parcel.writeInt(v);
    }

    @Override
    public void writeLong(long v) {
        parcel.writeLong(v);
    }

    @Override
    public void writeFloat(float v) {
        parcel.writeFloat(v);
    }

    @Override
    public void writeDouble(double v) {
        parcel.writeDouble(v);
    }

    @Override
    public void writeStrongBinder(IBinder b) {
        parcel.writeStrongBinder(b);
    }

    @Override
    public void writeStrongInterface(IInterface i) {
        parcel.writeStrongInterface(i);
    }

    @Override
    public void writeBundle(Bundle b) {
        parcel.writeBundle(b);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeString(String v) {
        parcel.writeString(v);
    }

    // Writes the length of the open field into its placeholder header.
    @Override
    public void closeField() {
        // Example: a header at 100 whose payload ends at 116 gets 16 written at 100, then the
        // position returns to 116 so later writes append. The length includes the 8 header bytes,
        // which is exactly what readField adds to position to reach the next header.
        if(outputField >= 0) {
            int pos = offsets.get(outputField);
            int fieldEnd = parcel.dataPosition();
            parcel.setDataPosition(pos);
            parcel.writeInt(fieldEnd - pos);
            parcel.setDataPosition(fieldEnd);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child starts at the Parcel's current position. If this reader has not advanced, its
        // end is kept; otherwise position, the start of the next header, bounds the child to the
        // current field's payload. Each child's prefix gains two spaces.
        return new ParcelBackedParcel(parcel, parcel.dataPosition(),
                position == start ? end : position, prefix + "  ",
                mReadCache, mWriteCache, mParcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        // Any non-zero int reads as true, which matches the 1/0 that writeBoolean writes.
        return parcel.readInt() != 0;
    }

    @Override
    public byte [] readByteArray() {
        int length = parcel.readInt();
        if(length < 0) return null;
        // The array is sized from the leading count that writeByteArray wrote.
        byte [] b = new byte[length];
        parcel.readByteArray(b);
        return b;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // Skips field by field until the requested id is reached or passed.
    @Override
    public boolean readField(int field) {
        while(position < end) {
            // A field found by an earlier call is reported again without repositioning the Parcel.
            if(currentKey == field) return true;
            // Ids are compared as decimal strings, not as numbers. With currentKey 2 and field 10,
            // "2" sorts after "10", so the search stops with false; currentKey -1 sorts before any
            // non-negative id.
            if(String.valueOf(currentKey).compareTo(String.valueOf(field)) > 0) {
                return false;
            }
            // Move to the next header and read it, which leaves the Parcel at that field's
            // payload; adding the length makes position point at the following header.
            parcel.setDataPosition(position);
            int length = parcel.readInt();
            currentKey = parcel.readInt();
            position += length;
        }
        // Reached once the window is used up; a match on the last header read still returns true.
        return currentKey == field;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        // Same class loader as readParcelable.
        return parcel.readBundle(getClass().getClassLoader());
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Uses this class's class loader, so the Parcelable's class must be visible to it.
        return parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void setOutputField(int field) {
        // Must run before outputField changes, or the previous field's header would never receive
        // its length.
        closeField();
        // The header goes at the current data position: a zero length placeholder, then the id,
        // for closeField to patch and readField to read.
        outputField = field;
        offsets.put(field, parcel.dataPosition());
        writeInt(0);
        writeInt(field);
    }

    @Override
    public void writeBoolean(boolean v) {
        parcel.writeInt(v ? 1 : 0);
    }

}
