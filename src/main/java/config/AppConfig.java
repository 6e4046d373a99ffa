/*
 * Holds the app-wide static state, loaded from the settings.json asset. load stores the context,
 * reads the asset once, and fills server and links through Gson; it hands the same text to
 * DictionaryConfig for the rest. readSettings re-reads the file on demand. Every reader depends on
 * context being set, so load must run first.
 */
package config;

import android.content.Context;

import com.GalvoTia.defaults.subscription.SubscriptionState;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.translator.DictionaryConfig;
import model.LinkItem;

/**
 * The app's shared state. The start sets context and calls load() before anything reads the rest.
 */
public class AppConfig {
    /** The settings file in the assets: server and links here, the rest through DictionaryConfig. */
    public static final String SETTINGS_FILE = "settings.json";

    public static Context context;
    /**
     * Empty until load replaces it with the parsed server block.
     */
    public static Server server = new Server();
    public static LinkItem[] links;
    public static DictionaryConfig dictionary = new DictionaryConfig();
    /**
     * Purchase state read by AppUtils.isPremium.
     */
    public static SubscriptionState billing = new SubscriptionState();
    public static boolean loggedIn = false;

    /** The app's PHP server is at scheme + "://" + host + ".com". */
    public static class Server {
        public String scheme;
        public String host;
        public String insertCode;
        /** Links show once USAGE_COUNT is above this; 0 or less turns them off. */
        public long webLinksMinUsage;
    }

    /** The parts of the settings file that Gson reads. */
    public static class Settings {
        public Server server;
        public LinkItem[] links;
    }

    public static Settings readSettings() {
        return new Gson().fromJson(readSettingsText(), Settings.class);
    }

    public static String readSettingsText() {
        // try-with-resources closes the asset stream even when reading fails.
        try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so the caller crashes
            // instead of running with no settings.
            throw new IllegalStateException(SETTINGS_FILE + " is missing", e);
        }
    }

    public static void load(Context appContext) {
        // Must come first, because readSettingsText opens the asset through context.
        context = appContext;
        String text = readSettingsText();
        Settings settings = new Gson().fromJson(text, Settings.class);
        server = settings.server;
        links = settings.links;
        // The text already read is reused, so the file is opened only once per load.
        dictionary.parse(text);
    }
}
