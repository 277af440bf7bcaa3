package com.solralio.commerce.triggers;

import android.text.TextUtils;
import android.util.Log;

import com.solralio.commerce.CommerceMessage;
import com.solralio.commerce.entities.Transaction;
import com.solralio.utilities.ConversionUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the parent class for all triggers issued by the CPE.  Triggers are issued with
 * a Name.
 *
 * Each trigger type provides a named Intent Extra string that may be passed with the trigger
 * if a transaction is in flight.  The Intent Extra String (Java code):<br/>
 * <code>public static final String INTENT_EXTRA_TRANSACTION_CONTEXT =
 * "com.solralio.commerce.intent.extra.TRANSACTION_CONTEXT";</code><br/>
 * The value is a JSON string for the transaction.
 */
public abstract class CommerceTrigger extends CommerceMessage {

    public static final String MESSAGE_NAME_PREFIX = "CP_SYSTEM_";

    public static final String INTENT_EXTRA_TRANSACTION_CONTEXT =
            "com.solralio.commerce.intent.extra.TRANSACTION_CONTEXT";

    private static final String TAG = CommerceTrigger.class.getSimpleName();

    private Transaction mTransaction;
    private boolean mIsInterrupted;

    @Override
    protected void populateMessageFromJson(JSONObject _jsonObject) {

        // Starting with an empty transaction gives getTransaction() a value even when no
        // Transaction_Context is sent.
        mTransaction = new Transaction();
        JSONObject payload = null;
        final JSONObject trigger = _jsonObject.optJSONObject("Trigger");
        if (trigger != null) {

            setHandle(trigger.optString("Handle"));

            // An interrupted trigger has its context and payload ignored, so the payload falls
            // through to the empty object below.
            mIsInterrupted = trigger.optBoolean("Is_Interrupted", false);

            if (!mIsInterrupted) {
                JSONObject context = trigger.optJSONObject("Transaction_Context");
                if (context != null) {
                    mTransaction = Transaction.buildFromCpJson(
                            context, Transaction.class, mTransaction);
                }

                payload = trigger.optJSONObject("Payload");
            }
        }

        if (payload != null) {

            setJsonObject(payload);
            // Currency and Trans_Amount from the payload are applied after the context, so they
            // override the context's values.
            String aCurrency = payload.optString("Currency", null);
            if (aCurrency != null) {
                mTransaction.setCurrency(aCurrency);
            }

            String aAmount = payload.optString("Trans_Amount", null);
            // Empty amount text is skipped, so parseAmount only receives non-empty strings.
            if (aAmount != null && !TextUtils.isEmpty(aAmount)) {
                mTransaction.setAmount(ConversionUtility.parseAmount(aAmount));
            }
        } else {

            // A missing payload becomes an empty object, so subclasses parsing getJsonObject() get
            // an object with no keys.
            setJsonObject(new JSONObject());
        }
    }

    @Override
    protected String getAsJsonString() {
        JSONObject jsonObject = new JSONObject();
        JSONObject triggerObject = new JSONObject();

        try {
            triggerObject.put("Name", getName());
            triggerObject.put("Handle", getHandle());
            triggerObject.put("CP_App_Id", getCpAppId());
            triggerObject.put("CP_App_Version", getCpAppVersion());

            // Interrupted triggers serialize only the flag, with neither payload nor transaction
            // context.
            if(isInterrupted()) {
                triggerObject.put("Is_Interrupted", true);
            } else {
                triggerObject.put("Payload", getJsonObject());
                // Messages whose name marks them as responses leave out the transaction context.
                if(mTransaction != null && (!isResponseMessage(getName()))) {
                    triggerObject.put("Transaction_Context", mTransaction.getAsJsonObject());
                }
            }

            jsonObject.put("Trigger", triggerObject);
        }  catch (JSONException e) {
            // On failure the output is still returned. If the failure came before "Trigger" was
            // added, the result is "{}".
            Log.w(TAG, "Unable to build JSON for " + getName() + ". " + e.getMessage());
        }

        return jsonObject.toString();
    }

    @Override
    protected String getCpAppId() {
        return super.getCpAppId();
    }

    @Override
    protected String getCpAppVersion() {
        return super.getCpAppVersion();
    }

    @Override
    public String getMessageType() {
        return "PAYMENTTRIGGER";
    }

    /**
     * By default a trigger expects no reply. Subclasses that need one override this method.
     */
    public CommerceTrigger generateResponse() {
        return null;
    }

    /**
     * Returns the transaction context for this trigger if it exists.
     *
     * @return The transaction context or null if no transaction exists.
     */
    public Transaction getTransaction() {
        return mTransaction;
    }

    /**
     * This function allows caller to set transaction.
     * @param _transaction is the transaction.
     */
    public void setTransaction(final Transaction _transaction) {
        mTransaction = _transaction;
    }

    /**
     * The merchant id associated with this transaction.
     *
     * @return The merchant id.
     */
    public String getMerchantId() {
        // The base class has no merchant id, so this always returns null.
        return null;
    }

    /**
     * The terminal id associated with this transaction.
     *
     * @return The terminal id.
     */
    public String getTerminalId() {
        // The base class has no terminal id, so this always returns null.
        return null;
    }

    public boolean isInterrupted() {
        return mIsInterrupted;
    }

    public void setInterrupted(boolean isInterrupted) {
        mIsInterrupted = isInterrupted;
    }
}
