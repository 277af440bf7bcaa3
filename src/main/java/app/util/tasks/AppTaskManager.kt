/*
 * Wraps the ActivityManager app-task list to send an activity's task to the background, bring a
 * matching task to the front, and find tasks by component. Every operation fetches a fresh task
 * list through getAppTasks2, which turns a SecurityException into an empty list. moveToBack
 * reports failures by logging and returning false.
 */
package app.util.tasks

import app.client.ClientEnv
import app.client.log.AppLogger
import app.util.ClientContext
import app.util.describe
import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.AppTask
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.Log

// a Facade over [ActivityManager.getAppTasks()]
class AppTaskManager(private val context: ClientContext) {

	/**
	 * Construction throws ClassCastException unless the context is a ClientEnv whose log is an
	 * AppLogger.
	 */
	private val log = ((context as ClientEnv).log as AppLogger).forTag("ap")

	fun moveToBack(activity: Activity, tag: String): Boolean {
		try {
			when {
				// A finishing activity is not moved, so this only logs a warning and returns
				// false.
				activity.isFinishing -> {
					log.write(
						Log.WARN,
						"%s__7BED13EAED329E9344B14DF8C7B57C904CF556FAC5C7C94A1B3E13330179F74A17F571F17B8F316075FE149FF4D03F9F__%s",
						tag,
						activity
					)
				}
				// On success the matching task is looked up only for the log message, and true is
				// returned whether or not one is found.
				activity.moveTaskToBack(true) -> {
					log.write(
						Log.INFO,
						"%s__8901FAB7809F08A243EE09DC5D35D842D78C7D6CBF476178733E7426BF5C239A__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
						tag,
						describeTask(
							getAppTasks2(tag)
								.asSequence()
								.mapNotNull { appTask ->
									appTask.taskInfo?.let { taskInfo ->
										appTask.takeIf {
											(if (Build.VERSION.SDK_INT >= 29) /*Android API 29.0*/ {
												taskInfo.taskId == activity.taskId
											} else {
												taskInfo.persistentId == activity.taskId
											})
										}
									}
								}
								.firstOrNull()
						),
						activity
					)
					return true
				}
				else -> {
					log.write(
						Log.WARN,
						"%s__E9AEEE24FE142D01F66A431FF7844DF5F85680FF88A97B462458AE723A2FD876__%s",
						tag,
						activity
					)
				}
			}
		} catch (e: Exception) {
			log.e(
				Log.WARN,
				e,
				"%s__E9AEEE24FE142D01F66A431FF7844DF5F85680FF88A97B462458AE723A2FD876__%s",
				arrayOf(tag, activity)
			)
		}
		return false
	}

	fun bringToFront(componentName: ComponentName?, tag: String): Boolean {
		val task = findTask(componentName, tag)
		// Without a component, the name comes from the found task's base activity. Both a task and
		// a name are needed to move.
		val activityName = componentName?.className ?: task?.taskInfo?.baseActivity?.className
		if (activityName != null && task != null) {
			task.moveToFront()
			if (log.isEnabled(Log.INFO)) {
				log.format(
					"%s__8901FAB7809F08A243EE09DC5D35D842D78C7D6CBF476178733E7426BF5C239A__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
					arrayOf(tag, describeTask(task), activityName)
				)?.let { message ->
					log.print(log.tag(), Log.INFO, message, emptyArray<Any>())
				}
			}
			return true
		}
		log.write(
			Log.WARN,
			"%s__C59D32CB63411D767687F66D68A8AB2957AD9040FBE2007C37FB4CF3DA96B032__%s",
			tag,
			activityName
		)
		return false
	}

	fun findTask(componentName: ComponentName?, tag: String): AppTask? {
		val foundTasksForNull = mutableMapOf<ComponentName, AppTask>()
		getAppTasks2(tag).forEach { task ->
			task
				.taskInfo?.let { taskInfo ->
					if (taskInfo.numActivities != 0) {
						if (componentName != null) {
							// The first task whose top, base or original activity equals the
							// component wins. Tasks with no activities are skipped.
							if (taskInfo.topActivity == componentName ||
								taskInfo.baseActivity == componentName ||
								taskInfo.origActivity == componentName
							) {
								return task
							}
						} else {
							taskInfo.baseActivity?.let { name -> foundTasksForNull[name] = task }
						}
					}
				}
		}
		// For a null component a task is returned only when all tasks share one base activity. Two
		// tasks based on the same activity give the later one; two different bases give null.
		return if (foundTasksForNull.count() == 1) foundTasksForNull.values.first() else null
	}

	fun getAppTasks2(tag: String): List<AppTask> = try {
		(context.androidContext()
			.run {
				getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
			}
			.appTasks)
	} catch (e: SecurityException) {
		log.e(
			Log.ERROR,
			e,
			"%s__4DEA6A085EAFCE59042166CF780D18A6F7A25F337B9B53E88F21399DE928701A__",
			arrayOf(tag)
		)
		emptyList()
	}

	fun describeTask(task: AppTask?): String =
		if (task == null) {
			"null"
		} else task.taskInfo.run {
			"[id: $persistentId; top: $topActivity; base: $baseActivity; orig: $origActivity]"
		}

	override fun toString() = describe()
}
