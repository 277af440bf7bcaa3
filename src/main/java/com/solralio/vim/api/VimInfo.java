package com.solralio.vim.api;

/**
 * Class for holding static information of Vim
 *
 */
public class VimInfo
{

    /**
     * Returns Solralio Integration Module library type
     *
     * @return Vim type
     */
    public static String getVimType()
    {
        // Printed in the banner that createVim logs.
        return "vim-android";
    }

    /**
     * Returns Solralio Integration Module library version.
     *
     * @return Vim version
     */
    public static String getVimVersion()
    {
        // Printed next to the type in the createVim banner.
        return "1.0.11";
    }

}
