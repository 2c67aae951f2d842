/*
 * Subclasses implement onSafeRun, which declares no checked exceptions. onRun only delegates to
 * it, and the shorter constructor sets the delay to zero.
 */
package com.veltaren.android.job;

public abstract class LifecycleBoundJob extends UdemyBaseJob {

  public LifecycleBoundJob(boolean requiresNetwork, String groupId, Priority priority) {
    this(requiresNetwork, groupId, priority, 0);
  }

  public LifecycleBoundJob(boolean requiresNetwork, String groupId, Priority priority, int delayInMs) {
    super(requiresNetwork, groupId, priority, delayInMs);
  }

  @Override
  public void onRun() throws Throwable {
    onSafeRun();
  }

  protected abstract void onSafeRun();
}
