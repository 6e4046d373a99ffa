// Stand-in for Firebase Authentication's sign-in result (no registry serves it here).
package com.google.firebase.auth;

public class AuthResult {
    public final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }
}
