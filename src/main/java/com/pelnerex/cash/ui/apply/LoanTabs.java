/*
 * Lists the title of each form step. Its length sets the pager's page count and the range goToPage
 * accepts.
 */
package com.pelnerex.cash.ui.apply;

import com.pelnerex.cash.R;

public class LoanTabs {
    public static final int[] titleResIds = {
            R.string.loan_step1, R.string.loan_step2,
            R.string.loan_step3,
    };
}
