/*
 * Builds short debug labels for any object: a class-derived name, the identity hash code and
 * optional extra parts in brackets. describe picks the display name, describeAs sets the class
 * name as primary, and format builds the string.
 */
package app.util

@PublishedApi
internal fun Any?.simpleNameOf(): String = (if (this is Class<*>) this else this?.javaClass)?.run {
	simpleName.run {
		when {
			length >= 3 -> when {
				endsWith("Impl") -> dropLast(4)
				isEmpty() -> this@simpleNameOf?.javaClass?.superclass?.simpleNameOf() ?: this
				else -> this
			}
			else -> ""
		}
	}
} ?: ""

@JvmOverloads
fun Any?.describe(vararg os: Any?, verbose: Boolean = false) = when (this) {
	is Named -> describeAs(name, *os, verbose = verbose)
	else -> describeAs(simpleNameOf(), *os, verbose = verbose)
}

fun Any?.describeAs(
	displayName: String?,
	vararg os: Any?,
	verbose: Boolean = false
): String {
	return format(simpleNameOf(), displayName, *os, verbose = verbose)
}

fun Any?.format(
	primaryName: String,
	secondaryName: String? = null,
	vararg os: Any?,
	verbose: Boolean = false
): String {
	return if (this == null) "<null>" else run {
		// verbose output is forced for disposed objects and errors:
		val disposed = (this as? Disposable)?.disposed == true
		val verboseOutput = verbose || disposed || this is Error

		StringBuilder(primaryName)
			.append(
				if (verboseOutput) {
					"<["
				} else {
					"["
				}
			).apply {
				if (disposed) {
					append("!")
				}
				append(System.identityHashCode(this@format))
				// The secondary name is left out when blank or equal to the primary, so
				// format("Foo", "Foo") gives Foo[hash].
				if (!secondaryName.isNullOrBlank() && secondaryName != primaryName) {
					append("; ").append(secondaryName)
				}
				os.forEach { o ->
					(if (o == null) {
						null
					} else when (o) {
						is CharSequence -> o.takeIf { it.isNotBlank() }
						else -> o.toString().takeUnless { it.contains("Lazy value not") }
					})
						?.let { append("; ").append(it) }
				}
			}
			.append(
				if (verboseOutput) {
					"]>"
				} else {
					"]"
				}
			).toString()
	}
}
