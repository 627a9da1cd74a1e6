/*
 * Gives typed, direct access to the twenty-five child views of the zm_fragment_presence layout,
 * whose root is a LinearLayout. inflate turns the layout resource into views and passes the root
 * to bind. bind finds each child by ID and only then builds the binding through the private
 * constructor, so an instance exists only when every view was found. If one is absent, bind throws
 * a NullPointerException naming the first missing ID. After construction the object holds nothing
 * but these final references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

/**
 * All view fields are public and final and set once by the private constructor, so the only ways
 * to obtain an instance are bind and the two inflate overloads.
 */
public final class ZmFragmentPresenceBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the view it gets to that class after all lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chkNotedOOOIV;

  @NonNull
  public final ImageView chkPsAvailable;

  @NonNull
  public final ImageView chkPsAway;

  @NonNull
  public final ImageView chkPsBusy;

  /**
   * Unlike the other chk fields, which are ImageViews, this one is a ZMCheckedTextView; the view
   * under its ID must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ZMCheckedTextView chkPsDndScheduled;

  @NonNull
  public final ImageView chkPsOffline;

  @NonNull
  public final ImageView imgPsAvailable;

  @NonNull
  public final ImageView imgPsAway;

  @NonNull
  public final ImageView imgPsBusy;

  @NonNull
  public final ImageView imgPsDnd;

  @NonNull
  public final ImageView imgPsOOO;

  @NonNull
  public final LinearLayout panelDndFrom;

  @NonNull
  public final LinearLayout panelDndTo;

  @NonNull
  public final LinearLayout panelNotedOutOfOffice;

  @NonNull
  public final LinearLayout panelPsAvailable;

  @NonNull
  public final LinearLayout panelPsAway;

  @NonNull
  public final LinearLayout panelPsBusy;

  @NonNull
  public final LinearLayout panelPsDnd;

  @NonNull
  public final LinearLayout panelPsDndScheduled;

  @NonNull
  public final LinearLayout panelPsOffline;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtRemainingScheduledDndTime;

  @NonNull
  public final TextView txtRemainingSnoozeTime;

  @NonNull
  public final TextView txtScheduledDndFrom;

  @NonNull
  public final TextView txtScheduledDndTo;

  /**
   * Copies each reference as given; every argument is non-null because bind calls this only after
   * all twenty-five lookups returned a view.
   */
  private ZmFragmentPresenceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chkNotedOOOIV, @NonNull ImageView chkPsAvailable,
      @NonNull ImageView chkPsAway, @NonNull ImageView chkPsBusy,
      @NonNull ZMCheckedTextView chkPsDndScheduled, @NonNull ImageView chkPsOffline,
      @NonNull ImageView imgPsAvailable, @NonNull ImageView imgPsAway,
      @NonNull ImageView imgPsBusy, @NonNull ImageView imgPsDnd, @NonNull ImageView imgPsOOO,
      @NonNull LinearLayout panelDndFrom, @NonNull LinearLayout panelDndTo,
      @NonNull LinearLayout panelNotedOutOfOffice, @NonNull LinearLayout panelPsAvailable,
      @NonNull LinearLayout panelPsAway, @NonNull LinearLayout panelPsBusy,
      @NonNull LinearLayout panelPsDnd, @NonNull LinearLayout panelPsDndScheduled,
      @NonNull LinearLayout panelPsOffline, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtRemainingScheduledDndTime, @NonNull TextView txtRemainingSnoozeTime,
      @NonNull TextView txtScheduledDndFrom, @NonNull TextView txtScheduledDndTo) {
    this.rootView = rootView;
    this.chkNotedOOOIV = chkNotedOOOIV;
    this.chkPsAvailable = chkPsAvailable;
    this.chkPsAway = chkPsAway;
    this.chkPsBusy = chkPsBusy;
    this.chkPsDndScheduled = chkPsDndScheduled;
    this.chkPsOffline = chkPsOffline;
    this.imgPsAvailable = imgPsAvailable;
    this.imgPsAway = imgPsAway;
    this.imgPsBusy = imgPsBusy;
    this.imgPsDnd = imgPsDnd;
    this.imgPsOOO = imgPsOOO;
    this.panelDndFrom = panelDndFrom;
    this.panelDndTo = panelDndTo;
    this.panelNotedOutOfOffice = panelNotedOutOfOffice;
    this.panelPsAvailable = panelPsAvailable;
    this.panelPsAway = panelPsAway;
    this.panelPsBusy = panelPsBusy;
    this.panelPsDnd = panelPsDnd;
    this.panelPsDndScheduled = panelPsDndScheduled;
    this.panelPsOffline = panelPsOffline;
    this.topBar = topBar;
    this.txtRemainingScheduledDndTime = txtRemainingScheduledDndTime;
    this.txtRemainingSnoozeTime = txtRemainingSnoozeTime;
    this.txtScheduledDndFrom = txtScheduledDndFrom;
    this.txtScheduledDndTo = txtScheduledDndTo;
  }

  /**
   * Hands back the LinearLayout that bind was given, so a caller can place or attach the whole
   * tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root gets no LayoutParams from the inflater;
   * the caller supplies them when it adds the root to a container.
   */
  @NonNull
  public static ZmFragmentPresenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only lets the inflater build layout parameters of the right type; a
   * true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ZmFragmentPresenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout's root; with true, LayoutInflater would return the parent,
    // and bind would then look up the views from the wrong view.
    View root = inflater.inflate(R.layout.zm_fragment_presence, parent, false);
    // Adding by hand appends the root as the parent's last child, using the layout parameters
    // built during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a failed lookup leaves the root already inside the parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root holds these IDs below it, whether it came from inflate or not;
   * none of the looked-up views is a ViewStub, so the result does not depend on earlier stub
   * inflation.
   */
  @NonNull
  public static ZmFragmentPresenceBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // id is assigned before every lookup, so when a null result breaks out of this block it still
    // names the failing view; with several views missing, the one earliest in this order is
    // reported.
    missingId: {
      id = R.id.chkNotedOOOIV;
      // The generic lookup has its result cast by this assignment, so a view of the wrong class
      // under the ID throws ClassCastException instead of ending the lookups.
      ImageView chkNotedOOOIV = ViewBindings.findChildViewById(rootView, id);
      if (chkNotedOOOIV == null) {
        break missingId;
      }

      id = R.id.chkPsAvailable;
      ImageView chkPsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (chkPsAvailable == null) {
        break missingId;
      }

      id = R.id.chkPsAway;
      ImageView chkPsAway = ViewBindings.findChildViewById(rootView, id);
      if (chkPsAway == null) {
        break missingId;
      }

      id = R.id.chkPsBusy;
      ImageView chkPsBusy = ViewBindings.findChildViewById(rootView, id);
      if (chkPsBusy == null) {
        break missingId;
      }

      id = R.id.chkPsDndScheduled;
      ZMCheckedTextView chkPsDndScheduled = ViewBindings.findChildViewById(rootView, id);
      if (chkPsDndScheduled == null) {
        break missingId;
      }

      id = R.id.chkPsOffline;
      ImageView chkPsOffline = ViewBindings.findChildViewById(rootView, id);
      if (chkPsOffline == null) {
        break missingId;
      }

      id = R.id.imgPsAvailable;
      ImageView imgPsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (imgPsAvailable == null) {
        break missingId;
      }

      id = R.id.imgPsAway;
      ImageView imgPsAway = ViewBindings.findChildViewById(rootView, id);
      if (imgPsAway == null) {
        break missingId;
      }

      id = R.id.imgPsBusy;
      ImageView imgPsBusy = ViewBindings.findChildViewById(rootView, id);
      if (imgPsBusy == null) {
        break missingId;
      }

      id = R.id.imgPsDnd;
      ImageView imgPsDnd = ViewBindings.findChildViewById(rootView, id);
      if (imgPsDnd == null) {
        break missingId;
      }

      id = R.id.imgPsOOO;
      ImageView imgPsOOO = ViewBindings.findChildViewById(rootView, id);
      if (imgPsOOO == null) {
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

      id = R.id.panelNotedOutOfOffice;
      LinearLayout panelNotedOutOfOffice = ViewBindings.findChildViewById(rootView, id);
      if (panelNotedOutOfOffice == null) {
        break missingId;
      }

      id = R.id.panelPsAvailable;
      LinearLayout panelPsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (panelPsAvailable == null) {
        break missingId;
      }

      id = R.id.panelPsAway;
      LinearLayout panelPsAway = ViewBindings.findChildViewById(rootView, id);
      if (panelPsAway == null) {
        break missingId;
      }

      id = R.id.panelPsBusy;
      LinearLayout panelPsBusy = ViewBindings.findChildViewById(rootView, id);
      if (panelPsBusy == null) {
        break missingId;
      }

      id = R.id.panelPsDnd;
      LinearLayout panelPsDnd = ViewBindings.findChildViewById(rootView, id);
      if (panelPsDnd == null) {
        break missingId;
      }

      id = R.id.panelPsDndScheduled;
      LinearLayout panelPsDndScheduled = ViewBindings.findChildViewById(rootView, id);
      if (panelPsDndScheduled == null) {
        break missingId;
      }

      id = R.id.panelPsOffline;
      LinearLayout panelPsOffline = ViewBindings.findChildViewById(rootView, id);
      if (panelPsOffline == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtRemainingScheduledDndTime;
      TextView txtRemainingScheduledDndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingScheduledDndTime == null) {
        break missingId;
      }

      id = R.id.txtRemainingSnoozeTime;
      TextView txtRemainingSnoozeTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingSnoozeTime == null) {
        break missingId;
      }

      id = R.id.txtScheduledDndFrom;
      TextView txtScheduledDndFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtScheduledDndFrom == null) {
        break missingId;
      }

      id = R.id.txtScheduledDndTo;
      TextView txtScheduledDndTo = ViewBindings.findChildViewById(rootView, id);
      if (txtScheduledDndTo == null) {
        break missingId;
      }

      // Reached only once every lookup found a view; the cast of the root happens here, after all
      // children were located.
      return new ZmFragmentPresenceBinding((LinearLayout) rootView, chkNotedOOOIV, chkPsAvailable,
          chkPsAway, chkPsBusy, chkPsDndScheduled, chkPsOffline, imgPsAvailable, imgPsAway,
          imgPsBusy, imgPsDnd, imgPsOOO, panelDndFrom, panelDndTo, panelNotedOutOfOffice,
          panelPsAvailable, panelPsAway, panelPsBusy, panelPsDnd, panelPsDndScheduled,
          panelPsOffline, topBar, txtRemainingScheduledDndTime, txtRemainingSnoozeTime,
          txtScheduledDndFrom, txtScheduledDndTo);
    }
    // The resource name has the form package:id/entry, for example ending in id/topBar when that
    // lookup failed, which points to the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported through NullPointerException; no binding is returned in this
    // case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
