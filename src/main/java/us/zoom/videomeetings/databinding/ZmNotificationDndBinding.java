/*
 * Binds a settings layout with fifteen typed children: buttons, layout panels, text views and
 * several custom widgets. Construction goes through inflate, which creates the tree under an
 * optional parent, and then through bind, which resolves every child in a fixed order and keeps
 * each one in a public final field next to the root. Callers then read those fields directly.
 * Nothing in the class looks views up again, so every reference stays tied to the one tree that
 * was bound.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

public final class ZmNotificationDndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ZMCheckedTextView chkDndScheduled;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final LinearLayout optionDndScheduled;

  @NonNull
  public final LinearLayout panelDndFrom;

  @NonNull
  public final LinearLayout panelDndTo;

  @NonNull
  public final LinearLayout panelSnoozed;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMSettingsLayout panelTurnOnNotification;

  @NonNull
  public final TextView txtSnoozed;

  @NonNull
  public final TextView txtTimeFrom;

  @NonNull
  public final TextView txtTimeTo;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has succeeded; each field is assigned once here and never changes.
   */
  private ZmNotificationDndBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnClose, @NonNull ZMCheckedTextView chkDndScheduled,
      @NonNull FrameLayout leftButton, @NonNull LinearLayout optionDndScheduled,
      @NonNull LinearLayout panelDndFrom, @NonNull LinearLayout panelDndTo,
      @NonNull LinearLayout panelSnoozed, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMSettingsLayout panelTurnOnNotification, @NonNull TextView txtSnoozed,
      @NonNull TextView txtTimeFrom, @NonNull TextView txtTimeTo,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.chkDndScheduled = chkDndScheduled;
    this.leftButton = leftButton;
    this.optionDndScheduled = optionDndScheduled;
    this.panelDndFrom = panelDndFrom;
    this.panelDndTo = panelDndTo;
    this.panelSnoozed = panelSnoozed;
    this.panelTitleBar = panelTitleBar;
    this.panelTurnOnNotification = panelTurnOnNotification;
    this.txtSnoozed = txtSnoozed;
    this.txtTimeFrom = txtTimeFrom;
    this.txtTimeTo = txtTimeTo;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no parent-derived layout params and is not
   * attached to anything.
   */
  @NonNull
  public static ZmNotificationDndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationDndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; attaching is left to the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_notification_dnd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree that was not produced by inflate here, as long as it contains all fifteen
   * ids with matching view classes under a LinearLayout root.
   */
  @NonNull
  public static ZmNotificationDndBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; id keeps the one that was not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The generic lookup is cast to ImageButton on assignment, so a view with this id but
      // another class throws ClassCastException rather than taking the missing-view path.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.chkDndScheduled;
      // The custom widget classes follow the same rule: a wrong class fails at this assignment,
      // and only a missing id reaches the null check.
      ZMCheckedTextView chkDndScheduled = ViewBindings.findChildViewById(rootView, id);
      if (chkDndScheduled == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.optionDndScheduled;
      LinearLayout optionDndScheduled = ViewBindings.findChildViewById(rootView, id);
      if (optionDndScheduled == null) {
        break missingId;
      }

      id = R.id.panelDndFrom;
      LinearLayout panelDndFrom = ViewBindings.findChildViewById(rootView, id);
      if (panelDndFrom == null) {
        break missingId;
      }

      id = R.id.panelDndTo;
      LinearLayout panelDndTo = ViewBindings.findChildViewById(rootView, id);
      if (panelDndTo == null) {
        break missingId;
      }

      id = R.id.panelSnoozed;
      LinearLayout panelSnoozed = ViewBindings.findChildViewById(rootView, id);
      if (panelSnoozed == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.panelTurnOnNotification;
      ZMSettingsLayout panelTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (panelTurnOnNotification == null) {
        break missingId;
      }

      id = R.id.txtSnoozed;
      TextView txtSnoozed = ViewBindings.findChildViewById(rootView, id);
      if (txtSnoozed == null) {
        break missingId;
      }

      id = R.id.txtTimeFrom;
      TextView txtTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeFrom == null) {
        break missingId;
      }

      id = R.id.txtTimeTo;
      TextView txtTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeTo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      // Declared as a plain View, so a widget of any class with this id passes; only its absence
      // fails.
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only when none of the fifteen lookups returned null; the root cast fails if the
      // root is not a LinearLayout.
      return new ZmNotificationDndBinding((LinearLayout) rootView, btnBack, btnClose,
          chkDndScheduled, leftButton, optionDndScheduled, panelDndFrom, panelDndTo, panelSnoozed,
          panelTitleBar, panelTurnOnNotification, txtSnoozed, txtTimeFrom, txtTimeTo, txtTitle,
          viewRight);
    }
    // Only the first missing id is reported. For example, if both chkDndScheduled and txtTitle
    // were absent, the block exits at the third lookup with id still set to chkDndScheduled, and
    // txtTitle shows up only after that view is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
