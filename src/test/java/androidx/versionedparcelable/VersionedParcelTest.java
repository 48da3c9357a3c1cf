package androidx.versionedparcelable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionedParcelTest {

    @Test
    public void fieldsAreFoundByIdAndReadBack() {
        Parcel parcel = Parcel.obtain();
        c writer = new c(parcel);
        writer.b(1);
        writer.c(42);
        writer.b(2);
        writer.a("text");
        writer.b(3);
        writer.a(true);
        writer.b(4);
        writer.a(new byte[]{1, 2, 3});
        writer.b(5);
        writer.a((CharSequence) "chars");
        writer.b(6);
        writer.a(new Point(3, 4));
        writer.b(7);
        b child = writer.b();
        child.b(1);
        child.c(9);
        child.a();
        writer.a();
        parcel.setDataPosition(0);

        c reader = new c(parcel);
        assertTrue(reader.a(1));
        assertEquals(42, reader.g());
        assertTrue(reader.a(2));
        assertEquals("text", reader.i());
        assertTrue(reader.a(3));
        assertTrue(reader.d());
        assertTrue(reader.a(4));
        assertArrayEquals(new byte[]{1, 2, 3}, reader.e());
        assertTrue(reader.a(5));
        assertEquals("chars", reader.f().toString());
        assertTrue(reader.a(6));
        assertEquals(new Point(3, 4), reader.h());
        assertTrue(reader.a(7));
        b nested = reader.b();
        assertTrue(nested.a(1));
        assertEquals(9, nested.g());
        parcel.recycle();
    }

    @Test
    public void nullAndEmptyBytesAndMissingIds() {
        Parcel parcel = Parcel.obtain();
        c writer = new c(parcel);
        writer.b(2);
        writer.a((byte[]) null);
        writer.b(5);
        writer.a(new byte[0]);
        writer.b(12);
        writer.c(7);
        writer.a();
        parcel.setDataPosition(0);

        c reader = new c(parcel);
        assertTrue(reader.a(2));
        assertNull(reader.e());
        assertFalse(reader.a(3));
        assertTrue(reader.a(5));
        assertEquals(0, reader.e().length);
        assertTrue(reader.a(12));
        assertEquals(7, reader.g());
        assertFalse(reader.a(13));
        parcel.recycle();
    }
}
