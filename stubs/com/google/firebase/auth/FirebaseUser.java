// Stand-in for Firebase Authentication's signed-in user (no registry serves it here).
package com.google.firebase.auth;

public class FirebaseUser {
    public final String email;

    FirebaseUser(String email) {
        this.email = email;
    }
}
