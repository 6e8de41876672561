/*
 * Supplies the three form steps to the LoanActivity pager: LoanBaseFragment,
 * LoanOccupationFragment and LoanFamilyFragment, in that order. The count comes from LoanTabs, so
 * the title array and this switch must have the same length.
 */
package com.pelnerex.cash.ui.apply;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class LoanPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final LoanActivity activity;

    public LoanPagerAdapter(LoanActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return LoanTabs.titleResIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        switch (position) {
            case 0:
                f = LoanBaseFragment.newInstance();
                break;
            case 1:
                f = LoanOccupationFragment.newInstance();
                break;
            case 2:
                f = LoanFamilyFragment.newInstance();
                break;
        }
        // Any position without a case fails at once. If a fourth title were added to LoanTabs,
        // position 3 would throw here.
        if (f == null) {
            throw new NullPointerException("no fragment found");
        }
        return f;
    }

}
