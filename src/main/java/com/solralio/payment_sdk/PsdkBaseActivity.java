/*
 * Keeps one PaymentSdkBase in a static field that all subclass activities share; package code sets
 * it and subclasses read it.
 */
package com.solralio.payment_sdk;

import androidx.appcompat.app.AppCompatActivity;

public class PsdkBaseActivity
    extends AppCompatActivity
{
    private static PaymentSdkBase               mPsdk;

    protected static PaymentSdkBase getPaymentSdk()
    {
        // Returns null until setPaymentSdk has been called.
        return mPsdk;
    }

    static void setPaymentSdk(PaymentSdkBase psdk)
    {
        mPsdk = psdk;
    }
}
