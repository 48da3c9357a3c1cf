package androidx.versionedparcelable;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the versioned parcel c: holds the three caches that c hands on to its sub-parcels and
 * declares the field and value operations that c implements.
 */
abstract class b {
    protected final ArrayMap<String, Method> mReadCache;
    protected final ArrayMap<String, Method> mWriteCache;
    protected final ArrayMap<String, Class> mParcelizerCache;

    b(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        this.mReadCache = readCache;
        this.mWriteCache = writeCache;
        this.mParcelizerCache = parcelizerCache;
    }

    // Moves to the field with this id; false when it is not there.
    public abstract boolean readField(int fieldId);

    // Closes the field being written.
    public abstract void closeField();

    // A parcel for a nested object, starting at the current position.
    protected abstract b createSubParcel();

    // Opens a field with this id for writing.
    public abstract void setOutputField(int fieldId);

    public abstract void writeByteArray(byte[] bytes);

    public abstract void writeInt(int value);

    public abstract void writeString(String value);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeBoolean(boolean value);

    protected abstract void writeCharSequence(CharSequence charSequence);

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    protected abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();
}
