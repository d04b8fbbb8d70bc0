/*
 * Reads an AuthUser back from a parcel laid out as an object header giving its end position,
 * followed by fields tagged with ids. Id 1 holds the user, 2 the additional user info and 3 the
 * OAuth credential. Any other id is skipped, and a field that never appears is passed to the
 * constructor as null.
 */
package app.auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.DefaultOAuthCredential;
import com.google.firebase.auth.internal.DefaultAdditionalUserInfo;

import parcel.ParcelReader;

public final class AuthUserCreator implements Parcelable.Creator<AuthUser> {
    @Override
    public AuthUser createFromParcel(Parcel in) {
        // The position where this object's data ends; the loop below stops there.
        int end = ParcelReader.readObjectHeader(in);
        FirebaseUserImpl user = null;
        DefaultAdditionalUserInfo additionalInfo = null;
        DefaultOAuthCredential credential = null;
        // Fields may come in any order; if an id appears twice, the later value wins.
        while (in.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    user = ParcelReader.createParcelable(in, header, FirebaseUserImpl.CREATOR);
                    break;
                case 2:
                    additionalInfo = (DefaultAdditionalUserInfo) ParcelReader.createParcelable(in, header, new ProviderInfoCreator());
                    break;
                case 3:
                    credential = ParcelReader.createParcelable(in, header, DefaultOAuthCredential.CREATOR);
                    break;
                default:
                    // Skipping unknown ids lets a parcel that carries extra fields still be read.
                    ParcelReader.skipField(in, header);
                    break;
            }
        }
        // Runs after the loop has reached end, before the user is built.
        ParcelReader.ensureAtEnd(in, end);
        return new AuthUser(user, additionalInfo, credential);
    }

    @Override
    public AuthUser[] newArray(int size) {
        return new AuthUser[size];
    }
}
