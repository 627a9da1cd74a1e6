/*
 * Holds typed references to the six children of the disclaimer_message_view_layout layout. bind
 * resolves them by ID among the root's descendants, in field order. The first absent child stops
 * the lookup and is named in a NullPointerException. Otherwise the binding is built with the root
 * cast to ConstraintLayout. Both inflate overloads end in bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class DisclaimerMessageViewLayoutBinding implements ViewBinding {
  /**
   * This is the private root, reachable only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomOverlapEffect;

  /**
   * It is found among the root's descendants, so it is a ConstraintLayout nested under the root,
   * not the root itself.
   */
  @NonNull
  public final ConstraintLayout disclaimerContainer;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final Button okButton;

  @NonNull
  public final CheckBox option;

  @NonNull
  public final TextView title;

  private DisclaimerMessageViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomOverlapEffect, @NonNull ConstraintLayout disclaimerContainer,
      @NonNull ImageView infoIcon, @NonNull Button okButton, @NonNull CheckBox option,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomOverlapEffect = bottomOverlapEffect;
    this.disclaimerContainer = disclaimerContainer;
    this.infoIcon = infoIcon;
    this.okButton = okButton;
    this.option = option;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerMessageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerMessageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root for bind rather than the
    // parent. If attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.disclaimer_message_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerMessageViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.bottomOverlapEffect;
      ImageView bottomOverlapEffect = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlapEffect == null) {
        break missingId;
      }

      id = R.id.disclaimerContainer;
      ConstraintLayout disclaimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerContainer == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.option;
      // The lookup result is cast to CheckBox without a check. A view of another class with this
      // ID therefore fails here with ClassCastException, not at some later use.
      CheckBox option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DisclaimerMessageViewLayoutBinding((ConstraintLayout) rootView,
          bottomOverlapEffect, disclaimerContainer, infoIcon, okButton, option, title);
    }
    // getResourceName turns the ID into its full name. A missing title, for instance, yields a
    // message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
