/*
 * Binds the viewstub_meet_threads_recycler_view layout, whose root is a
 * MeetingThreadsRecyclerView, and exposes only that root. Both inflate overloads end in bind,
 * which checks for null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.mm.MeetingThreadsRecyclerView;

public final class ViewstubMeetThreadsRecyclerViewBinding implements ViewBinding {
  /**
   * The inflated root, typed as the list view so callers can use it without casting.
   */
  @NonNull
  private final MeetingThreadsRecyclerView rootView;

  private ViewstubMeetThreadsRecyclerViewBinding(@NonNull MeetingThreadsRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MeetingThreadsRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubMeetThreadsRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubMeetThreadsRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params and
    // the addView below is the single attach step.
    View root = inflater.inflate(R.layout.viewstub_meet_threads_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubMeetThreadsRecyclerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MeetingThreadsRecyclerView.
    return new ViewstubMeetThreadsRecyclerViewBinding((MeetingThreadsRecyclerView) rootView);
  }
}
