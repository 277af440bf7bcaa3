/*
 * Checks Leveler over Android's priority set at level 4, INFO. The tests cover which priorities
 * pass, how overrides and records are checked, the pick and select helpers, stepping to the
 * previous level, and the check that a set's base lies outside its range.
 */
package app.log.impl

import app.sdk.common.log.LevelSet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Android's priorities: lowest 7 (ASSERT), highest 2 (VERBOSE), so the leveler is inverted. */
class LevelerTest {
    private val info = Leveler(LevelSet.ANDROID, 4)
    private val off = Leveler(LevelSet.ANDROID, 0)

    @Test
    fun aLevelLetsThroughItselfAndWhatIsMoreSevere() {
        assertTrue(info.inverted)
        assertTrue(info.isActive(4))
        assertTrue(info.isActive(6))
        assertFalse(info.isActive(3))
        // 9 lies outside 2..7 and never passes; level 0 passes nothing.
        assertFalse(info.isActive(9))
        assertFalse(off.isActive(6))
        // An out-of-range level becomes 0, so the leveler is off.
        assertEquals(0, Leveler(LevelSet.ANDROID, 9).level)

        assertTrue(info.isEnabled(6, null))
        // A non-null second argument replaces the leveler's own level: 6 passes 5, 4 does not, and
        // 0 blocks everything.
        assertTrue(info.isEnabled(6, 5))
        assertFalse(info.isEnabled(4, 5))
        assertFalse(info.isEnabled(6, 0))
        assertFalse(info.isEnabled(3, null))

        // For a record, its fourth constructor value decides: 6 passes, 3 and 0 do not.
        assertTrue(info.isEnabledFor(LogRecord(6, null, 0, 6, "t", "m", null, null), 4))
        assertFalse(info.isEnabledFor(LogRecord(6, null, 0, 3, "t", "m", null, null), 4))
        assertFalse(info.isEnabledFor(LogRecord(6, null, 0, 0, "t", "m", null, null), 4))
    }

    @Test
    fun picksSelectsAndSteps() {
        // pick returns the first value unless it is 0; select returns the second unless the first
        // is 0.
        assertEquals(3, info.pick(3, 5))
        assertEquals(5, info.pick(0, 5))
        assertEquals(5, info.select(3, 5))
        assertEquals(0, info.select(0, 5))

        // previous steps one toward less severe, 4 to 3; from off (0) it goes to 7, and past 2 it
        // goes off.
        assertEquals(3, info.previous().level)
        assertEquals(7, off.previous().level)
        assertEquals(0, Leveler(LevelSet.ANDROID, 2).previous().level)
        // withLevel(null) returns the same instance, while a level gives an equal new leveler.
        assertSame(info, info.withLevel(null))
        assertEquals(Leveler(LevelSet.ANDROID, 5), info.withLevel(5))

        assertEquals("Leveler[level: I; min: 7=A; max: 2=V]", info.toString())
        assertEquals("0", off.formatLevel(0))
    }

    @Test(expected = IllegalArgumentException::class)
    fun theBaseMustLieOutsideTheRange() {
        // The base 3 lies inside 1..5, so construction fails.
        Leveler(object : LevelSet {
            override fun base() = 3
            override fun lowest() = 1
            override fun highest() = 5
        }, 2)
    }
}
