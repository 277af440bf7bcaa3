package com.solralio.vim.api.common.signature_capture;

/**
 * One point of a captured signature.
 */
public class SignaturePt {
}
