package app.auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.pn;
import com.google.firebase.auth.f1_2;

import l4.b_2;

import java.util.ArrayList;

public final class FirebaseUserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = b_2.w(in);
        pn userProto = null;
        ProviderUserInfo primaryProviderInfo = null;
        String appName = null;
        String userClassName = null;
        ArrayList<ProviderUserInfo> providerUserInfos = null;
        ArrayList<String> providerIds = null;
        String version = null;
        Boolean anonymous = null;
        UserMetadata metadata = null;
        boolean newUser = false;
        f1_2 multiFactor = null;
        EnrolledFactorList enrolledFactors = null;

        // Fields may arrive in any order, because each header carries its own id.
        while (in.dataPosition() < end) {
            int header = b_2.p(in);
            switch (b_2.j(header)) {
                case 1:
                    userProto = b_2.c(in, header, pn.CREATOR);
                    break;
                case 2:
                    primaryProviderInfo = b_2.c(in, header, ProviderUserInfo.CREATOR);
                    break;
                case 3:
                    appName = b_2.d(in, header);
                    break;
                case 4:
                    userClassName = b_2.d(in, header);
                    break;
                case 5:
                    providerUserInfos = b_2.h(in, header, ProviderUserInfo.CREATOR);
                    break;
                case 6:
                    providerIds = b_2.f(in, header);
                    break;
                case 7:
                    version = b_2.d(in, header);
                    break;
                case 8:
                    anonymous = b_2.l(in, header);
                    break;
                case 9:
                    metadata = b_2.c(in, header, UserMetadata.CREATOR);
                    break;
                case 10:
                    newUser = b_2.k(in, header);
                    break;
                case 11:
                    multiFactor = b_2.c(in, header, f1_2.CREATOR);
                    break;
                case 12:
                    enrolledFactors = b_2.c(in, header, EnrolledFactorList.CREATOR);
                    break;
                default:
                    b_2.v(in, header);
                    break;
            }
        }
        // Throws if the reading did not stop exactly at the recorded end of the object.
        b_2.i(in, end);
        // Goes through the package-private constructor, which assigns fields without the checks or
        // provider-list processing done by F0.
        return new FirebaseUserImpl(userProto, primaryProviderInfo, appName,
                                         userClassName, providerUserInfos,
                                         providerIds, version, anonymous,
                                         metadata, newUser, multiFactor,
                                         enrolledFactors);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FirebaseUserImpl[size];
    }
}
