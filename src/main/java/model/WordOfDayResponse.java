/*
 * Gson reads the reply into the result field.
 */
package model;

/**
 * The server's reply to a written word or word of the day, read by Gson: {"result": "OK"} when
 * the entry was stored.
 */
public class WordOfDayResponse {
    public String result;

    public String getResult() {
        return result;
    }

    /** True when the server stored the entry. */
    public boolean process() {
        // Null-safe: a missing result or anything other than "OK" counts as not stored.
        return "OK".equals(result);
    }
}
