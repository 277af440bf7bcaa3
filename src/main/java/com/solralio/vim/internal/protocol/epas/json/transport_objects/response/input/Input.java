/*
 * Holds what an input step returned: digits, text or a password, a pressed key, a confirmation, a
 * menu choice, a signature and a barcode, plus an InputCommand of the request-side type.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.response.input;

import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.display_output.OutputBarcode;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.common.signature._vf_Signature;
import com.solralio.vim.internal.protocol.epas.json.transport_objects.request.input.InputCommand;

public class Input {
 public String DigitInput;
 public String TextInput;
 public String Password;
 public String FunctionKey;
 /**
  * Boxed types leave these null when the input step did not produce them.
  */
 public Boolean ConfirmedFlag;
 public Integer MenuEntryNumber;
 public _vf_Signature _vf_Signature;
 public InputCommand InputCommand;
 public OutputBarcode OutputBarcode;
}
