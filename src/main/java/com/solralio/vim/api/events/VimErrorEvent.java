package com.solralio.vim.api.events;

/**
 * An error of the VIM itself, such as a listening port that cannot be bound.
 */
public class VimErrorEvent {
    private final String message;
    private final Throwable cause;

    public VimErrorEvent(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public String getMessage() {
        return message;
    }

    /**
     * @return the exception behind the error, or null
     */
    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "VimErrorEvent{" +
                "message='" + message + '\'' +
                ", cause=" + cause +
                '}';
    }
}
