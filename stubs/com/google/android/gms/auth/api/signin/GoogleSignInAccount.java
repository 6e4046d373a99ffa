// Stand-in for Google Sign-In's account (play-services-auth; no registry serves it here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public final String email, idToken;

    public GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
