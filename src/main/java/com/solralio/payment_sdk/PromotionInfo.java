package com.solralio.payment_sdk;

/**
 * Used to hold promotion related details for a promotion supported card. It is used a part
 * of the CardPromotion structure in the PromotionData object and may be part of the
 * card promotion synch report response message.
 * <BR>Refer to the {@link CardPromotion CardPromotion} and
 * PromotionData for more details.
 */
public final class PromotionInfo
{
    /**
     * The two variable-rate flags are primitive booleans and can never be null. The rates,
     * duration and description are objects that may be null.
     */
    final boolean                   mVariableApr;
    final boolean                   mVariableAprAfterPromo;
    final Decimal                   mApr;
    final Decimal                   mAprAfterPromo;
    /**
     * Duration is kept as a string; no unit or format is enforced here.
     */
    final String                    mDuration;
    final String                    mPromotionDescription;

    /**
     * variableApr pairs with apr, and variableAprAfterPromo pairs with aprAfterPromo. Swapping
     * either pair in a call still compiles, so keep the argument order as declared.
     */
    public PromotionInfo(
        boolean                     variableApr,
        boolean                     variableAprAfterPromo,
        Decimal                     apr,
        Decimal                     aprAfterPromo,
        String                      duration,
        String                      promotionDescription)
    {
        mVariableApr = variableApr;
        mVariableAprAfterPromo = variableAprAfterPromo;
        mApr = apr;
        mAprAfterPromo = aprAfterPromo;
        mDuration = duration;
        mPromotionDescription = promotionDescription;
    }

    /**
     * Returns a string representation of the object. In many implementations, the returned string
     * should provide the logical representation of JSON object.  It's recommended all subclasses
     * override this method (standard behavior).
     */
    @Override
    public String toString()
    {
        // Primitive flags print as true or false; null objects print as null.
        return "PromotionInfo{" + 
            "mVariableApr=" + mVariableApr + "," + 
            "mVariableAprAfterPromo=" + mVariableAprAfterPromo + "," + 
            "mApr=" + mApr + "," + 
            "mAprAfterPromo=" + mAprAfterPromo + "," + 
            "mDuration=" + mDuration + "," + 
            "mPromotionDescription=" + mPromotionDescription + "}";
    }

    public Decimal getApr()
    {
        return mApr;
    }

    public Decimal getAprAfterPromo()
    {
        return mAprAfterPromo;
    }

    public String getDuration()
    {
        return mDuration;
    }

    public String getPromotionDescription()
    {
        return mPromotionDescription;
    }

    public boolean getVariableApr()
    {
        return mVariableApr;
    }

    public boolean getVariableAprAfterPromo()
    {
        return mVariableAprAfterPromo;
    }
}
