package com.solralio.vim.api.common.content;

/**
 * Predefined content of a display or print request.
 */
public class ContentPredefined {
}
