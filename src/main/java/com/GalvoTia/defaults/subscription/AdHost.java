/*
 * Contract for a screen whose banner ads can be cleared and reloaded.
 */
package com.GalvoTia.defaults.subscription;

public interface AdHost {
    public void clearAds();
    public void reloadAds();
}
