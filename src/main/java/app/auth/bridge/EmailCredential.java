package app.auth.bridge;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.a_2;

/**
 * The email and password are checked by Preconditions.g but are not stored.
 */
public final class EmailCredential extends a_2 {
    public EmailCredential(String email, String password) {
        Preconditions.g(email);
        Preconditions.g(password);
    }
}
