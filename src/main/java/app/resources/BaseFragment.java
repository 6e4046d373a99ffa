/*
 * The common contract of the tabs, letting the pager refresh them and clear or reload their ads
 * and links without knowing each tab's type.
 */
package app.resources;

import androidx.fragment.app.Fragment;

/**
 * A tab of TabPagerAdapter, which calls these on every tab.
 */
public abstract class BaseFragment extends Fragment {
    public abstract void refresh();

    public abstract void loadAds();

    public abstract void clearAds();

    public abstract void clearLinks();
}
