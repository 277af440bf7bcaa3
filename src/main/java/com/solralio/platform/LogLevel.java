package com.solralio.platform;

/** Severity of a payment SDK log line. */
public enum LogLevel {
    LOG_TRACE,
    LOG_DEBUG,
    LOG_WARN,
    LOG_ERROR
}
