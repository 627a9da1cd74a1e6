/*
 * Binds the time-picker layout: an error icon, a progress bar and a time text view under a
 * LinearLayout root. inflate creates the tree and hands its root to bind. bind searches the root's
 * descendants in the order templateTimePickerError, templateTimePickerProgress, templateTimeTxt
 * and returns all three, or throws on the first that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * View binding for zm_mm_message_template_timepicker.xml.
 */
public final class ZmMmMessageTemplateTimepickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the three public fields are found among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView templateTimePickerError;

  @NonNull
  public final ProgressBar templateTimePickerProgress;

  @NonNull
  public final TextView templateTimeTxt;

  private ZmMmMessageTemplateTimepickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView templateTimePickerError,
      @NonNull ProgressBar templateTimePickerProgress, @NonNull TextView templateTimeTxt) {
    this.rootView = rootView;
    this.templateTimePickerError = templateTimePickerError;
    this.templateTimePickerProgress = templateTimePickerProgress;
    this.templateTimeTxt = templateTimeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is supplied so the root's layout params come from it, but attachment is left to
    // addView below so bind receives the inflated root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.zm_mm_message_template_timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateTimepickerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps id at the failed lookup. With the progress bar absent, the message names
    // templateTimePickerProgress and templateTimeTxt is skipped.
    missingId: {
      id = R.id.templateTimePickerError;
      ImageView templateTimePickerError = ViewBindings.findChildViewById(rootView, id);
      if (templateTimePickerError == null) {
        break missingId;
      }

      id = R.id.templateTimePickerProgress;
      ProgressBar templateTimePickerProgress = ViewBindings.findChildViewById(rootView, id);
      if (templateTimePickerProgress == null) {
        break missingId;
      }

      id = R.id.templateTimeTxt;
      TextView templateTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (templateTimeTxt == null) {
        break missingId;
      }

      return new ZmMmMessageTemplateTimepickerBinding((LinearLayout) rootView,
          templateTimePickerError, templateTimePickerProgress, templateTimeTxt);
    }
    // getResourceName turns the integer id into its full name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
