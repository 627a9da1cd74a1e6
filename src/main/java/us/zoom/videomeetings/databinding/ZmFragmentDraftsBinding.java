/*
 * Binds the zm_fragment_drafts layout to typed fields, so callers reach its twelve child views
 * without doing their own lookups. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind, and both paths end in bind. bind looks up
 * every child by id in a fixed order and calls the private constructor only when all twelve are
 * found, so a returned instance never holds a missing view. If any id is not found, bind throws a
 * NullPointerException naming the first one instead.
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

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMButton;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmFragmentDraftsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chatInputFragmentLayout;

  @NonNull
  public final RecyclerView draftRecyclerview;

  @NonNull
  public final SwipeRefreshLayout draftSwipeRefreshLayout;

  @NonNull
  public final LinearLayout emptyDraftLayout;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final LinearLayout panelForAlert;

  @NonNull
  public final ZMAlertView panelServerError;

  @NonNull
  public final ZMButton selectAllButton;

  @NonNull
  public final ZMButton selectDeleteButton;

  @NonNull
  public final ConstraintLayout selectionLayout;

  @NonNull
  public final ZMButton sortButton;

  @NonNull
  public final ConstraintLayout sortLayout;

  /**
   * Private, so bind is the only way to build an instance; each argument is stored once in a final
   * field, so the binding keeps the same views for its lifetime.
   */
  private ZmFragmentDraftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chatInputFragmentLayout, @NonNull RecyclerView draftRecyclerview,
      @NonNull SwipeRefreshLayout draftSwipeRefreshLayout, @NonNull LinearLayout emptyDraftLayout,
      @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull LinearLayout panelForAlert,
      @NonNull ZMAlertView panelServerError, @NonNull ZMButton selectAllButton,
      @NonNull ZMButton selectDeleteButton, @NonNull ConstraintLayout selectionLayout,
      @NonNull ZMButton sortButton, @NonNull ConstraintLayout sortLayout) {
    this.rootView = rootView;
    this.chatInputFragmentLayout = chatInputFragmentLayout;
    this.draftRecyclerview = draftRecyclerview;
    this.draftSwipeRefreshLayout = draftSwipeRefreshLayout;
    this.emptyDraftLayout = emptyDraftLayout;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelForAlert = panelForAlert;
    this.panelServerError = panelServerError;
    this.selectAllButton = selectAllButton;
    this.selectDeleteButton = selectDeleteButton;
    this.selectionLayout = selectionLayout;
    this.sortButton = sortButton;
    this.sortLayout = sortLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params generated for
   * a container; use the three-argument overload when the parent is known.
   */
  @NonNull
  public static ZmFragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params for that
    // parent but leaves attaching to the next step, so the root is added at most once. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.zm_fragment_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, but the root itself must be a ConstraintLayout, or the
   * cast at the end throws ClassCastException after every child has been found.
   */
  @NonNull
  public static ZmFragmentDraftsBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      // The lookups run in declaration order, so when several views are missing the error names
      // the earliest one. For example, if draft_recyclerview and sort_layout are both absent, the
      // block exits at draft_recyclerview and sort_layout is never checked.
      id = R.id.chat_input_fragment_layout;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself, and returns null rather than throwing when the id is absent.
      FrameLayout chatInputFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputFragmentLayout == null) {
        break missingId;
      }

      id = R.id.draft_recyclerview;
      RecyclerView draftRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (draftRecyclerview == null) {
        break missingId;
      }

      id = R.id.draft_swipe_refresh_layout;
      SwipeRefreshLayout draftSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (draftSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_draft_layout;
      LinearLayout emptyDraftLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyDraftLayout == null) {
        break missingId;
      }

      id = R.id.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = R.id.panelForAlert;
      LinearLayout panelForAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelForAlert == null) {
        break missingId;
      }

      id = R.id.panelServerError;
      ZMAlertView panelServerError = ViewBindings.findChildViewById(rootView, id);
      if (panelServerError == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      ZMButton selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.select_delete_button;
      ZMButton selectDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDeleteButton == null) {
        break missingId;
      }

      id = R.id.selection_layout;
      ConstraintLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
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

      // Reached only after all twelve lookups succeed, so every argument here is non-null.
      return new ZmFragmentDraftsBinding((ConstraintLayout) rootView, chatInputFragmentLayout,
          draftRecyclerview, draftSwipeRefreshLayout, emptyDraftLayout, panelConnectionAlert,
          panelForAlert, panelServerError, selectAllButton, selectDeleteButton, selectionLayout,
          sortButton, sortLayout);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the
    // package:id/name form, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
