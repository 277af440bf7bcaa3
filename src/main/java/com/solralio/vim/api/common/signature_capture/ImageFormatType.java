package com.solralio.vim.api.common.signature_capture;

/**
 * Format of a captured signature image.
 */
public enum ImageFormatType {
    PNG,
    JPEG,
    BMP
}
