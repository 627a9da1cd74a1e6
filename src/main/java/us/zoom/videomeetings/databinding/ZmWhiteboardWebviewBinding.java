/*
 * Holds typed references to the views of the zm_whiteboard_webview layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate methods, which both
 * end in bind, or pass an existing root straight to bind. bind looks up seven views by id and
 * builds the object only when every one is found, so each public field is set once and is never
 * null afterwards. A missing view instead raises NullPointerException naming its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.webwb.view.WebWbErrorTipView;
import com.belrozo.videobox.zr.view.ZmPairRoomPanel;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmWhiteboardWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebWbErrorTipView mErrorTipView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final ZmPairRoomPanel panelPairRoom;

  @NonNull
  public final ZMPrismButton ptwbBtnAicPlus;

  @NonNull
  public final FrameLayout realContainerWebview;

  @NonNull
  public final ZMPrismChipTabLayout subNavigationLayout;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmWhiteboardWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull WebWbErrorTipView mErrorTipView, @NonNull ProgressBar mProgressBar,
      @NonNull ZmPairRoomPanel panelPairRoom, @NonNull ZMPrismButton ptwbBtnAicPlus,
      @NonNull FrameLayout realContainerWebview, @NonNull ZMPrismChipTabLayout subNavigationLayout,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.mErrorTipView = mErrorTipView;
    this.mProgressBar = mProgressBar;
    this.panelPairRoom = panelPairRoom;
    this.ptwbBtnAicPlus = ptwbBtnAicPlus;
    this.realContainerWebview = realContainerWebview;
    this.subNavigationLayout = subNavigationLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWhiteboardWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWhiteboardWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so the parent's layout params are
    // applied to the root while the adding happens just below. When attachToParent is true, parent
    // must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.zm_whiteboard_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups search the same tree either way.
    return bind(root);
  }

  @NonNull
  public static ZmWhiteboardWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and the first id not found is the one reported. For example, if
      // mErrorTipView exists but mProgressBar does not, id holds R.id.mProgressBar at the break.
      id = R.id.mErrorTipView;
      WebWbErrorTipView mErrorTipView = ViewBindings.findChildViewById(rootView, id);
      if (mErrorTipView == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.panelPairRoom;
      ZmPairRoomPanel panelPairRoom = ViewBindings.findChildViewById(rootView, id);
      if (panelPairRoom == null) {
        break missingId;
      }

      id = R.id.ptwb_btn_aic_plus;
      ZMPrismButton ptwbBtnAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (ptwbBtnAicPlus == null) {
        break missingId;
      }

      id = R.id.real_container_webview;
      FrameLayout realContainerWebview = ViewBindings.findChildViewById(rootView, id);
      if (realContainerWebview == null) {
        break missingId;
      }

      id = R.id.sub_navigation_layout;
      ZMPrismChipTabLayout subNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (subNavigationLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ZmWhiteboardWebviewBinding((LinearLayout) rootView, mErrorTipView, mProgressBar,
          panelPairRoom, ptwbBtnAicPlus, realContainerWebview, subNavigationLayout, topBar);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
