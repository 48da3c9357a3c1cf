package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Reads and writes versioned fields in a Parcel. Each field is laid out as a size int, an id int,
 * then the payload. The size counts from the size int to the end of the payload, so adding it to a
 * field's start gives the next field's start.
 */
class c extends b {
    private final SparseIntArray mPositionLookup = new SparseIntArray();
    /**
     * mCurrentField is the field open for writing (-1 when none). mNextRead is the position of the
     * next unread header. mFieldId is the id of the last header read (-1 before any).
     */
    private int mCurrentField = -1;
    private int mNextRead = 0;
    private int mFieldId = -1;
    private final Parcel mParcel;
    private final int mOffset;
    private final int mEnd;
    private final String mPrefix;

    c(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    // Walks the field headers forward until the requested id is reached or passed.
    @Override // androidx.versionedparcelable.b
    public boolean readField(int fieldId) {
        // Once mNextRead reaches the end, only the last header read can still match.
        while (true) {
            if (this.mNextRead >= this.mEnd) {
                return this.mFieldId == fieldId;
            }
            if (this.mFieldId == fieldId) {
                return true;
            }
            if (this.mFieldId > fieldId) {
                return false;
            }
            // Reads one header. Advancing mNextRead by its size skips the payload, so the parcel is
            // left just after this header's id.
            this.mParcel.setDataPosition(this.mNextRead);
            int fieldSize = this.mParcel.readInt();
            this.mFieldId = this.mParcel.readInt();
            this.mNextRead += fieldSize;
        }
    }

    // Fills in the size placeholder written when the pending field was opened.
    @Override // androidx.versionedparcelable.b
    public void closeField() {
        if (this.mCurrentField >= 0) {
            int fieldStart = this.mPositionLookup.get(this.mCurrentField);
            int dataPosition = this.mParcel.dataPosition();
            // Seeks back to the placeholder, writes the real size, then restores the position so
            // later writes keep appending.
            this.mParcel.setDataPosition(fieldStart);
            this.mParcel.writeInt(dataPosition - fieldStart);
            this.mParcel.setDataPosition(dataPosition);
        }
    }

    private c(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.mParcel = parcel;
        this.mOffset = start;
        this.mEnd = end;
        this.mNextRead = this.mOffset;
        this.mPrefix = prefix;
    }

    @Override // androidx.versionedparcelable.b
    protected b createSubParcel() {
        // The child starts at the current position. It ends at mNextRead once headers have been
        // read, otherwise at this reader's end. Its prefix is two spaces longer.
        return new c(this.mParcel, this.mParcel.dataPosition(), this.mNextRead == this.mOffset ? this.mEnd : this.mNextRead, this.mPrefix + "  ", this.mReadCache, this.mWriteCache, this.mParcelizerCache);
    }

    @Override // androidx.versionedparcelable.b
    public void setOutputField(int fieldId) {
        // Opening a field first closes the previous one, so each size is patched when the next
        // field starts. The last field needs its own closeField() call.
        closeField();
        this.mCurrentField = fieldId;
        this.mPositionLookup.put(fieldId, this.mParcel.dataPosition());
        // Size placeholder, overwritten by closeField() once the field ends.
        writeInt(0);
        writeInt(fieldId);
    }

    @Override // androidx.versionedparcelable.b
    public void writeByteArray(byte[] bytes) {
        // Null is written as length -1, and readByteArray() turns any negative length back into
        // null. An empty array writes 0 and reads back as an empty array.
        if (bytes != null) {
            this.mParcel.writeInt(bytes.length);
            this.mParcel.writeByteArray(bytes);
        } else {
            this.mParcel.writeInt(-1);
        }
    }

    @Override // androidx.versionedparcelable.b
    public void writeInt(int value) {
        this.mParcel.writeInt(value);
    }

    @Override // androidx.versionedparcelable.b
    public void writeString(String value) {
        this.mParcel.writeString(value);
    }

    @Override // androidx.versionedparcelable.b
    public void writeParcelable(Parcelable parcelable) {
        this.mParcel.writeParcelable(parcelable, 0);
    }

    @Override // androidx.versionedparcelable.b
    public void writeBoolean(boolean value) {
        this.mParcel.writeInt(value ? 1 : 0);
    }

    @Override // androidx.versionedparcelable.b
    protected void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.mParcel, 0);
    }

    @Override // androidx.versionedparcelable.b
    public boolean readBoolean() {
        // Booleans are stored as ints; any nonzero value reads as true.
        return this.mParcel.readInt() != 0;
    }

    @Override // androidx.versionedparcelable.b
    public byte[] readByteArray() {
        int length = this.mParcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.mParcel.readByteArray(bytes);
        return bytes;
    }

    @Override // androidx.versionedparcelable.b
    protected CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.mParcel);
    }

    @Override // androidx.versionedparcelable.b
    public int readInt() {
        return this.mParcel.readInt();
    }

    @Override // androidx.versionedparcelable.b
    public <T extends Parcelable> T readParcelable() {
        return this.mParcel.readParcelable(c.class.getClassLoader());
    }

    @Override // androidx.versionedparcelable.b
    public String readString() {
        return this.mParcel.readString();
    }
}
