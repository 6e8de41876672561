/*
 * Backs the account screen's pager: page titles and the page count come from
 * AccountActivity.pageIds, while position 0 builds a new register fragment and position 1 a new
 * login fragment.
 */
package com.pelnerex.cash.ui.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AccountPagerAdapter extends FragmentPagerAdapter {
    final AccountActivity activity;

    public AccountPagerAdapter(AccountActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(AccountActivity.pageIds[position]);
    }

    @Override
    public int getCount() {
        return AccountActivity.pageIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return RegisterFragment.newInstance();
            case 1:
                return LoginFragment.newInstance();
            default:
                // Only positions 0 and 1 build fragments, so pageIds must list exactly those two
                // pages in this order; any other position throws.
                throw new ArrayIndexOutOfBoundsException("Invalid index! Position is \uff1a" + position);
        }
    }
}
