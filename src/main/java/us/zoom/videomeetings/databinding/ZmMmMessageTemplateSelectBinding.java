/*
 * Binds the select layout. inflate builds the view tree and passes its root to bind, which looks
 * up the arrow, progress bar and two text views by id and returns them as final fields, or throws
 * naming the first absent id. The root is cast to LinearLayout, so bind fails with
 * ClassCastException for any other root type.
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
 * View binding for zm_mm_message_template_select.xml.
 */
public final class ZmMmMessageTemplateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView selectMessage;

  @NonNull
  public final TextView value;

  private ZmMmMessageTemplateSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull ProgressBar progressBar,
      @NonNull TextView selectMessage, @NonNull TextView value) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.progressBar = progressBar;
    this.selectMessage = selectMessage;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when requested, since inflating with attachment
    // returns the parent instead of this layout's root; parent must then be non-null.
    View root = inflater.inflate(R.layout.zm_mm_message_template_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateSelectBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control jumps past this block with id still holding the id that was
    // not found. For example, a missing select_message stops the search before value is checked.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.select_message;
      TextView selectMessage = ViewBindings.findChildViewById(rootView, id);
      if (selectMessage == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ZmMmMessageTemplateSelectBinding((LinearLayout) rootView, arrow, progressBar,
          selectMessage, value);
    }
    // Reports the resource name of the missing id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
