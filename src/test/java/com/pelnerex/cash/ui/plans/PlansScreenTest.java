/*
 * Checks the repayment plans screen for a loan the test server approved. One plan row must show
 * contract, status, total and due date. Clicking the repayment layout must start
 * InstallmentActivity for that contract, which then lists three installments.
 */
package com.pelnerex.cash.ui.plans;

import static com.pelnerex.cash.ui.record.LoanFixture.texts;
import static com.pelnerex.cash.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pelnerex.cash.R;
import com.pelnerex.cash.ui.record.LoanFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlansScreenTest {

    @Test
    public void planShowsContractStatusDueDateAndTotalAndOpensThatContractsInstallments() throws Exception {
        LoanFixture.approvedLoan();
        PlansActivity plans = Robolectric.buildActivity(PlansActivity.class).setup().get();
        final RecyclerView planList = (RecyclerView) plans.findViewById(R.id.recycler_list);
        until(() -> planList.getChildCount() == 1);
        // The row alternates label and value, so the odd indices 1, 3, 5 and 7 are the contract,
        // status, total and due date.
        List<String> row = texts(planList.getChildAt(0)); // label, value, label, value...
        String contract = row.get(1);
        assertTrue(contract, contract.startsWith("HTAP"));
        assertEquals("还款中", row.get(3));
        assertEquals("1059.99", row.get(5)); // 3 x (1000 / 3 + 1000 x 2%)
        assertTrue(row.get(7), row.get(7).matches("\\d{4}/\\d{2}/\\d{2}"));

        // The extra named "repayment_plan_time" must carry the contract number read from the row.
        plans.findViewById(R.id.repayment_layout).performClick();
        Intent intent = shadowOf(plans).getNextStartedActivity();
        assertEquals(InstallmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(contract, intent.getStringExtra("repayment_plan_time"));

        // The detail screen is built from the very intent the click produced, so it loads the
        // installments of that contract.
        InstallmentActivity detail = Robolectric.buildActivity(InstallmentActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.list);
        until(() -> list.getChildCount() == 3);
        List<String> first = texts(list.getChildAt(0));
        assertTrue(first.get(0), first.get(0).matches("\\d{4}/\\d{2}/\\d{2}"));
        // 353.33 is one period: 333.33 of principal plus 20 at 2%. Three of them give the 1059.99
        // total.
        assertEquals(Arrays.asList("353.33", "本息", "未还"), first.subList(1, 4));
    }
}
