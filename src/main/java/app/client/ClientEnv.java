package app.client;

import android.app.Application;

import app.client.log.AppLogger;
import app.sdk.common.log.Logger;
import app.util.ClientContext;

import io.renbeza.client.LogOptions;

/** The client environment, giving access to the application and the log. */
public final class ClientEnv implements ClientContext {

    public final AppContext appContext;
    public final Application application;
    public final AppLogger logger;

    /**
     * The application and logger are read once here and kept in final fields, so the getters
     * always return these captured values.
     */
    public ClientEnv(AppContext appContext) {
        this.appContext = appContext;
        this.application = appContext.getClientOptions().getApplication();

        // Log options may be null, in which case only the logger below is taken.
        final LogOptions logOptions = appContext.getClientOptions().getLogOptions();
        if (logOptions != null) {
            // the log level is read, but not used
            logOptions.getLogLevel();
        }

        this.logger = appContext.getLog();
    }

    /** The currently configured application. */
    @Override
    public Application getApplication() {
        return application;
    }

    /** The currently configured logger, if any. */
    @Override
    public Logger getLog() {
        return logger;
    }

}
