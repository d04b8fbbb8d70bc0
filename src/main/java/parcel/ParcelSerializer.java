/*
 * Rebuilds a Parcelable from a byte-array extra using its creator; a missing extra gives null.
 */
package parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads a parcelable that an intent carries as marshalled bytes. */
public final class ParcelSerializer {
    private ParcelSerializer() {
    }

    public static <T> T readFromIntent(Intent intent, String key, Parcelable.Creator<T> creator) {
        byte[] bytes = intent.getByteArrayExtra(key);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it is reset before
            // reading.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Runs even if the creator throws, returning the parcel to the pool.
            parcel.recycle();
        }
    }
}
