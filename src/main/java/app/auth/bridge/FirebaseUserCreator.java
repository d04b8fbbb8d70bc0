/*
 * Rebuilds a FirebaseUserImpl from a Parcel written by FirebaseUserImpl.writeToParcel. After it
 * reads the object header to find the end, it walks the tagged fields and maps each of the twelve
 * ids to a local. It then hands all of them to the package-private constructor. The field ids here
 * must match the ones used on the write side.
 */
package app.auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.firebase.auth.DefaultOAuthCredential;

import parcel.ParcelReader;

import java.util.ArrayList;

public final class FirebaseUserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);
        TokenResponse userProto = null;
        ProviderUserInfo primaryProviderInfo = null;
        String appName = null;
        String userClassName = null;
        ArrayList<ProviderUserInfo> providerUserInfos = null;
        ArrayList<String> providerIds = null;
        String version = null;
        // Kept as a nullable Boolean, so a parcel without field 8 leaves it null, and isAnonymous
        // later treats null as not yet worked out.
        Boolean anonymous = null;
        UserMetadata metadata = null;
        // A primitive, so a parcel without field 10 gives false.
        boolean newUser = false;
        DefaultOAuthCredential credential = null;
        EnrolledFactorList enrolledFactors = null;

        // The loop ends when the read position reaches the end offset taken from the header, and
        // fields missing from the parcel keep the defaults set above.
        while (in.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    userProto = ParcelReader.createParcelable(in, header, TokenResponse.CREATOR);
                    break;
                case 2:
                    primaryProviderInfo = ParcelReader.createParcelable(in, header, ProviderUserInfo.CREATOR);
                    break;
                case 3:
                    appName = ParcelReader.readString(in, header);
                    break;
                case 4:
                    userClassName = ParcelReader.readString(in, header);
                    break;
                case 5:
                    providerUserInfos = ParcelReader.createTypedList(in, header, ProviderUserInfo.CREATOR);
                    break;
                case 6:
                    // Provider ids are read as a plain string list, independently of the provider
                    // info list in field 5.
                    providerIds = ParcelReader.createStringList(in, header);
                    break;
                case 7:
                    version = ParcelReader.readString(in, header);
                    break;
                case 8:
                    anonymous = ParcelReader.readBooleanObject(in, header);
                    break;
                case 9:
                    metadata = ParcelReader.createParcelable(in, header, UserMetadata.CREATOR);
                    break;
                case 10:
                    newUser = ParcelReader.readBoolean(in, header);
                    break;
                case 11:
                    credential = ParcelReader.createParcelable(in, header, DefaultOAuthCredential.CREATOR);
                    break;
                case 12:
                    enrolledFactors = ParcelReader.createParcelable(in, header, EnrolledFactorList.CREATOR);
                    break;
                // Unrecognised ids are skipped by size so that the following fields still line up.
                default:
                    ParcelReader.skipField(in, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the recorded end before the object is built.
        ParcelReader.ensureAtEnd(in, end);
        // Goes through the package-private constructor, which assigns fields without the checks or
        // provider-list processing done by setProviderData.
        return new FirebaseUserImpl(userProto, primaryProviderInfo, appName,
                                         userClassName, providerUserInfos,
                                         providerIds, version, anonymous,
                                         metadata, newUser, credential,
                                         enrolledFactors);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FirebaseUserImpl[size];
    }
}
