/*
 * Carries a single log entry's fields. Records sort by severity, then by timestamp. Equality and
 * hashing use exactly those two values, so records that differ only in message or tag are equal.
 * The payload is always null, and the last constructor argument is not stored.
 */
package app.log.impl;

import app.sdk.common.log.LogEntry;

import java.util.Objects;

import kotlin.math.MathKt;

public final class LogRecord implements LogEntry {

    public final int severity;
    public final Long threadId;
    public final long timestampNanos;
    public final String tag;

    @Override
    public int compareTo(LogEntry other) {
        // getSign reduces the difference to -1, 0 or 1, so severity 4 against 2 gives 1.
        int i = MathKt.getSign(this.severity - other.getSeverity());

        // The timestamp difference is a long, and only its sign is kept, so ties fall back to
        // timestamp order.
        return i == 0 ? MathKt.getSign(this.timestampNanos - other.getTimestampNanos()) : i;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LogRecord)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        LogRecord o = (LogRecord) other;
        return this.severity == o.severity && this.timestampNanos == o.timestampNanos;
    }

    @Override
    public int hashCode() {
        return Objects.hash(severity, timestampNanos);
    }

    public final String message;
    public final String source;
    public final int order;
    public final Object payload;

    public LogRecord(int severity, Long threadId, long timestampNanos, int order, String tag, String message, String source, Object unused) {
        this.severity = severity;
        this.threadId = threadId;
        this.timestampNanos = timestampNanos;
        this.order = order;
        this.tag = tag;
        this.message = message;
        this.source = source;
        // The payload is fixed to null here, and the last argument is dropped.
        this.payload = null;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getSeverity() {
        return severity;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public long getTimestampNanos() {
        return timestampNanos;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public Long getThreadId() {
        return threadId;
    }

    @Override
    public Object getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        // Returns just the message, which AndroidLogSink also uses as the log tag.
        return message;
    }
}
