/*
 * Hosts PlansFragment in the content area with its own title and automatic analytics tracking
 * turned off. Both the system back press and the toolbar goBack set RESULT_FIRST_USER and finish;
 * goBack first hides the keyboard from the title view.
 */
package com.pelnerex.cash.ui.plans;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.pelnerex.cash.R;
import com.pelnerex.cash.ui.ToolbarActivity;
import com.pelnerex.cash.util.KeyboardUtils;

public final class PlansActivity extends ToolbarActivity {

  // create => 只调用一次，其中初始化的相关数据，只初始化一次就够了
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentManager fm = getSupportFragmentManager();
    fm.beginTransaction().add(android.R.id.content, new PlansFragment()).commit();
    setTitle(R.string.title_change_plans);
    com.analytics.agent.Analytics.setAutoTracking(false);
  }

  @Override
  public void onBackPressed() {
    finishWithResult();
    super.onBackPressed();
  }

  private void finishWithResult() {
    // The result is set before finish so the caller receives it.
    setResult(RESULT_FIRST_USER);
    finish();
  }

  @Override public String pageName() {
    return "repayment_plans";
  }

  @Override
  public void goBack() {
    KeyboardUtils.hideKeyboard(titleView);
    finishWithResult();
    super.goBack();
  }
}
