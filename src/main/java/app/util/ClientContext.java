package app.util;

import android.app.Application;
import android.content.Context;

import app.sdk.common.log.Logger;

/** The application a client runs in, and its log. */
public interface ClientContext {

    Application getApplication();

    Logger getLog();

    default Context get() {
        return getApplication();
    }

    default Context androidContext() {
        return get();
    }
}
