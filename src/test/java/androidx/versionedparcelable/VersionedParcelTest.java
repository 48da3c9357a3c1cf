/*
 * Round-trip tests for the versioned parcel c over an Android Parcel supplied by Robolectric. A
 * writer opens a field id, writes one value and moves on; the Parcel is then rewound and a second
 * c over the same Parcel finds each field by id and reads it back. The first test covers every
 * value kind, a Parcelable and a nested sub-parcel. The second covers null and empty byte arrays
 * and ids that were never written.
 */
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
        writer.setOutputField(1);
        writer.writeInt(42);
        writer.setOutputField(2);
        writer.writeString("text");
        writer.setOutputField(3);
        writer.writeBoolean(true);
        writer.setOutputField(4);
        writer.writeByteArray(new byte[]{1, 2, 3});
        writer.setOutputField(5);
        writer.writeCharSequence("chars");
        writer.setOutputField(6);
        writer.writeParcelable(new Point(3, 4));
        writer.setOutputField(7);
        b child = writer.createSubParcel();
        child.setOutputField(1);
        child.writeInt(9);
        // The inner field is closed before the outer field 7, so the nested data ends inside field
        // 7.
        child.closeField();
        writer.closeField();
        // Rewinds to the start so the reader begins at the first field the writer put down.
        parcel.setDataPosition(0);

        c reader = new c(parcel);
        assertTrue(reader.readField(1));
        assertEquals(42, reader.readInt());
        assertTrue(reader.readField(2));
        assertEquals("text", reader.readString());
        assertTrue(reader.readField(3));
        assertTrue(reader.readBoolean());
        assertTrue(reader.readField(4));
        assertArrayEquals(new byte[]{1, 2, 3}, reader.readByteArray());
        assertTrue(reader.readField(5));
        assertEquals("chars", reader.readCharSequence().toString());
        assertTrue(reader.readField(6));
        assertEquals(new Point(3, 4), reader.readParcelable());
        assertTrue(reader.readField(7));
        // Called right after readField(7), the sub-parcel starts at field 7's data and uses its
        // own ids, so id 1 is found again here.
        b nested = reader.createSubParcel();
        assertTrue(nested.readField(1));
        assertEquals(9, nested.readInt());
        parcel.recycle();
    }

    @Test
    public void nullAndEmptyBytesAndMissingIds() {
        Parcel parcel = Parcel.obtain();
        c writer = new c(parcel);
        writer.setOutputField(2);
        writer.writeByteArray(null);
        writer.setOutputField(5);
        writer.writeByteArray(new byte[0]);
        writer.setOutputField(12);
        writer.writeInt(7);
        writer.closeField();
        parcel.setDataPosition(0);

        c reader = new c(parcel);
        assertTrue(reader.readField(2));
        // A null array comes back as null, kept apart from the empty array that field 5 returns
        // below.
        assertNull(reader.readByteArray());
        // Id 3 was never written. The false result does not stop the lookup of id 5 on the next
        // line.
        assertFalse(reader.readField(3));
        assertTrue(reader.readField(5));
        assertEquals(0, reader.readByteArray().length);
        assertTrue(reader.readField(12));
        assertEquals(7, reader.readInt());
        // Asking for an id past the last one written (12) gives false.
        assertFalse(reader.readField(13));
        parcel.recycle();
    }
}
