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

import org.junit.Test;

import unnamed.VisitCallback;

public class SetupVisitJobTest extends AppTest {
  private static final String VISIT = "com.veltaren.android.sa.googleAnalyticsTrain.visit";
  private static final String VISITOR = "com.veltaren.android.sa.googleAnalyticsTrain.visitor";
  private final UdemyApplication application = UdemyApplication.getInstance();

  private void installReferrer() throws Exception {
    await(() -> application.getStringFromSharedPref(VISIT));
    application.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
        .putExtra("referrer", "utm_source=newsletter&utm_medium=email"));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts the app again, as the next launch does, and waits for its visit. */
  private String nextStart() throws Exception {
    application.removeFromSharedPref(VISIT);
    application.onCreate();
    return await(() -> application.getStringFromSharedPref(VISIT));
  }

  @Test
  public void theNextStartSendsTheReferrerOnceAndKeepsTheVisitor() throws Exception {
    installReferrer();
    assertEquals("newsletter", application.getStringFromSharedPref("utm_source"));

    String visit = nextStart();
    String sent = server.requests.stream().filter(r -> r.contains("utm_source")).findFirst().get();
    assertTrue(sent, sent.contains("?utm_source=newsletter&utm_medium=email"));
    assertNull(application.getStringFromSharedPref("utm_source"));
    assertEquals("ES", application.getStringFromSharedPref("com.veltaren.android.sa.googleAnalyticsTrain.country"));
    String visitor = application.getStringFromSharedPref(VISITOR);

    UdemyApplication.getObjectGraph().get(JobExecuter.class).addJob(new GetCourse(1L));
    assertTrue(await(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /api-1.1/courses/1 ")
        && r.endsWith("cookie: __udmyvst=" + visit + "; __udmyvstr=" + visitor))));

    assertNotEquals(visit, nextStart());
    assertEquals(visitor, application.getStringFromSharedPref(VISITOR));
    assertEquals(1, server.requests.stream().filter(r -> r.contains("utm_source=newsletter")).count());
  }

  @Test
  public void theReferrerIsClearedEvenWhenTheRequestFails() throws Exception {
    installReferrer();
    String url = System.getProperty(UdemyModule.API_BASE_URL_SETTING);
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
    application.addToSharedPref(VISIT, "old");
    application.removeFromSharedPref(VISITOR);
    new VisitCallback(job).handleVisit(new Gson().fromJson("{\"hash\":\" \",\"visitor\":{\"hash\":\"v1\"}}", Visit.class), null);
    assertEquals("old", application.getStringFromSharedPref(VISIT));
    assertNull(application.getStringFromSharedPref(VISITOR));
  }
}
