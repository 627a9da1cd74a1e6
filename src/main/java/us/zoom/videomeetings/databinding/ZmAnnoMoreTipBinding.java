/*
 * Binds R.layout.zm_anno_more_tip, a FrameLayout root with six required children: a create icon, a
 * page-number text inside its own FrameLayout, a page-management text, and two RelativeLayout rows
 * for a new board and for viewing all boards. inflate builds the tree detached, attaches it on
 * request, and passes the root to bind. bind checks the children in a fixed order and stops at the
 * first that is absent. Only a binding with every child present is returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAnnoMoreTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by ID as an AppCompatImageView; a view of another type under this ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView idMoreTipCreate;

  @NonNull
  public final TextView idMoreTipPageNum;

  /**
   * Looked up separately from idMoreTipPageNum, so a caller can show or hide the container and set
   * the number text independently.
   */
  @NonNull
  public final FrameLayout idMoreTipPageNumLayout;

  @NonNull
  public final TextView idPageManagement;

  /**
   * itemNewWhiteBoard and itemViewAllWhiteBoard are whole RelativeLayout rows, so a click listener
   * set on either covers everything in that row.
   */
  @NonNull
  public final RelativeLayout itemNewWhiteBoard;

  @NonNull
  public final RelativeLayout itemViewAllWhiteBoard;

  private ZmAnnoMoreTipBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView idMoreTipCreate, @NonNull TextView idMoreTipPageNum,
      @NonNull FrameLayout idMoreTipPageNumLayout, @NonNull TextView idPageManagement,
      @NonNull RelativeLayout itemNewWhiteBoard,
      @NonNull RelativeLayout itemViewAllWhiteBoard) {
    this.rootView = rootView;
    this.idMoreTipCreate = idMoreTipCreate;
    this.idMoreTipPageNum = idMoreTipPageNum;
    this.idMoreTipPageNumLayout = idMoreTipPageNumLayout;
    this.idPageManagement = idPageManagement;
    this.itemNewWhiteBoard = itemNewWhiteBoard;
    this.itemViewAllWhiteBoard = itemViewAllWhiteBoard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAnnoMoreTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAnnoMoreTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.zm_anno_more_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAnnoMoreTipBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which ID is reported when several are absent. Example: if both
    // id_pageManagement and item_new_white_board are absent, the break at id_pageManagement comes
    // first, so the error names id_pageManagement.
    missingId: {
      id = R.id.id_more_tip_create;
      AppCompatImageView idMoreTipCreate = ViewBindings.findChildViewById(rootView, id);
      if (idMoreTipCreate == null) {
        break missingId;
      }

      id = R.id.id_more_tip_page_num;
      TextView idMoreTipPageNum = ViewBindings.findChildViewById(rootView, id);
      if (idMoreTipPageNum == null) {
        break missingId;
      }

      id = R.id.id_more_tip_page_num_layout;
      FrameLayout idMoreTipPageNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (idMoreTipPageNumLayout == null) {
        break missingId;
      }

      id = R.id.id_pageManagement;
      TextView idPageManagement = ViewBindings.findChildViewById(rootView, id);
      if (idPageManagement == null) {
        break missingId;
      }

      id = R.id.item_new_white_board;
      RelativeLayout itemNewWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (itemNewWhiteBoard == null) {
        break missingId;
      }

      id = R.id.item_view_all_white_board;
      RelativeLayout itemViewAllWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAllWhiteBoard == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws after every lookup has succeeded.
      return new ZmAnnoMoreTipBinding((FrameLayout) rootView, idMoreTipCreate, idMoreTipPageNum,
          idMoreTipPageNumLayout, idPageManagement, itemNewWhiteBoard, itemViewAllWhiteBoard);
    }
    // getResourceName turns the numeric id left from the failed lookup into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
