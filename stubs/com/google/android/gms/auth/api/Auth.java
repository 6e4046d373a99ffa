// Stand-in for Google Sign-In's entry points (play-services-auth; no registry serves it here):
// the sign-in intent asks the account picker, whose answer names the chosen account.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.util.Patterns;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
    public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";
    public static final SignInApi GoogleSignInApi = new SignInApi();

    /** Test hook: the account picker's answer when the user picks the account with this email. */
    public static Intent pickAccount(Intent signInIntent, String email) {
        return new Intent(signInIntent).putExtra("authAccount", email);
    }

    public static class SignInApi {
        public Intent getSignInIntent(GoogleApiClient client) {
            GoogleSignInOptions options = (GoogleSignInOptions) client.apis.get(GOOGLE_SIGN_IN_API);
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                    .putExtra("clientId", options.clientId).putExtra("requestEmail", options.email);
        }

        /** A missing answer or a malformed account fails; the id token only when one was requested. */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra("authAccount");
            if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches())
                return new GoogleSignInResult(null);
            String clientId = data.getStringExtra("clientId");
            // The id token is the client id and the email joined by a bar, which FirebaseAuth here
            // splits again; a real id token is a JWT signed by Google.
            return new GoogleSignInResult(new GoogleSignInAccount(email, clientId == null ? null : clientId + "|" + email));
        }
    }
}
