/*
 * Binds the zm_fragment_drafts_ia_sub_draft layout, a LinearLayout root with six required
 * children: a RecyclerView, a LinearLayout under empty_view_layout, two ZMButton views, a
 * ConstraintLayout under selection_layout and a SwipeRefreshLayout. Callers inflate it through
 * either inflate overload or hand an inflated root to bind. Both routes check the six children by
 * id in order and construct the binding only if every one is present. The fields are final and set
 * once, so a binding always refers to the same views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ZmFragmentDraftsIaSubDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView draftRecyclerView;

  @NonNull
  public final LinearLayout emptyViewLayout;

  @NonNull
  public final ZMButton selectAllButton;

  @NonNull
  public final ZMButton selectDeleteButton;

  @NonNull
  public final ConstraintLayout selectionLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ZmFragmentDraftsIaSubDraftBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView draftRecyclerView, @NonNull LinearLayout emptyViewLayout,
      @NonNull ZMButton selectAllButton, @NonNull ZMButton selectDeleteButton,
      @NonNull ConstraintLayout selectionLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.draftRecyclerView = draftRecyclerView;
    this.emptyViewLayout = emptyViewLayout;
    this.selectAllButton = selectAllButton;
    this.selectDeleteButton = selectDeleteButton;
    this.selectionLayout = selectionLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentDraftsIaSubDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the inflated root carries no layout params generated
    // for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentDraftsIaSubDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called on parent directly, so a non-null parent is needed whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.zm_fragment_drafts_ia_sub_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentDraftsIaSubDraftBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      // Ids such as select_all_button are also used by ZmFragmentDraftsBinding, but the lookup is
      // scoped to this root, so only views beneath it match.
      id = R.id.draft_recycler_view;
      RecyclerView draftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (draftRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view_layout;
      LinearLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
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

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast needs a LinearLayout.
      return new ZmFragmentDraftsIaSubDraftBinding((LinearLayout) rootView, draftRecyclerView,
          emptyViewLayout, selectAllButton, selectDeleteButton, selectionLayout, swipeRefreshLayout);
    }
    // For example, if only swipe_refresh_layout is absent, the first five lookups succeed, id
    // still holds R.id.swipe_refresh_layout, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
