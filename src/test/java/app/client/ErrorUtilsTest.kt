/*
 * Checks ErrorUtils on a three-link failure chain with codes 320, 1020 and 503, whose root alone
 * is marked REMOTE. The tests cover finding a code at any depth, taking the origin from the top or
 * from the root, and converting between FailureData and FailureException.
 */
package app.client

import app.sdk.common.util.tasks.remote.RemoteResult

import io.renbeza.client.FailureException
import io.renbeza.client.Tier

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ErrorUtilsTest {
    private val remoteRoot = FailureData(code = 503, origin = Tier.REMOTE)
    /**
     * The two outer links keep the default origin, which the shallow lookup below shows is LOCAL.
     */
    private val failure = FailureData(code = 320, cause = FailureData(code = 1020, cause = remoteRoot))

    @Test
    fun findsACodeAnywhereDownTheChain() {
        assertTrue(ErrorUtils.hasCode(failure, 320))
        assertTrue(ErrorUtils.hasCode(failure, 503))
        // A RuntimeException wrapping the failure's exception is still searched, and 1020, the
        // middle link, is found.
        assertTrue(ErrorUtils.hasCode(RuntimeException(failure.asFailureException()), 1020))
        assertFalse(ErrorUtils.hasCode(failure, 404))
        assertFalse(ErrorUtils.hasCode(null, 320))
        // Wrapped in an AssertionError, the same chain yields no match.
        assertFalse(ErrorUtils.hasCode(AssertionError(failure.asFailureException()), 320))
    }

    @Test
    fun originComesFromTheRootWhenDeep() {
        // Deep lookup follows the causes to 503 and returns its REMOTE; shallow lookup reads the
        // outer link's LOCAL.
        assertEquals(Tier.REMOTE, ErrorUtils.originOf(failure, true))
        assertEquals(Tier.LOCAL, ErrorUtils.originOf(failure, false))
        assertEquals(Tier.REMOTE, ErrorUtils.originOf(failure.asFailureException(), true))
        // A RemoteResult decides by its flag alone: true gives REMOTE, false gives LOCAL.
        assertEquals(Tier.REMOTE, ErrorUtils.originOf(RemoteResult(true), false))
        assertEquals(Tier.LOCAL, ErrorUtils.originOf(RemoteResult(false), false))
        // An object of no known kind gives LOCAL even when deep.
        assertEquals(Tier.LOCAL, ErrorUtils.originOf("other", true))
    }

    @Test
    fun convertsBetweenFailuresAndThrowables() {
        val exception = failure.asFailureException()
        assertSame(failure, ErrorUtils.asFailure(failure))
        assertSame(failure, ErrorUtils.asFailure(exception))
        assertNull(ErrorUtils.asFailure(RuntimeException()))
        assertSame(exception, ErrorUtils.asThrowable(exception))
        // A bare failure is wrapped in a new FailureException that carries the same instance.
        assertSame(failure, (ErrorUtils.asThrowable(failure) as FailureException).failure)
        assertNull(ErrorUtils.asThrowable("other"))
    }
}
