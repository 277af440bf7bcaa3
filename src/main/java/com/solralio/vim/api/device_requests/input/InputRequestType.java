package com.solralio.vim.api.device_requests.input;

/**
 * Kind of an input request from the terminal.
 */
public enum InputRequestType {
    Confirmation,
    DigitString,
    FunctionKey,
    MenuEntry,
    Password,
    Text,
    Signature
}
