/*
 * Each value becomes the job's Params priority; a higher value runs first.
 */
package com.veltaren.android.job;

/**
 * Job priorities: what the user waits for runs before background syncs.
 */
public enum Priority {
  USER_FACING(10),
  SYNC(1);

  public final int value;

  Priority(int value) {
    this.value = value;
  }
}
