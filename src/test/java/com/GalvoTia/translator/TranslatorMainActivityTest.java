/*
 * Tests TranslatorMainActivity and its TabPagerAdapter. A launch builds four titled tabs and sets
 * up the server scheme, a UID and the usage count. The adapter clears and refills ads and links on
 * every tab, including after recreation. Returning from Settings applies the web-links switch on
 * resume. assertChildren reads each tab's container directly, so every check depends on the tab
 * views already existing after setup and one idle.
 */
package com.GalvoTia.translator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.GalvoTia.defaults.settings.Settings;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import app.dictionary.TabPagerAdapter;
import config.AppConfig;
import config.Prefs;

@RunWith(RobolectricTestRunner.class)
public class TranslatorMainActivityTest {
    @Test
    public void startShowsFourTabsAndSetsTheAppUp() {
        TranslatorMainActivity activity = Robolectric.buildActivity(TranslatorMainActivity.class).setup().get();
        // Runs work posted during setup, so each tab has created its view before it is inspected.
        shadowOf(getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Translate", "Definitions", "Word of the day", "Puzzles"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        TabPagerAdapter adapter = (TabPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        for (int i = 0; i < 4; i++) {
            // A non-null view shows that every tab's fragment is attached and inflated, not only
            // counted.
            assertNotNull(adapter.getItem(i).getView());
        }
        assertEquals("http", AppConfig.server.scheme);
        assertTrue(Prefs.getString("UID", "").length() > 0);
        // A first launch counts itself, taking USAGE_COUNT from nothing to 1, and stores a
        // non-empty UID.
        assertEquals(1L, Prefs.getLong("USAGE_COUNT", 0).longValue());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        // The settings item only starts Settings, which is read back as the next started intent.
        assertEquals(Settings.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabAdapterActsOnEveryTab() {
        Prefs.init(RuntimeEnvironment.getApplication());
        // Prefs are set up before the activity exists, and a usage of 10 makes the tabs add links,
        // which the later checks need.
        Prefs.putLong("USAGE_COUNT", 10);
        ActivityController<TranslatorMainActivity> main = Robolectric.buildActivity(TranslatorMainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        TabPagerAdapter adapter = main.get().tabPagerAdapter;

        adapter.clearAllAds();
        adapter.clearAllLinks();
        assertChildren(adapter, R.id.adView, false);
        assertChildren(adapter, R.id.linksadd, false);

        // Clearing and then refilling proves that each call acts on every tab, not just the
        // current one.
        adapter.loadAllAds();
        adapter.refreshAll();
        assertChildren(adapter, R.id.adView, true);
        assertChildren(adapter, R.id.linksadd, true);

        // With ENABLEADS stored false, loadAllAds adds nothing, so the banners stay empty after
        // the clear.
        Prefs.putBoolean("ENABLEADS", false);
        adapter.clearAllAds();
        adapter.loadAllAds();
        assertChildren(adapter, R.id.adView, false);

        // Recreated (a rotation): the adapter acts on the tabs that the fragment manager restored.
        main.recreate();
        shadowOf(getMainLooper()).idle();
        // recreate() replaces the activity, so the adapter is fetched again. The old reference
        // belongs to the destroyed instance.
        adapter = main.get().tabPagerAdapter;
        adapter.clearAllLinks();
        adapter.refreshAll();
        assertChildren(adapter, R.id.linksadd, true);
    }

    @Test
    public void comingBackFromSettingsAppliesTheWebLinksSwitchOnEveryTab() {
        Prefs.init(RuntimeEnvironment.getApplication());
        Prefs.putLong("USAGE_COUNT", 10);
        ActivityController<TranslatorMainActivity> main = Robolectric.buildActivity(TranslatorMainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertChildren(main.get().tabPagerAdapter, R.id.linksadd, true);

        // The box starts checked, so the first pass turns links off and the second turns them back
        // on. Each pass walks the real route: menu, intent, pause and stop the main screen,
        // Settings built from that intent, click, Settings destroyed, then restart, start and
        // resume of the main screen.
        for (boolean shown : new boolean[] {false, true}) {
            main.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            main.pause().stop();
            ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class, intent).setup();
            settings.get().findViewById(R.id.show_weblinks).performClick();
            settings.pause().stop().destroy();
            main.restart().start().resume();
            assertChildren(main.get().tabPagerAdapter, R.id.linksadd, shown);
            // ENABLEADS is never stored in this test, so banners stay filled across both passes.
            assertChildren(main.get().tabPagerAdapter, R.id.adView, true);
        }
    }

    private static void assertChildren(TabPagerAdapter adapter, int containerId, boolean filled) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Looks the container up inside each tab's own view, so each tab is judged only by its
            // own children.
            ViewGroup container = adapter.getItem(i).getView().findViewById(containerId);
            if (container == null) {
                // The puzzle tab's banner container has its own id.
                container = adapter.getItem(i).getView().findViewById(R.id.adLinearLayout);
            }
            // Filled means at least one child. The message names the tab that failed.
            assertEquals("tab " + i, filled, container.getChildCount() > 0);
        }
    }
}
