// Stand-in for Firebase Authentication (no registry serves it here): accounts live in this
// process's own store; calls answer through real play-services Tasks.
package com.google.firebase.auth;

import android.util.Log;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static boolean resetMailFails;

    /** email -> password (null for accounts made through a Google credential). */
    private final HashMap<String, String> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Test hook: the mail service refuses reset mails while this is set. */
    public static void failResetMail(boolean fail) {
        resetMailFails = fail;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Makes the account and signs it in. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Each call returns a task that is already complete and fails with plain exceptions, while
        // the real service completes later and fails with FirebaseAuthException subclasses.
        if (!wellFormed(email)) return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
        if (password == null || password.length() < 6) return Tasks.forException(new IllegalArgumentException("The password must be 6 characters long or more."));
        if (accounts.containsKey(email)) return Tasks.forException(new IllegalStateException("The email address is already in use by another account."));
        accounts.put(email, password);
        return signIn(email);
    }

    /** Only to an account of the store. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!wellFormed(email)) return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
        if (!accounts.containsKey(email)) return Tasks.forException(new IllegalStateException("There is no user record corresponding to this identifier."));
        if (resetMailFails) return Tasks.forException(new IllegalStateException("The reset mail could not be sent."));
        // Only logs the send; the real service mails a reset link.
        Log.i("FirebaseAuth", "Password reset mail sent to " + email);
        return Tasks.forResult(null);
    }

    /** Signs in with a Google id token (which names its account), making the account at first use. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.idToken;
        String email = token == null ? null : token.substring(token.lastIndexOf('|') + 1);
        // Only the token's text is checked; the real service verifies the token's signature.
        if (token == null || token.indexOf('|') <= 0 || !wellFormed(email))
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed."));
        if (!accounts.containsKey(email)) accounts.put(email, null);
        return signIn(email);
    }

    private Task<AuthResult> signIn(String email) {
        currentUser = new FirebaseUser(email);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    private static boolean wellFormed(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
