/*
 * Gives typed access to the nine child views of a custom DND time layout: a top bar, a ScrollView
 * options panel, a checked text view with its panel, from and to panels with their time text
 * views, and recuringTimeLayout. The inflate overloads create the LinearLayout root, attach it to
 * a parent only when asked, and pass it to bind. bind finds every child by id in a fixed order. It
 * either builds the holder with the root cast to LinearLayout or throws a NullPointerException
 * naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmProfileCustomDndTimeBinding implements ViewBinding {
  /**
   * The same object as the view given to bind, typed as LinearLayout after the cast there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkPsDndScheduled;

  @NonNull
  public final LinearLayout panelDndFrom;

  @NonNull
  public final LinearLayout panelDndTo;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismLinearLayout panelPsDndScheduled;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final ZMPrismLinearLayout recuringTimeLayout;

  @NonNull
  public final TextView txtScheduledDndFrom;

  @NonNull
  public final TextView txtScheduledDndTo;

  private ZmProfileCustomDndTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView chkPsDndScheduled, @NonNull LinearLayout panelDndFrom,
      @NonNull LinearLayout panelDndTo, @NonNull ScrollView panelOptions,
      @NonNull ZMPrismLinearLayout panelPsDndScheduled, @NonNull ZMPrismDefaultTopBar panelTitleBar,
      @NonNull ZMPrismLinearLayout recuringTimeLayout, @NonNull TextView txtScheduledDndFrom,
      @NonNull TextView txtScheduledDndTo) {
    this.rootView = rootView;
    this.chkPsDndScheduled = chkPsDndScheduled;
    this.panelDndFrom = panelDndFrom;
    this.panelDndTo = panelDndTo;
    this.panelOptions = panelOptions;
    this.panelPsDndScheduled = panelPsDndScheduled;
    this.panelTitleBar = panelTitleBar;
    this.recuringTimeLayout = recuringTimeLayout;
    this.txtScheduledDndFrom = txtScheduledDndFrom;
    this.txtScheduledDndTo = txtScheduledDndTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmProfileCustomDndTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in field order, and id is reassigned before each, so after a break it
    // holds the first absent view's id. If panelDndTo and txtScheduledDndTo are both absent, the
    // lookups stop at panelDndTo and that name is reported.
    missingId: {
      id = R.id.chkPsDndScheduled;
      ZMCheckedTextView chkPsDndScheduled = ViewBindings.findChildViewById(rootView, id);
      if (chkPsDndScheduled == null) {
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

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelPsDndScheduled;
      ZMPrismLinearLayout panelPsDndScheduled = ViewBindings.findChildViewById(rootView, id);
      if (panelPsDndScheduled == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.recuringTimeLayout;
      ZMPrismLinearLayout recuringTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recuringTimeLayout == null) {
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

      // Cast to LinearLayout only after all nine lookups succeed; a root of another type throws
      // ClassCastException here instead of a missing-view error.
      return new ZmProfileCustomDndTimeBinding((LinearLayout) rootView, chkPsDndScheduled,
          panelDndFrom, panelDndTo, panelOptions, panelPsDndScheduled, panelTitleBar,
          recuringTimeLayout, txtScheduledDndFrom, txtScheduledDndTo);
    }
    // Reached only through a break; getResourceName turns the numeric id into package:type/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmProfileCustomDndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's parent-dependent layout attributes are not
    // turned into layout parameters here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmProfileCustomDndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root, while passing parent still lets
    // layout parameters be generated for that container.
    View root = inflater.inflate(R.layout.zm_profile_custom_dnd_time, parent, false);
    // Attaching is a separate addView, which needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
