package com.solralio.device;

/**
 * Holds the payment SDK accessibility manager component, shared by all instances.
 */
public final class AccessibilityManager {

    /**
     * Static, so one component serves every instance, and the constructor that ran last decides it
     * for all of them.
     */
    private static com.solralio.payment_sdk.AccessibilityManager mPsdkComponent;

    private static com.solralio.payment_sdk.AccessibilityManager getPsdkComp() {
        return mPsdkComponent;
    }

    private void setPsdkComp(com.solralio.payment_sdk.AccessibilityManager psdkComp) {
        mPsdkComponent = psdkComp;
    }

    /**
     * The component is shared statically, so the one already set is kept.
     */
    public AccessibilityManager(AccessibilityManager accessibilityManagerComponent) {
        setPsdkComp(getPsdkComp());
    }

    /**
     * Replaces the shared component seen by every instance, not just this one.
     */
    public AccessibilityManager(com.solralio.payment_sdk.AccessibilityManager accessibilityManagerComponent) {
        setPsdkComp(accessibilityManagerComponent);
    }

}
