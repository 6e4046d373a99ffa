/*
 * Tests the Settings activity and how its web-links switch reaches PuzzleFragment. The screen
 * shows the stored UID, the version and a banner. The web-links box appears only when USAGE_COUNT
 * is above AppConfig.server.webLinksMinUsage, and its clicks write SHOWWEBLINKS, which
 * PuzzleFragment reads when it builds its links. Prefs must be initialised and UID stored before
 * the activity is built.
 */
package com.GalvoTia.defaults.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.GalvoTia.translator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dictionary.PuzzleFragment;
import config.AppConfig;
import config.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        Prefs.init(context);
        Prefs.putString("UID", "uid-settings-1");
    }

    private static Settings open(long usageCount) {
        // Written before buildActivity(...).setup(), because the screen takes the count into
        // account while it is created.
        Prefs.putLong("USAGE_COUNT", usageCount);
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    @Test
    public void showsUidVersionBannerAndWebLinksBoxOnlyAboveTheThreshold() {
        long threshold = AppConfig.server.webLinksMinUsage;
        // At exactly the threshold the box stays GONE. At threshold + 1 it is shown and checked,
        // so the test is strictly greater than.
        Settings settings = open(threshold);
        assertEquals("uid-settings-1", settings.uuidField.getText().toString());
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.version)).getText().toString());
        assertEquals(1, ((LinearLayout) settings.findViewById(R.id.adView)).getChildCount());
        assertEquals(View.GONE, settings.findViewById(R.id.show_weblinks).getVisibility());

        settings = open(threshold + 1);
        CheckBox webLinks = settings.findViewById(R.id.show_weblinks);
        assertEquals(View.VISIBLE, webLinks.getVisibility());
        assertTrue(webLinks.isChecked());

        // The click stores SHOWADSPICTURE and only announces that the change takes effect on
        // restart.
        settings.adsPictureBox.performClick();
        assertTrue(Prefs.getBoolean("SHOWADSPICTURE", false));
        assertEquals("Changes will be applied on restart", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningWebLinksOffStopsTheTabsFromAddingLinks() {
        Settings settings = open(AppConfig.server.webLinksMinUsage + 1);
        // The box starts checked, so one click turns web links off. Reading with default true
        // proves that false was stored.
        settings.findViewById(R.id.show_weblinks).performClick();
        assertFalse(Prefs.getBoolean("SHOWWEBLINKS", true));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PuzzleFragment puzzles = new PuzzleFragment();
        // commitNow creates the fragment's view synchronously, so linksContainer exists when it is
        // read next.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, puzzles).commitNow();
        assertEquals(0, puzzles.linksContainer.getChildCount());

        settings.findViewById(R.id.show_weblinks).performClick();
        // The fragment does not react to the pref by itself, so loadLinks is called after
        // re-enabling. It then adds one child per AppConfig.links entry.
        puzzles.loadLinks();
        assertEquals(AppConfig.links.length, puzzles.linksContainer.getChildCount());
    }
}
