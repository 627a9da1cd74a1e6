/*
 * Binds one inflated layout to typed references: its ConstraintLayout root, two image views and a
 * text view. Both inflate overloads create the view from its layout resource and hand it to bind,
 * so every instance is built by bind. bind looks up each child by id and builds the binding only
 * when all are found. Once built, the binding only holds references and does no further work.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAbsActionItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view as the public rootView field, because bind passes the
   * root for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivNextArrow;

  @NonNull
  public final ImageView ivSelectedLanguage;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItem;

  private ZmAbsActionItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivNextArrow, @NonNull ImageView ivSelectedLanguage,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvItem) {
    this.rootView_ = rootView_;
    this.ivNextArrow = ivNextArrow;
    this.ivSelectedLanguage = ivSelectedLanguage;
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ZmAbsActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAbsActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; the addView below does the attaching and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zm_abs_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAbsActionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup fails and breaks out, it still holds
      // the id that was missing.
      id = R.id.ivNextArrow;
      ImageView ivNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNextArrow == null) {
        break missingId;
      }

      id = R.id.ivSelectedLanguage;
      ImageView ivSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedLanguage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ZmAbsActionItemBinding((ConstraintLayout) rootView, ivNextArrow,
          ivSelectedLanguage, rootView_, tvItem);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
