/*
 * Holds the totals of one reconciliation as a count and an amount per kind of transaction, plus
 * the acquirer name, all set once by the constructor and read through getters or the
 * package-private fields. Counts are boxed Integer values and amounts are Decimal objects, so any
 * of them may be null. Nothing compares or adds them: the class does not check that the sales,
 * refunds and other totals agree with the net amount or the transaction count.
 */
package com.solralio.payment_sdk;

/**
 * This class provides all summary fields
 */
public final class ReconciliationSummary {
    /**
     * Total transaction count
     */
    final Integer mTotalTransactionCount;
    /**
     * Total net amount
     */
    final Decimal mTotalNetAmount;
    /**
     * Total number of refunds
     */
    final Integer mTotalRefundsCount;
    /**
     * Total refund amount
     */
    final Decimal mTotalRefundsAmount;
    /**
     * Total number of sales
     */
    final Integer mTotalSalesCount;
    /**
     * Total sales amount
     */
    final Decimal mTotalSalesAmount;
    /**
     * Total number of cashbacks
     */
    final Integer mTotalCashbacksCount;
    /**
     * Total cashback amount
     */
    final Decimal mTotalCashbacksAmount;
    /**
     * Total number of surcharges
     */
    final Integer mTotalSurchargesCount;
    /**
     * Total surcharge amount
     */
    final Decimal mTotalSurchargesAmount;
    /**
     * Total number of gratuities
     */
    final Integer mTotalGratuitiesCount;
    /**
     * Total gratuity amount
     */
    final Decimal mTotalGratuitiesAmount;
    /**
     * Acquirer name
     */
    final String mAcquirerName;

    /**
     * Arguments come in count-then-amount pairs for net, refunds, sales, cashbacks, surcharges and
     * gratuities, with acquirerName last; swapping a count with its amount fails to compile
     * because Integer and Decimal differ, but swapping two counts or two amounts compiles and
     * stores them under the wrong fields.
     */
    public ReconciliationSummary(
        final Integer totalTransactionCount,
        final Decimal totalNetAmount,
        final Integer totalRefundsCount,
        final Decimal totalRefundsAmount,
        final Integer totalSalesCount,
        final Decimal totalSalesAmount,
        final Integer totalCashbacksCount,
        final Decimal totalCashbacksAmount,
        final Integer totalSurchargesCount,
        final Decimal totalSurchargesAmount,
        final Integer totalGratuitiesCount,
        final Decimal totalGratuitiesAmount,
        final String acquirerName) {
        // References are stored as given with no null check, so the Decimal objects are shared
        // with the caller rather than copied.
        this.mTotalTransactionCount = totalTransactionCount;
        this.mTotalNetAmount = totalNetAmount;
        this.mTotalRefundsCount = totalRefundsCount;
        this.mTotalRefundsAmount = totalRefundsAmount;
        this.mTotalSalesCount = totalSalesCount;
        this.mTotalSalesAmount = totalSalesAmount;
        this.mTotalCashbacksCount = totalCashbacksCount;
        this.mTotalCashbacksAmount = totalCashbacksAmount;
        this.mTotalSurchargesCount = totalSurchargesCount;
        this.mTotalSurchargesAmount = totalSurchargesAmount;
        this.mTotalGratuitiesCount = totalGratuitiesCount;
        this.mTotalGratuitiesAmount = totalGratuitiesAmount;
        this.mAcquirerName = acquirerName;
    }

    /**
     * Prints the fields in declaration order as name=value pairs; concatenation calls
     * String.valueOf on each, so a null Integer or Decimal shows as null instead of throwing, and
     * amounts use Decimal's own toString.
     */
    @Override
    public String toString() {
        return "ReconciliationSummary{" + "mTotalTransactionCount=" + mTotalTransactionCount +
                ",mTotalNetAmount=" + mTotalNetAmount +
                ",mTotalRefundsCount=" + mTotalRefundsCount +
                ",mTotalRefundsAmount=" + mTotalRefundsAmount +
                ",mTotalSalesCount=" + mTotalSalesCount +
                ",mTotalSalesAmount=" + mTotalSalesAmount +
                ",mTotalCashbacksCount=" + mTotalCashbacksCount +
                ",mTotalCashbacksAmount=" + mTotalCashbacksAmount +
                ",mTotalSurchargesCount=" + mTotalSurchargesCount +
                ",mTotalSurchargesAmount=" + mTotalSurchargesAmount +
                ",mTotalGratuitiesCount=" + mTotalGratuitiesCount +
                ",mTotalGratuitiesAmount=" + mTotalGratuitiesAmount +
                ",mAcquirerName=" + mAcquirerName +
                '}';
    }

    /**
     * Getters are ordered by name; each returns its stored reference, so a null count or amount
     * reaches the caller unchanged, and unboxing a null Integer into an int throws
     * NullPointerException.
     */
    public String getAcquirerName() {
        return mAcquirerName;
    }

    public Decimal getTotalCashbacksAmount() {
        return mTotalCashbacksAmount;
    }

    public Integer getTotalCashbacksCount() {
        return mTotalCashbacksCount;
    }

    public Decimal getTotalGratuitiesAmount() {
        return mTotalGratuitiesAmount;
    }

    public Integer getTotalGratuitiesCount() {
        return mTotalGratuitiesCount;
    }

    public Decimal getTotalNetAmount() {
        return mTotalNetAmount;
    }

    public Decimal getTotalRefundsAmount() {
        return mTotalRefundsAmount;
    }

    public Integer getTotalRefundsCount() {
        return mTotalRefundsCount;
    }

    public Decimal getTotalSalesAmount() {
        return mTotalSalesAmount;
    }

    public Integer getTotalSalesCount() {
        return mTotalSalesCount;
    }

    public Decimal getTotalSurchargesAmount() {
        return mTotalSurchargesAmount;
    }

    public Integer getTotalSurchargesCount() {
        return mTotalSurchargesCount;
    }

    /**
     * The transaction count is stored as given and is not derived from the per-kind counts above.
     */
    public Integer getTotalTransactionCount() {
        return mTotalTransactionCount;
    }
}
