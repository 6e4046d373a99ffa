/*
 * Covers the sign-in, registration and password-reset screens against FirebaseAuth and Auth.
 * Auth.pickAccount builds the result that the Google sign-in screen would return, and
 * FirebaseAuth.failResetMail forces the reset mail to fail. AppConfig.loggedIn is the shared state
 * that a successful sign-in or registration sets. Every email comes from freshEmail, so accounts
 * made in one test or run never clash with another.
 */
package com.GalvoTia.defaults.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.GalvoTia.translator.R;
import com.google.android.gms.auth.api.Auth;
import com.google.firebase.auth.FirebaseAuth;

import config.AppConfig;
import config.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @Before
    public void setUp() {
        AppConfig.load(RuntimeEnvironment.getApplication());
        Prefs.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The System.nanoTime part makes each address unique, so a registration never meets an account
     * left from earlier.
     */
    private static String freshEmail() {
        return "user" + System.nanoTime() + "@example.com";
    }

    /**
     * Idling after the click lets completion listeners posted by the auth calls run before the
     * asserts.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void googleSignInSetsLoggedInAndCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // loggedIn is cleared after the activity is built, so only the sign-in below can set it.
        AppConfig.loggedIn = false;
        click(login, R.id.sign_in_button);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // Delivers RESULT_OK with an account picked for a fresh email to the request the button
        // started, as the sign-in screen would return it.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Auth.pickAccount(request.intent, freshEmail()));
        shadowOf(getMainLooper()).idle();
        assertTrue(AppConfig.loggedIn);
        assertTrue(login.isFinishing());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen also links to RegisterActivity through uyeOlButton and to
        // NewPassActivity through yeniSifreButton.
        click(login, R.id.uyeOlButton);
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.yeniSifreButton);
        assertEquals(NewPassActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerRefusesBadInputAndSendsNothing() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        AppConfig.loggedIn = false;
        // Each row holds an email, a password and the toast expected: an empty email, an empty
        // password, and a five-character password that is one short of six.
        Object[][] cases = {{"", "secret1", R.string.fill_required_fields}, {freshEmail(), "", R.string.fill_required_fields},
                {freshEmail(), "12345", R.string.password_must_be_six_char}};
        for (Object[] c : cases) {
            type(register, R.id.uyeEmail, (String) c[0]);
            type(register, R.id.uyeParola, (String) c[1]);
            click(register, R.id.yeniUyeButton);
            // The stand-in would refuse too, but with email_password_wrong.
            assertEquals(register.getString((Integer) c[2]), ShadowToast.getTextOfLatestToast());
            assertFalse(register.isFinishing());
            assertFalse(AppConfig.loggedIn);
        }
    }

    @Test
    public void registerCreatesTheAccount() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        AppConfig.loggedIn = false;
        String email = freshEmail();
        // Upper case and surrounding spaces are typed in. The later duplicate check with the
        // lower-case address shows the account was stored trimmed and in lower case.
        type(register, R.id.uyeEmail, " " + email.toUpperCase() + " ");
        type(register, R.id.uyeParola, "secret1");
        click(register, R.id.yeniUyeButton);
        assertTrue(AppConfig.loggedIn);
        assertTrue(register.isFinishing());
        // On success the activity sets result code 9002 and finishes. uyeGirisButton sets 9004
        // instead.
        assertEquals(9002, shadowOf(register).getResultCode());
        // The account now exists in lower case: a second registration fails.
        assertFalse(FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "other12").isSuccessful());

        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.uyeGirisButton);
        assertEquals(9004, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
    }

    @Test
    public void newPasswordMail() {
        NewPassActivity reset = Robolectric.buildActivity(NewPassActivity.class).setup().get();
        click(reset, R.id.yeniParolaGonder);
        assertEquals(reset.getString(R.string.please_fill_email_address), ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        String email = freshEmail();
        // The account is created first, so the reset request targets an existing address. It is
        // typed in upper case to show that lookup ignores case.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        type(reset, R.id.uyeEmail, email.toUpperCase());
        // try/finally turns the forced failure off even if the click throws, so later clicks and
        // tests get normal reset mails.
        FirebaseAuth.failResetMail(true);
        try {
            click(reset, R.id.yeniParolaGonder);
        } finally {
            FirebaseAuth.failResetMail(false);
        }
        assertEquals(reset.getString(R.string.password_mail_send_error), ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        // The same typed address, tried again with failure off, sends the link and closes the
        // screen.
        click(reset, R.id.yeniParolaGonder);
        assertEquals(reset.getString(R.string.link_sent_to_you), ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
    }
}
