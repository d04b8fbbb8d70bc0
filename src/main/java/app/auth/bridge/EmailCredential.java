package app.auth.bridge;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.ActionCodeEmailInfo;

/**
 * The email and the previous email are checked by Preconditions.checkNotEmpty but are not stored.
 */
public final class EmailCredential extends ActionCodeEmailInfo {
    public EmailCredential(String email, String previousEmail) {
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(previousEmail);
    }
}
