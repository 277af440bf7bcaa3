package com.solralio.vim.api.common;

/**
 * Language representation for display messages
 */
public enum LanguageType
{

    /**
     * Each constant carries its two-letter ISO 639-1 code, returned by getISO639_1_Language.
     */
    English("en"), Norwegian("no"), Swedish("sv"), Danish("da"), Finnish("fi");

    private final String ISO639_1_Language;

    private LanguageType(String ISO639_1_Language)
    {
        this.ISO639_1_Language = ISO639_1_Language;
    }

    /**
     * Returns 2-letter language code from ISO 639-1
     *
     * @return language code
     */
    public final String getISO639_1_Language()
    {
        return ISO639_1_Language;
    }
}
