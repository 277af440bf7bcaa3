package com.solralio.payment_sdk;

/**
 * Decimal
 *
 * A decimal amount of the payment SDK: value * 10 ^ (-scale), see {@link DecimalBase}.
 */
public final class Decimal extends DecimalBase {

  public Decimal(int scale, long value) {
    super(scale, value);
  }
}
