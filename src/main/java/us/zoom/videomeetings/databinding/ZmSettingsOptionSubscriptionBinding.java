/*
 * Binds the zm_settings_option_subscription layout: a LinearLayout root, also exposed as
 * optionSubscription, with a Button and a ZMCommonTextView inside it. Both inflate overloads end
 * in bind, which looks up the button, takes the root, then looks up the text view. Any missing
 * child aborts with a NullPointerException naming that child's ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSettingsOptionSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubscription;

  /**
   * Same object as rootView; bind assigns it from the root rather than by ID lookup.
   */
  @NonNull
  public final LinearLayout optionSubscription;

  @NonNull
  public final ZMCommonTextView txtSubscription;

  private ZmSettingsOptionSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubscription, @NonNull LinearLayout optionSubscription,
      @NonNull ZMCommonTextView txtSubscription) {
    this.rootView = rootView;
    this.btnSubscription = btnSubscription;
    this.optionSubscription = optionSubscription;
    this.txtSubscription = txtSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingsOptionSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingsOptionSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attachment is a separate step and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.zm_settings_option_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSettingsOptionSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are missing, the error names btnSubscription.
      id = R.id.btnSubscription;
      Button btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      // Assigned between the two lookups because the root needs no search. This cast runs after
      // the button is found but before txtSubscription is checked, so a root of another type
      // throws ClassCastException even if the text view is also missing.
      LinearLayout optionSubscription = (LinearLayout) rootView;

      id = R.id.txtSubscription;
      ZMCommonTextView txtSubscription = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscription == null) {
        break missingId;
      }

      return new ZmSettingsOptionSubscriptionBinding((LinearLayout) rootView, btnSubscription,
          optionSubscription, txtSubscription);
    }
    // id still holds whichever lookup failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
