package com.solralio.vim.api.common;

/**
 * Kind of input asked from the cardholder or cashier.
 */
public enum InputType {
    Confirmation,
    DigitString,
    FunctionKey,
    MenuEntry,
    Password,
    Text
}
