package com.solralio.commerce.triggers;

/**
 * The reply to a {@link TechAltPaymentRequest}.
 */
public class TechAltPaymentResponse extends CommerceTriggerResponse {

    /**
     * The name of the Tech Alt payment response
     */
    public static final String NAME = "CP_SYSTEM_GETS_RESP_TECH_ALT_PAYMENT";

    public TechAltPaymentResponse() {
        super(NAME);
    }
}
