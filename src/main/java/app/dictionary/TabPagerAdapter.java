package app.dictionary;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.GalvoTia.translator.R;

import app.resources.BaseFragment;

import config.Prefs;

import java.util.HashMap;

/**
 * Pager over four fixed tabs. Fragments are created lazily and cached in fragments, so each
 * position always returns the same instance; the pager's own, restored ones after a recreate.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public HashMap<Integer, BaseFragment> fragments = new HashMap<>();
    public final Context context;

    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public void refreshAll(){
        // Goes through getItem(i), so this also creates tabs not built yet. Every tab fragment must
        // extend BaseFragment for the cast.
        for (int i=0; i<getCount(); i++){
            BaseFragment bf = (BaseFragment) getItem(i);
            bf.refresh();
        }
    }

    @Override
    public int getCount() {
        // Must match the cases in getPageTitle() and getItem().
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.transtranslate);
            case 1:
                return context.getResources().getString(R.string.search_definition);
            case 2:
                return context.getResources().getString(R.string.wordofthedaytitle);
            case 3:
                return context.getResources().getString(R.string.puzzle);
        }

        // A position without a case has no title.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (fragments.get(position) == null) {
                    TranslateFragment fragment = new TranslateFragment();
                    fragments.put(position, fragment);
                }
                return fragments.get(position);

            case 1:
                if (fragments.get(position) == null) {
                    WordDefinitionsFragment fragment = new WordDefinitionsFragment();
                    fragments.put(position, fragment);
                }
                return fragments.get(position);
            case 2:
                if (fragments.get(position) == null) {
                    WordOfTheDayFragment fragment = new WordOfTheDayFragment();
                    fragments.put(position, fragment);
                }
                return fragments.get(position);
            case 3:
                if (fragments.get(position) == null) {
                    PuzzleFragment fragment = new PuzzleFragment();
                    fragments.put(position, fragment);
                }
                return fragments.get(position);
        }

        // A position outside 0 to 3 gets a new TranslateFragment on every call, and it is never
        // cached.
        return new TranslateFragment();
    }

    /**
     * The pager shows the fragment that the fragment manager holds for the position, which after a
     * recreate is a restored one rather than the one getItem built: that one is the tab.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    public void clearAllAds(){
        // clear all ads in all fragments
        for (int i=0; i<getCount(); i++){
            BaseFragment bf = (BaseFragment) getItem(i);
            bf.clearAds();
        }
    }

    public void clearAllLinks(){
        // clear links in all fragments
        for (int i=0; i<getCount(); i++){
            BaseFragment bf = (BaseFragment) getItem(i);
            bf.clearLinks();
        }
    }

    public void loadAllAds() {
        // load ads in all fragments
        for (int i=0; i<getCount(); i++){
            BaseFragment bf = (BaseFragment) getItem(i);
            //only load ads if allowed
            if (Prefs.getBoolean("ENABLEADS", true)) {
                bf.loadAds();
            }
        }
    }
}
