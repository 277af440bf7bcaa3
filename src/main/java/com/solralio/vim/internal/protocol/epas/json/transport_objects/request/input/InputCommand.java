package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.input;

/**
 * Constant names are the wire values.
 */
public enum InputCommand {
 GetAnyKey,
 GetConfirmation,
 SiteManager,
 TextString,
 DigitString,
 DecimalString,
 GetFunctionKey,
 GetMenuEntry,
 Password
}
