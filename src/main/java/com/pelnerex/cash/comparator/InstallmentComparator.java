/*
 * Orders LoanInstallment objects through a raw Comparator by handing each pair to
 * LoanInstallment's own compareTo.
 */
package com.pelnerex.cash.comparator;

import com.pelnerex.cash.data.api.model.LoanInstallment;

import java.util.Comparator;

/**
 * 实现顺延的Comparator接口.
 *
 */
public final class InstallmentComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments are cast, so passing anything other than a LoanInstallment throws
        // ClassCastException.
        return compareInstallments((LoanInstallment) lhs, (LoanInstallment) rhs);
    }

    /**
     * 比较顺延
     * @param lhs 顺延1
     * @param rhs 顺延2
     */
    public int compareInstallments(LoanInstallment lhs, LoanInstallment rhs) {
        return lhs.compareTo(rhs);
    }
}
