package com.solralio.vim.api.common.content;

/**
 * Text content of a display or print request.
 */
public class ContentText {
    private final String plainText;

    public ContentText(String plainText) {
        this.plainText = plainText;
    }

    public String getPlainText() {
        return plainText;
    }
}
