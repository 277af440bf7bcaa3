/*
 * Hands each message's callback to a coroutine dispatcher instead of running it on the looper. The
 * handler closes itself when a message has no callback, when the context or dispatcher has already
 * been cleared, or when dispatching throws. Errors are logged only when the shared client context
 * and its logger exist.
 */
package app.client;

import android.os.Message;
import android.util.Log;

import app.client.log.AppLogger;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

/** Message handler that dispatches messages on a coroutine context. */
public final class CoroutineHandler extends LooperHandler {

    public CoroutineContext coroutineContext;
    public CoroutineDispatcher dispatcher;

    public CoroutineHandler(CoroutineContext coroutineContext, CoroutineDispatcher dispatcher, String name) {
        super(name);

        this.coroutineContext = coroutineContext;
        this.dispatcher = dispatcher;
    }

    @Override
    public void dispatchMessage(Message msg) {
        final Runnable runnable = msg.getCallback();

        if (runnable != null) {
            // Reading the fields into locals once means the null check and the dispatch see the
            // same values.
            final CoroutineContext coroutineContext = this.coroutineContext;
            final CoroutineDispatcher dispatcher = this.dispatcher;

            if (coroutineContext != null && dispatcher != null) {
                try {
                    dispatcher.dispatch(coroutineContext, runnable);
                    // This return is the only path that leaves the handler open; every other path
                    // falls through to close.
                    return;
                } catch (Exception e) {
                    final AppContext context = ClientHolder.context;
                    final AppLogger log = context != null ? context.getLog() : null;
                    if (log != null) {
                        log.delegate.log(Log.ERROR, e, "Coroutine handler dispatch exception: %s", new Object[] {this});
                    }
                }
            }
        }

        close();
    }

    @Override
    public void close() {
        try {
            super.close();

            // Cleared only after super.close succeeds, so if it throws both references stay set.
            coroutineContext = null;
            dispatcher = null;
        } catch (Exception e) {
            final AppContext context = ClientHolder.context;
            final AppLogger log = context != null ? context.getLog() : null;
            if (log != null) {
                log.delegate.log(Log.ERROR, e, "Coroutine handler close raised exception: %s", new Object[] {this});
            }
        }
    }

}
