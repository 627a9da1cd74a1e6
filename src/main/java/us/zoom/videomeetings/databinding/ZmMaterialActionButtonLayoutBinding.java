/*
 * Binds the three text buttons of the material action-button layout, whose root is a
 * RelativeLayout. inflate builds R.layout.zm_material_action_button_layout, optionally adds it to
 * a parent, and calls bind. bind looks up the negative, neutral and positive buttons by id in that
 * order and throws, naming the first one absent, unless all three are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

/**
 * Each instance wraps one inflated or supplied layout; its four references are final and never
 * change after bind returns.
 */
public final class ZmMaterialActionButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ZMTextButton, so bind's lookup fails with ClassCastException if the view with this id
   * is another class.
   */
  @NonNull
  public final ZMTextButton txtNegative;

  @NonNull
  public final ZMTextButton txtNeutral;

  @NonNull
  public final ZMTextButton txtPositive;

  private ZmMaterialActionButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ZMTextButton txtNegative, @NonNull ZMTextButton txtNeutral,
      @NonNull ZMTextButton txtPositive) {
    this.rootView = rootView;
    this.txtNegative = txtNegative;
    this.txtNeutral = txtNeutral;
    this.txtPositive = txtPositive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMaterialActionButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMaterialActionButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the RelativeLayout root, not
    // parent.
    View root = inflater.inflate(R.layout.zm_material_action_button_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMaterialActionButtonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before searching lets the exception below name exactly the button that was
      // missing.
      id = R.id.txtNegative;
      // The search covers views under rootView but not rootView itself, returning null when no
      // descendant has the id.
      ZMTextButton txtNegative = ViewBindings.findChildViewById(rootView, id);
      if (txtNegative == null) {
        break missingId;
      }

      id = R.id.txtNeutral;
      ZMTextButton txtNeutral = ViewBindings.findChildViewById(rootView, id);
      if (txtNeutral == null) {
        break missingId;
      }

      id = R.id.txtPositive;
      ZMTextButton txtPositive = ViewBindings.findChildViewById(rootView, id);
      if (txtPositive == null) {
        break missingId;
      }

      // Reached only when all three buttons are non-null; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new ZmMaterialActionButtonLayoutBinding((RelativeLayout) rootView, txtNegative,
          txtNeutral, txtPositive);
    }
    // Turns the missing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
