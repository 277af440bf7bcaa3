package com.solralio.payment_sdk.ui.displayconfiguration;

import android.app.Application;

import com.solralio.payment_sdk.DeviceScannerInterface;
import com.solralio.payment_sdk.PaymentSdkBase;

/**
 * Base of the payment SDK's view models: gives them the SDK and its network device scanner.
 */
public class PsdkBaseViewModel {

  private final PaymentSdkBase mPaymentSdk;

  public PsdkBaseViewModel(Application application) {
    mPaymentSdk = PaymentSdkBase.getInstance();
  }

  protected PaymentSdkBase getPaymentSdk() {
    return mPaymentSdk;
  }

  protected DeviceScannerInterface getDeviceScanner() {
    return mPaymentSdk.getDeviceScanner();
  }
}
