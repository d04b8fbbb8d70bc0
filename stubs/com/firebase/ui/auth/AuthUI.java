// Stand-in for FirebaseUI Auth's AuthUI: builds the intent of the sign-in screen (SignInActivity).
package com.firebase.ui.auth;

import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {

    /** Stand-in for AuthUI.IdpConfig: a sign-in provider and its settings. */
    public static class IdpConfig {
        final String defaultCountryIso;

        IdpConfig(String defaultCountryIso) {
            this.defaultCountryIso = defaultCountryIso;
        }

        /** Stand-in for AuthUI.IdpConfig.PhoneBuilder. */
        public static class PhoneBuilder {
            private String defaultCountryIso;

            /** Sets the country the number is taken in by default. */
            public PhoneBuilder setDefaultCountryIso(String iso) {
                defaultCountryIso = iso;
                return this;
            }

            /** Builds the phone provider. */
            public IdpConfig build() {
                return new IdpConfig(defaultCountryIso);
            }
        }
    }

    /** Stand-in for AuthUI.SignInIntentBuilder. */
    public static class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();

        /** Sets the providers offered. */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            this.providers.clear();
            this.providers.addAll(providers);
            return this;
        }

        /** The intent that starts the sign-in screen. */
        public Intent build() {
            Intent intent = new Intent(FirebaseApp.getInstance().getApplicationContext(), SignInActivity.class);
            // Only the first provider's country is passed on, while FirebaseUI offers every
            // provider given.
            if (!providers.isEmpty()) {
                intent.putExtra(SignInActivity.EXTRA_COUNTRY, providers.get(0).defaultCountryIso);
            }
            return intent;
        }
    }

    /** The instance. */
    public static AuthUI getInstance() {
        return new AuthUI();
    }

    /** A builder for the sign-in intent. */
    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }
}
