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
    private final SparseIntArray d = new SparseIntArray();
    /**
     * i is the field open for writing (-1 when none). j is the position of the next unread header.
     * k is the id of the last header read (-1 before any).
     */
    private int i = -1;
    private int j = 0;
    private int k = -1;
    private final Parcel e;
    private final int f;
    private final int g;
    private final String h;

    c(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    // Walks the field headers forward until the requested id is reached or passed.
    @Override // androidx.versionedparcelable.b
    public boolean a(int fieldId) {
        // Once j reaches the end, only the last header read can still match.
        while (true) {
            int position = this.j;
            int end = this.g;
            if (position >= end) {
                return this.k == fieldId;
            }
            if (this.k == fieldId) {
                return true;
            }
            if (this.k > fieldId) {
                return false;
            }
            // Reads one header. Advancing j by its size skips the payload, so the parcel is left
            // just after this header's id.
            this.e.setDataPosition(this.j);
            int fieldSize = this.e.readInt();
            this.k = this.e.readInt();
            this.j += fieldSize;
        }
    }

    // Fills in the size placeholder written when the pending field was opened.
    @Override // androidx.versionedparcelable.b
    public void a() {
        int fieldId = this.i;
        if (fieldId >= 0) {
            int fieldStart = this.d.get(fieldId);
            int dataPosition = this.e.dataPosition();
            // Seeks back to the placeholder, writes the real size, then restores the position so
            // later writes keep appending.
            this.e.setDataPosition(fieldStart);
            this.e.writeInt(dataPosition - fieldStart);
            this.e.setDataPosition(dataPosition);
        }
    }

    private c(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> firstMethodMap, ArrayMap<String, Method> secondMethodMap, ArrayMap<String, Class> classMap) {
        super(firstMethodMap, secondMethodMap, classMap);
        this.e = parcel;
        this.f = start;
        this.g = end;
        this.j = this.f;
        this.h = prefix;
    }

    @Override // androidx.versionedparcelable.b
    protected b b() {
        // The child starts at the current position. It ends at j once headers have been read,
        // otherwise at this reader's end. Its prefix is two spaces longer.
        return new c(this.e, this.e.dataPosition(), this.j == this.f ? this.g : this.j, this.h + "  ", this.a, this.b, this.c);
    }

    @Override // androidx.versionedparcelable.b
    public void b(int fieldId) {
        // Opening a field first closes the previous one, so each size is patched when the next
        // field starts. The last field needs its own a() call.
        a();
        this.i = fieldId;
        this.d.put(fieldId, this.e.dataPosition());
        // Size placeholder, overwritten by a() once the field ends.
        c(0);
        c(fieldId);
    }

    @Override // androidx.versionedparcelable.b
    public void a(byte[] bytes) {
        // Null is written as length -1, and e() turns any negative length back into null. An empty
        // array writes 0 and reads back as an empty array.
        if (bytes != null) {
            this.e.writeInt(bytes.length);
            this.e.writeByteArray(bytes);
        } else {
            this.e.writeInt(-1);
        }
    }

    @Override // androidx.versionedparcelable.b
    public void c(int value) {
        this.e.writeInt(value);
    }

    @Override // androidx.versionedparcelable.b
    public void a(String value) {
        this.e.writeString(value);
    }

    @Override // androidx.versionedparcelable.b
    public void a(Parcelable parcelable) {
        this.e.writeParcelable(parcelable, 0);
    }

    @Override // androidx.versionedparcelable.b
    public void a(boolean value) {
        this.e.writeInt(value ? 1 : 0);
    }

    @Override // androidx.versionedparcelable.b
    protected void a(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.e, 0);
    }

    @Override // androidx.versionedparcelable.b
    public boolean d() {
        // Booleans are stored as ints; any nonzero value reads as true.
        return this.e.readInt() != 0;
    }

    @Override // androidx.versionedparcelable.b
    public byte[] e() {
        int length = this.e.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.e.readByteArray(bytes);
        return bytes;
    }

    @Override // androidx.versionedparcelable.b
    protected CharSequence f() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.e);
    }

    @Override // androidx.versionedparcelable.b
    public int g() {
        return this.e.readInt();
    }

    @Override // androidx.versionedparcelable.b
    public <T extends Parcelable> T h() {
        return this.e.readParcelable(c.class.getClassLoader());
    }

    @Override // androidx.versionedparcelable.b
    public String i() {
        return this.e.readString();
    }
}
