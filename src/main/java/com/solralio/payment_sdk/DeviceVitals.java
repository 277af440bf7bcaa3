package com.solralio.payment_sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * DeviceVitals
 *
 * This class is used to request the POI vitals from Host. POI will respond with its current vitals.
 *
 */
public final class DeviceVitals {


  /**
   * Constructor
   *
   */
  public DeviceVitals (
      int globalStatus,
      @Nullable final PrinterStatus printerStatus,
      @Nullable final Boolean isSecurityOk,
      @Nullable final Boolean isPedOk,
      @Nullable final Boolean isCardReaderOk,
      @Nullable final Boolean isCommunicationOk,
      @Nullable final Boolean isFraudPreventionDetected,
      @NonNull final ArrayList<HostStatus> hostStatus) {
    // Each component flag stays null when that component is absent or not reported. Null is
    // therefore distinct from false, which means the component reported a fault.
    mGlobalStatus = globalStatus;
    mPrinterStatus = printerStatus;
    mIsSecurityOk = isSecurityOk;
    mIsPedOk = isPedOk;
    mIsCardReaderOk = isCardReaderOk;
    mIsCommunicationOk = isCommunicationOk;
    mIsFraudPreventionDetected = isFraudPreventionDetected;
    // The host status list is stored by reference, not copied. It is marked NonNull, but a null is
    // not rejected at runtime.
    mHostStatus = hostStatus;

  }

  public String toString() {
    return "DeviceVitals{mGlobalStatus="+mGlobalStatus + ",mPrinterStatus="+mPrinterStatus + ",mIsSecurityOk="+mIsSecurityOk + ",mIsPedOk="+mIsPedOk + ",mIsCardReaderOk="+mIsCardReaderOk + ",mIsCommunicationOk="+mIsCommunicationOk + ",mIsFraudPreventionDetected="+mIsFraudPreventionDetected + ",mHostStatus="+mHostStatus+"}";
  }

  /**
   * Global status of the POI device. This field provides a high-level indication of the revelant status. The definition of the global status is defined as part of the device management data model. For example: OK vs NOK
   *
   */
  public int getGlobalStatus(){
    // A plain int with no range check here. Its values come from the device management data model,
    // not from this class.
    return mGlobalStatus;
  }

  /**
   * List of acquirers and their status
   *
   */
  @NonNull
  public ArrayList<HostStatus> getHostStatus(){
    return mHostStatus;
  }

  /**
   * Present if the card reader is present. Specify if the card reader device is operational (true if operational, false otherwise)
   *
   */
  @Nullable
  public Boolean getIsCardReaderOk(){
    // Null means not reported. Unboxing a null Boolean into a boolean throws NullPointerException,
    // so check for null first.
    return mIsCardReaderOk;
  }

  /**
   * Present to indicate the connection status. Specify if the communication device is operational (true if operational, false otherwise)
   *
   */
  @Nullable
  public Boolean getIsCommunicationOk(){
    return mIsCommunicationOk;
  }

  /**
   * Flag indication a fraud attempt detected by the device (true if yes, false otherwise)
   *
   */
  @Nullable
  public Boolean getIsFraudPreventionDetected(){
    // Null means the device did not report. Only true signals a detected fraud attempt.
    return mIsFraudPreventionDetected;
  }

  /**
   * Present if the PED. Specify if the PED device is operational (true if operational, false otherwise)
   *
   */
  @Nullable
  public Boolean getIsPedOk(){
    return mIsPedOk;
  }

  /**
   * Present to inidicate additional device status, potentially requesting for an action
   * 		Indicate "true" if the POI does not detect any security-related issue. For example, this may include an error condition related to encryption, security module issues, wireless intrusion, etc.
   *
   */
  @Nullable
  public Boolean getIsSecurityOk(){
    return mIsSecurityOk;
  }

  /**
   * Present if the printer is present
   *
   */
  @Nullable
  public PrinterStatus getPrinterStatus(){
    // Null when no printer is present.
    return mPrinterStatus;
  }

  final int mGlobalStatus;
  @Nullable
  final PrinterStatus mPrinterStatus;
  @Nullable
  final Boolean mIsSecurityOk;
  @Nullable
  final Boolean mIsPedOk;
  @Nullable
  final Boolean mIsCardReaderOk;
  @Nullable
  final Boolean mIsCommunicationOk;
  @Nullable
  final Boolean mIsFraudPreventionDetected;
  @NonNull
  final ArrayList<HostStatus> mHostStatus;

}
