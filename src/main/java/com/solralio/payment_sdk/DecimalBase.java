package com.solralio.payment_sdk;

/**
 * Decimal
 *
 * Decimal stores the value as integer by using the given scale fractional digits.
 * So the value represented is "at most &lt;full_value&gt;.&lt;scale&gt; digits"
 * where "full_value" stands for the full value that is calculated by: "full_value = value * 10 ^ (-scale)".
 *
 */
public class DecimalBase {

  /**
   * Default precision to use for display and calculation operations of the value.
   */
  public static final int DEFAULT_PRECISION = 6;

  /**
   * Scale and value are stored as given, with no normalisation or range check. For example, scale
   * 2 with value 1234 represents 12.34, and scale 0 with value 1234 represents 1234.
   */
  public DecimalBase (
      int scale,
      long value) {
    mScale = scale;
    mValue = value;

  }

  @Override
  public String toString() {
    return "DecimalBase{mScale="+mScale + ",mValue="+mValue+"}";
  }

  /**
   * Get Number of decimal places. The number of digits on the right of the decimal point.
   */
  public int getScale(){
    return mScale;
  }

  /**
   * Get the value
   */
  public long getValue(){
    return mValue;
  }

  final int mScale;
  final long mValue;

}
