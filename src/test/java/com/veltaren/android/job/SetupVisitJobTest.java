/*
 * Checks the visit setup that runs at app start. A stored install referrer is sent once with the
 * next visit request and then cleared, even when that request fails. The visit and visitor tokens
 * are stored and then sent as cookies on later API calls, and a blank visit hash changes neither.
 */
package com.veltaren.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.veltaren.android.AppTest;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.UdemyModule;
import com.veltaren.android.dao.model.Visit;
import com.veltaren.android.helper.Constants;

import org.junit.Test;

import unnamed.VisitCallback;

public class SetupVisitJobTest extends AppTest {
  private final UdemyApplication application = UdemyApplication.getInstance();

  private void installReferrer() throws Exception {
    // Waits for the current start's visit to be stored before broadcasting, so only the next start
    // can send the referrer.
    await(() -> application.getStringFromSharedPref(Constants.VISIT_TOKEN_KEY));
    application.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
        .putExtra("referrer", "utm_source=newsletter&utm_medium=email"));
    // Idling delivers the broadcast, which stores the referrer fields.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts the app again, as the next launch does, and waits for its visit. */
  private String nextStart() throws Exception {
    // Removing the old visit token lets the await detect the new one.
    application.removeFromSharedPref(Constants.VISIT_TOKEN_KEY);
    // Calling onCreate again reruns the app's start-up jobs.
    application.onCreate();
    return await(() -> application.getStringFromSharedPref(Constants.VISIT_TOKEN_KEY));
  }

  @Test
  public void theNextStartSendsTheReferrerOnceAndKeepsTheVisitor() throws Exception {
    installReferrer();
    assertEquals("newsletter", application.getStringFromSharedPref("utm_source"));

    String visit = nextStart();
    String sent = server.requests.stream().filter(r -> r.contains("utm_source")).findFirst().get();
    assertTrue(sent, sent.contains("?utm_source=newsletter&utm_medium=email"));
    // The referrer is removed once it has been sent.
    assertNull(application.getStringFromSharedPref("utm_source"));
    assertEquals("ES", application.getStringFromSharedPref(Constants.USER_COUNTRY_KEY));
    String visitor = application.getStringFromSharedPref(Constants.VISITOR_TOKEN_KEY);

    UdemyApplication.getObjectGraph().get(JobExecuter.class).addJob(new GetCourse(1L));
    assertTrue(await(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /api-1.1/courses/1 ")
        && r.endsWith("cookie: __udmyvst=" + visit + "; __udmyvstr=" + visitor))));

    // Each start gets a new visit but keeps the visitor token, and the referrer is sent only once
    // in total.
    assertNotEquals(visit, nextStart());
    assertEquals(visitor, application.getStringFromSharedPref(Constants.VISITOR_TOKEN_KEY));
    assertEquals(1, server.requests.stream().filter(r -> r.contains("utm_source=newsletter")).count());
  }

  @Test
  public void theReferrerIsClearedEvenWhenTheRequestFails() throws Exception {
    installReferrer();
    String url = System.getProperty(UdemyModule.API_BASE_URL_SETTING);
    // Nothing listens on port 1, so the visit request fails; the setting is restored afterwards
    // for other tests.
    System.setProperty(UdemyModule.API_BASE_URL_SETTING, "http://127.0.0.1:1/");
    try {
      application.onCreate();
      await(() -> application.getStringFromSharedPref("utm_source") == null);
    } finally {
      System.setProperty(UdemyModule.API_BASE_URL_SETTING, url);
    }
  }

  @Test
  public void aBlankVisitHashChangesNothing() {
    SetupVisitJob job = new SetupVisitJob();
    job.application = application;
    application.addToSharedPref(Constants.VISIT_TOKEN_KEY, "old");
    application.removeFromSharedPref(Constants.VISITOR_TOKEN_KEY);
    // A hash of a single space counts as blank: the old visit token stays and no visitor token is
    // stored, even though the visitor hash is set.
    new VisitCallback(job).handleVisit(new Gson().fromJson("{\"hash\":\" \",\"visitor\":{\"hash\":\"v1\"}}", Visit.class), null);
    assertEquals("old", application.getStringFromSharedPref(Constants.VISIT_TOKEN_KEY));
    assertNull(application.getStringFromSharedPref(Constants.VISITOR_TOKEN_KEY));
  }
}
