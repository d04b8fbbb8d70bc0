package app.auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.f1_2;
import com.google.firebase.auth.n0_2;

import l4.b_2;

import java.util.ArrayList;

public final class AuthResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = b_2.w(in);
        ArrayList<n0_2> userInfos = null;
        SignInInfo signInInfo = null;
        String accessToken = null;
        f1_2 multiFactor = null;
        FirebaseUserImpl user = null;

        while (in.dataPosition() < end) {
            int header = b_2.p(in);
            switch (b_2.j(header)) {
                case 1:
                    userInfos = b_2.h(in, header, n0_2.CREATOR);
                    break;
                case 2:
                    signInInfo = b_2.c(in, header, SignInInfo.CREATOR);
                    break;
                case 3:
                    accessToken = b_2.d(in, header);
                    break;
                case 4: 
                    multiFactor = b_2.c(in, header, f1_2.CREATOR);
                    break;
                case 5:
                    user = b_2.c(in, header, FirebaseUserImpl.CREATOR);
                    break;
                // Unknown field ids are skipped, so newer writers stay readable.
                default:
                    b_2.v(in, header);
                    break;
            }
        }
        b_2.i(in, end);
        return new FirebaseAuthResult(userInfos, signInInfo,
                                                      accessToken, multiFactor, user);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FirebaseAuthResult[size];
    }
}
