package com.GalvoTia.translator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.GalvoTia.defaults.settings.Settings;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.dictionary.TabPagerAdapter;
import config.AppConfig;
import config.Prefs;

@RunWith(RobolectricTestRunner.class)
public class TranslatorMainActivityTest {
    @Test
    public void startShowsFourTabsAndSetsTheAppUp() {
        TranslatorMainActivity activity = Robolectric.buildActivity(TranslatorMainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Translate", "Definitions", "Word of the day", "Puzzles"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        TabPagerAdapter adapter = (TabPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        for (int i = 0; i < 4; i++) {
            assertNotNull(adapter.getItem(i).getView());
        }
        assertEquals("http", AppConfig.server.scheme);
        assertTrue(Prefs.getString("UID", "").length() > 0);
        assertEquals(1L, Prefs.getLong("USAGE_COUNT", 0).longValue());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        assertEquals(Settings.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
