/*
 * Gson target for the flag reply, mapping JSON keys response and b.
 */
package com.GalvoTia.defaults.phpcallers;

import com.google.gson.annotations.SerializedName;

public class PhpResponse {

    @SerializedName("response")
    String status;
    @SerializedName("b")
    String flag;
}
