/*
 * Maps numeric loan-state ids to enum constants, each paired with a string resource for its label.
 */
package com.pelnerex.cash.data.api.model;

import com.pelnerex.cash.R;

public enum LoanState {
    UNDEFINED(0, R.string.loan_state_undefined),
    APPLY(1, R.string.loan_state_undefined),
    SUCCESS(2, R.string.loan_state_success),
    FAILURE(3, R.string.loan_state_failure),
    REPAYMENT(4, R.string.loan_state_repayment),
    CANCEL(5, R.string.loan_state_cancel),
    FINISH(6, R.string.loan_state_finish),
    OVERDUE(7, R.string.loan_state_overdue),
    EXPECTED_SUCCESS(8, R.string.loan_state_expected_success),
    LOAN(9, R.string.loan_state_loan);

    /**
     * Numeric id that from() matches against. It equals the ordinal for every constant as
     * declared, but lookups go by this field.
     */
    private final int id;
    private final int stringRes;

    LoanState(int id, int stringRes) {
        this.id = id;
        this.stringRes = stringRes;
    }

    public int getId() {
        return id;
    }

    public int getStringRes() {
        return stringRes;
    }

    @Override
    public String toString() {
        return "LoanState{" +
                "name='" + name() + '\'' +
                "ordinal='" + ordinal() + '\'' +
                "id='" + id + '\'' +
                "stringRes='" + stringRes + '\'' +
                '}';
    }

    /**
     * Scans values() in declaration order and returns the first constant whose id matches, so 7
     * gives OVERDUE. An id with no constant, such as 10, returns null, so callers must check the
     * result.
     */
    public static LoanState from(int id) {
        LoanState result = null;
        for (LoanState item : LoanState.values()) {
            if (id == item.getId()) {
                result = item;
                break;
            }
        }
        return result;
    }
}
