/*
 * Inflates or wraps the zm_speaking_lang_dialog_checkbox layout and holds typed references to its
 * LinearLayout root and its one CheckBox. Both inflate overloads end in bind, which looks up the
 * child by id once, so callers read the field afterwards instead of searching the view tree again.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSpeakingLangDialogCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox doNotAskAgainCheckbox;

  private ZmSpeakingLangDialogCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox doNotAskAgainCheckbox) {
    this.rootView = rootView;
    this.doNotAskAgainCheckbox = doNotAskAgainCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSpeakingLangDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout params suited to it, then attaches
   * by hand; parent must be non-null when attachToParent is true because addView is called on it.
   */
  @NonNull
  public static ZmSpeakingLangDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_speaking_lang_dialog_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSpeakingLangDialogCheckboxBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the labeled block to the error below.
    int id;
    missingId: {
      id = R.id.do_not_ask_again_checkbox;
      CheckBox doNotAskAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (doNotAskAgainCheckbox == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ZmSpeakingLangDialogCheckboxBinding((LinearLayout) rootView,
          doNotAskAgainCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
