/*
 * Binds the zm_fragment_drafts_schedule layout, a ConstraintLayout root with six required
 * children, among them a RecyclerView under recyclerview, a ZMButton under sort_button and a
 * ConstraintLayout under sort_layout. Both inflate overloads funnel into bind. bind checks the six
 * ids in a fixed order and calls the private constructor only when all are present; the first
 * absent id is reported by a NullPointerException. Each field is final, so the binding keeps the
 * same views for its lifetime.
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

import us.zoom.uicommon.widget.view.ZMButton;
import us.zoom.videomeetings.R;

public final class ZmFragmentDraftsScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chatInputFragmentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ZMButton sortButton;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so the only instances are those bind returns, and those never hold a missing view.
   */
  private ZmFragmentDraftsScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chatInputFragmentLayout, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView recyclerview, @NonNull ZMButton sortButton,
      @NonNull ConstraintLayout sortLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.chatInputFragmentLayout = chatInputFragmentLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerview = recyclerview;
    this.sortButton = sortButton;
    this.sortLayout = sortLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentDraftsScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentDraftsScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root the parent's layout params without adding
    // it; the explicit addView then attaches it once, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_fragment_drafts_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentDraftsScheduleBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id, which names it in the error.
    int id;
    missingId: {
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

      // findChildViewById searches beneath the root and returns null instead of throwing, and the
      // check below turns that null into a break.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.sort_button;
      ZMButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      ConstraintLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, and the root must be a ConstraintLayout for this
      // cast.
      return new ZmFragmentDraftsScheduleBinding((ConstraintLayout) rootView,
          chatInputFragmentLayout, emptyLayout, recyclerview, sortButton, sortLayout,
          swipeRefreshLayout);
    }
    // For example, with sort_button missing, the first three lookups pass, id holds
    // R.id.sort_button, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
