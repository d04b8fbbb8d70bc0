package app.auth.bridge;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.MultiFactor;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.DefaultOAuthCredential;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseUserMetadata;

import parcel.ParcelWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 
 * Holds the user's provider data, token and sign-in state.
 */
public final class FirebaseUserImpl extends FirebaseUser {
    private TokenResponse userProto;
    private ProviderUserInfo primaryProviderInfo;
    private final String appName;
    private String userClassName;
    private List<ProviderUserInfo> providerUserInfos;
    private List<String> providerIds;
    private String version;
    private Boolean anonymous;
    private UserMetadata metadata;
	private boolean newUser;
    private DefaultOAuthCredential multiFactor;
    private EnrolledFactorList enrolledFactors;

    /**
     * Provide the necessary serialization API for Parcelable.Creator.
     */
    public static final Parcelable.Creator<FirebaseUserImpl> CREATOR =
        new FirebaseUserCreator();

    FirebaseUserImpl(TokenResponse userProto, ProviderUserInfo primaryProviderInfo,
                              String appName, String userClassName,
                              List<ProviderUserInfo> providerUserInfos,
                              List<String> providerIds,
                              String version, Boolean anonymous,
                              UserMetadata metadata, boolean newUser,
                              DefaultOAuthCredential multiFactor, EnrolledFactorList enrolledFactors) {
        this.userProto = userProto;
        this.primaryProviderInfo = primaryProviderInfo;
        this.appName = appName;
        this.userClassName = userClassName;
        this.providerUserInfos = providerUserInfos;
        this.providerIds = providerIds;
        this.version = version;
        this.anonymous = anonymous;
        this.metadata = metadata;
        this.newUser = newUser;
        this.multiFactor = multiFactor;
        this.enrolledFactors = enrolledFactors;
    }

    /**
     * Builds a user from provider data alone; userProto stays null until K0 is called, so
     * token-derived getters return null or fall back.
     */
    public FirebaseUserImpl(FirebaseApp firebaseApp, List<? extends UserInfo> providerData) {
        Preconditions.checkNotNull(firebaseApp);
        appName = firebaseApp.getName();
        userClassName = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        version = "2";
        // F0 requires a non-empty list, because it falls back to the first entry when no
        // "firebase" entry exists.
        F0(providerData);
    }

    @Override
    public final FirebaseApp D0() {
        return FirebaseApp.getInstance(appName);
    }

    @Override
    public final FirebaseUser E0() {
        setNotAnonymous();
        return this;
    }

    @Override
    public final FirebaseUser F0(List<? extends UserInfo> userInfos) {
        Preconditions.checkNotNull(userInfos);
        providerUserInfos = new ArrayList<ProviderUserInfo>(userInfos.size());
        providerIds = new ArrayList<String>(userInfos.size());
        for (int i = 0; i < userInfos.size(); i++) {
            UserInfo userInfo = userInfos.get(i);
            if (userInfo.getProviderId().equals("firebase")) {
                // When several "firebase" entries are present, the last one wins.
                primaryProviderInfo = (ProviderUserInfo) userInfo;
            } else {
                providerIds.add(userInfo.getProviderId());
            }
            providerUserInfos.add((ProviderUserInfo) userInfo);
        }
        // An earlier primary from a previous call is kept, because the field is only filled here
        // when it is null.
        if (primaryProviderInfo == null) {
            // Throws IndexOutOfBoundsException on an empty list with no prior primary.
            primaryProviderInfo = providerUserInfos.get(0);
        }
        return this;
    }

    @Override
    public final TokenResponse G0() {
        return userProto;
    }

    @Override
    public final String H0() {
        return userProto.t0();
    }

    @Override
    public final String I0() {
        return userProto.w0();
    }

    @Override
    public final List<String> J0() {
        return providerIds;
    }

    @Override
    public final void K0(TokenResponse userProto) {
        this.userProto = Preconditions.checkNotNull(userProto);
    }

    @Override
    public final void L0(List<MultiFactorInfo> enrolledFactors) {
        EnrolledFactorList factors = null;
        if (enrolledFactors != null && !enrolledFactors.isEmpty()) { 
            List<PhoneMultiFactorInfo> enrolledPhoneNumberFactors = new ArrayList<>();
            for (MultiFactorInfo multiFactorInfo : enrolledFactors) {
                if (multiFactorInfo instanceof PhoneMultiFactorInfo) {
                    enrolledPhoneNumberFactors.add((PhoneMultiFactorInfo) multiFactorInfo);
                }
            }

            factors = new EnrolledFactorList(enrolledPhoneNumberFactors);
        }

        this.enrolledFactors = factors;
    }

    public final FirebaseUserMetadata getMetadata() {
        return metadata;
    }

    public final DefaultOAuthCredential getMultiFactor() {
        return multiFactor;
    }

    public final FirebaseUserImpl setVersion(String version) {
        this.version = version;
        return this;
    }

    public final FirebaseUserImpl setNotAnonymous() {
        this.anonymous = Boolean.FALSE;
        return this;
    }

    public final List<MultiFactorInfo> getEnrolledFactors() {
        // Returns a fresh empty list when no factors are held, so callers never receive null.
        return enrolledFactors != null ? enrolledFactors.getFactors() : new ArrayList<>();
    }

    public final List<ProviderUserInfo> getProviderUserInfos() {
        return this.providerUserInfos;
    }

    public final void setMultiFactor(DefaultOAuthCredential multiFactorInfo) {
        this.multiFactor = multiFactorInfo;
    }

    public final void setNewUser(boolean isNewUser) {
        this.newUser = isNewUser;
    }

    public final void setMetadata(UserMetadata metadata) {
        this.metadata = metadata;
    }

    public final boolean isNewUser() {
        return this.newUser;
    }

    @Override
    public final String l0() {
        return primaryProviderInfo.getProviderId();
    }

    @Override
	public final String q0() {
		return primaryProviderInfo.q0();
	}

    @Override
    public final String r0() {
        return primaryProviderInfo.r0();
    }

    @Override
    public final MultiFactor s0() {
        return new UserInfoListing(this);
    }

    @Override
    public final String t0() {
        return primaryProviderInfo.s0();
    }

    @Override
    public final Uri u0() {
        return primaryProviderInfo.t0();
    }

    @Override
    public final List<? extends UserInfo> v0() {
        return providerUserInfos;
    }

    @Override
    public final String w0() {
        if (this.userProto == null || userProto.t0() == null) {
            return null;
        }

        Map<String, Object> firebaseInfo = 
            (Map<String, Object>) com.google.firebase.auth.internal.JwtParser
                .a(userProto.t0())
                .a()
                .get("firebase");

        return firebaseInfo == null ? null : (String) firebaseInfo.get("tenant");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out);
        ParcelWriter.writeParcelable(out, 1, userProto, flags, false);
        ParcelWriter.writeParcelable(out, 2, primaryProviderInfo, flags, false);
        ParcelWriter.writeString(out, 3, appName, false);
        ParcelWriter.writeString(out, 4, userClassName, false);
        ParcelWriter.writeTypedList(out, 5, providerUserInfos, false);
        ParcelWriter.writeStringList(out, 6, providerIds, false);
        ParcelWriter.writeString(out, 7, version, false);
        // Writes the computed y0() rather than the raw field, so an unresolved null anonymous flag
        // is resolved before it is parceled.
        ParcelWriter.writeBooleanObject(out, 8, y0(), false);
        ParcelWriter.writeParcelable(out, 9, metadata, flags, false);
        ParcelWriter.writeBoolean(out, 10, newUser);
        ParcelWriter.writeParcelable(out, 11, multiFactor, flags, false);
        ParcelWriter.writeParcelable(out, 12, enrolledFactors, flags, false);
        ParcelWriter.finishObject(out, start);
    }

    @Override
    public final String x0() {
        return this.primaryProviderInfo.u0();
    }

    @Override
    public final boolean y0() {
        Boolean anonymous = this.anonymous;
        if (anonymous == null || anonymous.booleanValue()) {
            String signInProvider = "";

            TokenResponse userProtoObj = this.userProto;
            if (userProtoObj != null) {
                signInProvider = com.google.firebase.auth.internal.JwtParser
                    .a(userProtoObj.t0()).b();
            }

            // The user counts as anonymous only with at most one provider entry and a sign-in
            // provider other than "custom". For example, two provider entries give false.
            boolean isAnonymous =
                (this.providerUserInfos.size() > 1) ||
                (signInProvider != null && signInProvider.equals("custom"))
                    ? false
                    : true;
            this.anonymous = Boolean.valueOf(isAnonymous);
        }
        return this.anonymous;
    }
}
