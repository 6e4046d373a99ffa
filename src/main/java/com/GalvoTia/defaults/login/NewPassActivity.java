/*
 * The send button reads the email field and rejects an empty value with a toast. Otherwise it asks
 * Firebase Authentication to email a reset link to the lowercased address. On success a long toast
 * confirms and the screen closes. On failure a short error toast shows and the screen stays open
 * for another try. Cancel simply closes the screen.
 */
package com.GalvoTia.defaults.login;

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
import com.google.firebase.auth.FirebaseAuth;

import java.util.Locale;

/**
 * Sends a password-reset request for the typed email through Firebase Authentication.
 */
public class NewPassActivity extends AppCompatActivity {

    public EditText emailField;
    public Button sendButton, cancelButton;
    public FirebaseAuth auth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yeni_parola_activity);

        emailField = (EditText) findViewById(R.id.uyeEmail);
        sendButton = (Button) findViewById(R.id.yeniParolaGonder);
        auth = FirebaseAuth.getInstance();
        cancelButton = (Button) findViewById(R.id.yeniParolaGonderIptal);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailField.getText().toString();
                // Only empty input is stopped here; whitespace or a malformed address goes on to
                // Firebase, whose failure shows the error toast.
                if (TextUtils.isEmpty(email)) {
                    Toast.makeText(getApplicationContext(), R.string.please_fill_email_address, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Lowercasing with the English locale keeps case folding independent of the device
                // language. The address is not trimmed here, unlike on the register screen.
                auth.sendPasswordResetEmail(email.toLowerCase(Locale.ENGLISH)).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), R.string.link_sent_to_you, Toast.LENGTH_LONG).show();
                            finish();
                        }
                        else
                            Toast.makeText(getApplicationContext(), R.string.password_mail_send_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


    }
}
