/*
 * Binds the zm_qa_as_asker layout to an object holding its root RelativeLayout and seventeen child
 * views. Compared with ZmQaAsAnswererBinding, this set adds the ask buttons, a notice panel and
 * two empty-state texts, and has no btnMore. Both inflate overloads end in bind, which resolves
 * every child by id, in declaration order, before the private constructor runs. A single missing
 * child aborts the whole bind with an exception that names its id, so a caller never receives a
 * partly filled instance.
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

public final class ZmQaAsAskerBinding implements ViewBinding {
  /**
   * Returned by getRoot. The other views are exposed directly as fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, it is set once in the constructor and guaranteed non-null by the
   * checks in bind.
   */
  @NonNull
  public final Button btnAsk;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final AppCompatImageButton btnManualRefresh;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as ZmLegelNoticeQuestionPanel, so the view under this id in the layout must be that
   * class or a subclass, or bind throws a ClassCastException.
   */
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
   * Only bind calls this, after it has confirmed that each of the seventeen children exists.
   */
  private ZmQaAsAskerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAsk,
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
   * Equivalent to inflate(inflater, null, false). The root has no container to take layout
   * parameters from and is left unattached.
   */
  @NonNull
  public static ZmQaAsAskerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmQaAsAskerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so the inflater returns the layout root, which
    // bind needs, and never the parent. parent is passed only so that the root gets matching
    // layout parameters.
    View root = inflater.inflate(R.layout.zm_qa_as_asker, parent, false);
    // The manual attach happens after inflation. With attachToParent true, parent must not be
    // null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding can still fail after the view has been added to parent. In that case the exception
    // from bind propagates and the inflated tree stays attached.
    return bind(root);
  }

  @NonNull
  public static ZmQaAsAskerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block for the shared throw below. Falling off the end of the block
    // cannot happen, because its last statement returns.
    missingId: {
      // id tracks the lookup in progress. For example, if btnAsk itself is absent, the first break
      // leaves id equal to R.id.btnAsk and none of the other sixteen ids is checked.
      id = R.id.btnAsk;
      // The target type decides the cast inside the lookup. A view of an unrelated class with this
      // id raises a ClassCastException here instead of counting as missing.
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

      // Every local passed here has been checked against null, and the arguments follow the
      // constructor's parameter order.
      return new ZmQaAsAskerBinding((RelativeLayout) rootView, btnAsk, btnBack, btnManualRefresh,
          llContent, panelLegelNotice, panelNoItemMsg, panelTitleBar, tipLayer, title, txtBtnAsk,
          txtModeration, txtNoItemMsg, txtNoMessageTitle, txtTitle, viewPager, zmSegmentTabLayout,
          zmSortMethod);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, not as a null
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
