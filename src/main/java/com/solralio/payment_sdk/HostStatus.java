package com.solralio.payment_sdk;

import androidx.annotation.NonNull;

/**
 * Retreive the list and status of the acquirers configured on the device
 *
 */
public final class HostStatus {


  /**
   * Constructor
   *
   */
  public HostStatus (
      @NonNull final String acquirerId,
      @NonNull final Boolean isReachable) {
    // isReachable is a boxed Boolean marked NonNull. A null passed in is stored anyway and throws
    // when unboxed.
    mAcquirerId = acquirerId;
    mIsReachable = isReachable;

  }

  public String toString() {
    return "HostStatus{mAcquirerId="+mAcquirerId + ",mIsReachable="+mIsReachable+"}";
  }

  /**
   * Unique identifier recognised by the device for the acquirer
   *
   */
  @NonNull
  public String getAcquirerId(){
    return mAcquirerId;
  }

  /**
   * Whether the host is reachable or not
   *
   */
  @NonNull
  public Boolean getIsReachable(){
    // Returns the boxed value. Compare with Boolean.TRUE or unbox it only after checking for null.
    return mIsReachable;
  }

  @NonNull
  final String mAcquirerId;
  @NonNull
  final Boolean mIsReachable;

}
