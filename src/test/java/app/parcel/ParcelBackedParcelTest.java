/*
 * Round-trips fields through ParcelBackedParcel: each value is written with a numeric field id
 * into one Parcel, and the Parcel is rewound and read by a second instance. Each read method takes
 * a default value followed by the field id, so an id that is missing comes back as the default. A
 * VersionedParcelable that holds another one checks nested objects, each kept in a sub-parcel.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import androidx.core.app.RemoteActionCompat;
import androidx.core.graphics.drawable.IconCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelBackedParcelTest {

    @Test
    public void fieldsReadBackByIdIncludingASubParcel() {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        // FLAG_IMMUTABLE is given explicitly because newer platform levels require a mutability
        // flag on every PendingIntent.
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("open"), PendingIntent.FLAG_IMMUTABLE);
        // A VersionedParcelable holding another one: each is written into a sub-parcel.
        RemoteActionCompat action = new RemoteActionCompat(
                IconCompat.createWithContentUri("content://icons/1"), "title", "desc", intent);

        Parcel p = Parcel.obtain();
        ParcelBackedParcel out = new ParcelBackedParcel(p);
        out.writeInt(7, 1);
        out.writeLong(1L << 40, 2);
        out.writeFloat(1.5f, 3);
        out.writeDouble(2.25, 4);
        out.writeString("text", 5);
        // Arguments are the array, offset 1, length 2 and id 6, so only the slice {8, 7} is
        // stored, which is what readByteArray must return.
        out.writeByteArray(new byte[] {9, 8, 7, 6}, 1, 2, 6);
        out.writeBundle(bundle, 7);
        out.writeVersionedParcelable(action, 8);
        // closeField follows the last write so the final field is finished before the data is
        // read.
        out.closeField();

        // The reader starts from position 0 of the same Parcel the writer filled.
        p.setDataPosition(0);
        ParcelBackedParcel in = new ParcelBackedParcel(p);
        assertEquals(7, in.readInt(0, 1));
        assertEquals(1L << 40, in.readLong(0, 2));
        assertEquals(1.5f, in.readFloat(0, 3), 0);
        assertEquals(2.25, in.readDouble(0, 4), 0);
        assertEquals("text", in.readString(null, 5));
        assertArrayEquals(new byte[] {8, 7}, in.readByteArray(null, 6));
        assertEquals("v", in.readBundle(null, 7).getString("k"));
        RemoteActionCompat back = in.readVersionedParcelable(null, 8);
        assertEquals("title", back.getTitle().toString());
        assertEquals("desc", back.getContentDescription().toString());
        assertEquals("content://icons/1", back.getIcon().getUri().toString());
        // PendingIntent.equals compares the underlying target, so the one read back equals the
        // original.
        assertEquals(intent, back.getActionIntent());
        // An id that was never written gives the default.
        assertEquals(5, in.readInt(5, 9));
        p.recycle();
    }
}
