package com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects;

/**
 * The VIM's answer to a terminal's identification.
 */
public class POIIdentificationResponse {
    public Response Response;
}
