// Stand-in for Firebase Authentication's credential (no registry serves it here).
package com.google.firebase.auth;

public class AuthCredential {
    public final String provider, idToken, accessToken;

    AuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
