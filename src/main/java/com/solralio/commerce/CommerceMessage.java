package com.solralio.commerce;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message exchanged with the Commerce Platform (CP): it is read from and written as the CP's
 * JSON, and is paired with its reply by its handle.
 */
public abstract class CommerceMessage {

    /**
     * The prefix of the names of response messages.
     */
    public static final String RESPONSE_NAME_PREFIX = "CP_SYSTEM_GETS_RESP_";

    private String mHandle;
    private JSONObject mJsonObject;
    private String mCpAppId;
    private String mCpAppVersion;

    /**
     * Builds a message of the given class from the CP's JSON for it.
     *
     * @throws JSONException if the text is not a JSON object
     */
    public static <T extends CommerceMessage> T buildFromJson(String json, Class<T> messageClass)
            throws JSONException {
        final T message;
        try {
            message = messageClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(messageClass.getName() + " can not be created", e);
        }
        message.populateMessageFromJson(new JSONObject(json));
        return message;
    }

    /**
     * The message as the CP's JSON.
     */
    public String toJsonString() {
        return getAsJsonString();
    }

    public static boolean isResponseMessage(String name) {
        return name != null && name.startsWith(RESPONSE_NAME_PREFIX);
    }

    public abstract String getName();

    public abstract String getMessageType();

    public String getHandle() {
        return mHandle;
    }

    public void setHandle(String handle) {
        mHandle = handle;
    }

    /**
     * The id and version of the app that sends this message to the CP.
     */
    public void setCpApp(String cpAppId, String cpAppVersion) {
        mCpAppId = cpAppId;
        mCpAppVersion = cpAppVersion;
    }

    protected String getCpAppId() {
        return mCpAppId;
    }

    protected String getCpAppVersion() {
        return mCpAppVersion;
    }

    protected JSONObject getJsonObject() {
        return mJsonObject;
    }

    protected void setJsonObject(JSONObject jsonObject) {
        mJsonObject = jsonObject;
    }

    protected abstract void populateMessageFromJson(JSONObject jsonObject);

    protected abstract String getAsJsonString();
}
