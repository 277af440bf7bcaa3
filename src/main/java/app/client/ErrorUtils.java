/*
 * Inspects failure values of several kinds without the caller checking types first. hasCode
 * searches recursively through causes. The other helpers convert or classify the value. Each
 * helper tests the runtime type in a fixed order and falls back to false, null or Tier.LOCAL when
 * no case matches.
 */
package app.client;

import app.sdk.common.util.tasks.remote.RemoteResult;

import io.renbeza.client.Failure;
import io.renbeza.client.FailureException;
import io.renbeza.client.FailureUtil;
import io.renbeza.client.Tier;

public final class ErrorUtils {

    public static final boolean hasCode(Object any, int code) {
        if (any != null) {
            if (any instanceof FailureData) {
                final FailureData source = (FailureData) any;

                Integer c = source.code;
                // A match at this level wins; otherwise the search goes on into the cause. For
                // example, a FailureData with a null code whose cause carries the wanted code
                // still yields true.
                return (c != null && c == code) || hasCode(source.cause, code);
            }
            else if (any instanceof FailureException) {
                FailureException source = (FailureException) any;

                // Checks the wrapped failure first, then the Java cause chain.
                return hasCode(source.getFailure(), code) || hasCode(source.getCause(), code);
            }
            else if (any instanceof Exception) {
                Exception source = (Exception) any;
                Throwable cause = source.getCause();
                // The self-reference check stops endless recursion on an exception naming itself
                // as cause. An exception with no cause yields false.
                if (cause != null && any != cause) {
                    return hasCode(cause, code);
                }
            }
        }
        return false;
    }

    public static final Throwable asThrowable(Object any) {
        if (any instanceof Throwable) {
            return (Throwable) any;
        }
        if (any instanceof FailureData) {
            return ((FailureData)any).asFailureException(null);
        }
        return null;
    }

    /**
     * With deep, the root cause's origin is preferred. If the root or its origin is null, the
     * failure's own origin is used. Null and unknown kinds count as LOCAL.
     */
    public static final Tier originOf(Object any, boolean deep) {
        if (any instanceof Failure) {
            if (deep) {
                final Failure root = FailureUtil.rootCause((Failure) any);
                if (root != null) {
                    final Tier tier = root.getOrigin();
                    if (tier != null) {
                        return tier;
                    }
                }
            }

            return ((Failure)any).getOrigin();
        }
        
        // Unwraps to the contained failure and applies the same deep rule to it.
        if (any instanceof FailureException) {
            return originOf(((FailureException) any).getFailure(), deep);
        }
        
        if (any instanceof RemoteResult) {
            // For a remote result, only its remote flag decides the tier.
            return ((RemoteResult) any).remote ? Tier.REMOTE : Tier.LOCAL;
        }
        
        return Tier.LOCAL;
    }

    public static final Failure asFailure(Object any) {
        if (any instanceof Failure) {
            return (Failure) any;
        }
        if (any instanceof FailureException) {
            return ((FailureException)any).getFailure();
        }
        return null;
    }

}
