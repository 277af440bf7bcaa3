/*
 * Holds a response as two public fields: an error condition and a result.
 */
package com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects;

public class Response {
    public ErrorCondition ErrorCondition;
    public Result Result;
}
