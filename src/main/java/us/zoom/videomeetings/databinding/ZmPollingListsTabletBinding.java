/*
 * Binds the views of the zm_polling_lists_tablet layout to typed public fields, so callers reach
 * each child without their own lookups. The inflate overloads inflate the layout, attach it to a
 * parent if asked, and then hand the root to bind. A caller holding an already inflated view can
 * call bind directly. bind looks up every child id in a fixed order and throws at the first one it
 * cannot find. So a binding exists only when every field holds a view, and its root must be a
 * ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

/**
 * Holds view references and no other state; every field is final, so a binding keeps pointing at
 * the views found when it was built.
 */
public final class ZmPollingListsTabletBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox actionChecker;

  @NonNull
  public final ZMCommonTextView actionName;

  @NonNull
  public final ImageView btnClearSearchView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final ImageButton launchMore;

  @NonNull
  public final Button launchPoll;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final ZMCommonTextView noPollTxt;

  @NonNull
  public final ConstraintLayout panelSearchBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final RecyclerView pollRecyclerView;

  @NonNull
  public final ZMCommonTextView relaunchTipTxt;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * field or showWebinarAction shows or hides several views in one call.
   */
  @NonNull
  public final Group showPollingGroup;

  @NonNull
  public final Group showWebinarAction;

  @NonNull
  public final ZMCommonTextView topHint;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmPollingListsTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox actionChecker, @NonNull ZMCommonTextView actionName,
      @NonNull ImageView btnClearSearchView, @NonNull Button btnClose, @NonNull Button btnRight,
      @NonNull View divider, @NonNull EditText edtSearch, @NonNull ImageView imgSearch,
      @NonNull ZMKeyboardDetector keyboardDetector, @NonNull ImageButton launchMore,
      @NonNull Button launchPoll, @NonNull ConstraintLayout listContainer,
      @NonNull ZMCommonTextView noPollTxt, @NonNull ConstraintLayout panelSearchBar,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull RecyclerView pollRecyclerView,
      @NonNull ZMCommonTextView relaunchTipTxt, @NonNull Group showPollingGroup,
      @NonNull Group showWebinarAction, @NonNull ZMCommonTextView topHint,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.actionChecker = actionChecker;
    this.actionName = actionName;
    this.btnClearSearchView = btnClearSearchView;
    this.btnClose = btnClose;
    this.btnRight = btnRight;
    this.divider = divider;
    this.edtSearch = edtSearch;
    this.imgSearch = imgSearch;
    this.keyboardDetector = keyboardDetector;
    this.launchMore = launchMore;
    this.launchPoll = launchPoll;
    this.listContainer = listContainer;
    this.noPollTxt = noPollTxt;
    this.panelSearchBar = panelSearchBar;
    this.panelTitleBar = panelTitleBar;
    this.pollRecyclerView = pollRecyclerView;
    this.relaunchTipTxt = relaunchTipTxt;
    this.showPollingGroup = showPollingGroup;
    this.showWebinarAction = showWebinarAction;
    this.topHint = topHint;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPollingListsTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without a parent's layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingListsTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params
    // and returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.zm_polling_lists_tablet, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share bind's lookups and its failure behaviour.
    return bind(root);
  }

  @NonNull
  public static ZmPollingListsTabletBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported:
    // with btnClose and topHint both absent, the break at btnClose leaves id as R.id.btnClose and
    // topHint is never searched for.
    missingId: {
      // id is set before each lookup so that, at any break, it holds the id that failed.
      id = R.id.actionChecker;
      // findChildViewById searches the views under rootView; a view found with the right id but
      // the wrong class fails with ClassCastException at this assignment, not through the
      // missing-view path.
      CheckBox actionChecker = ViewBindings.findChildViewById(rootView, id);
      if (actionChecker == null) {
        break missingId;
      }

      id = R.id.actionName;
      ZMCommonTextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      id = R.id.btnClearSearchView;
      ImageView btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearchView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      id = R.id.launchMore;
      ImageButton launchMore = ViewBindings.findChildViewById(rootView, id);
      if (launchMore == null) {
        break missingId;
      }

      id = R.id.launchPoll;
      Button launchPoll = ViewBindings.findChildViewById(rootView, id);
      if (launchPoll == null) {
        break missingId;
      }

      id = R.id.listContainer;
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.noPollTxt;
      ZMCommonTextView noPollTxt = ViewBindings.findChildViewById(rootView, id);
      if (noPollTxt == null) {
        break missingId;
      }

      id = R.id.panelSearchBar;
      ConstraintLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.pollRecyclerView;
      RecyclerView pollRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pollRecyclerView == null) {
        break missingId;
      }

      id = R.id.relaunchTipTxt;
      ZMCommonTextView relaunchTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (relaunchTipTxt == null) {
        break missingId;
      }

      // Groups are looked up like any other child because Group is a View subclass.
      id = R.id.showPollingGroup;
      Group showPollingGroup = ViewBindings.findChildViewById(rootView, id);
      if (showPollingGroup == null) {
        break missingId;
      }

      id = R.id.showWebinarAction;
      Group showWebinarAction = ViewBindings.findChildViewById(rootView, id);
      if (showWebinarAction == null) {
        break missingId;
      }

      id = R.id.topHint;
      ZMCommonTextView topHint = ViewBindings.findChildViewById(rootView, id);
      if (topHint == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ZmPollingListsTabletBinding((ConstraintLayout) rootView, actionChecker, actionName,
          btnClearSearchView, btnClose, btnRight, divider, edtSearch, imgSearch, keyboardDetector,
          launchMore, launchPoll, listContainer, noPollTxt, panelSearchBar, panelTitleBar,
          pollRecyclerView, relaunchTipTxt, showPollingGroup, showWebinarAction, topHint, txtTitle);
    }
    // getResourceName turns the int id into the package:type/entry form, for example a name ending
    // in id/btnClose, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
