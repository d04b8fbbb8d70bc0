/*
 * User model that keeps a primary provider entry, the full provider list with its non-primary
 * provider ids, a token response, metadata, a credential and enrolled phone factors, and can be
 * parceled. The profile getters getUid, getEmail, getDisplayName, getProviderId, getPhotoUrl and
 * getPhoneNumber read from primaryProviderInfo, so setProviderData or the package-private
 * constructor must set it first. getRawIdToken and getRefreshToken read the token response
 * directly, while getTenantId and isAnonymous parse its ID token. isAnonymous caches its answer in
 * the anonymous field, and writeToParcel stores that field for FirebaseUserCreator to read back.
 */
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
    /**
     * Null until setTokenResponse or the parcel constructor sets it; getRawIdToken and
     * getRefreshToken need it to be non-null.
     */
    private TokenResponse userProto;
    /**
     * The entry whose provider id is "firebase", or else the first entry of the provider list;
     * every profile getter reads from it.
     */
    private ProviderUserInfo primaryProviderInfo;
    /**
     * Used by getFirebaseApp to look the FirebaseApp up again by name.
     */
    private final String appName;
    private String userClassName;
    private List<ProviderUserInfo> providerUserInfos;
    /**
     * Provider ids of every entry except the "firebase" one, in input order.
     */
    private List<String> providerIds;
    private String version;
    /**
     * Three states: null means not yet worked out, and isAnonymous fills it in.
     */
    private Boolean anonymous;
    private UserMetadata metadata;
	private boolean newUser;
    private DefaultOAuthCredential credential;
    /**
     * Null when no factors are set, in which case getEnrolledFactors returns an empty list.
     */
    private EnrolledFactorList enrolledFactors;

    /**
     * Provide the necessary serialization API for Parcelable.Creator.
     */
    public static final Parcelable.Creator<FirebaseUserImpl> CREATOR =
        new FirebaseUserCreator();

    /**
     * Assigns every field as given and is used by FirebaseUserCreator; nothing is checked or
     * derived, so the parceled state is restored exactly.
     */
    FirebaseUserImpl(TokenResponse userProto, ProviderUserInfo primaryProviderInfo,
                              String appName, String userClassName,
                              List<ProviderUserInfo> providerUserInfos,
                              List<String> providerIds,
                              String version, Boolean anonymous,
                              UserMetadata metadata, boolean newUser,
                              DefaultOAuthCredential credential, EnrolledFactorList enrolledFactors) {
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
        this.credential = credential;
        this.enrolledFactors = enrolledFactors;
    }

    /**
     * Builds a user from provider data alone; userProto stays null until setTokenResponse is
     * called, so token-derived getters return null or fall back.
     */
    public FirebaseUserImpl(FirebaseApp firebaseApp, List<? extends UserInfo> providerData) {
        Preconditions.checkNotNull(firebaseApp);
        appName = firebaseApp.getName();
        userClassName = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        version = "2";
        // setProviderData requires a non-empty list, because it falls back to the first entry when
        // no "firebase" entry exists.
        setProviderData(providerData);
    }

    @Override
    public final FirebaseApp getFirebaseApp() {
        return FirebaseApp.getInstance(appName);
    }

    @Override
    public final FirebaseUser setProviderData(List<? extends UserInfo> userInfos) {
        // Each entry must be a ProviderUserInfo, because every element is cast to it; any other
        // UserInfo type throws ClassCastException.
        Preconditions.checkNotNull(userInfos);
        providerUserInfos = new ArrayList<ProviderUserInfo>(userInfos.size());
        providerIds = new ArrayList<String>(userInfos.size());
        for (int i = 0; i < userInfos.size(); i++) {
            UserInfo userInfo = userInfos.get(i);
            // Example: ids ["firebase", "google.com", "password"] make the first entry the primary
            // and give providerIds ["google.com", "password"], while providerUserInfos keeps all
            // three.
            if (userInfo.getProviderId().equals("firebase")) {
                primaryProviderInfo = (ProviderUserInfo) userInfo;
            } else {
                providerIds.add(userInfo.getProviderId());
            }
            providerUserInfos.add((ProviderUserInfo) userInfo);
        }
        // Only a null primary is replaced, so a primary chosen by an earlier call is kept.
        if (primaryProviderInfo == null) {
            primaryProviderInfo = providerUserInfos.get(0);
        }
        return this;
    }

    @Override
    public final TokenResponse getTokenResponse() {
        return userProto;
    }

    @Override
    public final String getRawIdToken() {
        return userProto.getIdToken();
    }

    @Override
    public final String getRefreshToken() {
        return userProto.getRefreshToken();
    }

    @Override
    public final List<String> getProviderIds() {
        return providerIds;
    }

    @Override
    public final void setTokenResponse(TokenResponse userProto) {
        // Rejects null, so after this call the token getters have a response to read.
        this.userProto = Preconditions.checkNotNull(userProto);
    }

    @Override
    public final void setEnrolledFactors(List<MultiFactorInfo> enrolledFactors) {
        EnrolledFactorList factors = null;
        // Null or empty input sets the factors to null rather than to an empty list; otherwise
        // only phone factors are kept, and input with none of them still yields an empty
        // EnrolledFactorList.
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

    public final DefaultOAuthCredential getCredential() {
        return credential;
    }

    public final FirebaseUserImpl setVersion(String version) {
        this.version = version;
        return this;
    }

    @Override
    public final FirebaseUserImpl setNotAnonymous() {
        this.anonymous = Boolean.FALSE;
        return this;
    }

    public final List<MultiFactorInfo> getEnrolledFactors() {
        // Returns a fresh empty list when no factors are stored, so this branch never returns
        // null.
        return enrolledFactors != null ? enrolledFactors.getFactors() : new ArrayList<>();
    }

    public final List<ProviderUserInfo> getProviderUserInfos() {
        return this.providerUserInfos;
    }

    public final void setCredential(DefaultOAuthCredential credential) {
        this.credential = credential;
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
    public final String getProviderId() {
        return primaryProviderInfo.getProviderId();
    }

    @Override
	public final String getDisplayName() {
		return primaryProviderInfo.getDisplayName();
	}

    @Override
    public final String getEmail() {
        return primaryProviderInfo.getEmail();
    }

    @Override
    public final MultiFactor getMultiFactor() {
        // Builds a new wrapper on each call; the wrapper asks this user for its factors each time
        // instead of holding a copy.
        return new UserInfoListing(this);
    }

    @Override
    public final String getUid() {
        return primaryProviderInfo.getUid();
    }

    @Override
    public final Uri getPhotoUrl() {
        return primaryProviderInfo.getPhotoUrl();
    }

    @Override
    public final List<? extends UserInfo> getProviderData() {
        return providerUserInfos;
    }

    @Override
    public final String getTenantId() {
        // No token response or no ID token means there is no tenant.
        if (this.userProto == null || userProto.getIdToken() == null) {
            return null;
        }

        // Reads the "firebase" claim of the ID token as a map and takes its "tenant" entry; if the
        // claim is absent the result is null.
        Map<String, Object> firebaseInfo = 
            (Map<String, Object>) com.google.firebase.auth.internal.JwtParser
                .parse(userProto.getIdToken())
                .getClaims()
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
        // Writes the computed isAnonymous() rather than the raw field, so an unresolved null
        // anonymous flag is resolved before it is parceled.
        ParcelWriter.writeBooleanObject(out, 8, isAnonymous(), false);
        ParcelWriter.writeParcelable(out, 9, metadata, flags, false);
        ParcelWriter.writeBoolean(out, 10, newUser);
        ParcelWriter.writeParcelable(out, 11, credential, flags, false);
        ParcelWriter.writeParcelable(out, 12, enrolledFactors, flags, false);
        ParcelWriter.finishObject(out, start);
    }

    @Override
    public final String getPhoneNumber() {
        return this.primaryProviderInfo.getPhoneNumber();
    }

    @Override
    public final boolean isAnonymous() {
        // Only a null or true cached value is worked out again; a cached false is returned as is,
        // which is how setNotAnonymous keeps the user non-anonymous.
        Boolean anonymous = this.anonymous;
        if (anonymous == null || anonymous.booleanValue()) {
            // This empty default matches no provider when there is no token response.
            String signInProvider = "";

            TokenResponse userProtoObj = this.userProto;
            if (userProtoObj != null) {
                signInProvider = com.google.firebase.auth.internal.JwtParser
                    .parse(userProtoObj.getIdToken()).getSignInProvider();
            }

            // More than one provider entry or a "custom" sign-in provider means not anonymous, and
            // anything else means anonymous. Example: one entry with sign-in provider "anonymous"
            // gives true, and two entries give false whatever the token says.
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
