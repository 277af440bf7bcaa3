package app.sdk.common.util.tasks.remote

/** A result that says whether it came from the remote tier. */
open class RemoteResult(@JvmField val remote: Boolean)
