/*
 * Runs app start-up, then hosts the tabs. onCreate loads AppConfig and Prefs first, because
 * everything later reads them. It then gives the install a lasting UID, counts the start in
 * USAGE_COUNT (which the link gate compares), and starts AdsFlagChecker in the background. After
 * that it builds the pager with every tab kept alive. When the user comes back from another
 * screen, onRestart has the adapter clear and reload ads and links on all tabs, so rule changes
 * take effect. The options menu only opens other screens.
 */
package com.GalvoTia.translator;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.GalvoTia.defaults.login.LoginActivity;
import com.GalvoTia.defaults.phpcallers.AdsFlagChecker;
import com.GalvoTia.defaults.settings.Settings;
import com.GalvoTia.defaults.subscription.SubscriptionFragment;
import com.GalvoTia.translator.ui.OtherApplicationsFragment;
import com.GalvoTia.translator.ui.PreviousActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.Locale;
import java.util.UUID;

import app.dictionary.TabPagerAdapter;
import config.AppConfig;
import config.Prefs;

/**
 * The start: sets up AppConfig and Prefs from the settings file, counts the start, asks the server
 * for the ads flags and shows the four tabs.
 */
public class TranslatorMainActivity extends AppCompatActivity {
    /**
     * Set on every onCreate, so it points to the newest instance.
     */
    public static TranslatorMainActivity instance;
    public TabPagerAdapter tabPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // AppConfig.load sets AppConfig.context, which every later settings read needs.
        AppConfig.load(getApplicationContext());
        Prefs.init(getApplicationContext());
        // The UID is made only once; later starts reuse the stored value.
        if (Prefs.getString("UID", "").isEmpty()) {
            Prefs.putString("UID", UUID.randomUUID().toString());
        }
        Prefs.putString("packagename", getPackageName());
        // Counted on every onCreate, including recreation after a configuration change, and
        // compared with Server.webLinksMinUsage.
        Prefs.putLong("USAGE_COUNT", Prefs.getLong("USAGE_COUNT", 0) + 1);

        String versionName = "";
        try {
            // If the package info lookup fails, the server is sent an empty version string.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        String uid = Prefs.getString("UID", "");
        // The check runs on its own thread, so the tabs below are built without waiting for the
        // ads flags.
        new AdsFlagChecker(uid, getPackageName(), versionName, uid, Locale.getDefault().getLanguage()).start();

        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        // All four tabs stay built, so the adapter's calls over every tab reach built views.
        pager.setOffscreenPageLimit(tabPagerAdapter.getCount() - 1);
        pager.setAdapter(tabPagerAdapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen: Settings or a subscription may have changed the ads and links
        // rules, and a filled container is left alone until it is cleared.
        tabPagerAdapter.clearAllAds();
        tabPagerAdapter.loadAllAds();
        tabPagerAdapter.clearAllLinks();
        // refreshAll runs last, after links were cleared, so each tab can rebuild its links from
        // the current rules.
        tabPagerAdapter.refreshAll();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        // Each menu entry maps to one screen class, and all of them are opened the same way below.
        switch (item.getItemId()) {
            case R.id.menu_history:
                screen = PreviousActivity.class;
                break;
            case R.id.menu_settings:
                screen = Settings.class;
                break;
            case R.id.menu_subscription:
                screen = SubscriptionFragment.class;
                break;
            case R.id.menu_other_apps:
                screen = OtherApplicationsFragment.class;
                break;
            case R.id.menu_login:
                screen = LoginActivity.class;
                break;
            default:
                // Unknown ids go to the framework, which reports them as not handled.
                return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }
}
