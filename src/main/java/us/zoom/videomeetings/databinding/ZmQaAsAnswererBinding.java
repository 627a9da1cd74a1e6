/*
 * Turns the zm_qa_as_answerer layout into an object that holds typed references to its root
 * RelativeLayout and fourteen child views. Either inflate overload builds the view tree and passes
 * the root to bind. bind looks up each required child by id in a fixed order. It then either
 * returns a fully populated instance or throws, naming the first id it could not find. After
 * construction the instance only holds references and never reassigns them, so callers reach the
 * views through the public final fields and getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;

public final class ZmQaAsAnswererBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which meets the ViewBinding contract with the narrower
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once, in the constructor. It is never null, because bind builds
   * no instance while any lookup has returned null.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final AppCompatImageButton btnManualRefresh;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ZMCommonTextView txtModeration;

  @NonNull
  public final ZMCommonTextView txtMsg;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final ZMViewPager viewPager;

  @NonNull
  public final ZMSegmentTabLayout zmSegmentTabLayout;

  @NonNull
  public final Button zmSortMethod;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ZmQaAsAnswererBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull AppCompatImageButton btnManualRefresh, @NonNull ImageView btnMore,
      @NonNull LinearLayout llContent, @NonNull LinearLayout panelNoItemMsg,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMTipLayer tipLayer,
      @NonNull RelativeLayout title, @NonNull ZMCommonTextView txtModeration,
      @NonNull ZMCommonTextView txtMsg, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull ZMViewPager viewPager, @NonNull ZMSegmentTabLayout zmSegmentTabLayout,
      @NonNull Button zmSortMethod) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnManualRefresh = btnManualRefresh;
    this.btnMore = btnMore;
    this.llContent = llContent;
    this.panelNoItemMsg = panelNoItemMsg;
    this.panelTitleBar = panelTitleBar;
    this.tipLayer = tipLayer;
    this.title = title;
    this.txtModeration = txtModeration;
    this.txtMsg = txtMsg;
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
   * Inflates with no parent, so the root is attached nowhere and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ZmQaAsAnswererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmQaAsAnswererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the inflater
    // returns the layout root itself rather than the parent. Passing parent still lets the
    // inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.zm_qa_as_answerer, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null on this path, or addView
    // fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of zm_qa_as_answerer. It is cast to RelativeLayout when the instance
   * is built, so a root of any other class fails with a ClassCastException.
   */
  @NonNull
  public static ZmQaAsAnswererBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the single error path after it. The
    // success path returns from inside the block, so the code after it runs only when a view is
    // missing.
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id that was not
      // found. For example, if btnBack is found but btn_manual_refresh is not, id is left equal to
      // R.id.btn_manual_refresh and the later ids are never checked.
      id = R.id.btnBack;
      // The lookup's generic return type is taken from the assignment target. A view of another
      // class under this id therefore fails with a ClassCastException rather than yielding null.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_manual_refresh;
      AppCompatImageButton btnManualRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnManualRefresh == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.txtModeration;
      ZMCommonTextView txtModeration = ViewBindings.findChildViewById(rootView, id);
      if (txtModeration == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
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

      // Reached only after all fourteen lookups succeed, so no constructor argument is null.
      return new ZmQaAsAnswererBinding((RelativeLayout) rootView, btnBack, btnManualRefresh,
          btnMore, llContent, panelNoItemMsg, panelTitleBar, tipLayer, title, txtModeration, txtMsg,
          txtTitle, viewPager, zmSegmentTabLayout, zmSortMethod);
    }
    // Converts the numeric id into its full resource name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
