/*
 * Reads a JSON array of AppItem and appends it to apps. load adds to the list rather than
 * replacing it, so a caller that wants a fresh list calls reset first.
 */
package util;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import model.AppItem;

/**
 * The catalog of the author's other apps: a plain JSON array of AppItem.
 */
public class AppCatalog {
    public ArrayList<AppItem> apps = new ArrayList<>();

    public void reset() {
        apps.clear();
    }

    /** Adds the apps of the stream; false when it is not a readable catalog. */
    public boolean load(InputStream in) {
        // try-with-resources closes the reader, and with it the given stream, on every path.
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            AppItem[] items = new Gson().fromJson(reader, AppItem[].class);
            // Gson gives null for an empty stream, which is treated as a failed load.
            if (items == null) {
                return false;
            }
            // Items are added only after a full parse, so a failure leaves apps as it was.
            apps.addAll(Arrays.asList(items));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
