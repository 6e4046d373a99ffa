package com.GalvoTia.defaults.subscription;

import rb.c_2;

/**
 * One server status per token. expiryTime is compared with current epoch milliseconds.
 */
public class SubscriptionStatus
{
    @c_2("c")
    int status;
    @c_2("e")
    long expiryTime;
    @c_2("t")
    String token;
    @c_2("r")
    int type;

    public int getStatus() {
        return status;
    }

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
