/*
 * Binds an item whose root is a ZMSettingsCategory, exposing a LinearLayout named optionView and a
 * topicName text. Both inflate overloads pass the new root to bind. bind looks up the two
 * children, then casts the root to ZMSettingsCategory for getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmItemVoicemailTopicBinding implements ViewBinding {
  @NonNull
  private final ZMSettingsCategory rootView;

  @NonNull
  public final LinearLayout optionView;

  @NonNull
  public final TextView topicName;

  private ZmItemVoicemailTopicBinding(@NonNull ZMSettingsCategory rootView,
      @NonNull LinearLayout optionView, @NonNull TextView topicName) {
    this.rootView = rootView;
    this.optionView = optionView;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public ZMSettingsCategory getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemVoicemailTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemVoicemailTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attachToRoot stays false, so the returned view
    // is this item's root.
    View root = inflater.inflate(R.layout.zm_item_voicemail_topic, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemVoicemailTopicBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // optionView is checked before topicName, so a root lacking both reports optionView.
    missingId: {
      id = R.id.optionView;
      LinearLayout optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      id = R.id.topicName;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      // The root must be a ZMSettingsCategory for this cast, not merely any layout.
      return new ZmItemVoicemailTopicBinding((ZMSettingsCategory) rootView, optionView, topicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
