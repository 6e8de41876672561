/*
 * Binds the profile screen with ButterKnife. Five views are found in the source, cast and stored
 * on the activity's public fields, and the reset-password and logout views get click listeners
 * built with the activity. unbind nulls exactly those five fields, and the listeners stay on the
 * views.
 */
package com.pelnerex.cash.ui.account;

import android.view.View;

import butterknife.ButterKnife;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    // Each lookup passes the same id to findRequiredView and castView. The description string
    // names the field in the error thrown when the view is missing or has the wrong type.
    View nameField = finder.findRequiredView(source, 2131689580, "field 'nameView'");
    activity.nameView = finder.castView(nameField, 2131689580, "field 'nameView'");
    View identityField = finder.findRequiredView(source, 2131689581, "field 'identityView'");
    activity.identityView = finder.castView(identityField, 2131689581, "field 'identityView'");
    View contactField = finder.findRequiredView(source, 2131689582, "field 'contactView'");
    activity.contactView = finder.castView(contactField, 2131689582, "field 'contactView'");
    View profileChild = finder.findRequiredView(source, 2131689579, "field 'profileChildLayout'");
    activity.profileChildLayout = finder.castView(profileChild, 2131689579, "field 'profileChildLayout'");
    View container = finder.findRequiredView(source, 2131689578, "field 'containerLayout'");
    activity.containerLayout = finder.castView(container, 2131689578, "field 'containerLayout'");
    View resetPasswordButton = finder.findRequiredView(source, 2131689583, "method 'toResetPassword'");
    resetPasswordButton.setOnClickListener(new ResetPasswordClickListener(activity));
    View quitButton = finder.findRequiredView(source, 2131689584, "method 'toQuit'");
    quitButton.setOnClickListener(new LogoutClickListener(activity));
  }

  public void unbind(T activity)
  {
    activity.nameView = null;
    activity.identityView = null;
    activity.contactView = null;
    activity.profileChildLayout = null;
    activity.containerLayout = null;
  }
}
