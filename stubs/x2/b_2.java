// Stand-in for FirebaseUI Auth's AuthUI: builds the intent of the sign-in screen (SignInActivity).
package x2;

import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    /** Stand-in for AuthUI.IdpConfig: a sign-in provider and its settings. */
    public static class c_2 {
        final String defaultCountryIso;

        c_2(String defaultCountryIso) {
            this.defaultCountryIso = defaultCountryIso;
        }

        /** Stand-in for AuthUI.IdpConfig.PhoneBuilder. */
        public static class e_2 {
            private String defaultCountryIso;

            /** Sets the country the number is taken in by default. */
            public e_2 h(String iso) {
                defaultCountryIso = iso;
                return this;
            }

            /** Builds the phone provider. */
            public c_2 b() {
                return new c_2(defaultCountryIso);
            }
        }
    }

    /** Stand-in for AuthUI.SignInIntentBuilder. */
    public static class SignInIntentBuilder {
        private final List<c_2> providers = new ArrayList<>();

        /** Sets the providers offered. */
        public SignInIntentBuilder c(List<c_2> providers) {
            this.providers.clear();
            this.providers.addAll(providers);
            return this;
        }

        /** The intent that starts the sign-in screen. */
        public Intent a() {
            Intent intent = new Intent(FirebaseApp.getInstance().i(), SignInActivity.class);
            if (!providers.isEmpty()) {
                intent.putExtra(SignInActivity.EXTRA_COUNTRY, providers.get(0).defaultCountryIso);
            }
            return intent;
        }
    }

    /** The instance. */
    public static b_2 i() {
        return new b_2();
    }

    /** A builder for the sign-in intent. */
    public SignInIntentBuilder b() {
        return new SignInIntentBuilder();
    }
}
