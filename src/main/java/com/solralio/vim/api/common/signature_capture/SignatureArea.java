package com.solralio.vim.api.common.signature_capture;

/**
 * Area in which a signature was captured.
 */
public class SignatureArea {
}
