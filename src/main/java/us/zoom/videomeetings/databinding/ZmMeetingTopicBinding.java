/*
 * Binds the views of the meeting topic layout. inflate builds the view tree from
 * R.layout.zm_meeting_topic and hands its root to bind. bind looks up five required children by id
 * and stores them, with the LinearLayout root, in final fields. Callers can either inflate a fresh
 * tree or call bind on one that is already inflated. If any child is missing, bind throws instead
 * of returning a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public final class ZmMeetingTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtMeetingTopic;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmMeetingTopicBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSave, @NonNull EditText edtMeetingTopic, @NonNull ImageView imgClear,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.edtMeetingTopic = edtMeetingTopic;
    this.imgClear = imgClear;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters that the XML gives the root are not
    // applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while leaving the root detached. Attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.zm_meeting_topic, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingTopicBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtMeetingTopic;
      EditText edtMeetingTopic = ViewBindings.findChildViewById(rootView, id);
      if (edtMeetingTopic == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after all five children were found.
      return new ZmMeetingTopicBinding((LinearLayout) rootView, btnBack, btnSave, edtMeetingTopic,
          imgClear, txtTitle);
    }
    // Example: if btnBack and btnSave are found but edtMeetingTopic is not, id still holds
    // R.id.edtMeetingTopic. The message then names that entry by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
