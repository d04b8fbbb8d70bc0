package app.auth.bridge;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.qo;
import com.google.firebase.auth.b0_2;
import com.google.firebase.auth.c0_2;
import com.google.firebase.auth.f1_2;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.k_2;
import com.google.firebase.auth.o0_2;
import com.google.firebase.auth.q0_2;

/**
 * Turns a sign-in credential into the request object that carries it, tagging it with the given
 * value. Only the listed credential types are handled; any other type makes the method throw.
 */
public final class CredentialConverter {
    public static qo toProviderCredential(AuthCredential credential, String value) {
        Preconditions.checkNotNull(credential);
        // The checks use isAssignableFrom, so a subclass is matched by the first branch for any
        // type it extends. Reordering the branches can change which converter runs.
        if (c0_2.class.isAssignableFrom(credential.getClass())) {
            c0_2 typedCredential = (c0_2) credential;
            return c0_2.s0(typedCredential, value);
        } else if (k_2.class.isAssignableFrom(credential.getClass())) {
            k_2 typedCredential = (k_2) credential;
            return k_2.s0(typedCredential, value);
        } else if (q0_2.class.isAssignableFrom(credential.getClass())) {
            q0_2 typedCredential = (q0_2) credential;
            return q0_2.s0(typedCredential, value);
        } else if (b0_2.class.isAssignableFrom(credential.getClass())) {
            b0_2 typedCredential = (b0_2) credential;
            return b0_2.s0(typedCredential, value);
        } else if (o0_2.class.isAssignableFrom(credential.getClass())) {
            o0_2 typedCredential = (o0_2) credential;
            return o0_2.s0(typedCredential, value);
        } else if (f1_2.class.isAssignableFrom(credential.getClass())) {
            f1_2 typedCredential = (f1_2) credential;
            return f1_2.w0(typedCredential, value);
        } else {
            // Reached for every credential type that no branch above matches.
            throw new IllegalArgumentException("Unsupported credential type.");
        }
    }
}
