/*
 * Exposed to the agreement page's JavaScript under the name contract. When the page calls confirm,
 * the loan form opens carrying the activity's employee, and the agreement screen closes.
 */
package com.pelnerex.cash.ui.apply;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

final class ContractJsBridge{

    final LoanAgreementActivity activity;

    ContractJsBridge(LoanAgreementActivity activity){
        this.activity = activity;
    }

    @JavascriptInterface
    public void confirm() {
        Intent intent = new Intent(activity, LoanActivity.class);
        Bundle bundle = new Bundle();
        // LoanActivity reads its employee from this same key.
        bundle.putParcelable("employee", activity.employee);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
