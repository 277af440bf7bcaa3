/*
 * A string key paired with a class, and equal only when both match.
 */
package app.util.tasks

import app.util.tasks.keys.TypeKey

class TypedEntry<T>(override val key: String?, override val type: Class<T>) : TypeKey<T> {
	override fun equals(other: Any?) = this === other || (other is TypedEntry<*> && key == other.key && type == other.type)
	/**
	 * A null key hashes as 0.
	 */
	override fun hashCode(): Int = key.hashCode() * 31 + type.hashCode()
	override fun toString() = "$key"
}
