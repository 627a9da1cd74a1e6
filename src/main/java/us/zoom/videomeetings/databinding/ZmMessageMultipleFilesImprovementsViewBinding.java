/*
 * Wraps a layout whose root is itself a MessageMultiFileImprovementsLayout, so the binding exposes
 * only that root and looks up no child views. Both inflate overloads end in bind, which rejects a
 * null root and casts it to that type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MessageMultiFileImprovementsLayout;

public final class ZmMessageMultipleFilesImprovementsViewBinding implements ViewBinding {
  @NonNull
  private final MessageMultiFileImprovementsLayout rootView;

  /**
   * Holds nothing but the root, because this layout declares no bound children.
   */
  private ZmMessageMultipleFilesImprovementsViewBinding(
      @NonNull MessageMultiFileImprovementsLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MessageMultiFileImprovementsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageMultipleFilesImprovementsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageMultipleFilesImprovementsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. Attaching is done below only
    // on request, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.zm_message_multiple_files_improvements_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageMultipleFilesImprovementsViewBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException that names the parameter. A non-null root of another type fails
    // at the cast below with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmMessageMultipleFilesImprovementsViewBinding((MessageMultiFileImprovementsLayout) rootView);
  }
}
