/*
 * Connects RegisterFragment's views to its fields and handler methods. bind looks up each view by
 * id in source, stores the ones the fragment keeps as fields, and attaches listeners that are
 * given the target. unbind clears the same six fields.
 */
package com.pelnerex.cash.ui.account;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from source. The
        // local view is reused for every lookup, so each listener call must come directly after
        // its own lookup.
        view = finder.findRequiredView(source, 2131689571, "field 'getCaptchaView' and method 'captchaClicked'");
        target.getCaptchaView = finder.castView(view, 2131689571, "field 'getCaptchaView'");
        view.setOnClickListener(new GetCaptchaClickListener(target));
        view = finder.findRequiredView(source, 2131689767, "field 'agreeView' and method 'isAgree'");
        // agreeView is a CheckBox, so the same view can be cast to CompoundButton for the
        // checked-change listener.
        target.agreeView = finder.castView(view, 2131689767, "field 'agreeView'");
        ((CompoundButton) view).setOnCheckedChangeListener(new AgreementCheckedChangeListener(target));
        view = finder.findRequiredView(source, 2131689570, "field 'captchaView' and method 'captchaAfterTextChanged'");
        target.captchaView = finder.castView(view, 2131689570, "field 'captchaView'");
        ((TextView) view).addTextChangedListener(new CaptchaTextWatcher(target));
        view = finder.findRequiredView(source, 2131689572, "field 'passwordView' and method 'passwordAfterTextChanged'");
        target.passwordView = finder.castView(view, 2131689572, "field 'passwordView'");
        ((TextView) view).addTextChangedListener(new RegisterPasswordTextWatcher(target));
        view = finder.findRequiredView(source, 2131689573, "field 'oldPwdView' and method 'onOldPwd'");
        target.oldPwdView = finder.castView(view, 2131689573, "field 'oldPwdView'");
        view.setOnClickListener(new PasswordVisibilityClickListener(target));
        // The register layout is only stored. The fragment later recolours its background together
        // with the captcha button.
        view = finder.findRequiredView(source, 2131689765, "field 'view'");
        target.view = view;
        // Ids that back only a method get a listener but no field, so unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, 2131689769, "method 'toRegister'");
        view.setOnClickListener(new RegisterClickListener(target));
        view = finder.findRequiredView(source, 2131689768, "method 'toNoticePage'");
        view.setOnClickListener(new AgreementClickListener(target));
        // The phone number has no field. Its watcher is the only route by which the typed number
        // reaches the fragment.
        view = finder.findRequiredView(source, 2131689568, "method 'phoneAfterTextChanged'");
        ((TextView) view).addTextChangedListener(new RegisterPhoneTextWatcher(target));
    }

    /**
     * Only the field references are nulled here. Listeners attached in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.getCaptchaView = null;
        target.agreeView = null;
        target.captchaView = null;
        target.passwordView = null;
        target.oldPwdView = null;
        target.view = null;
    }
}
