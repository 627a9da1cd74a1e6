/*
 * Binds a banner layout whose root is a LinearLayout, and exposes a Button and a ZMTextView.
 * Inflation goes through the three-argument inflate, which inflates detached, attaches to parent
 * only when asked and calls bind on the new root. bind looks up btn_view_schedule_msg and then
 * content_textview, throws a NullPointerException naming the first absent one, and casts the root
 * to LinearLayout.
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

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class SmsScheduledMessageBannerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnViewScheduleMsg;

  @NonNull
  public final ZMTextView contentTextview;

  private SmsScheduledMessageBannerViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnViewScheduleMsg, @NonNull ZMTextView contentTextview) {
    this.rootView = rootView;
    this.btnViewScheduleMsg = btnViewScheduleMsg;
    this.contentTextview = contentTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsScheduledMessageBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived LayoutParams, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsScheduledMessageBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; when attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.sms_scheduled_message_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsScheduledMessageBannerViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.btn_view_schedule_msg;
      Button btnViewScheduleMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnViewScheduleMsg == null) {
        break missingId;
      }

      id = R.id.content_textview;
      ZMTextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown after both
      // lookups succeed.
      return new SmsScheduledMessageBannerViewBinding((LinearLayout) rootView, btnViewScheduleMsg,
          contentTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
