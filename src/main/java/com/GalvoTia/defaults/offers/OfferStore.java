/*
 * Keeps two offer lists as JSON strings under two Prefs keys. Readers get a fresh LinkedList each
 * time. The favourite helpers change the list they are given and then write that whole list back,
 * so the caller's list becomes the stored state. Prefs.init must have run first.
 */
package com.GalvoTia.defaults.offers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.List;

import config.Prefs;

/**
 * The user's custom offers and favourite offers, kept as JSON in Prefs.
 */
public class OfferStore {
    private static final String CUSTOM = "CUSTOM_OFFERS";
    private static final String FAVORITES = "FAVORITE_OFFERS";

    /**
     * The "[]" default turns a missing key into an empty list rather than null.
     */
    private static LinkedList<Offer> load(String key) {
        return new Gson().fromJson(Prefs.getString(key, "[]"),
                new TypeToken<LinkedList<Offer>>() {}.getType());
    }

    public static LinkedList<Offer> loadCustomOffers() {
        return load(CUSTOM);
    }

    public static void saveCustomOffers(List<Offer> offers) {
        // The whole stored list is replaced by the one given.
        Prefs.putString(CUSTOM, new Gson().toJson(offers));
    }

    public static LinkedList<Offer> loadFavoriteOffers() {
        return load(FAVORITES);
    }

    /** Favourites are matched by offerId. */
    public static void addFavoriteIfAbsent(LinkedList<Offer> favorites, Offer offer) {
        // A duplicate offerId leaves the list unchanged and skips the write.
        for (Offer favorite : favorites) {
            if (favorite.offerId == offer.offerId) {
                return;
            }
        }
        favorites.add(offer);
        // The list passed in is what gets saved, so it should be the one loaded from
        // loadFavoriteOffers.
        Prefs.putString(FAVORITES, new Gson().toJson(favorites));
    }

    public static void removeFavorite(LinkedList<Offer> favorites, Offer offer) {
        // Every entry with the offerId is removed, and the list is saved even when nothing
        // matched.
        favorites.removeIf(favorite -> favorite.offerId == offer.offerId);
        Prefs.putString(FAVORITES, new Gson().toJson(favorites));
    }
}
