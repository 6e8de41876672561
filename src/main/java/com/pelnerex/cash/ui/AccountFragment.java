/*
 * Shows the account page and turns each of its five rows into a screen launch: ProfileActivity,
 * RecordActivity, PlansActivity, TransactionActivity and AboutActivity. Views are bound when the
 * layout is inflated and unbound when the view is destroyed.
 */
package com.pelnerex.cash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnerex.cash.R;
import com.pelnerex.cash.ui.account.ProfileActivity;
import com.pelnerex.cash.ui.plans.PlansActivity;
import com.pelnerex.cash.ui.record.RecordActivity;
import com.pelnerex.cash.ui.transaction.TransactionActivity;

public final class AccountFragment extends BaseFragment {

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @OnClick(R.id.toPersonPage)
    public void toPersonPage() {
        // The launch goes through the host activity with request code 1, so the result reaches the
        // activity's onActivityResult rather than this fragment's; HomeActivity treats code 1 as a
        // cue to refresh its pages. Every handler below uses the same code.
        getActivity().startActivityForResult(new Intent(getActivity(), ProfileActivity.class), 1);
    }

    @OnClick(R.id.toApplyStatus)
    public void toApplyStatus() {
        getActivity().startActivityForResult(new Intent(getActivity(), RecordActivity.class), 1);
    }

    @OnClick(R.id.toRepay)
    public void toRepay() {
        getActivity().startActivityForResult(new Intent(getActivity(), PlansActivity.class), 1);
    }

    @OnClick(R.id.toTransaction)
    public void toTransaction() {
        getActivity().startActivityForResult(new Intent(getActivity(), TransactionActivity.class), 1);
    }

    @OnClick(R.id.toSetting)
    public void toSetting() {
        getActivity().startActivityForResult(new Intent(getActivity(), AboutActivity.class), 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView releases the bindings for this view; the fragment
        // may outlive it and inflate a new one later.
        ButterKnife.unbind(this);
    }

    @Override
    public String pageName() {
        return "account";
    }
}
