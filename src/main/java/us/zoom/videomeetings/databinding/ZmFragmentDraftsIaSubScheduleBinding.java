/*
 * Binds the zm_fragment_drafts_ia_sub_schedule layout, a ConstraintLayout root with four required
 * children: a FrameLayout under chat_input_fragment_layout, a LinearLayout under empty_layout, a
 * RecyclerView and a SwipeRefreshLayout. Both inflate overloads end in bind. bind returns a
 * binding only when all four children are found, and otherwise throws a NullPointerException with
 * the resource name of the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmFragmentDraftsIaSubScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chatInputFragmentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView scheduleRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ZmFragmentDraftsIaSubScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chatInputFragmentLayout, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView scheduleRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.chatInputFragmentLayout = chatInputFragmentLayout;
    this.emptyLayout = emptyLayout;
    this.scheduleRecyclerView = scheduleRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentDraftsIaSubScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no layout params are built for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentDraftsIaSubScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attaching afterwards gives the root the parent's layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_fragment_drafts_ia_sub_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentDraftsIaSubScheduleBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      // The order sets which id is reported: with chat_input_fragment_layout and empty_layout both
      // missing, the block exits at the first and empty_layout is never looked up.
      id = R.id.chat_input_fragment_layout;
      FrameLayout chatInputFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputFragmentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.schedule_recycler_view;
      RecyclerView scheduleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All four locals are non-null here; the cast requires the root to be a ConstraintLayout.
      return new ZmFragmentDraftsIaSubScheduleBinding((ConstraintLayout) rootView,
          chatInputFragmentLayout, emptyLayout, scheduleRecyclerView, swipeRefreshLayout);
    }
    // getResourceName turns the failed id into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
