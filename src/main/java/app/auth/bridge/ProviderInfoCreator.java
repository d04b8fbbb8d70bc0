/*
 * Rebuilds DefaultAdditionalUserInfo from a parcel written as a header-framed object, whose
 * numbered fields are read in any order until the end recorded in the header.
 */
package app.auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.internal.DefaultAdditionalUserInfo;

import parcel.ParcelReader;

public final class ProviderInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String providerId = null;
        String rawUserInfo = null;
        boolean newUser = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    providerId = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    rawUserInfo = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    newUser = ParcelReader.readBoolean(parcel, header);
                    break;
                // Unknown field ids are skipped, so a parcel with extra fields still reads; absent
                // fields keep null, null and false.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped at the end recorded by the header.
        ParcelReader.ensureAtEnd(parcel, end);
        return new DefaultAdditionalUserInfo(providerId, rawUserInfo, newUser);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array is typed as DefaultAdditionalUserInfo, matching the objects createFromParcel
        // returns.
        return new DefaultAdditionalUserInfo[i];
    }
}
