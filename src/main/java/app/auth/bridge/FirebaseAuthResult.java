/*
 * Multi-factor resolver result that bundles phone factors, sign-in info, an access token, an
 * optional credential and an optional user, and round-trips through a Parcel. writeToParcel emits
 * fields 1 to 5 in the same numbering that AuthResultCreator reads back, so the ids in both places
 * must stay in step.
 */
package app.auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.DefaultOAuthCredential;
import com.google.firebase.auth.MultiFactorResolver;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import parcel.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAuthResult extends MultiFactorResolver {
    private final List<PhoneMultiFactorInfo> userInfos = new ArrayList<>();
    private final SignInInfo signInInfo;
    private final String accessToken;
    private final DefaultOAuthCredential credential;
    private final FirebaseUserImpl user;

    public static final Parcelable.Creator<FirebaseAuthResult> CREATOR = 
        new AuthResultCreator();

    public FirebaseAuthResult(List<PhoneMultiFactorInfo> userInfos, SignInInfo signInInfo,
        String accessToken, DefaultOAuthCredential credential, FirebaseUserImpl user) {
        // Only PhoneMultiFactorInfo entries are copied; other factor types are dropped. A null list throws.
        for (MultiFactorInfo info : userInfos) {
            if (info instanceof PhoneMultiFactorInfo) {
                this.userInfos.add((PhoneMultiFactorInfo) info);
            }
        }
        // signInInfo must be non-null and accessToken non-empty, or construction throws;
        // credential and user may be null.
        this.signInInfo = Preconditions.checkNotNull(signInInfo);
        this.accessToken = Preconditions.checkNotEmpty(accessToken);
        this.credential = credential;
        this.user = user;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The start position returned by beginObject must be passed to finishObject to close the
        // object, and the reader relies on this to find where the object ends.
        int start = ParcelWriter.beginObject(out);
        ParcelWriter.writeTypedList(out, 1, userInfos, false);
        ParcelWriter.writeParcelable(out, 2, signInInfo, flags, false);
        ParcelWriter.writeString(out, 3, accessToken, false);
        ParcelWriter.writeParcelable(out, 4, credential, flags, false);
        ParcelWriter.writeParcelable(out, 5, user, flags, false);
        ParcelWriter.finishObject(out, start);
    }
}
