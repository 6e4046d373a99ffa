/*
 * Gson shape of the support reply, mapping keys "m" and "r".
 */
package com.GalvoTia.defaults.support;

import com.google.gson.annotations.SerializedName;

public class SupportResponse {

  @SerializedName("m")
  public String message;
  @SerializedName("r")
  public String result;
}
