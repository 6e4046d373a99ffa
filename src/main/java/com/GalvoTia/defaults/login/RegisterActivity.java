/*
 * Registration screen that creates a Firebase Authentication account from an email and password
 * after local checks for empty fields and a six-character minimum. On success it sets the shared
 * AppConfig.loggedIn flag, returns result code 9002 with a data URI, and finishes. The login
 * button instead returns 9004 with the same data and finishes, so a caller can tell the two exits
 * apart only by result code. The flag is also set on open when a user is already signed in.
 */
package com.GalvoTia.defaults.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.GalvoTia.translator.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Locale;

import config.AppConfig;

public class RegisterActivity extends AppCompatActivity {

    public EditText emailField;
    public EditText passwordField;
    public Button registerButton, loginButton;
    public FirebaseAuth auth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);

        emailField = (EditText) findViewById(R.id.uyeEmail);
        passwordField = (EditText) findViewById(R.id.uyeParola);
        registerButton = (Button) findViewById(R.id.yeniUyeButton);
        loginButton = (Button) findViewById(R.id.uyeGirisButton);
        auth = FirebaseAuth.getInstance();

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String email = emailField.getText().toString();
                final String password = passwordField.getText().toString();

                // An empty email and an empty password get the same toast, and each check returns
                // before any network call.
                if (TextUtils.isEmpty(email)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.fill_required_fields), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.fill_required_fields), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is counted on the raw password, so spaces count. For example, five
                // characters stop here and six pass on to Firebase.
                if (password.length() < 6) {
                    Toast.makeText(getApplicationContext(), getString(R.string.password_must_be_six_char), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The email is lowercased with the English locale and trimmed, while the password
                // is sent as typed. Every Firebase failure, whatever its cause, shows the same
                // toast.
                auth.createUserWithEmailAndPassword(email.toLowerCase(Locale.ENGLISH).trim(), password)
                        .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    AppConfig.loggedIn = true;

                                    Intent i = new Intent();
                                    // Same data URI as the login button; only the result code
                                    // differs.
                                    i.setData(Uri.parse("loginok"));
                                    setResult(9002, i);
                                    finish();

                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.email_password_wrong, Toast.LENGTH_SHORT).show();
                                    AppConfig.loggedIn = false;
                                }

                            }
                        });
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setData(Uri.parse("loginok"));
                setResult(9004, i);
                finish();
            }
        });

        // The flag is set when a user is signed in, but the screen is not closed.
        if (auth.getCurrentUser() != null) {
            AppConfig.loggedIn = true;
        }

    }

}
