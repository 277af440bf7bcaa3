package com.solralio.commerce.triggers;

import android.util.Log;

import com.solralio.commerce.entities.Payment;
import com.solralio.commerce.entities.Transaction;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This trigger indicates that an authorization has completed, whether successful or not.
 * It carries the authorization information of the payment.
 */
public class AuthorizationCompletedNotification extends PaymentTrigger {

    private static final String TAG = AuthorizationCompletedNotification.class.getSimpleName();

    /**
     * The name of the authorization completed trigger.
     */
    public static final String NAME = "CP_SYSTEM_NOTIFIES_AUTHORIZATION_COMPLETED";

    /**
     * Notification Trigger response name
     */
    public static final String RESP_NAME = "CP_SYSTEM_GETS_RESP_AUTHORIZATION_COMPLETED";

    private String mAuthEntity;

    @Override
    public CommerceTrigger generateResponse() {

        // The response takes this notification's handle, which pairs the reply with the trigger it
        // answers.
        return new CommerceTriggerResponse(RESP_NAME, getHandle());
    }

    /**
     * The id of the transaction for which this authorization was performed.
     *
     * @return The transaction id.
     */
    public String getTransactionId() {

        final Transaction transaction = getTransaction();
        if (transaction != null) {
            return transaction.getTransactionId();
        } else {
            return null;
        }
    }

    /**
     * The approved amount for which the authorization was performed.
     *
     * @return The amount.
     */
    public BigDecimal getApprovedAmount() {

        return getPayment() != null ? getPayment().getPaymentAmount() : null;
    }

    /**
     * The authorization code which came back back from the processor for this authorization.
     *
     * @return The authorization code
     * @see #getAuthResult()
     * @see #getAuthResponseText()
     */
    public String getAuthCode() {

        return getPayment() != null ? getPayment().getAuthCode() : null;
    }

    /**
     * The result of the authorization.
     *
     * @return The authorization result.
     * @see #getAuthCode()
     * @see #getAuthResponseText()
     */
    public String getAuthResult() {

        final Payment.AuthorizationResult aAuthResult =
                getPayment() != null ? getPayment().getAuthResult() : null;

        // USER_CANCELLED is reported as "ABORTED". Every other result is reported by its enum
        // constant name. A missing payment or result gives null.
        if (aAuthResult == Payment.AuthorizationResult.USER_CANCELLED) {

            return "ABORTED";

        } else if (aAuthResult != null) {

            return aAuthResult.name();

        } else {

            return null;
        }
    }

    /**
     * The authorization message returned back by the processor for this authorization.
     *
     * @return The authorization message.
     * @see #getAuthCode()
     * @see #getAuthResult()
     */
    public String getAuthResponseText() {

        return getPayment() != null ? getPayment().getAuthResponseText() : null;
    }

    @Override
    protected void populateMessageFromJson(JSONObject _jsonObject) {

        super.populateMessageFromJson(_jsonObject);
        // Trans_Id is read from the payload after the parent has applied Transaction_Context. When
        // it is present, it replaces the context's transaction id. When it is absent, the context
        // id stays.
        final Transaction transaction = getTransaction();
        if (transaction != null) {

            final String aTransactionId =
                    getJsonObject().optString("Trans_Id", null);

            if (aTransactionId != null) {

                transaction.setTransactionId(aTransactionId);
            }
        }

        // An absent key gives null rather than an empty string.
        mAuthEntity = getJsonObject().optString("Auth_Entity", null);

    }

    @Override
    protected String getAsJsonString() {
        // The payload is rebuilt from the current fields on every serialization, which replaces
        // any payload parsed or set earlier. The parent then wraps it under "Trigger".
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt skips null values, so a missing entity or transaction id is left out of the
            // JSON instead of being written.
            jsonObject.putOpt("Auth_Entity", mAuthEntity);
            if (getTransaction() != null) {
                jsonObject.putOpt("Trans_Id", getTransaction().getTransactionId());
            }
            if (getPayment() != null) {
                getPayment().writeToJson(jsonObject);
            }
        } catch (JSONException e) {
            // If a put fails, the partially filled object is still used as the payload.
            Log.w(TAG, "SDK Unable to put value into this object. " + e.getMessage());
        }
        setJsonObject(jsonObject);
        return super.getAsJsonString();
    }

    public String getAuthEntity() {
        return mAuthEntity;
    }

    @Override
    public String getName() {
        return NAME;
    }

    public void setAuthEntity(String _mAuthEntity) {
        this.mAuthEntity = _mAuthEntity;
    }

}
