/*
 * Checks BundleUtils.converter. convertBundle is run in each of its modes to show how it treats
 * keys that start with a prefix, and putValue is run on each kind of value to show how it stores
 * it in a PersistableBundle, drops it or logs it. Results are compared as plain key-to-value maps.
 */
package app.component.info

import android.os.PersistableBundle

import app.core.Logger2

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleUtilsTest {
    private val converter = BundleUtils.converter

    /**
     * Two keys carry the prefix "p." and one, b, does not.
     */
    private fun source() = PersistableBundle().apply {
        putInt("p.a", 1)
        putString("b", "x")
        putBoolean("p.c", true)
    }

    private fun PersistableBundle.contents() = keySet().sorted().associateWith { get(it) }

    @Test
    fun convertsInEachPrefixMode() {
        // Mode 0 copies every key unchanged, mode 1 strips the prefix where present, mode 2 adds
        // it where missing, and mode 3 keeps only prefixed keys, stripped.
        assertEquals(mapOf("b" to "x", "p.a" to 1, "p.c" to true), converter.convertBundle(null, "p.", source(), 0).contents())
        assertEquals(mapOf("a" to 1, "b" to "x", "c" to true), converter.convertBundle(null, "p.", source(), 1).contents())
        assertEquals(mapOf("p.a" to 1, "p.b" to "x", "p.c" to true), converter.convertBundle(null, "p.", source(), 2).contents())
        assertEquals(mapOf("a" to 1, "c" to true), converter.convertBundle(null, "p.", source(), 3).contents())

        val source = source()
        // Mode 4 returns an empty bundle and removes the prefixed keys from the source, leaving
        // only b.
        assertEquals(emptyMap<String, Any?>(), converter.convertBundle(null, "p.", source, 4).contents())
        assertEquals(mapOf("b" to "x"), source.contents())
        // Mode 5 returns an empty bundle.
        assertEquals(emptyMap<String, Any?>(), converter.convertBundle(null, "p.", source(), 5).contents())
    }

    @Test
    fun putsEachKindOfValue() {
        val logged = ArrayList<String>()
        val logger = object : Logger2 {
            override fun log(level: Int, message: String, args: Array<out Any?>) {
                // Only the level and first argument of each log call are kept, e.g. "5 float".
                logged += "$level ${args[0]}"
            }

            override fun writeError(level: Int, error: Exception, message: String, args: Array<out Any?>) {}
        }
        val bundle = PersistableBundle()
        converter.putValue(logger, "", "list", listOf("a", null, 3L), bundle)
        converter.putValue(logger, "", "map", mapOf(1 to "one", 2 to null), bundle)
        converter.putValue(logger, "", "bytes", byteArrayOf(-1, 2), bundle)
        converter.putValue(logger, "", "chars", charArrayOf('A'), bundle)
        converter.putValue(logger, "", "enum", Thread.State.NEW, bundle)
        converter.putValue(logger, "", "empty", "", bundle)
        converter.putValue(logger, "", "float", 1.5f, bundle)

        // A list becomes a nested bundle keyed by index and a dash, and the null at index 1 is
        // left out.
        assertEquals(mapOf("0-" to "a", "2-" to 3L), bundle.getPersistableBundle("list")!!.contents())
        // A map becomes a nested bundle keyed by each key's string, and the entry with a null
        // value is left out.
        assertEquals(mapOf("1" to "one"), bundle.getPersistableBundle("map")!!.contents())
        // Bytes are widened to ints and keep their sign, so -1 stays -1; chars become their codes,
        // with 'A' giving 65.
        assertArrayEquals(intArrayOf(-1, 2), bundle.getIntArray("bytes"))
        assertArrayEquals(intArrayOf(65), bundle.getIntArray("chars"))
        assertEquals("NEW", bundle.getString("enum"))
        // The empty string and the float are not stored; the float is logged instead, at level 5,
        // with its key.
        assertEquals(setOf("list", "map", "bytes", "chars", "enum"), bundle.keySet())
        assertEquals(listOf("5 float"), logged)
    }
}
