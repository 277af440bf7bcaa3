/*
 * Checks ComponentLookup's lookups for activities, services and receivers against components
 * registered in Robolectric's shadow package manager. The tests cover whether a named component is
 * exported and which components answer an intent. Each lookup is built on a ClientEnv taken from a
 * Client's context.
 */
package app.component.info

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ServiceInfo

import app.client.ClientEnv

import io.renbeza.client.Client
import io.renbeza.client.ClientOptions
import io.renbeza.client.samples.LinesLogger
import io.renbeza.client.samples.RenbezaData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComponentLookupTest {
    private val application = RuntimeEnvironment.getApplication()
    private val env = ClientEnv(Client(ClientOptions(application, LinesLogger(), RenbezaData.descriptor), RenbezaData.app()).context)
    /**
     * The shadow lets the test add components to the app's package without a manifest entry.
     */
    private val packageManager = shadowOf(application.packageManager)

    private fun name(cls: String) = ComponentName(application.packageName, cls)

    @Test
    fun tellsWhetherAComponentIsExported() {
        packageManager.addOrUpdateActivity(ActivityInfo().apply { packageName = application.packageName; name = "a.Open"; exported = true })
        packageManager.addOrUpdateActivity(ActivityInfo().apply { packageName = application.packageName; name = "a.Closed"; exported = false })
        packageManager.addOrUpdateService(ServiceInfo().apply { packageName = application.packageName; name = "a.Service"; exported = true })
        // Android describes receivers with ActivityInfo, so the receiver is registered that way.
        packageManager.addOrUpdateReceiver(ActivityInfo().apply { packageName = application.packageName; name = "a.Receiver"; exported = true })

        val activities = ComponentLookup.ActivityLookup(env)
        assertTrue(activities.isExported(name("a.Open")))
        assertFalse(activities.isExported(name("a.Closed")))
        // A component that was never registered reads as not exported rather than failing.
        assertFalse(activities.isExported(name("a.Missing")))
        assertTrue(ComponentLookup.ServiceLookup(env).isExported(name("a.Service")))
        // Each lookup sees only its own kind, so an exported activity is not found as a service.
        assertFalse(ComponentLookup.ServiceLookup(env).isExported(name("a.Open")))
        assertTrue(ComponentLookup.ReceiverLookup(env).isExported(name("a.Receiver")))
    }

    @Test
    fun queriesComponentsForAnIntent() {
        val open = name("a.Open")
        // Adds a.Open only if absent, then gives it a filter for action a.ACTION.
        packageManager.addActivityIfNotPresent(open)
        packageManager.addIntentFilterForActivity(open, IntentFilter("a.ACTION"))

        val lookup = ComponentLookup.ActivityLookup(env)
        // setPackage limits the query to this app; 0 passes no query flags.
        val found = lookup.queryComponents(Intent("a.ACTION").setPackage(application.packageName), 0)
        // Each match is mapped back to its component info, whose name is the class.
        assertEquals(listOf("a.Open"), found.map { lookup.getComponentInfo(it).name })
    }
}
