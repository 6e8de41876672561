/*
 * Shows the loan agreement as a web page and exposes a contract bridge to its JavaScript, whose
 * confirm call moves on to the loan form. The employee from the launch intent is kept across
 * recreation through the saved state, so the bridge can pass it on.
 */
package com.pelnerex.cash.ui.apply;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.pelnerex.cash.data.api.model.Employee;
import com.pelnerex.cash.ui.html.HtmlActivity;
import com.pelnerex.cash.ui.html.HtmlLayout;

public final class LoanAgreementActivity extends HtmlActivity {

    Employee employee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The intent is read only on first creation. After recreation the saved copy is used.
        if (savedInstanceState == null) {
            employee = intent.getParcelableExtra("employee");
        } else {
            employee = savedInstanceState.getParcelable("employee");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("employee", employee);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void setupWebView() {
        HtmlLayout layout = new HtmlLayout(this);
        setContentView(layout);
        WebView webView = layout.getHtmlView();
        // Registered before the page loads, so the page's scripts can reach it as contract from
        // the start.
        webView.addJavascriptInterface(new ContractJsBridge(this), "contract");

        layout.load(url, this);
    }

    @Override
    public String pageName() {
        return "agreement_loan";
    }
}
