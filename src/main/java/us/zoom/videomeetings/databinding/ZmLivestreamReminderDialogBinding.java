/*
 * Connects one inflated layout, a ConstraintLayout root with a single required FrameLayout child,
 * to typed fields. Both inflate overloads end in bind, which can also be handed a view that is
 * already inflated; bind finds the child, and the instance then only holds these two references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmLivestreamReminderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout livestreamWebViewPage;

  private ZmLivestreamReminderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout livestreamWebViewPage) {
    this.rootView = rootView;
    this.livestreamWebViewPage = livestreamWebViewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLivestreamReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLivestreamReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false lets the root take layout parameters from the parent
    // without being attached; attaching happens only on the next lines, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zm_livestream_reminder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLivestreamReminderDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.livestream_webViewPage;
      FrameLayout livestreamWebViewPage = ViewBindings.findChildViewById(rootView, id);
      if (livestreamWebViewPage == null) {
        break missingId;
      }

      return new ZmLivestreamReminderDialogBinding((ConstraintLayout) rootView,
          livestreamWebViewPage);
    }
    // id still holds the lookup that failed, so the message names that entry, ending in
    // id/livestream_webViewPage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
