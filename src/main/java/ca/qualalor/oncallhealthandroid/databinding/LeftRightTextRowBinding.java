/*
 * Binds the left_right_text_row layout, rooted at a LeftRightTextRow, to fields for its left text,
 * right icon and right text. inflate builds the tree and passes the root to bind. bind checks the
 * three children in that order and either returns the filled binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LeftRightTextRow;

public final class LeftRightTextRowBinding implements ViewBinding {
  @NonNull
  private final LeftRightTextRow rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  private LeftRightTextRowBinding(@NonNull LeftRightTextRow rootView, @NonNull TextView leftText,
      @NonNull ImageView rightIcon, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LeftRightTextRow getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftRightTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftRightTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflated root gets matching layout params; with attachToParent
    // false inflate returns the new root itself, which is what bind expects. Attaching is done by
    // hand, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.left_right_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftRightTextRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LeftRightTextRow; a root of another type throws
      // ClassCastException here, after all three lookups succeeded.
      return new LeftRightTextRowBinding((LeftRightTextRow) rootView, leftText, rightIcon,
          rightText);
    }
    // Here id is the first lookup that returned null, for example R.id.right_icon when left_text
    // was found, and getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
