/*
 * Checks AppTaskManager against app tasks installed in Robolectric's shadow ActivityManager. The
 * tests cover bringing the task that holds a component to the front, finding the only task when no
 * component is given, and moving an activity's task to the back. Each task is a ShadowAppTask with
 * a one-activity RecentTaskInfo whose ids, base and top the test sets.
 */
package app.util.tasks

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context

import app.client.ClientEnv

import io.renbeza.client.Client
import io.renbeza.client.ClientOptions
import io.renbeza.client.samples.LinesLogger
import io.renbeza.client.samples.RenbezaData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask

@RunWith(RobolectricTestRunner::class)
class AppTaskManagerTest {
    private val application = RuntimeEnvironment.getApplication()
    private val client = Client(ClientOptions(application, LinesLogger(), RenbezaData.descriptor), RenbezaData.app())
    private val manager = AppTaskManager(ClientEnv(client.context))

    private val pos = ComponentName("pos.example", "pos.example.Main")
    private val settings = ComponentName("pos.example", "pos.example.Settings")

    /**
     * The top activity defaults to the base, so a task made with one name holds only that
     * component.
     */
    private fun task(id: Int, base: ComponentName, top: ComponentName = base) = ShadowAppTask.newInstance().also {
        shadowOf(it).setTaskInfo(ActivityManager.RecentTaskInfo().apply {
            taskId = id
            persistentId = id
            numActivities = 1
            baseActivity = base
            topActivity = top
        })
    }

    /**
     * Replaces the app task list the shadow ActivityManager reports.
     */
    private fun setTasks(vararg tasks: ActivityManager.AppTask) =
        shadowOf(application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setAppTasks(tasks.toList())

    @Test
    fun bringsTheComponentsTaskToFront() {
        val main = task(1, pos)
        val other = task(2, pos, settings)
        setTasks(main, other)

        // settings is only the top of task 2, whose base is pos, so the match is made on the top
        // activity, and only that task is moved.
        assertTrue(manager.bringToFront(settings, "t"))
        assertTrue(shadowOf(other).hasMovedToFront())
        assertFalse(shadowOf(main).hasMovedToFront())
        // A component held by no task gives false.
        assertFalse(manager.bringToFront(ComponentName("x", "x.Y"), "t"))
        // orig is null because task() never sets origActivity.
        assertEquals("[id: 2; top: $settings; base: $pos; orig: null]", manager.describeTask(other))
    }

    @Test
    fun findsTheOnlyTaskWithoutAComponent() {
        val main = task(1, pos)
        setTasks(main, task(2, pos))
        // Both tasks have pos as base, so one is returned; both share the same pos instance, so
        // the assert does not tell which.
        assertSame(main.taskInfo.baseActivity, manager.findTask(null, "t")!!.taskInfo.baseActivity)

        // With two different base activities no single task is found, so the result is null.
        setTasks(main, task(3, settings))
        assertNull(manager.findTask(null, "t"))
    }

    @Test
    fun movesTheActivitysTaskBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The installed task takes the activity's own task id, so the manager can find it.
        setTasks(task(activity.taskId, pos))
        assertTrue(manager.moveToBack(activity, "t"))

        activity.finish()
        // Once the activity is finished, its task is no longer moved and the call gives false.
        assertFalse(manager.moveToBack(activity, "t"))
    }
}
