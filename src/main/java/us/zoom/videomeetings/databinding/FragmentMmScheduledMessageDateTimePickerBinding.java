/*
 * Binds the fragment_mm_scheduled_message_date_time_picker layout's views to typed fields: cancel
 * and save buttons, a header layout, date, time and timezone rows each with their own text view, a
 * divider, error and information texts, a progress indicator and a title. Both inflate overloads
 * end in bind. bind checks fourteen child ids in a fixed order and constructs the binding only
 * when all are found. Any null lookup ends the search and throws with the resource name of that
 * view. The root is cast to ConstraintLayout, the same type as the customReminderHeaderLayout
 * field, but a separate lookup.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

/**
 * The constructor is private, so instances exist only through bind, and each of the fourteen child
 * fields is non-null.
 */
public final class FragmentMmScheduledMessageDateTimePickerBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is distinct from customReminderHeaderLayout,
   * which bind finds among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout customReminderHeaderLayout;

  /**
   * Each row layout and its text view are looked up independently, so both need their own id in
   * the layout, and neither is found through the other.
   */
  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTextview;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final ZMPrismTextView errorMessageTextview;

  @NonNull
  public final ZMTextView informationTextview;

  /**
   * Typed as the Material CircularProgressIndicator, so the layout element with this id must be
   * that class or a subclass.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeTextview;

  @NonNull
  public final LinearLayout timezoneLayout;

  @NonNull
  public final TextView timezoneTextview;

  @NonNull
  public final ZMCommonTextView title;

  private FragmentMmScheduledMessageDateTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull ConstraintLayout customReminderHeaderLayout,
      @NonNull LinearLayout dateLayout, @NonNull TextView dateTextview, @NonNull View divider1,
      @NonNull ZMPrismTextView errorMessageTextview, @NonNull ZMTextView informationTextview,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull Button saveButton,
      @NonNull LinearLayout timeLayout, @NonNull TextView timeTextview,
      @NonNull LinearLayout timezoneLayout, @NonNull TextView timezoneTextview,
      @NonNull ZMCommonTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.customReminderHeaderLayout = customReminderHeaderLayout;
    this.dateLayout = dateLayout;
    this.dateTextview = dateTextview;
    this.divider1 = divider1;
    this.errorMessageTextview = errorMessageTextview;
    this.informationTextview = informationTextview;
    this.progressIndicator = progressIndicator;
    this.saveButton = saveButton;
    this.timeLayout = timeLayout;
    this.timeTextview = timeTextview;
    this.timezoneLayout = timezoneLayout;
    this.timezoneTextview = timezoneTextview;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMmScheduledMessageDateTimePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false: the root receives no parent LayoutParams and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMmScheduledMessageDateTimePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done below with addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mm_scheduled_message_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMmScheduledMessageDateTimePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so the value at a break names the missing view.
    // Example: if cancel_button through information_textview are found but progress_indicator is
    // not, the eighth step breaks with id equal to R.id.progress_indicator, and the checks for
    // save_button onward never run.
    missingId: {
      id = R.id.cancel_button;
      // The search covers views below rootView, not rootView itself, and yields null when none has
      // the id.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.custom_reminder_header_layout;
      ConstraintLayout customReminderHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (customReminderHeaderLayout == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.error_message_textview;
      ZMPrismTextView errorMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextview == null) {
        break missingId;
      }

      id = R.id.information_textview;
      ZMTextView informationTextview = ViewBindings.findChildViewById(rootView, id);
      if (informationTextview == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_textview;
      TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTextview == null) {
        break missingId;
      }

      id = R.id.timezone_layout;
      LinearLayout timezoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (timezoneLayout == null) {
        break missingId;
      }

      id = R.id.timezone_textview;
      TextView timezoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (timezoneTextview == null) {
        break missingId;
      }

      // The last of the fourteen checks; the constructor runs only after this one passes.
      id = R.id.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentMmScheduledMessageDateTimePickerBinding((ConstraintLayout) rootView,
          cancelButton, customReminderHeaderLayout, dateLayout, dateTextview, divider1,
          errorMessageTextview, informationTextview, progressIndicator, saveButton, timeLayout,
          timeTextview, timezoneLayout, timezoneTextview, title);
    }
    // getResourceName yields the package:type/entry name of the first missing view; any later
    // absent views go unreported until this one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
