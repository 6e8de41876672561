/*
 * Connects the views of the about screen to an AboutActivity: bind finds each view by id, stores
 * four of them in the activity's TextView fields, and attaches click listeners that call the
 * activity's handler methods. unbind clears those four fields, while the listeners stay on the
 * views.
 */
package com.pelnerex.cash.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when the layout lacks the id, and the quoted
   * text names the field or method in that error; castView then casts the view to the field's
   * type.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689559, "field 'aboutUs' and method 'aboutUsClick'");
    target.aboutUs = finder.castView(view, 2131689559, "field 'aboutUs'");
    // The debouncing listener lets a fast double tap call the handler only once; target is final
    // so each anonymous listener can keep it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.aboutUsClick();
      }
    });
    view = finder.findRequiredView(source, 2131689560, "field 'productIntroduce' and method 'productIntroduceClick'");
    target.productIntroduce = finder.castView(view, 2131689560, "field 'productIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.productIntroduceClick();
      }
    });
    view = finder.findRequiredView(source, 2131689564, "field 'versionUpdate'");
    target.versionUpdate = finder.castView(view, 2131689564, "field 'versionUpdate'");
    view = finder.findRequiredView(source, 2131689565, "field 'versionCode'");
    target.versionCode = finder.castView(view, 2131689565, "field 'versionCode'");
    view = finder.findRequiredView(source, 2131689561, "method 'helpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.helpClick();
      }
    });
    view = finder.findRequiredView(source, 2131689562, "method 'distributedClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.distributedClick();
      }
    });
    // This click handler goes on a different view from the versionUpdate field bound above, and it
    // is the only handler here that receives the clicked view.
    view = finder.findRequiredView(source, 2131689563, "method 'versionUpdateClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.versionUpdateClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.aboutUs = null;
    target.productIntroduce = null;
    target.versionUpdate = null;
    target.versionCode = null;
  }
}
