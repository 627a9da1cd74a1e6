/*
 * Inflates or wraps zm_fragment_zoomdocs_main and keeps typed references to its FrameLayout root
 * and nine children. These are an image view, a button, an image button, two
 * ZMDynTextSizeTextViews, a title bar layout, a ZmShotLayout container, a progress bar and a
 * ZmDocsWebErrorView. Creation runs inflate, then bind, then the private constructor, and bind is
 * the constructor's only caller. bind checks each id in a fixed order and throws on the first one
 * it cannot find, so a returned binding has every field set. The instance holds no state beyond
 * these final references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.docs.ui.view.ZmDocsWebErrorView;
import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentZoomdocsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView zmDocsBtnAicPlus;

  @NonNull
  public final AppCompatButton zmDocsBtnClose;

  @NonNull
  public final AppCompatImageButton zmDocsBtnCloseArrow;

  /**
   * zmDocsBtnTitle and zmDocsErrorTitle have the same view type, so only the id decides which view
   * each field gets; swapping the two ids in the layout would still bind without error.
   */
  @NonNull
  public final ZMDynTextSizeTextView zmDocsBtnTitle;

  @NonNull
  public final ZMDynTextSizeTextView zmDocsErrorTitle;

  @NonNull
  public final ZMIOSStyleTitlebarLayout zmDocsTitleBar;

  @NonNull
  public final ZmShotLayout zoomdocsContainerWebview;

  @NonNull
  public final ProgressBar zoomdocsProgress;

  @NonNull
  public final ZmDocsWebErrorView zoomdocsWebError;

  private ZmFragmentZoomdocsMainBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView zmDocsBtnAicPlus, @NonNull AppCompatButton zmDocsBtnClose,
      @NonNull AppCompatImageButton zmDocsBtnCloseArrow,
      @NonNull ZMDynTextSizeTextView zmDocsBtnTitle,
      @NonNull ZMDynTextSizeTextView zmDocsErrorTitle,
      @NonNull ZMIOSStyleTitlebarLayout zmDocsTitleBar,
      @NonNull ZmShotLayout zoomdocsContainerWebview, @NonNull ProgressBar zoomdocsProgress,
      @NonNull ZmDocsWebErrorView zoomdocsWebError) {
    this.rootView = rootView;
    this.zmDocsBtnAicPlus = zmDocsBtnAicPlus;
    this.zmDocsBtnClose = zmDocsBtnClose;
    this.zmDocsBtnCloseArrow = zmDocsBtnCloseArrow;
    this.zmDocsBtnTitle = zmDocsBtnTitle;
    this.zmDocsErrorTitle = zmDocsErrorTitle;
    this.zmDocsTitleBar = zmDocsTitleBar;
    this.zoomdocsContainerWebview = zoomdocsContainerWebview;
    this.zoomdocsProgress = zoomdocsProgress;
    this.zoomdocsWebError = zoomdocsWebError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentZoomdocsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout_
    // attributes are not applied on inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentZoomdocsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create LayoutParams for the root. Attaching
    // stays false here so the return value is the root, not the parent.
    View root = inflater.inflate(R.layout.zm_fragment_zoomdocs_main, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentZoomdocsMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The nine lookups run in the order the fields are declared. For example, if both
    // zm_docs_btn_close and zoomdocs_web_error are absent, only zm_docs_btn_close is reported.
    missingId: {
      id = R.id.zm_docs_btn_aic_plus;
      AppCompatImageView zmDocsBtnAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (zmDocsBtnAicPlus == null) {
        break missingId;
      }

      id = R.id.zm_docs_btn_close;
      AppCompatButton zmDocsBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (zmDocsBtnClose == null) {
        break missingId;
      }

      id = R.id.zm_docs_btn_close_arrow;
      AppCompatImageButton zmDocsBtnCloseArrow = ViewBindings.findChildViewById(rootView, id);
      if (zmDocsBtnCloseArrow == null) {
        break missingId;
      }

      id = R.id.zm_docs_btn_title;
      ZMDynTextSizeTextView zmDocsBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmDocsBtnTitle == null) {
        break missingId;
      }

      id = R.id.zm_docs_error_title;
      ZMDynTextSizeTextView zmDocsErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmDocsErrorTitle == null) {
        break missingId;
      }

      id = R.id.zm_docs_title_bar;
      ZMIOSStyleTitlebarLayout zmDocsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zmDocsTitleBar == null) {
        break missingId;
      }

      id = R.id.zoomdocs_container_webview;
      ZmShotLayout zoomdocsContainerWebview = ViewBindings.findChildViewById(rootView, id);
      if (zoomdocsContainerWebview == null) {
        break missingId;
      }

      id = R.id.zoomdocs_progress;
      ProgressBar zoomdocsProgress = ViewBindings.findChildViewById(rootView, id);
      if (zoomdocsProgress == null) {
        break missingId;
      }

      id = R.id.zoomdocs_web_error;
      ZmDocsWebErrorView zoomdocsWebError = ViewBindings.findChildViewById(rootView, id);
      if (zoomdocsWebError == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Otherwise the cast throws ClassCastException, and this
      // happens only after all child lookups have succeeded.
      return new ZmFragmentZoomdocsMainBinding((FrameLayout) rootView, zmDocsBtnAicPlus,
          zmDocsBtnClose, zmDocsBtnCloseArrow, zmDocsBtnTitle, zmDocsErrorTitle, zmDocsTitleBar,
          zoomdocsContainerWebview, zoomdocsProgress, zoomdocsWebError);
    }
    // getResourceName returns package:id/entry, so the message names the resource rather than its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
