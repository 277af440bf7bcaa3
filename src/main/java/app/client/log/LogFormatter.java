/*
 * Turns a logged value into its text. For a FailureException in JSON mode it walks the failure
 * chain, writing each failure on its own line. Any other value is converted through its Output
 * rendering when settings exist, then stringified. describe ignores its entries and returns the
 * default parts.
 */
package app.client.log;

import app.sdk.common.log.Level;
import app.sdk.common.log.LogDefaults;
import app.sdk.common.log.LogMessageFormatter;
import app.util.ObjectDescribeKt;

import io.renbeza.client.Failure;
import io.renbeza.client.FailureException;
import io.renbeza.client.Output;

import java.util.Collection;

import kotlin.Triple;

public final class LogFormatter implements LogMessageFormatter {

    @Override
    public Triple<String, String, String> describe(Collection<?> entries) {
        return LogDefaults.defaultParts;
    }

    @Override
    public String format(Level level, int severity, String scope, Object any, boolean json) {
        final String detail;

        // With json false, even a FailureException takes the plain path below.
        if (any instanceof FailureException && json) {
            Failure failure = ((FailureException) any).getFailure();
            StringBuilder buf = new StringBuilder();
            boolean first = true;
            while (failure != null) {
                if (!first) {
                    buf.append('\n');
                }
                else {
                    first = false;
                }

                buf.append(failure);

                Throwable cause = failure.getError();
                // A cause of any other type ends the walk, so a plain exception below the last
                // failure is not printed.
                failure = (cause instanceof FailureException) ? ((FailureException) cause).getFailure() : null;
            }

            detail = buf.toString();
        }
        else {
            LogSettings settings = this.settings;

            if (settings != null) {
                // Output values render themselves with the configured options, severity and scope;
                // other values are stringified as they are.
                Object item = any instanceof Output ? ((Output) any).toOutput(settings.options, severity, scope) : any;

                detail = String.valueOf(item);
            }
            else {
                // Without settings, the value goes through String.valueOf as well, so null becomes "null".
                detail = String.valueOf(any);
            }
        }

        return detail;
    }
    
    public final LogSettings settings;
    
    public LogFormatter(LogSettings settings) {
        this.settings = settings;
    }
    
    @Override
    public String toString() {
        return ObjectDescribeKt.describe(this);
    }
    
}
