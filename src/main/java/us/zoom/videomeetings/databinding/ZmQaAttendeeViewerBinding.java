/*
 * Binds the zm_qa_attendee_viewer layout to an object with its root RelativeLayout and seventeen
 * child views. The fields and lookups are the same as in ZmQaAsAskerBinding, and only the inflated
 * layout differs. inflate builds the tree unattached, optionally adds it to a parent, and passes
 * the root to bind. bind checks each required id in a fixed order and either constructs the
 * instance or throws for the first one that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSegmentTabLayout;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

public final class ZmQaAttendeeViewerBinding implements ViewBinding {
  /**
   * Private and returned through getRoot with the RelativeLayout type that bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are final and non-null. They are filled once, from lookups that bind has
   * already verified.
   */
  @NonNull
  public final Button btnAsk;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final AppCompatImageButton btnManualRefresh;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ZmLegelNoticeQuestionPanel panelLegelNotice;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ZMTextButton txtBtnAsk;

  @NonNull
  public final ZMCommonTextView txtModeration;

  @NonNull
  public final ZMCommonTextView txtNoItemMsg;

  @NonNull
  public final ZMCommonTextView txtNoMessageTitle;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final ZMViewPager viewPager;

  @NonNull
  public final ZMSegmentTabLayout zmSegmentTabLayout;

  @NonNull
  public final Button zmSortMethod;

  /**
   * Private, so the only route to an instance is bind, which passes a fully checked set of views.
   */
  private ZmQaAttendeeViewerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAsk,
      @NonNull Button btnBack, @NonNull AppCompatImageButton btnManualRefresh,
      @NonNull LinearLayout llContent, @NonNull ZmLegelNoticeQuestionPanel panelLegelNotice,
      @NonNull LinearLayout panelNoItemMsg, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMTipLayer tipLayer, @NonNull RelativeLayout title,
      @NonNull ZMTextButton txtBtnAsk, @NonNull ZMCommonTextView txtModeration,
      @NonNull ZMCommonTextView txtNoItemMsg, @NonNull ZMCommonTextView txtNoMessageTitle,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull ZMViewPager viewPager,
      @NonNull ZMSegmentTabLayout zmSegmentTabLayout, @NonNull Button zmSortMethod) {
    this.rootView = rootView;
    this.btnAsk = btnAsk;
    this.btnBack = btnBack;
    this.btnManualRefresh = btnManualRefresh;
    this.llContent = llContent;
    this.panelLegelNotice = panelLegelNotice;
    this.panelNoItemMsg = panelNoItemMsg;
    this.panelTitleBar = panelTitleBar;
    this.tipLayer = tipLayer;
    this.title = title;
    this.txtBtnAsk = txtBtnAsk;
    this.txtModeration = txtModeration;
    this.txtNoItemMsg = txtNoItemMsg;
    this.txtNoMessageTitle = txtNoMessageTitle;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
    this.zmSegmentTabLayout = zmSegmentTabLayout;
    this.zmSortMethod = zmSortMethod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root receives no layout parameters from a
   * container.
   */
  @NonNull
  public static ZmQaAttendeeViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmQaAttendeeViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false on purpose, so that the returned view is the layout root.
    // parent, when given, still lets the inflater create suitable layout parameters.
    View root = inflater.inflate(R.layout.zm_qa_attendee_viewer, parent, false);
    // When attaching is requested, the root is added after inflation. parent must then be
    // non-null, or this fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent and stays there.
    return bind(root);
  }

  @NonNull
  public static ZmQaAttendeeViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks to the throw after it, and completing every lookup
    // returns from inside.
    missingId: {
      // Reassigning id before each lookup keeps the failing one available after the break. For
      // example, if the first five children exist but panelNoItemMsg does not, id holds
      // R.id.panelNoItemMsg and the message names it.
      id = R.id.btnAsk;
      // Because the generic lookup is cast to the declared local type, a view of a different class
      // under this id throws a ClassCastException instead of counting as missing.
      Button btnAsk = ViewBindings.findChildViewById(rootView, id);
      if (btnAsk == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_manual_refresh;
      AppCompatImageButton btnManualRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnManualRefresh == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.panelLegelNotice;
      ZmLegelNoticeQuestionPanel panelLegelNotice = ViewBindings.findChildViewById(rootView, id);
      if (panelLegelNotice == null) {
        break missingId;
      }

      id = R.id.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtBtnAsk;
      ZMTextButton txtBtnAsk = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnAsk == null) {
        break missingId;
      }

      id = R.id.txtModeration;
      ZMCommonTextView txtModeration = ViewBindings.findChildViewById(rootView, id);
      if (txtModeration == null) {
        break missingId;
      }

      id = R.id.txtNoItemMsg;
      ZMCommonTextView txtNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoItemMsg == null) {
        break missingId;
      }

      id = R.id.txtNoMessageTitle;
      ZMCommonTextView txtNoMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNoMessageTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ZMViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zmSegmentTabLayout;
      ZMSegmentTabLayout zmSegmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSegmentTabLayout == null) {
        break missingId;
      }

      id = R.id.zm_sort_method;
      Button zmSortMethod = ViewBindings.findChildViewById(rootView, id);
      if (zmSortMethod == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new ZmQaAttendeeViewerBinding((RelativeLayout) rootView, btnAsk, btnBack,
          btnManualRefresh, llContent, panelLegelNotice, panelNoItemMsg, panelTitleBar, tipLayer,
          title, txtBtnAsk, txtModeration, txtNoItemMsg, txtNoMessageTitle, txtTitle, viewPager,
          zmSegmentTabLayout, zmSortMethod);
    }
    // The resource name, rather than the raw integer, makes the message say which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException, so callers never see a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
