/*
 * Holds typed references to the five views of the zm_mm_convert_to_channel_fragment layout plus
 * its ConstraintLayout root. Both inflate overloads inflate that layout and pass the new root to
 * bind. Bind looks up each child by id and throws on the first one it cannot find. The private
 * constructor only stores what bind found, so every public field of a returned object is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmMmConvertToChannelFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConvert;

  @NonNull
  public final ImageButton clearAllButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final EditText editChatTopic;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmMmConvertToChannelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConvert, @NonNull ImageButton clearAllButton, @NonNull TextView descText,
      @NonNull EditText editChatTopic, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.btnConvert = btnConvert;
    this.clearAllButton = clearAllButton;
    this.descText = descText;
    this.editChatTopic = editChatTopic;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmConvertToChannelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmConvertToChannelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // while a non-null parent still supplies layout parameters. Attaching is done separately
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zm_mm_convert_to_channel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmConvertToChannelFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, so the code after it runs only
    // when a view is missing.
    missingId: {
      id = R.id.btnConvert;
      Button btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.clearAllButton;
      ImageButton clearAllButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllButton == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.editChatTopic;
      EditText editChatTopic = ViewBindings.findChildViewById(rootView, id);
      if (editChatTopic == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ZmMmConvertToChannelFragmentBinding((ConstraintLayout) rootView, btnConvert,
          clearAllButton, descText, editChatTopic, topBar);
    }
    // getResourceName turns the int id into a name ending in id/ and the entry, for example
    // id/topBar, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
