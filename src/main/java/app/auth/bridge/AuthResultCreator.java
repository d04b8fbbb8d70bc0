/*
 * Rebuilds a FirebaseAuthResult from a Parcel written by FirebaseAuthResult.writeToParcel. It
 * reads the object header to learn where the object ends, then loops over the tagged fields and
 * dispatches on each field id to the matching reader. It finally passes the collected values to
 * the FirebaseAuthResult constructor.
 */
package app.auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.DefaultOAuthCredential;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import parcel.ParcelReader;

import java.util.ArrayList;

public final class AuthResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);
        ArrayList<PhoneMultiFactorInfo> userInfos = null;
        SignInInfo signInInfo = null;
        String accessToken = null;
        DefaultOAuthCredential credential = null;
        FirebaseUserImpl user = null;

        // Fields may arrive in any order, and any that are absent keep their null defaults.
        while (in.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(in);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    userInfos = ParcelReader.createTypedList(in, header, PhoneMultiFactorInfo.CREATOR);
                    break;
                case 2:
                    signInInfo = ParcelReader.createParcelable(in, header, SignInInfo.CREATOR);
                    break;
                case 3:
                    accessToken = ParcelReader.readString(in, header);
                    break;
                case 4: 
                    credential = ParcelReader.createParcelable(in, header, DefaultOAuthCredential.CREATOR);
                    break;
                case 5:
                    user = ParcelReader.createParcelable(in, header, FirebaseUserImpl.CREATOR);
                    break;
                // Unknown field ids are skipped using the size in their header, so the loop
                // carries on at the next field.
                default:
                    ParcelReader.skipField(in, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        // A parcel without signInInfo or accessToken leaves null here, and the constructor's
        // checks reject it.
        return new FirebaseAuthResult(userInfos, signInInfo,
                                                      accessToken, credential, user);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FirebaseAuthResult[size];
    }
}
