// Stand-in for Firebase Auth's FirebaseAuth: signs in here, without a server, from the provider and
// token that a credential carries; keeps the current user in memory.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.auth.bridge.AuthUser;
import app.auth.bridge.FirebaseUserImpl;
import app.auth.bridge.ProviderUserInfo;
import app.auth.bridge.TokenRefreshManager;
import app.auth.bridge.UserMetadata;
import tasks.CompletionSource;
import tasks.Task;

public class FirebaseAuth {
    private static final long TOKEN_LIFETIME_SECONDS = 3600L;

    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private FirebaseUser currentUser;
    private TokenRefreshManager refresher;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    /** The current user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs out. */
    public void signOut() {
        // Only the in-memory user is cleared; the library's signOut also drops the persisted user
        // and notifies auth-state listeners.
        currentUser = null;
    }

    /** Signs in with the credential; the user the provider's token stands for becomes current. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        CompletionSource<AuthResult> source = new CompletionSource<>();
        VerifyAssertionRequest request = credential.toRequest(null);
        // No server is asked: any credential with a provider and a token signs in, where the
        // library sends it to Firebase Auth to be verified.
        if (request.getProviderId() == null || request.getIdToken() == null) {
            source.setException(new IllegalArgumentException("The credential has no provider or token"));
            return source.getTask();
        }
        // The uid is derived here from provider and token, as a name-based UUID with dashes
        // removed, cut to 28 characters; the library uses the uid the server returns.
        String uid = uidFor(request);
        FirebaseUserImpl user = new FirebaseUserImpl(app, Arrays.asList(
                new ProviderUserInfo(uid, "firebase", null, null, phoneOf(request), null, null),
                providerEntry(request)));
        if (credential instanceof DefaultOAuthCredential) {
            user.setCredential((DefaultOAuthCredential) credential);
        }
        long now = System.currentTimeMillis();
        user.setMetadata(new UserMetadata(now, now));
        giveToken(user, uid, request.getProviderId());
        currentUser = user;
        source.setResult(new AuthUser(user));
        return source.getTask();
    }

    Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        CompletionSource<AuthResult> source = new CompletionSource<>();
        FirebaseUserImpl impl = (FirebaseUserImpl) user;
        VerifyAssertionRequest request = credential.toRequest(null);
        if (impl.getProviderIds().contains(request.getProviderId())) {
            // A provider that is already linked fails with IllegalStateException here; the library
            // fails with a FirebaseAuthException.
            source.setException(new IllegalStateException("Provider already linked: " + request.getProviderId()));
            return source.getTask();
        }
        List<ProviderUserInfo> infos = new ArrayList<>(impl.getProviderUserInfos());
        infos.add(providerEntry(request));
        impl.setProviderData(infos);
        source.setResult(new AuthUser(impl));
        return source.getTask();
    }

    Task<AuthResult> reauthenticate(FirebaseUser user, AuthCredential credential) {
        CompletionSource<AuthResult> source = new CompletionSource<>();
        FirebaseUserImpl impl = (FirebaseUserImpl) user;
        VerifyAssertionRequest request = credential.toRequest(null);
        for (ProviderUserInfo info : impl.getProviderUserInfos()) {
            if (info.getProviderId().equals(request.getProviderId()) && info.getUid().equals(request.getIdToken())) {
                giveToken(impl, impl.getUid(), request.getProviderId());
                source.setResult(new AuthUser(impl));
                return source.getTask();
            }
        }
        source.setException(new IllegalArgumentException("The credential is not this user's"));
        return source.getTask();
    }

    /** A new token for the user, from the provider its current token names, as a refresh asks. */
    public void refreshToken(FirebaseUser user) {
        FirebaseUserImpl impl = (FirebaseUserImpl) user;
        giveToken(impl, impl.getUid(), com.google.firebase.auth.internal.JwtParser.parse(impl.getTokenResponse().getIdToken()).getSignInProvider());
    }

    /** The same provider and token always give the same uid. */
    private static String uidFor(VerifyAssertionRequest request) {
        String key = request.getProviderId() + ":" + request.getIdToken();
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 28);
    }

    private static String phoneOf(VerifyAssertionRequest request) {
        return "phone".equals(request.getProviderId()) ? request.getIdToken() : null;
    }

    private static ProviderUserInfo providerEntry(VerifyAssertionRequest request) {
        return new ProviderUserInfo(request.getIdToken(), request.getProviderId(), null, null, phoneOf(request), null, null);
    }

    /** A fresh id token (an unsigned JWT) and refresh token, with its refresh scheduled. */
    private void giveToken(FirebaseUserImpl user, String uid, String provider) {
        long now = System.currentTimeMillis();
        String claims;
        try {
            claims = new JSONObject()
                    .put("sub", uid)
                    .put("iat", now / 1000)
                    .put("exp", now / 1000 + TOKEN_LIFETIME_SECONDS)
                    .put("firebase", new JSONObject().put("sign_in_provider", provider))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        // The id token is an unsigned JWT with alg none, and the refresh token is random, while
        // the library's tokens come signed from the server.
        String jwt = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags)
                + "." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), flags) + ".";
        TokenResponse token = new TokenResponse(jwt, UUID.randomUUID().toString(), TOKEN_LIFETIME_SECONDS, now);
        user.setTokenResponse(token);
        if (refresher == null) {
            refresher = new TokenRefreshManager(app);
        }
        refresher.scheduleFromResponse(token);
    }
}
