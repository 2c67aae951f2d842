/*
 * Injectable singleton that wraps the static InAppBillingService calls. Consuming a purchase and
 * re-delivering unconsumed purchases to EnrollPaidCourseHelper both go through here.
 */
package com.veltaren.android.controller;

import com.android.vending.billing.InAppBillingService;
import com.veltaren.android.helper.EnrollPaidCourseHelper;
import com.veltaren.android.helper.L;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Talks to the in-app billing service for course purchases.
 */
@Singleton
public class PaymentController {

  @Inject
  public PaymentController() {
  }

  public void consume(String orderId, String purchaseJson) {
    InAppBillingService.consume(orderId);
  }

  /**
   * Hands every purchase that was never consumed to the enrol helper, off the main thread, so a
   * purchase whose enrolment did not finish is delivered again.
   */
  public void enrollUnconsumedPurchases() {
    new Thread(() -> {
      for (String purchaseJson : InAppBillingService.getPurchases()) {
        // Each purchase is parsed for orderId and courseId. Malformed JSON or a missing key
        // throws, and that purchase is logged and skipped while the loop goes on to the next one.
        try {
          JSONObject purchase = new JSONObject(purchaseJson);
          new EnrollPaidCourseHelper().enrollToCourse(purchase.getString("orderId"), purchaseJson,
              purchase.getLong("courseId"), 0, null, "google_in_app", null);
        } catch (Throwable t) {
          L.e(t);
        }
      }
    }).start();
  }
}
