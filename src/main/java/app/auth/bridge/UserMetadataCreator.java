/*
 * Reads UserMetadata from a parcel: field 1 is the last sign-in time and field 2 the creation
 * time, both longs. Other ids are skipped, and a missing field is left at 0.
 */
package app.auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class UserMetadataCreator implements Parcelable.Creator<UserMetadata> {
    @Override
    public UserMetadata createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);
        // Stays 0 when field 1 is absent.
        long lastSignInMillis = 0L;
        long creationMillis = 0L;
        while (in.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    lastSignInMillis = ParcelReader.readLong(in, header);
                    break;
                case 2:
                    creationMillis = ParcelReader.readLong(in, header);
                    break;
                default:
                    ParcelReader.skipField(in, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // The constructor takes the last sign-in time first and the creation time second, the same
        // order as the field ids.
        return new UserMetadata(lastSignInMillis, creationMillis);
    }

    @Override
    public UserMetadata[] newArray(int size) {
        return new UserMetadata[size];
    }
}
