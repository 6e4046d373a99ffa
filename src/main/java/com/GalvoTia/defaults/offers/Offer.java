/*
 * One offer as stored in Prefs JSON; Gson fills the public fields by name.
 */
package com.GalvoTia.defaults.offers;

/**
 * One offer of the lists: favorite and visible are set by the adapters.
 */
public class Offer {
    public String name;
    public String currency;
    public String timeout;
    public String amount;
    public String description;
    public int offerId;
    /**
     * Boxed flags, so an offer read from JSON without these keys can hold null instead of the
     * default.
     */
    public Boolean favorite = false;
    public Boolean visible = true;
}
