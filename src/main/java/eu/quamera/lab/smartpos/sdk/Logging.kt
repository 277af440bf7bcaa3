/*
 * Gives each subclass a logger tagged with its runtime class name, using the enclosing class in
 * place of a companion object. Long qualified names have their lowercase package segments cut to
 * one letter, and the tag keeps at most the last 23 characters. Each level checks isLoggable
 * first, so the message lambda runs only when that level is enabled.
 */
package eu.quamera.lab.smartpos.sdk

import java.lang.reflect.Modifier

@Deprecated("Use Android Logging instead, this uses reflection almost no benefit")
abstract class Logging {

    // A companion object is replaced by the class that encloses it
    private fun <T> Class<T>.unwrapCompanionClass(): Class<*> {
        if (enclosingClass != null) {
            try {
                // getField sees only public fields, so a public static field named after this
                // class and of this type marks it as a companion. Any lookup failure falls through
                // and the class itself is returned.
                val field = enclosingClass!!.getField(simpleName)
                if (Modifier.isStatic(field.modifiers) && field.type == this) {
                    return enclosingClass!!
                }
            } catch (e: Exception) {
            }
        }
        return this
    }

    private fun <T> getName(ofClass: Class<T>): String {
        val cls = ofClass.unwrapCompanionClass()
        var name = cls.name
        // For example eu.quamera.lab.smartpos.sdk.Logging becomes e.n.l.s.s.Logging.
        if (name.length > 23) {
            // Package parts are shortened to their first letter
            val packagePieces = name.split(".").mapNotNull {
                if (it.isEmpty()) null
                else if (it[0].isLowerCase()) it.first().toString()
                else it
            }
            name = packagePieces.joinToString(".")
        }
        return name
    }

    class NetsLog(private val LOG_TAG: String) {

        /**
         * Returns the platform call's result, or 0 without ever calling msg when the level is
         * disabled.
         */
        fun d(msg: () -> String): Int {
            return if (android.util.Log.isLoggable(LOG_TAG, android.util.Log.DEBUG)) {
                android.util.Log.d(LOG_TAG, msg())
            } else 0
        }

        fun i(msg: () -> String): Int {
            return if (android.util.Log.isLoggable(LOG_TAG, android.util.Log.INFO)) {
                android.util.Log.i(LOG_TAG, msg())
            } else 0
        }

        fun w(msg: () -> String): Int {
            return if (android.util.Log.isLoggable(LOG_TAG, android.util.Log.WARN)) {
                android.util.Log.w(LOG_TAG, msg())
            } else 0
        }

        fun e(msg: () -> String): Int {
            return if (android.util.Log.isLoggable(LOG_TAG, android.util.Log.ERROR)) {
                android.util.Log.e(LOG_TAG, msg())
            } else 0
        }

    }


    val logger = NetsLog(getName(this.javaClass).takeLast(23))

}
