/*
 * Binds the viewstub_subchat_buddy_choose_list_view layout, whose root is a
 * ConfMeetingSubChatBuddyListView, and exposes only that root. inflate builds the view detached,
 * optionally adds it to the parent, then hands it to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.view.ConfMeetingSubChatBuddyListView;

import us.zoom.videomeetings.R;

public final class ViewstubSubchatBuddyChooseListViewBinding implements ViewBinding {
  @NonNull
  private final ConfMeetingSubChatBuddyListView rootView;

  private ViewstubSubchatBuddyChooseListViewBinding(
      @NonNull ConfMeetingSubChatBuddyListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConfMeetingSubChatBuddyListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubSubchatBuddyChooseListViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSubchatBuddyChooseListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_subchat_buddy_choose_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSubchatBuddyChooseListViewBinding bind(@NonNull View rootView) {
    // A null root fails with the message rootView; a root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewstubSubchatBuddyChooseListViewBinding(
        (ConfMeetingSubChatBuddyListView) rootView);
  }
}
