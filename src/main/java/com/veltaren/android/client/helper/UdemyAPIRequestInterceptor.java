/*
 * Builds headers from static fields, so every interceptor instance and every request sees the same
 * tokens. A blank or null token adds nothing.
 */
package com.veltaren.android.client.helper;

import com.veltaren.android.helper.Constants;

import org.apache.commons.lang3.StringUtils;

import retrofit.RequestInterceptor;

/**
 * Adds the bearer token and the visit and visitor cookies to every request.
 */
public class UdemyAPIRequestInterceptor implements RequestInterceptor {
  public static String visitToken;
  public static String visitorToken;
  public static long visitLastRefreshTime;

  @Override
  public void intercept(RequestFacade request) {
    if (StringUtils.isNotBlank(UdemyAPIConstants.bearerToken)) {
      request.addHeader("Authorization", "Bearer " + UdemyAPIConstants.bearerToken);
    }
    // With visit token v and visitor token w the header is "<visit name>=v; <visitor name>=w",
    // using the two cookie-name constants. With only a visitor token, just that pair is sent, and
    // with neither token no Cookie header is added.
    String cookie = "";
    if (StringUtils.isNotBlank(visitToken)) {
      cookie = Constants.UDEMY_VISIT_COOKIE_VALUE + "=" + visitToken + "; ";
    }
    if (StringUtils.isNotBlank(visitorToken)) {
      cookie += Constants.UDEMY_VISITOR_COOKIE_VALUE + "=" + visitorToken;
    }
    if (!cookie.isEmpty()) {
      request.addHeader("Cookie", cookie);
    }
  }
}
