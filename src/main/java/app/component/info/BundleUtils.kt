/*
 * Flattens Android bundles and arbitrary values into a PersistableBundle. convertBundle walks each
 * key of a source bundle and rewrites or filters the key by a numeric mode. It then hands each
 * value to putValue, which picks a typed put call by runtime type. putValue recurses into
 * collections, maps and nested bundles by building child PersistableBundles, calling back into
 * convertBundle with mode 0 for nested bundles. Types with no matching put are logged and dropped.
 */
package app.component.info

import android.util.Log
import app.core.Logger2
import android.os.BaseBundle
import android.os.PersistableBundle

object BundleUtils {

	val converter: BundleConverter = BundleConverter()

	class BundleConverter {

		// Mode 0 copies every key unchanged, 1 strips keyPrefix where present, 2 adds it where
		// missing, 3 keeps only prefixed keys with the prefix stripped, and 4 puts nothing but
		// deletes prefixed keys from the source. Any other mode yields an empty bundle. With
		// prefix "x.", mode 1 turns "x.a" into "a" and mode 2 turns "b" into "x.b". If rewriting
		// maps two keys to one name, the value put last in key-set order wins.
		fun convertBundle(logger: Logger2?, keyPrefix: String, bundle: BaseBundle, mode: Int): PersistableBundle {

			val keys = bundle.keySet()
			val newBundle = PersistableBundle(keys.size)

			val toRemove = mutableListOf<String>()

			for (keyName in keys) {
				var key = keyName

				val value: Any? = if (mode == 0) {
					bundle.get(keyName)
				} else {
					if (mode == 1) {
						// strip the prefix where present
						key = if (key.startsWith(keyPrefix)) key.substring(keyPrefix.length) else key
						bundle.get(keyName)
					} else {
						if (mode == 3) {
							// keep only prefixed keys, without the prefix
							if (key.startsWith(keyPrefix)) {
								key = key.substring(keyPrefix.length)
								bundle.get(keyName)
							} else {
								continue
							}
						} else if (mode == 4) {
							// collect prefixed keys for removal from the source bundle
							if (key.startsWith(keyPrefix)) toRemove.add(key)
							continue
						} else if (mode == 2) {
							// add the prefix where missing
							key = if (!key.startsWith(keyPrefix)) {
								keyPrefix + key
							} else {
								key
							}
							bundle.get(keyName)
						} else {
							continue
						}
					}
				}

				BundleUtils.converter.putValue(logger, keyPrefix, key, value, newBundle)
			}

			// Removal waits until after the loop because removing inside it would change the key
			// set being iterated.
			toRemove.forEach {
				bundle.remove(it)
			}

			return newBundle
		}

		// Null values and empty strings are skipped, and the bundle passed in is returned in every
		// case.
		fun putValue(logger: Logger2?, keyPrefix: String, keyName: String, value: Any?, bundle: PersistableBundle): PersistableBundle {
			if (value != null) {
				if (value !is CharSequence) {
					if (value !is Int) {
						if (value !is Long) {
							if (value !is Double) {
								if (value !is Boolean) {
									if (value !is Enum<*>) {
										// Only arrays whose runtime component type is exactly
										// String qualify; an Object array holding strings falls
										// through to the warning.
										if ((value is Array<*>) && (value::class.java.componentType == String::class.java)) {
											bundle.putStringArray(keyName, value as Array<String?>)
										} else if (value is ByteArray) {
											// Byte, char and short arrays are widened to int
											// arrays; bytes keep their sign, so 0xFF becomes -1,
											// and char 'A' becomes 65.
											val intArray = IntArray(value.size)

											for (i in intArray.indices) {
												intArray[i] = value[i].toInt()
											}

											bundle.putIntArray(keyName, intArray)
										} else if (value is CharArray) {
											val intArray = IntArray(value.size)

											for (i in intArray.indices) {
												intArray[i] = value[i].code
											}

											bundle.putIntArray(keyName, intArray)
										} else if (value is ShortArray) {
											val intArray = IntArray(value.size)

											for (i in intArray.indices) {
												intArray[i] = value[i].toInt()
											}

											bundle.putIntArray(keyName, intArray)
										} else if (value is IntArray) {
											bundle.putIntArray(keyName, value)
										} else if (value is LongArray) {
											bundle.putLongArray(keyName, value)
										} else if (value is DoubleArray) {
											bundle.putDoubleArray(keyName, value)
										} else if (value is BooleanArray) {
											bundle.putBooleanArray(keyName, value)
										} else if (value is PersistableBundle) {
											val bundle2 = PersistableBundle(value)
											bundle.putPersistableBundle(keyName, bundle2)
										} else if (value is Collection<*>) {
											val nested = PersistableBundle()

											// Elements go under the keys "0-", "1-" and so on by
											// position; a null element is skipped but still uses
											// up its index.
											for ((i, element) in value.withIndex()) {
												if (element != null) {
													BundleUtils.converter.putValue(logger, keyPrefix, "$i-", element, nested)
												}
											}

											bundle.putPersistableBundle(keyName, nested)
										} else if (value is Map<*, *>) {
											val nested = PersistableBundle()

											for (entry in value.entries) {
												val entryKey = entry.key
												val entryValue = entry.value
												if (entryKey != null && entryValue != null) {
													// Keys are stored by toString, so two keys with the
													// same text overwrite each other.
													putValue(logger, keyPrefix, entryKey.toString(), entryValue, nested)
												}
											}

											bundle.putPersistableBundle(keyName, nested)
										} else if (value is BaseBundle) {
											val bundle2 = convertBundle(logger, keyPrefix, value, 0)
											bundle.putPersistableBundle(keyName, bundle2)
										} else {
											// Any other type, such as Float or Char, is logged at
											// warning level and left out.
											logger?.log(
												Log.WARN,
												"__189FEC684195028B1620861B497C66218CF552D4B2AD684CF2910375EE3DCD0D13B5E89289FA5F22DF3265654A057CAC__%s__1C6120245B109A05178ECAAF41866283__%s__FC1FB81E46441BD713D7002B9B3F261A__%s",
												arrayOf<Any?>(keyName, value, bundle)
											)
										}
									} else {
										bundle.putString(keyName, value.name)
									}
								} else {
									bundle.putBoolean(keyName, value)
								}
							} else {
								bundle.putDouble(keyName, value)
							}
						} else {
							bundle.putLong(keyName, value)
						}
					} else {
						bundle.putInt(keyName, value)
					}
				} else {
					val stringValue = value.toString()
					if (stringValue.isNotEmpty()) {
						bundle.putString(keyName, stringValue)
					}
				}

				return bundle
			} else {
				return bundle
			}
		}
	}
}
