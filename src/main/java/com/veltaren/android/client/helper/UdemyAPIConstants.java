/*
 * Process-wide static API state; the request interceptor reads bearerToken before every request.
 */
package com.veltaren.android.client.helper;

public class UdemyAPIConstants {
  /**
   * The signed-in user's token, sent with every request while set.
   */
  public static String bearerToken;
}
