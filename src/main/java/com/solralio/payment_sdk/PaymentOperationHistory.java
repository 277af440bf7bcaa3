package com.solralio.payment_sdk;

/**
 * Used as a part of the PaymentLifecycleSocket payment_operation_detail_found and payment_operation_detail_not_found responses.
 */
public final class PaymentOperationHistory
{
    /**
     * All fields are final and set once. mAuthorized is a Boolean wrapper and may be null, and
     * mTimestamp is kept as a plain string that is never parsed here.
     */
    final Decimal                   mAmount;
    final Boolean                   mAuthorized;
    final String                    mTimestamp;
    final PaymentOperation          mPaymentOperation;
    
    public PaymentOperationHistory(
        Decimal                     amount,
        Boolean                     authorized,
        String                      timestamp,
        PaymentOperation            paymentOperation)
    {
        mAmount = amount;
        mAuthorized = authorized;
        mTimestamp = timestamp;
        mPaymentOperation = paymentOperation;
    }

    /**
     * Returns a string representation of the object. In many implementations, the returned string
     * should provide the logical representation of JSON object.  It's recommended all subclasses
     * override this method (standard behavior).
     */
    @Override
    public String toString()
    {
        // Null fields print as null; the operation prints through its own toString.
        return "PaymentOperationHistory{" + 
            "mAmount=" + mAmount + "," + 
            "mAuthorized=" + mAuthorized + "," + 
            "mTimestamp=" + mTimestamp + "," + 
            "mPaymentOperation=" + mPaymentOperation + "}";
    }

    public Decimal getAmount()
    {
        return mAmount;
    }

    /**
     * May return null; unboxing it into a boolean then throws NullPointerException.
     */
    public Boolean getAuthorized()
    {
        return mAuthorized;
    }

    public PaymentOperation getPaymentOperation()
    {
        return mPaymentOperation;
    }

    public String getTimestamp()
    {
        return mTimestamp;
    }
}
