/*
 * Holds test-added purchase JSON by order id in a static map until consumed.
 */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app store's in-app billing service, which can't be had here. It answers
 * unpaid: it holds no purchase until a test's own call to addPurchase adds one.
 */
public class InAppBillingService {
  private static final Map<String, String> purchases = new LinkedHashMap<>();

  /** For tests only: a purchase as the store's JSON, under its order id. */
  public static synchronized void addPurchase(String orderId, String purchaseJson) {
    purchases.put(orderId, purchaseJson);
  }

  /** The purchases not consumed yet. */
  public static synchronized List<String> getPurchases() {
    return new ArrayList<>(purchases.values());
  }

  public static synchronized void consume(String orderId) {
    purchases.remove(orderId);
  }
}
