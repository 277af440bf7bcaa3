package app.client.log

import io.renbeza.client.OutputType

import java.io.File

/** How the log renders values (options: an output type), and where log files go. */
class LogSettings(@JvmField val options: OutputType<*>, val dir: File? = null, val prefix: String? = null)
