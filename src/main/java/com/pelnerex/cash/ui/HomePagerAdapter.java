/*
 * Supplies the host activity's three tab pages (home, loan purpose, account) as fragments,
 * together with a normal and a selected icon for each tab; the tab text is always empty.
 */
package com.pelnerex.cash.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelnerex.cash.R;
import com.pelnerex.cash.ui.apply.LoanPurposeFragment;
import com.pelnerex.cash.ui.widget.tab.TabProvider;

/**
 * Three tabs. tabIcons decides the count, so it must match the cases in getItem(int).
 */
public class HomePagerAdapter extends FragmentPagerAdapter implements TabProvider {
    final HomeActivity activity;
    private final int[] tabIconsSelected = new int[]{
        R.drawable.ic_tab_home_selected,
        R.drawable.ic_tab_apply_selected,
        R.drawable.ic_tab_account_selected};
    private final int[] tabIcons = new int[]{
        R.drawable.ic_tab_home,
        R.drawable.ic_tab_apply,
        R.drawable.ic_tab_account};

    public HomePagerAdapter(HomeActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return tabIcons.length;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = HomeFragment.newInstance();
                break;
            case 1:
                fragment = LoanPurposeFragment.newInstance();
                break;
            case 2:
                fragment = AccountFragment.newInstance();
                break;
            default:
                // Any position outside 0 to 2 is a mismatch between getCount and these cases.
                throw new UnsupportedOperationException("Unknown id: " + position);
        }
        return fragment;
    }

    @Override
    public int[] getTabIcons(int position) {
        // Returns {normal, selected}: position 1 gives ic_tab_apply, then ic_tab_apply_selected.
        // Both arrays must keep the same tab order.
        return new int[]{tabIcons[position], tabIconsSelected[position]};
    }

    @Override
    public String getTabText(int position) {
        return "";
    }
}
