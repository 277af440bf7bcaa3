/*
 * Holds the state every basket line has: its id, sequence and display order, display text, name
 * and description, product codes, amount, tax, removed flag and totals. Subclasses read and write
 * these through public accessors. copyFrom moves all of them at once, and Merchandise.update calls
 * it before copying its own fields. Since the class is package-private, only code in this package
 * can extend it.
 */
package com.solralio.payment_sdk;

/** The fields shared by the basket components Merchandise, Modifier and Offer. */
abstract class BasketItemComponent {

    private String mBasketItemId;
    /**
     * Sequence and display order are ints that read 0 until they are set.
     */
    private int mSequence;
    private int mDisplayOrder;
    private String mDisplayLine;
    private String mName;
    private String mDescription;
    private String mSku;
    private String mUpc;
    private Decimal mAmount;
    private Decimal mTax;
    /**
     * Starts false; the field is private and has no setter, so it changes only through copyFrom.
     */
    private boolean mRemoved;
    private AmountTotals mAmounts;

    /** Copies the shared fields of another item into this one. */
    void copyFrom(BasketItemComponent other) {
        // The copy is shallow: Decimal and AmountTotals references end up shared by both items,
        // while a later setter call on either item replaces only that item's reference.
        mBasketItemId = other.mBasketItemId;
        mSequence = other.mSequence;
        mDisplayOrder = other.mDisplayOrder;
        mDisplayLine = other.mDisplayLine;
        mName = other.mName;
        mDescription = other.mDescription;
        mSku = other.mSku;
        mUpc = other.mUpc;
        mAmount = other.mAmount;
        mTax = other.mTax;
        mRemoved = other.mRemoved;
        mAmounts = other.mAmounts;
    }

    public String getBasketItemId() { return mBasketItemId; }

    public void setBasketItemId(String basketItemId) { mBasketItemId = basketItemId; }

    public int getSequence() { return mSequence; }

    public void setSequence(int sequence) { mSequence = sequence; }

    public int getDisplayOrder() { return mDisplayOrder; }

    public void setDisplayOrder(int displayOrder) { mDisplayOrder = displayOrder; }

    public String getDisplayLine() { return mDisplayLine; }

    public void setDisplayLine(String displayLine) { mDisplayLine = displayLine; }

    public String getName() { return mName; }

    public void setName(String name) { mName = name; }

    public String getDescription() { return mDescription; }

    public void setDescription(String description) { mDescription = description; }

    public String getSku() { return mSku; }

    public void setSku(String sku) { mSku = sku; }

    public String getUpc() { return mUpc; }

    public void setUpc(String upc) { mUpc = upc; }

    public Decimal getAmount() { return mAmount; }

    public void setAmount(Decimal amount) { mAmount = amount; }

    public Decimal getTax() { return mTax; }

    public void setTax(Decimal tax) { mTax = tax; }

    public boolean getRemoved() { return mRemoved; }

    public AmountTotals getAmounts() { return mAmounts; }

    public void setAmounts(AmountTotals amounts) { mAmounts = amounts; }
}
