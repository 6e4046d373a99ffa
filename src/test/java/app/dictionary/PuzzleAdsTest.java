/*
 * Checks the shared ad rules on a PuzzleFragment hosted in a bare activity. reloadBanner copies
 * the pager's refresh, clearing and then loading, and shows which banner, if any, the current
 * Prefs give. Each gate is flipped and then restored so the next check starts from the defaults.
 * The native-ad test rebuilds the tab's view to show that a hidden native ad stays hidden.
 */
package app.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.GalvoTia.translator.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.smaato.sdk.banner.widget.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AppConfig;
import config.Prefs;

/** The ads rules of every screen, seen on the puzzle tab. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleAdsTest {
    private AppCompatActivity host;
    private PuzzleFragment fragment;

    @Before
    public void setUp() {
        // AppConfig and Prefs must be loaded before the fragment is added, because its view reads
        // both.
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        Prefs.init(context);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new PuzzleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the tasks queued on the main looper so the ad loads finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What TabPagerAdapter does on a refresh: clear, then load again. */
    private View reloadBanner() {
        // Clearing first matters, because loadAds leaves an already filled container alone.
        fragment.clearAds();
        fragment.loadAds();
        shadowOf(Looper.getMainLooper()).idle();
        // null means the current rules built no banner.
        return fragment.adContainer.getChildCount() == 0 ? null : fragment.adContainer.getChildAt(0);
    }

    @Test
    public void bannersFollowTheGates() {
        // Defaults: an admob banner, shown once it has loaded.
        AdView admob = (AdView) fragment.adContainer.getChildAt(0);
        // The defaults pick admob, and the banner becomes visible once loaded.
        assertEquals(View.VISIBLE, admob.getVisibility());
        assertEquals("Ad", admob.getText().toString());

        Prefs.putString("ADMOB_TYPE", "smaato");
        assertTrue(reloadBanner() instanceof BannerView);
        // An unknown ADMOB_TYPE value builds no banner at all.
        Prefs.putString("ADMOB_TYPE", "other");
        assertEquals(null, reloadBanner());
        // Restored, so the gate checks below each start from an admob banner.
        Prefs.putString("ADMOB_TYPE", "admob");

        // Forced removal wins over every other flag.
        Prefs.putBoolean("FORCEADSREMOVAL", true);
        assertEquals(null, reloadBanner());
        Prefs.putBoolean("FORCEADSREMOVAL", false);

        // Turning ads off builds no banner, even with the type still set to admob.
        Prefs.putBoolean("ENABLEADS", false);
        assertEquals(null, reloadBanner());
        Prefs.putBoolean("ENABLEADS", true);

        // ADMOB off tears the shown banner down and builds none.
        admob = (AdView) reloadBanner();
        // No clear before loadAds: the already shown banner must be hidden and destroyed by
        // loadAds itself.
        Prefs.putBoolean("ADMOB", false);
        fragment.loadAds();
        assertEquals(View.GONE, admob.getVisibility());
        assertTrue(admob.isDestroyed());
        assertEquals(null, reloadBanner());
    }

    @Test
    public void aHiddenNativeAdStaysHiddenWhenTheTabIsRebuilt() {
        // Native ads are read when the view is built, so the flag is set before the rebuild.
        Prefs.putBoolean("NATIVESHOW", true);
        rebuild();
        LinearLayout natives = fragment.getView().findViewById(R.id.nativeads);
        NativeAdView ad = (NativeAdView) natives.getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.VISIBLE, ad.getCallToActionView().getVisibility());
        // This ad shows its call-to-action and keeps the price view invisible.
        assertEquals(View.INVISIBLE, ad.getPriceView().getVisibility());

        // The hide button takes the native ad off screen.
        ad.findViewById(R.id.hidebutton).performClick();
        assertEquals(View.GONE, ad.getVisibility());
        rebuild();
        natives = fragment.getView().findViewById(R.id.nativeads);
        // After the rebuild, the container gets no native ad, so the hidden state outlives the
        // view.
        assertEquals(0, natives.getChildCount());
    }

    /** Detach and attach: the tab's view is built anew, as the pager does. */
    private void rebuild() {
        // Detach destroys the view and attach builds it again through onCreateView, as the pager
        // does for a tab.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
