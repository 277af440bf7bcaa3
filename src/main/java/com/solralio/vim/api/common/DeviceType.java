package com.solralio.vim.api.common;

/**
 * Terminal device a display or input request is meant for.
 */
public enum DeviceType {
    CashierDisplay,
    CustomerDisplay,
    CashierInput,
    CustomerInput
}
