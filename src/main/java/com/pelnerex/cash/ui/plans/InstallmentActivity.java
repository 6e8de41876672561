/*
 * Hosts InstallmentFragment in the activity's content area, passing it the "repayment_plan_time"
 * string extra from the launching intent. It also sets the page title and turns off automatic
 * analytics tracking.
 */
package com.pelnerex.cash.ui.plans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.pelnerex.cash.R;
import com.pelnerex.cash.ui.ToolbarActivity;
import com.analytics.agent.Analytics;

/**
 * 详细还款计划页
 */
public final class InstallmentActivity extends ToolbarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_plans_page);
        Intent intent = getIntent();
        // A missing extra yields null, which is passed on unchanged.
        String contractNo = intent.getStringExtra("repayment_plan_time");
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(android.R.id.content, InstallmentFragment.newInstance(contractNo)).commit();
        Analytics.setAutoTracking(false);
    }

    @Override
    public String pageName() {
        return "repayment_plans_detail";
    }
}
