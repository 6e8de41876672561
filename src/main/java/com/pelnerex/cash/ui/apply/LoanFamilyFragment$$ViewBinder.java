/*
 * Connects the fragment's layout to its fields and handlers. bind looks up each view in source by
 * resource id through the Finder and stores it in the matching field of target. It then attaches
 * either a click listener or a text watcher that calls back into target. Text watchers forward
 * only the after-change callback, so setText calls made by the fragment also reach its input
 * methods. Each picker handler answers to two views. unbind is meant to follow bind and clears the
 * fields that bind assigned; target's fields cannot be private, because this class writes them
 * directly.
 */
package com.pelnerex.cash.ui.apply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnerex.cash.ui.widget.SwitchView;

/**
 * Generic over T so one binder serves the fragment and any subclass. It keeps no state of its own;
 * every result is stored in target.
 */
public class LoanFamilyFragment$$ViewBinder<T extends LoanFamilyFragment> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, which throws with the given description when the
   * id is missing from source, so the layout must contain all ids used here. castView also fails
   * when a view is not of the field's declared type.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. The listeners capture only target, so reassigning
    // this local does not change listeners attached earlier.
    View view;
    // This field view opens the marital picker. A second view with no field, bound further down,
    // opens the same picker.
    view = finder.findRequiredView(source, 2131689641, "field 'maritalStatusView' and method 'maritalStatusSelection'");
    target.maritalStatusView = finder.castView(view, 2131689641, "field 'maritalStatusView'");
    // Clicks go through ButterKnife's debouncing listener, which suppresses rapid repeat clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maritalStatusSelection();
      }
    });
    // The housing view follows the same pattern: it gets a field and opens the housing picker, and
    // a second view with no field is bound to the same method later.
    view = finder.findRequiredView(source, 2131689643, "field 'housingConditionsView' and method 'housingConditionsSelection'");
    target.housingConditionsView = finder.castView(view, 2131689643, "field 'housingConditionsView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.housingConditionsSelection();
      }
    });
    // This view and the ext view bound next both call firstRelationshipSelection. The fragment
    // disables this one and hides the ext one when the relationship is fixed, which shuts off both
    // routes.
    view = finder.findRequiredView(source, 2131689647, "field 'firstRelationshipView' and method 'firstRelationshipSelection'");
    target.firstRelationshipView = finder.castView(view, 2131689647, "field 'firstRelationshipView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstRelationshipSelection();
      }
    });
    view = finder.findRequiredView(source, 2131689648, "field 'firstRelationshipViewExt' and method 'firstRelationshipSelection'");
    target.firstRelationshipViewExt = finder.castView(view, 2131689648, "field 'firstRelationshipViewExt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstRelationshipSelection();
      }
    });
    // The second relationship picker is also reachable from a second view with no field, bound
    // among the method-only bindings.
    view = finder.findRequiredView(source, 2131689657, "field 'secondRelationshipView' and method 'secondRelationshipSelection'");
    target.secondRelationshipView = finder.castView(view, 2131689657, "field 'secondRelationshipView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondRelationshipSelection();
      }
    });
    // Text fields get a watcher whose before and on callbacks are empty. Only afterTextChanged
    // forwards the Editable, so the fragment sees every completed change, including those made by
    // its own setText calls.
    view = finder.findRequiredView(source, 2131689645, "field 'firstFamilyMemberName' and method 'firstFamilyMemberNameInput'");
    target.firstFamilyMemberName = finder.castView(view, 2131689645, "field 'firstFamilyMemberName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Passes the live Editable. The fragment reads it with toString at once and keeps no
      // reference to it.
      @Override
      public void afterTextChanged(Editable p0) {
        target.firstFamilyMemberNameInput(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689649, "field 'firstFamilyMemberPhone' and method 'firstFamilyMemberPhoneInput'");
    target.firstFamilyMemberPhone = finder.castView(view, 2131689649, "field 'firstFamilyMemberPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.firstFamilyMemberPhoneInput(p0);
      }
    });
    // The second family member's fields are bound even while their block is hidden, so they exist
    // for refreshViews and the reset methods.
    view = finder.findRequiredView(source, 2131689655, "field 'secondFamilyMemberName' and method 'secondFamilyMemberNameInput'");
    target.secondFamilyMemberName = finder.castView(view, 2131689655, "field 'secondFamilyMemberName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.secondFamilyMemberNameInput(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689659, "field 'secondFamilyMemberPhone' and method 'secondFamilyMemberPhoneInput'");
    target.secondFamilyMemberPhone = finder.castView(view, 2131689659, "field 'secondFamilyMemberPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.secondFamilyMemberPhoneInput(p0);
      }
    });
    // The address field gets a watcher. The layout around it is bound just after as a field only,
    // because the fragment shows or hides the layout but never listens to it.
    view = finder.findRequiredView(source, 2131689652, "field 'firstMemberAddressView' and method 'firstFamilyMemberAddressInput'");
    target.firstMemberAddressView = finder.castView(view, 2131689652, "field 'firstMemberAddressView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.firstFamilyMemberAddressInput(p0);
      }
    });
    // Field-only binding: the view is looked up and cast in one expression and gets no listener.
    target.firstMemberAddressLayout = finder.castView(finder.findRequiredView(source, 2131689651, "field 'firstMemberAddressLayout'"), 2131689651, "field 'firstMemberAddressLayout'");
    // The second member's address field and its layout are bound the same way as the first
    // member's.
    view = finder.findRequiredView(source, 2131689662, "field 'secondMemberAddressView' and method 'secondFamilyMemberAddressInput'");
    target.secondMemberAddressView = finder.castView(view, 2131689662, "field 'secondMemberAddressView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.secondFamilyMemberAddressInput(p0);
      }
    });
    target.secondMemberAddressLayout = finder.castView(finder.findRequiredView(source, 2131689661, "field 'secondMemberAddressLayout'"), 2131689661, "field 'secondMemberAddressLayout'");
    // These relationship pickers for the other contacts also each have a second, field-less view
    // bound further down.
    view = finder.findRequiredView(source, 2131689665, "field 'firstContactRelationshipView' and method 'firstContactRelationshipSelection'");
    target.firstContactRelationshipView = finder.castView(view, 2131689665, "field 'firstContactRelationshipView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstContactRelationshipSelection();
      }
    });
    view = finder.findRequiredView(source, 2131689672, "field 'secondContactRelationshipView' and method 'secondContactRelationshipSelection'");
    target.secondContactRelationshipView = finder.castView(view, 2131689672, "field 'secondContactRelationshipView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondContactRelationshipSelection();
      }
    });
    // Contact name and phone fields forward to the handlers whose names appear in the description
    // strings; those names must match methods on the fragment.
    view = finder.findRequiredView(source, 2131689663, "field 'fstContactNameView' and method 'firstContactInput'");
    target.fstContactNameView = finder.castView(view, 2131689663, "field 'fstContactNameView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.firstContactInput(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689667, "field 'fstContactPhoneView' and method 'firstContactPhoneInput'");
    target.fstContactPhoneView = finder.castView(view, 2131689667, "field 'fstContactPhoneView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.firstContactPhoneInput(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689670, "field 'sndContactNameView' and method 'secondContactNameInput'");
    target.sndContactNameView = finder.castView(view, 2131689670, "field 'sndContactNameView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.secondContactNameInput(p0);
      }
    });
    view = finder.findRequiredView(source, 2131689674, "field 'sndContactPhoneView' and method 'secondContactPhoneInput'");
    target.sndContactPhoneView = finder.castView(view, 2131689674, "field 'sndContactPhoneView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.secondContactPhoneInput(p0);
      }
    });
    // The switchers are bound as fields only. The fragment attaches its own state listener in
    // onViewCreated, which runs after binding.
    target.fstSwitcher = finder.castView(finder.findRequiredView(source, 2131689650, "field 'fstSwitcher'"), 2131689650, "field 'fstSwitcher'");
    target.sndSwitcher = finder.castView(finder.findRequiredView(source, 2131689660, "field 'sndSwitcher'"), 2131689660, "field 'sndSwitcher'");
    target.sndContactLayout = finder.castView(finder.findRequiredView(source, 2131689669, "field 'sndContactLayout'"), 2131689669, "field 'sndContactLayout'");
    target.secondFamilyMemberLayout = finder.castView(finder.findRequiredView(source, 2131689654, "field 'secondFamilyMemberLayout'"), 2131689654, "field 'secondFamilyMemberLayout'");
    // Toggles the second family member block. The fragment rewrites this view's label on each
    // toggle.
    view = finder.findRequiredView(source, 2131689653, "field 'addFamilyCountView' and method 'addFamilyCount'");
    target.addFamilyCountView = finder.castView(view, 2131689653, "field 'addFamilyCountView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFamilyCount();
      }
    });
    // Toggles the second contact block in the same way.
    view = finder.findRequiredView(source, 2131689668, "field 'addContactCountView' and method 'addContactCount'");
    target.addContactCountView = finder.castView(view, 2131689668, "field 'addContactCountView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addContactCount();
      }
    });
    // Step indicator views. baseLine and occupationLine are plain Views, so they are stored
    // without castView.
    target.stepBaseView = finder.castView(finder.findRequiredView(source, 2131689748, "field 'stepBaseView'"), 2131689748, "field 'stepBaseView'");
    target.baseLine = finder.findRequiredView(source, 2131689749, "field 'baseLine'");
    target.stepOccupationView = finder.castView(finder.findRequiredView(source, 2131689750, "field 'stepOccupationView'"), 2131689750, "field 'stepOccupationView'");
    target.occupationLine = finder.findRequiredView(source, 2131689751, "field 'occupationLine'");
    target.stepFamilyView = finder.castView(finder.findRequiredView(source, 2131689752, "field 'stepFamilyView'"), 2131689752, "field 'stepFamilyView'");
    target.stepBaseText = finder.castView(finder.findRequiredView(source, 2131689753, "field 'stepBaseText'"), 2131689753, "field 'stepBaseText'");
    target.stepOccupationText = finder.castView(finder.findRequiredView(source, 2131689754, "field 'stepOccupationText'"), 2131689754, "field 'stepOccupationText'");
    target.stepFamilyText = finder.castView(finder.findRequiredView(source, 2131689755, "field 'stepFamilyText'"), 2131689755, "field 'stepFamilyText'");
    // The next button is both a field and a click target, because refreshViews resets its text.
    view = finder.findRequiredView(source, 2131689784, "field 'nextView' and method 'onNextButtonClick'");
    target.nextView = finder.castView(view, 2131689784, "field 'nextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
    // Method-only bindings follow. These views get a click listener but no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, 2131689642, "method 'maritalStatusSelection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maritalStatusSelection();
      }
    });
    view = finder.findRequiredView(source, 2131689644, "method 'housingConditionsSelection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.housingConditionsSelection();
      }
    });
    // Second entry point for the second family relationship picker.
    view = finder.findRequiredView(source, 2131689658, "method 'secondRelationshipSelection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondRelationshipSelection();
      }
    });
    // Second entry points for the two other-contact relationship pickers.
    view = finder.findRequiredView(source, 2131689666, "method 'firstContactRelationshipSelection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstContactRelationshipSelection();
      }
    });
    view = finder.findRequiredView(source, 2131689673, "method 'secondContactRelationshipSelection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondContactRelationshipSelection();
      }
    });
    // The four local-contact buttons call the fragment's pick methods. Each one starts the contact
    // picker with its own request code.
    view = finder.findRequiredView(source, 2131689646, "method 'pickFirstFamilyLocalContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickFirstFamilyLocalContact();
      }
    });
    view = finder.findRequiredView(source, 2131689664, "method 'pickFirstContactLocalContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickFirstContactLocalContact();
      }
    });
    view = finder.findRequiredView(source, 2131689656, "method 'pickSecondFamilyLocalContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickSecondFamilyLocalContact();
      }
    });
    view = finder.findRequiredView(source, 2131689671, "method 'pickSecondContactLocalContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickSecondContactLocalContact();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the fragment holds no view
   * references afterwards. Listeners attached in bind stay on the views and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.maritalStatusView = null;
    target.housingConditionsView = null;
    target.firstRelationshipView = null;
    target.firstRelationshipViewExt = null;
    target.secondRelationshipView = null;
    target.firstFamilyMemberName = null;
    target.firstFamilyMemberPhone = null;
    target.secondFamilyMemberName = null;
    target.secondFamilyMemberPhone = null;
    target.firstMemberAddressView = null;
    target.firstMemberAddressLayout = null;
    target.secondMemberAddressView = null;
    target.secondMemberAddressLayout = null;
    target.firstContactRelationshipView = null;
    target.secondContactRelationshipView = null;
    target.fstContactNameView = null;
    target.fstContactPhoneView = null;
    target.sndContactNameView = null;
    target.sndContactPhoneView = null;
    target.fstSwitcher = null;
    target.sndSwitcher = null;
    target.sndContactLayout = null;
    target.secondFamilyMemberLayout = null;
    target.addFamilyCountView = null;
    target.addContactCountView = null;
    target.stepBaseView = null;
    target.baseLine = null;
    target.stepOccupationView = null;
    target.occupationLine = null;
    target.stepFamilyView = null;
    target.stepBaseText = null;
    target.stepOccupationText = null;
    target.stepFamilyText = null;
    target.nextView = null;
  }
}
