/*
 * Checks paid-course enrolment: a purchase left unconsumed in the billing service is enrolled
 * after sign-in, and a refused enrolment keeps the purchase. Before each test the instance
 * registers on the event bus to collect CourseEnrollCompleteEvent posts. The checks then read the
 * server's request log for the price, currency and country sent.
 */
package com.veltaren.android.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.InAppBillingService;
import com.google.gson.Gson;
import com.veltaren.android.AppTest;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.event.CourseEnrollCompleteEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EnrollPaidCourseHelperTest extends AppTest {
  /**
   * Synchronized because events can be posted from job threads while the test thread reads the
   * list.
   */
  private final List<CourseEnrollCompleteEvent> events = Collections.synchronizedList(new ArrayList<>());
  private CourseModel courseModel;

  /**
   * The event bus calls this through its onEvent naming convention.
   */
  public void onEvent(CourseEnrollCompleteEvent event) {
    events.add(event);
  }

  @Before
  public void listen() {
    courseModel = UdemyApplication.getObjectGraph().get(CourseModel.class);
    UdemyApplication.getObjectGraph().get(EventBus.class).register(this);
  }

  @After
  public void stopListening() {
    // Unregistering stops this instance from collecting events during later tests.
    UdemyApplication.getObjectGraph().get(EventBus.class).unregister(this);
  }

  private void storeCourse(String json) {
    courseModel.saveCourse(new Gson().fromJson(json, Course.class));
  }

  @Test
  public void signingInEnrolsAnUnconsumedPurchase() throws Exception {
    // 14,990,000 micros is 14.99, the price that the enrol request must carry.
    storeCourse("{\"id\":71,\"title\":\"Piano Advanced 71\",\"localPriceCurrencyCode\":\"EUR\",\"localPriceAmountMicros\":14990000}");
    InAppBillingService.addPurchase("order-71", "{\"orderId\":\"order-71\",\"courseId\":71}");
    // Waits until the country is stored, so the enrolment sends ES rather than a fallback.
    await(() -> UdemyApplication.getInstance().getStringFromSharedPref(Constants.USER_COUNTRY_KEY));
    signIn("ben@example.com", "ben-secret");

    CourseEnrollCompleteEvent event = await(() -> events.isEmpty() ? null : events.get(0));
    assertTrue(event.success);
    assertEquals(71, event.courseId);
    // A successful enrolment consumes the purchase and marks the course as mine.
    assertTrue(InAppBillingService.getPurchases().isEmpty());
    assertTrue(courseModel.load(71).isMyCourse());
    String enrol = server.requests.stream().filter(r -> r.startsWith("POST /api-1.1/courses/71/enroll")).findFirst().get();
    assertTrue(enrol, enrol.contains("price=14.99&price_code=EUR&country_code=ES"));
  }

  @Test
  public void aRefusedEnrolmentKeepsThePurchaseWithUsFallbacks() {
    // The test server does not know course 999, so its enrol call is refused with a 405.
    storeCourse("{\"id\":999,\"title\":\"Not on the server\"}");
    // With no stored country and no price fields, the request must fall back to price 0.0, USD and
    // US.
    UdemyApplication.getInstance().removeFromSharedPref(Constants.USER_COUNTRY_KEY);
    InAppBillingService.addPurchase("order-999", "{\"orderId\":\"order-999\",\"courseId\":999}");
    try {
      // Called directly on the test thread, so the failure event is already posted when the
      // assertions below run.
      new EnrollPaidCourseHelper().enrollToCourse("order-999", InAppBillingService.getPurchases().get(0), 999, 0, null, "google_in_app", null);

      assertEquals(1, events.size());
      assertFalse(events.get(0).success);
      assertEquals("405 Method Not Allowed", events.get(0).errorMessage);
      assertEquals(1, InAppBillingService.getPurchases().size());
      assertFalse(courseModel.load(999).isMyCourse());
      String enrol = server.requests.stream().filter(r -> r.startsWith("POST /api-1.1/courses/999/enroll")).findFirst().get();
      assertTrue(enrol, enrol.contains("price=0.0&price_code=USD&country_code=US"));
    } finally {
      // Consumes the purchase even on failure, so later tests start with an empty billing service.
      InAppBillingService.consume("order-999");
    }
  }
}
