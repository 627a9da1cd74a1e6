/*
 * Binds a RelativeLayout screen made of a title bar, a title label, a bookmark list view, an
 * empty-state text and a bottom bar holding add, done and edit buttons. The inflate methods create
 * this tree from the layout resource and pass its root to bind. bind requires all eight children
 * and throws, naming the first id it cannot find. The object keeps only references, so the fields
 * read the same live views the hierarchy shows, and getRoot returns the RelativeLayout. The list
 * field is typed as a custom view class, so the layout has to declare that class under its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.bookmark.BookmarkListView;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmBookmarkListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookmarkListView bookmarkListView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout bookmarkTitleBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final TextView txtNoBookmark;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances exist only after bind has found all eight views.
   */
  private ZmBookmarkListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BookmarkListView bookmarkListView,
      @NonNull ZMIOSStyleTitlebarLayout bookmarkTitleBar, @NonNull LinearLayout bottomBar,
      @NonNull Button btnAdd, @NonNull Button btnDone, @NonNull Button btnEdit,
      @NonNull TextView txtNoBookmark, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bookmarkListView = bookmarkListView;
    this.bookmarkTitleBar = bookmarkTitleBar;
    this.bottomBar = bottomBar;
    this.btnAdd = btnAdd;
    this.btnDone = btnDone;
    this.btnEdit = btnEdit;
    this.txtNoBookmark = txtNoBookmark;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBookmarkListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not turned into layout params
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBookmarkListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so the returned root is the layout's own
    // RelativeLayout; when a parent is given it only provides layout params, and attaching is done
    // by the addView below.
    View root = inflater.inflate(R.layout.zm_bookmark_list_view, parent, false);
    // A true attachToParent assumes a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBookmarkListViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    // Lookups run top to bottom and each one sets id first, so a break leaves id naming the absent
    // view; for example, with the list, title bar and bottom bar present but btnAdd absent, the
    // message names btnAdd and no later lookup runs.
    missingId: {
      id = R.id.bookmarkListView;
      // findChildViewById is generic, so assigning its result to BookmarkListView inserts a cast;
      // a view of another class under this id throws ClassCastException here instead of breaking
      // to the missing-view path.
      BookmarkListView bookmarkListView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkListView == null) {
        break missingId;
      }

      id = R.id.bookmarkTitleBar;
      ZMIOSStyleTitlebarLayout bookmarkTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleBar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.txtNoBookmark;
      TextView txtNoBookmark = ViewBindings.findChildViewById(rootView, id);
      if (txtNoBookmark == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException after all
      // eight lookups succeed.
      return new ZmBookmarkListViewBinding((RelativeLayout) rootView, bookmarkListView,
          bookmarkTitleBar, bottomBar, btnAdd, btnDone, btnEdit, txtNoBookmark, txtTitle);
    }
    // The leftover id is converted to its package:id/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
