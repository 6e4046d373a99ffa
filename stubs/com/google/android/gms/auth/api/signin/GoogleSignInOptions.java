// Stand-in for Google Sign-In's options (play-services-auth; no registry serves it here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** DEFAULT_SIGN_IN. */
    public static final GoogleSignInOptions A = new GoogleSignInOptions(null, false);

    public final String clientId;
    public final boolean email;

    GoogleSignInOptions(String clientId, boolean email) {
        this.clientId = clientId;
        this.email = email;
    }

    public static class Builder {
        private String clientId;
        private boolean email;

        public Builder(GoogleSignInOptions options) {
            clientId = options.clientId;
            email = options.email;
        }

        /** requestIdToken. */
        public Builder d(String serverClientId) {
            clientId = serverClientId;
            return this;
        }

        /** requestEmail. */
        public Builder b() {
            email = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(clientId, email);
        }
    }
}
