/*
 * Binds the views of the zm_polling_result_fragment_tablet layout, whose root must be a
 * ConstraintLayout, to typed public fields with the same names, classes and ids as
 * ZmPollingResultFragmentBinding. The inflate overloads inflate that layout and hand the root to
 * bind, which can also take a root inflated elsewhere. bind checks the twenty-two ids one after
 * another and throws on the first absent one, naming its resource. Only a complete set of views
 * reaches the private constructor, so no field of a returned instance is null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Placeholder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmPollingResultFragmentTabletBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; all public fields are descendants of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox actionChecker;

  @NonNull
  public final ZMCommonTextView actionName;

  @NonNull
  public final ZMCommonTextView banner;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Button endBtn;

  @NonNull
  public final ImageButton launchMore;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  /**
   * A ConstraintLayout Placeholder, positioned by its constraints, that shows whatever view is
   * assigned as its content.
   */
  @NonNull
  public final Placeholder particiPlaceHolder;

  @NonNull
  public final ZMCommonTextView participatedPercent;

  @NonNull
  public final ZMCommonTextView pollCountText;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * lists.
   */
  @NonNull
  public final Group pollQuestionCountGroup;

  /**
   * bind attaches no adapter or layout manager, so the list stays empty until the caller sets
   * both.
   */
  @NonNull
  public final RecyclerView pollRecyclerView;

  @NonNull
  public final ZMCommonTextView pollStateText;

  @NonNull
  public final ZMCommonTextView pollingTitle;

  /**
   * Also a Group, as is showCorrectAnswerGroup, each toggling all of its listed views together.
   */
  @NonNull
  public final Group shareResultInfoGroup;

  @NonNull
  public final Group showCorrectAnswerGroup;

  @NonNull
  public final ImageView timeLabel;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final View viewRight;

  /**
   * Only bind calls this, passing views it has already confirmed non-null; nothing here checks
   * them again.
   */
  private ZmPollingResultFragmentTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox actionChecker, @NonNull ZMCommonTextView actionName,
      @NonNull ZMCommonTextView banner, @NonNull Button btnClose, @NonNull View divider,
      @NonNull View divider1, @NonNull View divider2, @NonNull Button endBtn,
      @NonNull ImageButton launchMore, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull Placeholder particiPlaceHolder, @NonNull ZMCommonTextView participatedPercent,
      @NonNull ZMCommonTextView pollCountText, @NonNull Group pollQuestionCountGroup,
      @NonNull RecyclerView pollRecyclerView, @NonNull ZMCommonTextView pollStateText,
      @NonNull ZMCommonTextView pollingTitle, @NonNull Group shareResultInfoGroup,
      @NonNull Group showCorrectAnswerGroup, @NonNull ImageView timeLabel,
      @NonNull ZMCommonTextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.actionChecker = actionChecker;
    this.actionName = actionName;
    this.banner = banner;
    this.btnClose = btnClose;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.endBtn = endBtn;
    this.launchMore = launchMore;
    this.panelTitleBar = panelTitleBar;
    this.particiPlaceHolder = particiPlaceHolder;
    this.participatedPercent = participatedPercent;
    this.pollCountText = pollCountText;
    this.pollQuestionCountGroup = pollQuestionCountGroup;
    this.pollRecyclerView = pollRecyclerView;
    this.pollStateText = pollStateText;
    this.pollingTitle = pollingTitle;
    this.shareResultInfoGroup = shareResultInfoGroup;
    this.showCorrectAnswerGroup = showCorrectAnswerGroup;
    this.timeLabel = timeLabel;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  /**
   * Returns the root as a ConstraintLayout; after a non-attaching inflate, the caller has to add
   * it to a hierarchy itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root's own layout params from the layout are not
   * applied until the caller adds it to a container.
   */
  @NonNull
  public static ZmPollingResultFragmentTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ZmPollingResultFragmentTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the returned view the layout root even when parent is given,
    // while parent still supplies the type of layout params to build.
    View root = inflater.inflate(R.layout.zm_polling_result_fragment_tablet, parent, false);
    if (attachToParent) {
      // Attaching after inflation rather than during it, so bind still receives the layout root
      // and not parent.
      parent.addView(root);
    }
    // If any id is missing, bind throws even though root may already sit inside parent.
    return bind(root);
  }

  /**
   * Casting to ConstraintLayout at the end throws ClassCastException for any other root; lookups
   * search the descendants of rootView only.
   */
  @NonNull
  public static ZmPollingResultFragmentTabletBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks from this block straight to the throw, leaving id set to the view
    // that was missing; views after it in the order are never checked.
    missingId: {
      id = R.id.actionChecker;
      // Assignment casts the found view to CheckBox, so a view of another class under this id
      // throws ClassCastException rather than taking the missing-view path.
      CheckBox actionChecker = ViewBindings.findChildViewById(rootView, id);
      if (actionChecker == null) {
        break missingId;
      }

      id = R.id.actionName;
      ZMCommonTextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      id = R.id.banner;
      ZMCommonTextView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.endBtn;
      Button endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.launchMore;
      ImageButton launchMore = ViewBindings.findChildViewById(rootView, id);
      if (launchMore == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.particiPlaceHolder;
      Placeholder particiPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (particiPlaceHolder == null) {
        break missingId;
      }

      id = R.id.participatedPercent;
      ZMCommonTextView participatedPercent = ViewBindings.findChildViewById(rootView, id);
      if (participatedPercent == null) {
        break missingId;
      }

      id = R.id.pollCountText;
      ZMCommonTextView pollCountText = ViewBindings.findChildViewById(rootView, id);
      if (pollCountText == null) {
        break missingId;
      }

      id = R.id.pollQuestionCountGroup;
      Group pollQuestionCountGroup = ViewBindings.findChildViewById(rootView, id);
      if (pollQuestionCountGroup == null) {
        break missingId;
      }

      id = R.id.pollRecyclerView;
      RecyclerView pollRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pollRecyclerView == null) {
        break missingId;
      }

      id = R.id.pollStateText;
      ZMCommonTextView pollStateText = ViewBindings.findChildViewById(rootView, id);
      if (pollStateText == null) {
        break missingId;
      }

      id = R.id.pollingTitle;
      ZMCommonTextView pollingTitle = ViewBindings.findChildViewById(rootView, id);
      if (pollingTitle == null) {
        break missingId;
      }

      id = R.id.shareResultInfoGroup;
      Group shareResultInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareResultInfoGroup == null) {
        break missingId;
      }

      id = R.id.showCorrectAnswerGroup;
      Group showCorrectAnswerGroup = ViewBindings.findChildViewById(rootView, id);
      if (showCorrectAnswerGroup == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      ImageView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point, so all twenty-two arguments are non-null.
      return new ZmPollingResultFragmentTabletBinding((ConstraintLayout) rootView, actionChecker,
          actionName, banner, btnClose, divider, divider1, divider2, endBtn, launchMore,
          panelTitleBar, particiPlaceHolder, participatedPercent, pollCountText,
          pollQuestionCountGroup, pollRecyclerView, pollStateText, pollingTitle,
          shareResultInfoGroup, showCorrectAnswerGroup, timeLabel, txtTitle, viewRight);
    }
    // Example: the first three views exist but btnClose does not, so id holds R.id.btnClose and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, not as a layout or cast error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
