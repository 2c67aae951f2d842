/*
 * Base for the app's jobs. The constructors turn the app's Priority and options into job-queue
 * Params: the priority value, the network requirement, an optional group (null means no group) and
 * a start delay in milliseconds.
 */
package com.veltaren.android.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import retrofit.RetrofitError;

public abstract class UdemyBaseJob extends Job {

  public UdemyBaseJob(boolean requiresNetwork, Priority priority) {
    this(requiresNetwork, null, priority, 0);
  }

  public UdemyBaseJob(boolean requiresNetwork, Priority priority, int delayInMs) {
    this(requiresNetwork, null, priority, delayInMs);
  }

  protected UdemyBaseJob(boolean requiresNetwork, String groupId, Priority priority, int delayInMs) {
    super(new Params(priority.value).setRequiresNetwork(requiresNetwork).setGroupId(groupId).setDelayMs(delayInMs));
  }

  /**
   * True for a RetrofitError whose response is 405, the server's answer without a valid token.
   */
  public static boolean isNotAuth405Exception(Throwable t) {
    // The response check comes first because a network failure has no response.
    return t instanceof RetrofitError && ((RetrofitError) t).getResponse() != null
        && ((RetrofitError) t).getResponse().getStatus() == 405;
  }

  /**
   * Runs the block now, on the caller's thread, one block at a time.
   */
  public static synchronized void runSyncDbBlock(Runnable block) {
    // The lock is on the class, so blocks from all jobs and threads run one after another.
    block.run();
  }
}
