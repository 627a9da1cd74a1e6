/*
 * Binds the directory search layout. inflate builds R.layout.zm_sip_directory_search and passes
 * the root to bind, which finds seven required children by id and throws an exception naming the
 * first one that is absent. The root must be a LinearLayout, and every public field is a final,
 * non-null reference set once in the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.searchbar.ZMPrismSearchBar;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;

public final class ZmSipDirectorySearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind, after a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismSearchBar contactSearchBar;

  @NonNull
  public final PBXDirectorySearchListView directoryListView;

  @NonNull
  public final View listForeground;

  @NonNull
  public final FrameLayout mListContainer;

  @NonNull
  public final View searchBarDivideLine;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtEmptyView;

  /**
   * Private, so instances come only from bind, which has already checked each argument.
   */
  private ZmSipDirectorySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismSearchBar contactSearchBar,
      @NonNull PBXDirectorySearchListView directoryListView, @NonNull View listForeground,
      @NonNull FrameLayout mListContainer, @NonNull View searchBarDivideLine,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtEmptyView) {
    this.rootView = rootView;
    this.contactSearchBar = contactSearchBar;
    this.directoryListView = directoryListView;
    this.listForeground = listForeground;
    this.mListContainer = mListContainer;
    this.searchBarDivideLine = searchBarDivideLine;
    this.topBar = topBar;
    this.txtEmptyView = txtEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipDirectorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipDirectorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.zm_sip_directory_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipDirectorySearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.contactSearchBar;
      ZMPrismSearchBar contactSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchBar == null) {
        break missingId;
      }

      id = R.id.directoryListView;
      PBXDirectorySearchListView directoryListView = ViewBindings.findChildViewById(rootView, id);
      if (directoryListView == null) {
        break missingId;
      }

      id = R.id.listForeground;
      // Typed as a plain View, so any widget with this id passes the check.
      View listForeground = ViewBindings.findChildViewById(rootView, id);
      if (listForeground == null) {
        break missingId;
      }

      id = R.id.mListContainer;
      FrameLayout mListContainer = ViewBindings.findChildViewById(rootView, id);
      if (mListContainer == null) {
        break missingId;
      }

      id = R.id.searchBarDivideLine;
      View searchBarDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (searchBarDivideLine == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast to LinearLayout comes last, so a
      // wrong root type throws ClassCastException only once every child exists.
      return new ZmSipDirectorySearchBinding((LinearLayout) rootView, contactSearchBar,
          directoryListView, listForeground, mListContainer, searchBarDivideLine, topBar,
          txtEmptyView);
    }
    // For example, if directoryListView is absent, id still equals R.id.directoryListView here,
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
