package eu.quamera.lab.smartpos.sdk

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import eu.quamera.lab.smartpos.selection.SelectionActivity
import eu.quamera.lab.smartpos.selection.service.CancellationService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Plays the selection app's part: runs its stand-in on the requests the SDK sent.
 */
object SelectionApp {

    /** Runs the stand-in app on [request]; its result code and answer. */
    fun run(request: Intent): Instrumentation.ActivityResult {
        val app = shadowOf(Robolectric.buildActivity(SelectionActivity::class.java, Intent(request)).create().get())
        return Instrumentation.ActivityResult(app.resultCode, app.resultIntent)
    }

    /** Hands the cancellation requests sent so far to the stand-in service. */
    fun runCancellations() {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        generateSequence { application.nextStartedService }.forEach {
            Robolectric.buildService(CancellationService::class.java, it).create().startCommand(0, 1)
        }
    }

    /** Answers the request [client] started last, as the app would, and returns that request. */
    fun answer(client: Activity): Intent {
        runCancellations()
        val started = shadowOf(client).nextStartedActivityForResult
        val result = run(started.intent)
        shadowOf(client).receiveResult(started.intent, result.resultCode, result.resultData)
        return started.intent
    }
}
