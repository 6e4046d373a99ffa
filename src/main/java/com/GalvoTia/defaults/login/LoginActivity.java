/*
 * Login screen offering Google sign-in linked to Firebase Authentication, plus buttons that open
 * the register and password-reset screens. The Google button launches the sign-in intent under
 * request code 9001. onActivityResult passes a successful account to firebaseAuthWithGoogle. That
 * method builds a Firebase credential from the ID token, and its callback either sets the shared
 * AppConfig.loggedIn flag and closes the screen, or clears the flag and shows a toast.
 * googleApiClient must be built in onCreate before any sign-in is launched.
 */
package com.GalvoTia.defaults.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.GalvoTia.translator.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import config.AppConfig;

public class LoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    public EditText emailField, passwordField;
    public Button loginButton, registerButton, resetButton;
    public SignInButton signInButton;
    /**
     * Shared Firebase instance; whether it has a current user decides the flag set at the end of
     * onCreate.
     */
    public FirebaseAuth auth;
    public GoogleApiClient googleApiClient;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the intent launched under 9001 is handled, and a failed or cancelled sign-in leaves
        // the flag and screen as they are.
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess())
                firebaseAuthWithGoogle(result.getSignInAccount());

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        emailField = (EditText) findViewById(R.id.girisEmail);
        passwordField = (EditText) findViewById(R.id.girisParola);
        loginButton = (Button) findViewById(R.id.girisButton);
        registerButton = (Button) findViewById(R.id.uyeOlButton);
        signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        resetButton = (Button) findViewById(R.id.yeniSifreButton);

        auth = FirebaseAuth.getInstance();

        // The ID token requested for the web client id is what firebaseAuthWithGoogle turns into a
        // credential; without requestIdToken that token would be missing.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and routes
        // connection failures to this class's onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, NewPassActivity.class));
            }
        });

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the static helper, which calls launchSignInIntent on this same
                // activity.
                LoginActivity.startGoogleSignIn(LoginActivity.this);
            }
        });

        // The flag is set when a user is signed in, but the screen stays open.
        if (auth.getCurrentUser() != null)
            AppConfig.loggedIn = true;

    }

    /**
     * The Firebase sign-in result arrives asynchronously in the listener. Only a successful task
     * closes the screen; a failed one keeps it open so the user can retry.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount acct) {

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);

        auth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    AppConfig.loggedIn = true;
                    finish();
                }
                else {
                    AppConfig.loggedIn = false;
                    Toast.makeText(getApplicationContext(), "Auth Error", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Depends on googleApiClient from onCreate; the result returns through onActivityResult under
     * the same request code 9001.
     */
    public final void launchSignInIntent() {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(intent, 9001);
    }

    /**
     * Connection failures from the auto-managed client are ignored, so no message is shown for
     * them.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    public static void startGoogleSignIn(LoginActivity activity) {
        activity.launchSignInIntent();
    }

}
