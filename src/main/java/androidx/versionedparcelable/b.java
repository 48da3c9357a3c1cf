package androidx.versionedparcelable;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the versioned parcel c: holds the three maps that c hands on to its sub-parcels and
 * declares the field and value operations that c implements.
 */
abstract class b {
    protected final ArrayMap<String, Method> a;
    protected final ArrayMap<String, Method> b;
    protected final ArrayMap<String, Class> c;

    b(ArrayMap<String, Method> firstMethodMap, ArrayMap<String, Method> secondMethodMap, ArrayMap<String, Class> classMap) {
        this.a = firstMethodMap;
        this.b = secondMethodMap;
        this.c = classMap;
    }

    // Moves to the field with this id; false when it is not there.
    public abstract boolean a(int fieldId);

    // Closes the field being written.
    public abstract void a();

    // A parcel for a nested object, starting at the current position.
    protected abstract b b();

    // Opens a field with this id for writing.
    public abstract void b(int fieldId);

    public abstract void a(byte[] bytes);

    public abstract void c(int value);

    public abstract void a(String value);

    public abstract void a(Parcelable parcelable);

    public abstract void a(boolean value);

    protected abstract void a(CharSequence charSequence);

    public abstract boolean d();

    public abstract byte[] e();

    protected abstract CharSequence f();

    public abstract int g();

    public abstract <T extends Parcelable> T h();

    public abstract String i();
}
