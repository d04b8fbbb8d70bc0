/*
 * Wraps a signed-in user as an AuthResult, pairing it with additional provider info and an OAuth
 * credential, and writes all three to a parcel as numbered fields. The public constructor derives
 * the extra info from the user's provider records, while the package constructor takes the three
 * parts as given.
 */
package app.auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.DefaultAdditionalUserInfo;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

import parcel.ParcelWriter;

public final class AuthUser implements AuthResult {
    public static final Parcelable.Creator<AuthUser> CREATOR = new AuthUserCreator();

    private FirebaseUserImpl user;
    private DefaultAdditionalUserInfo additionalInfo;
    private com.google.firebase.auth.DefaultOAuthCredential credential;

    public AuthUser(FirebaseUserImpl user) {
        // A null user fails here, before any provider record is read.
        this.user = Preconditions.checkNotNull(user);
        List<ProviderUserInfo> providerInfos = this.user.getProviderUserInfos();
        this.additionalInfo = null;
        // Later matches overwrite earlier ones, so the last provider record with non-empty raw
        // user info wins; with records A (empty), B and C (both set), C is used.
        for (int i = 0; i < providerInfos.size(); i++) {
            if (!TextUtils.isEmpty(providerInfos.get(i).getRawUserInfo())) {
                this.additionalInfo = new DefaultAdditionalUserInfo(
                        providerInfos.get(i).getProviderId(),
                        providerInfos.get(i).getRawUserInfo(),
                        user.isNewUser());
            }
        }
        // No record carried raw user info, an empty list included, so only the new-user flag is
        // kept.
        if (this.additionalInfo == null) {
            this.additionalInfo = new DefaultAdditionalUserInfo(
                    user.isNewUser());
        }
        this.credential = user.getCredential();
    }

    AuthUser(FirebaseUserImpl user, DefaultAdditionalUserInfo additionalInfo, com.google.firebase.auth.DefaultOAuthCredential credential) {
        this.user = user;
        this.additionalInfo = additionalInfo;
        this.credential = credential;
    }

    @Override
    public final FirebaseUser getUser() {
        return this.user;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final AuthCredential getCredential() {
        return this.credential;
    }

    @Override
    public final AdditionalUserInfo getAdditionalUserInfo() {
        return this.additionalInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 1 to 3 set the parcel layout, so a reader must use the same ids; finishObject
        // closes the object opened at start.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeParcelable(parcel, 1, this.user, i, false);
        ParcelWriter.writeParcelable(parcel, 2, this.additionalInfo, i, false);
        ParcelWriter.writeParcelable(parcel, 3, this.credential, i, false);
        ParcelWriter.finishObject(parcel, start);
    }
}
