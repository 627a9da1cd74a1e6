/*
 * Binds the action-sheet layout, whose root is a ZMPrismLinearLayout holding a title bar, title,
 * message, divider and recycler view. inflate always hands the new view to bind. bind finds the
 * five children in order and either builds the holder or throws a NullPointerException naming the
 * first id it could not find. The fields are final, so a binding keeps pointing at the same view
 * objects for its whole life.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Created only through bind, because the constructor is private.
 */
public final class ZmPrismActionSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  /**
   * Typed as plain View because only its presence is checked, not any subclass.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ZMPrismTextView message;

  /**
   * Holds the list of sheet entries. Each row in it can be bound with
   * ZmPrismActionSheetListItemLayoutBinding.
   */
  @NonNull
  public final ZMPrismRecyclerView recyclerView;

  @NonNull
  public final ZMPrismTextView title;

  @NonNull
  public final ZMPrismConstraintLayout titleBar;

  private ZmPrismActionSheetLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull View divider, @NonNull ZMPrismTextView message,
      @NonNull ZMPrismRecyclerView recyclerView, @NonNull ZMPrismTextView title,
      @NonNull ZMPrismConstraintLayout titleBar) {
    this.rootView = rootView;
    this.divider = divider;
    this.message = message;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes get no parent-specific layout params
    // at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated view, not the parent, comes back. The parent
    // still decides which layout params are created.
    View root = inflater.inflate(R.layout.zm_prism_action_sheet_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, because addView is called on the parent without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismActionSheetLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.message;
      ZMPrismTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ZMPrismRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ZMPrismConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Needs rootView to be a ZMPrismLinearLayout, or the cast throws ClassCastException once all
      // the child lookups have passed.
      return new ZmPrismActionSheetLayoutBinding((ZMPrismLinearLayout) rootView, divider, message,
          recyclerView, title, titleBar);
    }
    // Reached only through a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
