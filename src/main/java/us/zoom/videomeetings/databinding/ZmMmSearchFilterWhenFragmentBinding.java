/*
 * Binds the zm_mm_search_filter_when_fragment layout: inflate builds the tree, and bind finds 22
 * views under its LinearLayout root and stores them in final fields for callers to read. The views
 * include six ImageViews, eight LinearLayouts besides the root, a ScrollView, two TextViews and a
 * ZMSettingsLayout, each fetched by its own resource id. bind creates a binding only if every
 * lookup succeeds, so each public field is non-null for the life of the object. If any id is
 * absent, bind throws a NullPointerException carrying that id's resource name, and no partial
 * binding is returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

public final class ZmMmSearchFilterWhenFragmentBinding implements ViewBinding {
  /**
   * The view handed to bind, kept as LinearLayout; a root of another class makes the cast in bind
   * throw.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView imgAnytime;

  @NonNull
  public final ImageView imgCustomRange;

  @NonNull
  public final ImageView imgLast30Day;

  @NonNull
  public final ImageView imgLast7Day;

  @NonNull
  public final ImageView imgToday;

  @NonNull
  public final ImageView imgYesterday;

  @NonNull
  public final ZMSettingsLayout panel;

  @NonNull
  public final LinearLayout panelAnyTime;

  @NonNull
  public final LinearLayout panelCustomRange;

  @NonNull
  public final LinearLayout panelFrom;

  @NonNull
  public final LinearLayout panelLast30Day;

  @NonNull
  public final LinearLayout panelLast7Day;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout panelTo;

  @NonNull
  public final LinearLayout panelToday;

  @NonNull
  public final LinearLayout panelYesterday;

  @NonNull
  public final TextView txtTimeFrom;

  @NonNull
  public final TextView txtTimeTo;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  /**
   * Arguments are positional and many share a type, so swapping two of the six ImageView or eight
   * LinearLayout arguments would still compile but would leave fields pointing at the wrong views.
   */
  private ZmMmSearchFilterWhenFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView imgAnytime,
      @NonNull ImageView imgCustomRange, @NonNull ImageView imgLast30Day,
      @NonNull ImageView imgLast7Day, @NonNull ImageView imgToday, @NonNull ImageView imgYesterday,
      @NonNull ZMSettingsLayout panel, @NonNull LinearLayout panelAnyTime,
      @NonNull LinearLayout panelCustomRange, @NonNull LinearLayout panelFrom,
      @NonNull LinearLayout panelLast30Day, @NonNull LinearLayout panelLast7Day,
      @NonNull ScrollView panelOptions, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull LinearLayout panelTo, @NonNull LinearLayout panelToday,
      @NonNull LinearLayout panelYesterday, @NonNull TextView txtTimeFrom,
      @NonNull TextView txtTimeTo, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgAnytime = imgAnytime;
    this.imgCustomRange = imgCustomRange;
    this.imgLast30Day = imgLast30Day;
    this.imgLast7Day = imgLast7Day;
    this.imgToday = imgToday;
    this.imgYesterday = imgYesterday;
    this.panel = panel;
    this.panelAnyTime = panelAnyTime;
    this.panelCustomRange = panelCustomRange;
    this.panelFrom = panelFrom;
    this.panelLast30Day = panelLast30Day;
    this.panelLast7Day = panelLast7Day;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.panelTo = panelTo;
    this.panelToday = panelToday;
    this.panelYesterday = panelYesterday;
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

  @NonNull
  public static ZmMmSearchFilterWhenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSearchFilterWhenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own root; when
    // attachToParent is true, the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.zm_mm_search_filter_when_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSearchFilterWhenFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it names the failing view. Example:
    // with both imgLast7Day and imgToday absent, the check for imgLast7Day runs first and ends the
    // block, and the message names only imgLast7Day.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns a generic type, so a view that has the right id but a different
      // class makes this assignment throw ClassCastException instead of the missing-view error.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imgAnytime;
      ImageView imgAnytime = ViewBindings.findChildViewById(rootView, id);
      if (imgAnytime == null) {
        break missingId;
      }

      id = R.id.imgCustomRange;
      ImageView imgCustomRange = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomRange == null) {
        break missingId;
      }

      id = R.id.imgLast30Day;
      ImageView imgLast30Day = ViewBindings.findChildViewById(rootView, id);
      if (imgLast30Day == null) {
        break missingId;
      }

      id = R.id.imgLast7Day;
      ImageView imgLast7Day = ViewBindings.findChildViewById(rootView, id);
      if (imgLast7Day == null) {
        break missingId;
      }

      id = R.id.imgToday;
      ImageView imgToday = ViewBindings.findChildViewById(rootView, id);
      if (imgToday == null) {
        break missingId;
      }

      id = R.id.imgYesterday;
      ImageView imgYesterday = ViewBindings.findChildViewById(rootView, id);
      if (imgYesterday == null) {
        break missingId;
      }

      id = R.id.panel;
      // panel is looked up by R.id.panel, the most general id here, which has to resolve to a
      // ZMSettingsLayout.
      ZMSettingsLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.panelAnyTime;
      LinearLayout panelAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (panelAnyTime == null) {
        break missingId;
      }

      id = R.id.panelCustomRange;
      LinearLayout panelCustomRange = ViewBindings.findChildViewById(rootView, id);
      if (panelCustomRange == null) {
        break missingId;
      }

      id = R.id.panelFrom;
      LinearLayout panelFrom = ViewBindings.findChildViewById(rootView, id);
      if (panelFrom == null) {
        break missingId;
      }

      id = R.id.panelLast30Day;
      LinearLayout panelLast30Day = ViewBindings.findChildViewById(rootView, id);
      if (panelLast30Day == null) {
        break missingId;
      }

      id = R.id.panelLast7Day;
      LinearLayout panelLast7Day = ViewBindings.findChildViewById(rootView, id);
      if (panelLast7Day == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      // Lookups reach views at any depth under rootView, so views placed inside this ScrollView
      // are found the same way as direct children of the root.
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.panelTo;
      LinearLayout panelTo = ViewBindings.findChildViewById(rootView, id);
      if (panelTo == null) {
        break missingId;
      }

      id = R.id.panelToday;
      LinearLayout panelToday = ViewBindings.findChildViewById(rootView, id);
      if (panelToday == null) {
        break missingId;
      }

      id = R.id.panelYesterday;
      LinearLayout panelYesterday = ViewBindings.findChildViewById(rootView, id);
      if (panelYesterday == null) {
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
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null views; the arguments must follow the
      // constructor's parameter order exactly.
      return new ZmMmSearchFilterWhenFragmentBinding((LinearLayout) rootView, btnBack, imgAnytime,
          imgCustomRange, imgLast30Day, imgLast7Day, imgToday, imgYesterday, panel, panelAnyTime,
          panelCustomRange, panelFrom, panelLast30Day, panelLast7Day, panelOptions, panelTitleBar,
          panelTo, panelToday, panelYesterday, txtTimeFrom, txtTimeTo, txtTitle, viewRight);
    }
    // getResourceName gives the package-qualified name of the id, so the message identifies the
    // exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
