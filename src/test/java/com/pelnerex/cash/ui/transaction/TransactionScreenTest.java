/*
 * Checks that an approved loan shows one transaction row on the transactions screen, holding date,
 * description and amount.
 */
package com.pelnerex.cash.ui.transaction;

import static com.pelnerex.cash.ui.record.LoanFixture.texts;
import static com.pelnerex.cash.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.pelnerex.cash.R;
import com.pelnerex.cash.ui.record.LoanFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransactionScreenTest {

    @Test
    public void disbursementShowsDateAmountAndDescription() throws Exception {
        LoanFixture.approvedLoan();
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_list);
        until(() -> list.getChildCount() == 1);
        List<String> row = texts(list.getChildAt(0));
        assertTrue(row.get(0), row.get(0).matches("\\d{4}/\\d{2}/\\d{2}"));
        // The description is the disbursement label followed by the contract number. 1000.00 is
        // the fixture's principal.
        assertTrue(row.get(1), row.get(1).startsWith("放款 HTAP"));
        assertEquals("1000.00", row.get(2));
    }
}
