/*
 * Tests the sign-in bridge in four areas. A signed-in user and its auth result must survive a
 * Parcel round trip. The token must refresh near its expiry once an activity runs. A sign-in
 * broadcast must complete or fail the waiting CompletionSource and free the receiver. An action
 * code must yield its operation and credential.
 */
package app.auth.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.Ui.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.ActionCodeResponse;
import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.android.gms.internal.firebase_auth_api.MfaEnrollment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.DefaultOAuthCredential;
import com.google.firebase.auth.AuthResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import broadcast.LocalBroadcastRegistry;
import tasks.CompletionSource;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String ACTION = "com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT";

    private static AuthResult signIn(String phone) {
        AuthResult[] result = new AuthResult[1];
        // The lambda writes into a one-element array because it can capture only effectively final
        // locals. The method returns null unless the task has succeeded by the time the call
        // returns.
        FirebaseAuth.getInstance().signInWithCredential(DefaultOAuthCredential.fromVerifyAssertionRequest(new VerifyAssertionRequest("phone", phone, null))).addSuccessListener(r -> result[0] = r);
        return result[0];
    }

    private static <T extends Parcelable> byte[] marshall(T value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // The bytes are copied out before recycle returns the parcel to the pool.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    private static <T> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data; rewinding to 0 lets the
        // creator read from the start.
        parcel.setDataPosition(0);
        T value = creator.createFromParcel(parcel);
        parcel.recycle();
        return value;
    }

    @Test
    public void userAndAuthResultComeBackEqualFromParcel() {
        AuthUser authUser = (AuthUser) signIn("+967777000111");
        FirebaseUserImpl user = (FirebaseUserImpl) authUser.getUser();

        byte[] userBytes = marshall(user);
        FirebaseUserImpl userBack = unmarshall(userBytes, FirebaseUserImpl.CREATOR);
        // Marshalling the copy again must give identical bytes, so the round trip loses or changes
        // no field.
        assertArrayEquals(userBytes, marshall(userBack));
        assertEquals(user.getUid(), userBack.getUid());
        assertEquals(user.getRawIdToken(), userBack.getRawIdToken());

        byte[] authBytes = marshall(authUser);
        AuthUser authBack = unmarshall(authBytes, AuthUser.CREATOR);
        assertArrayEquals(authBytes, marshall(authBack));
        assertEquals(user.getUid(), authBack.getUser().getUid());
    }

    @Test
    public void tokenIsRefreshedFiveMinutesBeforeItExpiresOnceTheAppIsInFront() throws Exception {
        FirebaseUser user = signIn("+967777000222").getUser();
        TokenResponse first = user.getTokenResponse();
        // Setting up an activity puts the app in the foreground, which the refresh waits for.
        Robolectric.buildActivity(Activity.class).setup();
        // The two idles bracket the refresh: after 54 minutes the same token object is still held,
        // and after 56 a new one must arrive.
        ShadowLooper.idleMainLooper(54, TimeUnit.MINUTES);
        assertSame(first, user.getTokenResponse());
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        await(() -> user.getTokenResponse() != first);
        TokenResponse refreshed = user.getTokenResponse();
        assertNotEquals(first.getRefreshToken(), refreshed.getRefreshToken());
        Object exp = com.google.firebase.auth.internal.JwtParser.parse(refreshed.getIdToken()).getClaims().get("exp");
        // The exp claim is in seconds, so issued-at is truncated before the lifetime is added:
        // 10,000,500 ms with 3600 s gives 10,000 + 3600 = 13,600.
        assertEquals(refreshed.getIssuedAtMillis() / 1000 + refreshed.getExpiresInSeconds(), ((Number) exp).longValue());
    }

    @Test
    public void signInBroadcastCompletesTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CompletionSource<AuthResult> caller = new CompletionSource<>();
        SignInIntentHandler handler = SignInIntentHandler.getInstance();
        assertTrue(handler.startSignIn(activity, caller, FirebaseAuth.getInstance(), null));

        Intent broadcast = new Intent(ACTION).putExtra(
                "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST",
                marshall(new VerifyAssertionRequest("phone", "+967777999888", null)));
        // The extra holds a marshalled assertion request for another phone number, which is what
        // the handler signs in with.
        LocalBroadcastRegistry.getInstance(activity).sendBroadcast(broadcast);

        AuthResult[] result = new AuthResult[1];
        // Task runs a listener at once when it is added after completion, so result[0] is set here
        // only if the broadcast has already completed the caller.
        caller.getTask().addSuccessListener(r -> result[0] = r);
        assertSame(FirebaseAuth.getInstance().getCurrentUser(), result[0].getUser());
        assertEquals("+967777999888", result[0].getUser().getPhoneNumber());
        // The receiver is released, so another flow can start.
        assertTrue(handler.startResultListener(activity, new CompletionSource<>()));
        SignInIntentHandler.unregisterReceiver(activity);
    }

    @Test
    public void broadcastWithoutCredentialFailsTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CompletionSource<AuthResult> caller = new CompletionSource<>();
        SignInIntentHandler handler = SignInIntentHandler.getInstance();
        assertTrue(handler.startSignIn(activity, caller, FirebaseAuth.getInstance(), null));

        // A broadcast with no request extra gives the handler nothing to sign in with.
        LocalBroadcastRegistry.getInstance(activity).sendBroadcast(new Intent(ACTION));

        Exception[] failure = new Exception[1];
        // As above, the listener runs at once, and it runs only because the task ended with an
        // exception.
        caller.getTask().addFailureListener(e -> failure[0] = e);
        assertNotNull(failure[0]);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(handler.startResultListener(activity, new CompletionSource<>()));
        SignInIntentHandler.unregisterReceiver(activity);
    }

    @Test
    public void actionCodeGivesItsOperationAndCredential() {
        ActionCodeParser code = new ActionCodeParser(new ActionCodeResponse() {
            public boolean hasNewEmail() { return true; }
            public boolean hasOperationType() { return true; }
            public boolean hasSecondFactor() { return false; }
            public boolean hasEmail() { return false; }
            public String getNewEmail() { return "new@school.example"; }
            public String getEmail() { return "parent@school.example"; }
            public String getOperationType() { return "VERIFY_AND_CHANGE_EMAIL"; }
            public MfaEnrollment getSecondFactor() { return null; }
        });
        assertEquals("VERIFY_AND_CHANGE_EMAIL", code.requestType);
        // With hasNewEmail true, the parser builds an EmailCredential even though hasEmail is
        // false.
        assertTrue(code.credential instanceof EmailCredential);
    }
}
