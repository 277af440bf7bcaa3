/*
 * Plain serializable holder for a transaction identifier and the timestamp tied to it.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.payment;

import java.io.Serializable;
import java.util.Date;

public class CardAcquisitionReference implements Serializable {
 public String TransactionID;
 public Date TimeStamp;
}
