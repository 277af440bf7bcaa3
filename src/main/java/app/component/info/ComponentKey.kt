/*
 * Immutable key built from a required namespace and an optional suffix, compared and hashed by the
 * joined name.
 */
package app.component.info

import app.util.Named

class ComponentKey(namespace: String, suffix: String?) : Named {

	val namespace: String
	val suffix: String

	private val fullName: String

	init {
		require(!namespace.isBlank()){ "Failed requirement." }
		this.namespace = namespace.trim()
		this.suffix = suffix?.trim() ?: ""
		// Both parts are trimmed, so ("a ", " b") gives "a.b" and a null or blank suffix gives
		// "a". Equality uses this string, so ("a.b", null) equals ("a", "b").
		this.fullName = this.namespace + (if (this.suffix.isNotBlank()) ".${this.suffix}" else this.suffix)
	}

	override fun getName(): String = this.fullName

	override fun toString(): String {
		return this.fullName
	}

	override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}

		return when (other) {
			is ComponentKey -> {
				this.fullName == other.toString()
			}
			else -> {
				false
			}
		}
	}

	/**
	 * Hashes the full name, matching equals.
	 */
	override fun hashCode(): Int {
		return this.fullName.hashCode()
	}
}
