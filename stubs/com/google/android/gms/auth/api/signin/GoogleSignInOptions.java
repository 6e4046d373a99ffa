// Stand-in for Google Sign-In's options (play-services-auth; no registry serves it here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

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

        /**
         * Any value is kept, null or empty included, whereas Google Sign-In's builder rejects an
         * empty server client ID.
         */
        public Builder requestIdToken(String serverClientId) {
            clientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(clientId, email);
        }
    }
}
