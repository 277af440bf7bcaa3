package com.solralio.payment_sdk;

import androidx.annotation.NonNull;

/**
 * Generic encrypted DUKPT data storage class. Used to move data between Host and POI in encrypted format.
 *
 */
public final class EncryptedData {


  /**
   * Constructor
   *
   */
  public EncryptedData (
      @NonNull final byte[] data,
      @NonNull final String encAlgorithm) {
    // The array is kept by reference. Changes the caller makes to it after construction alter this
    // object's data.
    mData = data;
    mEncAlgorithm = encAlgorithm;

  }

  public String toString() {
    // Concatenating a byte array prints its type and identity hash, not its contents.
    return "EncryptedData{mData="+mData + ",mEncAlgorithm="+mEncAlgorithm+"}";
  }

  /**
   * Encrypted data.
   *
   */
  @NonNull
  public byte[] getData(){
    return mData;
  }

  /**
   * Encryption algorithm used to encrypt the data
   *
   */
  @NonNull
  public String getEncAlgorithm(){
    return mEncAlgorithm;
  }

  @NonNull
  final byte[] mData;
  @NonNull
  final String mEncAlgorithm;

}
