/*
 * Serializable description of one sold item: its identifier, unit and quantity, product codes,
 * unit price, tax code, extra info, channel and line amount.
 */
package com.solralio.vim.internal.protocol.epas.json.transport_objects.request.payment;

import java.io.Serializable;
import java.math.BigDecimal;

public class SaleItem implements Serializable {
 public Integer ItemID;
 public UnitOfMeasure UnitOfMeasure;
 /**
  * BigDecimal keeps quantities and money exact, with no binary floating-point rounding.
  */
 public BigDecimal Quantity;

 public String EanUpc;
 public String ProductCode;
 public BigDecimal UnitPrice;
 public String TaxCode;

 public String AdditionalProductInfo;
 public String SaleChannel;

 public BigDecimal ItemAmount;
}
