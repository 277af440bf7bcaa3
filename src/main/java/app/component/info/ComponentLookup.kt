/*
 * Looks up installed components of one kind through the PackageManager. The abstract base declares
 * name lookup, ResolveInfo unwrapping and intent queries, and each nested subclass maps these onto
 * the service, receiver or activity calls. isExported builds on the name lookup.
 */
package app.component.info

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import app.util.ClientContext

abstract class ComponentLookup<T>(val context: ClientContext, type: Class<T>) {

    /**
     * Queries with MATCH_ALL. Any exception, including NameNotFoundException for an unknown name,
     * makes the result false rather than propagating.
     */
    fun isExported(name: ComponentName): Boolean {
        return try {
            getComponentInfo(name, PackageManager.MATCH_ALL).exported
        } catch (e: Exception) {
            false
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    abstract fun getComponentInfo(name: ComponentName, flags: Int): ComponentInfo

    /**
     * Picks the component-specific field out of a ResolveInfo returned by queryComponents; which
     * field holds it depends on the subclass.
     */
    abstract fun getComponentInfo(info: ResolveInfo): ComponentInfo

    abstract fun queryComponents(intent: Intent, flags: Int): MutableList<ResolveInfo>

    /**
     * ReceiverLookup has no branch of its own and gets the fallback string.
     */
    override fun toString(): String = when (this) {
        is ServiceLookup -> "__2ECF5CD0FFF1E4A991429A541FC63931__"
        is ActivityLookup -> "__2F20E244495972534D7BCC7B9956CD3F__"
        else -> "__F380ECC672F3B97DE36B8992979D2B03__"
    }

    companion object

    class ServiceLookup(context: ClientContext) : ComponentLookup<Service>(context, Service::class.java) {

        @Throws(PackageManager.NameNotFoundException::class)
        override fun getComponentInfo(name: ComponentName, flags: Int): ComponentInfo = context.get().packageManager.getServiceInfo(name, flags)

        override fun getComponentInfo(info: ResolveInfo): ComponentInfo = info.serviceInfo

        override fun queryComponents(intent: Intent, flags: Int): MutableList<ResolveInfo> = context.get().packageManager.queryIntentServices(intent, flags)

    }

    class ReceiverLookup(context: ClientContext) : ComponentLookup<BroadcastReceiver>(context, BroadcastReceiver::class.java) {

        @Throws(PackageManager.NameNotFoundException::class)
        override fun getComponentInfo(name: ComponentName, flags: Int): ComponentInfo = context.get().packageManager.getReceiverInfo(name, flags)

        /**
         * Receivers come back in ResolveInfo.activityInfo, since the platform reports them there;
         * serviceInfo is filled only for service matches.
         */
        override fun getComponentInfo(info: ResolveInfo): ComponentInfo = info.activityInfo

        override fun queryComponents(intent: Intent, flags: Int): MutableList<ResolveInfo> = context.get().packageManager.queryBroadcastReceivers(intent, flags)
    }

    class ActivityLookup(context: ClientContext) : ComponentLookup<Activity>(context, Activity::class.java) {

        @Throws(PackageManager.NameNotFoundException::class)
        override fun getComponentInfo(name: ComponentName, flags: Int): ComponentInfo = context.get().packageManager.getActivityInfo(name, flags)

        override fun getComponentInfo(info: ResolveInfo): ComponentInfo = info.activityInfo

        override fun queryComponents(intent: Intent, flags: Int): MutableList<ResolveInfo> = context.get().packageManager.queryIntentActivities(intent, flags)

    }
}
