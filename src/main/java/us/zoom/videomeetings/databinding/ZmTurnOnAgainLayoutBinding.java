/*
 * Binds a layout with three text views (title, message and a warning message) to typed fields.
 * inflate builds it from its layout resource, and bind finds the three children under the root.
 * bind either returns them with the root or throws a NullPointerException naming the first id not
 * found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmTurnOnAgainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txtAIDeleteWarningMsg;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmTurnOnAgainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView txtAIDeleteWarningMsg, @NonNull ZMCommonTextView txtMessage,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.txtAIDeleteWarningMsg = txtAIDeleteWarningMsg;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTurnOnAgainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTurnOnAgainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand keeps the binding rooted at this
    // layout rather than at parent; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_turn_on_again_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTurnOnAgainLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is txtAIDeleteWarningMsg, txtMessage, txtTitle; the first null stops the search
    // and leaves its id for the error message.
    missingId: {
      id = R.id.txtAIDeleteWarningMsg;
      ZMCommonTextView txtAIDeleteWarningMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtAIDeleteWarningMsg == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmTurnOnAgainLayoutBinding((LinearLayout) rootView, txtAIDeleteWarningMsg,
          txtMessage, txtTitle);
    }
    // getResourceName gives the id's full name, with package, type and entry, so a missing
    // txtMessage is reported by that entry name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
