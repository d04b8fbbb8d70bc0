package app.auth.bridge;

import com.google.android.gms.common.internal.l_2;
import com.google.firebase.auth.a_2;

/**
 * The email and password are checked by l_2.g but are not stored.
 */
public final class EmailCredential extends a_2 {
    public EmailCredential(String email, String password) {
        l_2.g(email);
        l_2.g(password);
    }
}
