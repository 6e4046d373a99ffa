/*
 * Gson target for each entry of the server's expiry response, mapping the JSON keys c, e, t and r
 * onto fields read through getters.
 */
package com.GalvoTia.defaults.subscription;

import com.google.gson.annotations.SerializedName;

public class SubscriptionStatus
{
    @SerializedName("c")
    int status;
    @SerializedName("e")
    long expiryTime;
    @SerializedName("t")
    String token;
    @SerializedName("r")
    int type;

    public int getStatus() {
        return status;
    }

    /**
     * Compared with Calendar milliseconds in both the adapter and the sync.
     */
    public long getExpiryTime() {
        return expiryTime;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }
}
