/*
 * A generic reply trigger whose name is given at construction rather than fixed by a subclass.
 * AuthorizationCompletedNotification builds one with its response name and its own handle, so the
 * reply carries the handle of the trigger it answers.
 */
package com.solralio.commerce.triggers;

public class CommerceTriggerResponse extends CommerceTrigger {

    /**
     * The prefix for any response message name.
     */
    public static final String MESSAGE_NAME_PREFIX = "CP_SYSTEM_GETS_RESP_";

    public static final String RESP_INTENT_ACTION_PREFIX = "com.solralio.commerce.intent.action.CP_SYSTEM_GETS_RESP_";

    private final String mName;

    public CommerceTriggerResponse(final String _name) {
        // A null name becomes empty, so getName never returns null.
        if (_name != null) {
            mName = _name;
        } else {
            mName = "";
        }
    }

    public CommerceTriggerResponse(final String _name, final String _handle) {
        this(_name);
        super.setHandle(_handle);
    }

    @Override
    public String getName() {
        return mName;
    }

}
