/*
 * Builds the standard screen around a hosted web page. createView inflates a common layout and
 * binds the content, title, refresh, close and progress views from the builder settings. It then
 * calls reset(), which inflates a top bar into the title container and wires its back action and
 * an extra icon button. Page callbacks drive the progress controller: onPageStart shows it,
 * onProgressChanged forwards the percentage, and onPageFinished hides it along with the close
 * button. Methods that use topBar or titleBarContainer do nothing, or only log, until createView
 * has bound those fields.
 */
package us.zoom.unite.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.unite.widget.ZmUniteWebErrorView;
import us.zoom.videomeetings.R;

public class DefaultUniteUi<K extends Fragment> extends SimpleActivityUniteLogic<K> {
  /**
   * Created once when the class loads, so every top bar built by reset() tags its icon button with
   * the same id, and getAicButton can find it again.
   */
  private static final int AIC_BUTTON_ID = View.generateViewId();

  private static final String LOG_TAG = "UniteDefaultUI";

  /**
   * Stays null unless the builder asks for the line bar or supplies its own bar, so every use
   * checks for null first.
   */
  protected ProgressController progressController;
  protected ZMPrismDefaultTopBar topBar;

  protected ImageView closeButton;

  protected FrameLayout titleBarContainer;
  protected ZmUniteWebErrorView errorView;

  /**
   * When not null, the top bar's back action runs this instead of dismiss(). It is set through
   * setBackOnClickAction.
   */
  private Runnable backAction;

  public DefaultUniteUi(@NonNull K fragment) {
    super(fragment);
  }

  public DefaultUniteUi(
      @NonNull K fragment,
      @NonNull Builder<K> builder) {
    super(fragment, builder);
  }

  private void initProgressBar(View root) {
    Builder.ViewProgressBar vpb = builder.progressBar;
    // The line style wins over a custom bar. A custom bar is added to the centered layout only
    // when that layout exists, but the layout is passed to the controller either way.
    if (vpb.line) {
      progressController = new ProgressController((ProgressBar) root.findViewById(R.id.zm_unite_line_progress_bar));
    } else if (vpb.bar != null) {
      progressController = new ProgressController(vpb.bar);
      FrameLayout progressLayout = root.findViewById(R.id.zm_unite_center_progress_bar_layout);
      if (progressLayout != null) {
        progressLayout.addView(progressController.progressBar);
      }
      progressController.setContainer(progressLayout);
    }
  }

  private void initRefreshLayout(View root) {
    SwipeRefreshLayout layout = root.findViewById(R.id.zm_unite_refresh_layout);
    // Pull-to-refresh starts disabled. The builder's listener is attached now, so enabling the
    // layout later is enough to deliver refresh events.
    layout.setEnabled(false);
    layout.setOnRefreshListener(builder.event.refreshListener);
  }

  /**
   * Run when the icon button added in reset() is clicked; it does nothing here.
   */
  protected void onBackClick() {}

  private ZMPrismButton getAicButton() {
    if (topBar != null) {
      return topBar.findViewById(AIC_BUTTON_ID);
    }
    return null;
  }

  public final void showAicPlusButton(boolean show) {
    Logger2.debug(LOG_TAG, "showAicPlusButton show=" + show);
    ZMPrismButton aicBtn = getAicButton();
    if (aicBtn != null) {
      // Visibility changes only while the title container is visible, so a hidden title bar leaves
      // the button as it was.
      if (titleBarContainer != null && titleBarContainer.getVisibility() == View.VISIBLE) {
        aicBtn.setVisibility(show ? View.VISIBLE : View.GONE);
      }
    }
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger2.info(LOG_TAG, "onCreateView, builder=" + builder);
    View view = inflater.inflate(R.layout.zm_unite_fragment_common_layout, container, false);
    // Both fields must be bound before reset(), which returns early while titleBarContainer is
    // null.
    this.container = view.findViewById(R.id.zm_unite_content_fl);
    this.titleBarContainer = view.findViewById(R.id.zm_unite_common_title_bar_fl);
    initRefreshLayout(view);
    initCloseButton(view);
    initProgressBar(view);
    reset();

    // reset() has already added the top bar, so turning the title off hides the container and the
    // bar stays in it unseen.
    if (!builder.visibility.titleShown) {
      if (titleBarContainer != null) {
        titleBarContainer.setVisibility(View.GONE);
      }
    }

    // errorView is bound before initUi runs last, so subclasses see every field set.
    errorView = view.findViewById(R.id.zm_unite_web_error);
    initUi();
    return view;
  }

  /** Called at the end of createView, once the views are bound: the subclasses set up their UI here. */
  protected void initUi() {}

  @Override
  public void onHide() {
    if (progressController != null) {
      progressController.hide();
    }
  }

  @Override
  public void onShow() {
    if (progressController != null) {
      progressController.show();
    }
  }

  @Override
  public void setSwipeEnabled(boolean enabled) {
    // The swipe state is shown through the top bar's navigation action: back when enabled, none
    // when disabled.
    Logger2.debug(LOG_TAG, "updateBackButton Visible " + enabled);
    if (topBar != null) {
      if (enabled) {
        topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_BACK);
      } else {
        topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_NONE);
      }
    } else {
      Logger2.warn(LOG_TAG, "updateBackButtonVisible, but topBar not find");
    }
  }

  private void initCloseButton(View view) {
    closeButton = view.findViewById(R.id.zm_unite_loading_close_iv);
    // The close button is shown and wired only when the builder asks for it. onPageFinished hides
    // it again.
    if (builder.visibility.closeShown) {
      closeButton.setVisibility(View.VISIBLE);
      closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
        }
      });
    }
  }

  public void setTitle(String title) {
    Logger2.debug(LOG_TAG, "set title to " + title);
    if (topBar != null) {
      topBar.setTitle(title);
    } else {
      Logger2.warn(LOG_TAG, "setTitle, but topBar not find");
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    onHide();
    if (builder.visibility.closeShown) {
      if (null != closeButton) {
        closeButton.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onPageStart(WebView view, String url, Bitmap bitmap) {
    onShow();
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    if (progressController != null) {
      progressController.setProgress(newProgress);
    }
  }

  public void setBackOnClickAction(Runnable action) {
    Logger2.debug(LOG_TAG, "setBackOnClickAction isNull: " + (action == null));
    this.backAction = action;
  }

  @Override
  public void reset() {
    if (titleBarContainer == null) {
      return;
    }

    // The bar is inflated from the fragment's activity. Without an activity nothing is added and
    // topBar keeps its previous value.
    Context context = fragment.getActivity();
    if (context == null) {
      Logger2.error(LOG_TAG, "activity is null");
      return;
    }
    // Each call inflates a new bar, adds it to the container and points topBar at it.
    topBar = (ZMPrismDefaultTopBar) LayoutInflater.from(context).inflate(R.layout.zm_unite_title_layout_out, null);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    );
    titleBarContainer.addView(topBar, layoutParams);
    if (topBar != null) {
      topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
        @Override
        public void onBack() {
          Logger2.debug(LOG_TAG, "click on back, custom action is null: " + (backAction==null));
          // A custom action replaces dismiss(). For example, after setBackOnClickAction(r),
          // tapping back runs r and does not close the screen.
          if (backAction != null) {
            backAction.run();
          } else {
            dismiss();
          }
        }
      });

      ZMPrismButton aicButton = topBar.addIcon(R.drawable.ic_navigation_aic);
      // The shared id lets getAicButton find this button through topBar.findViewById.
      aicButton.setId(AIC_BUTTON_ID);
      aicButton.setContentDescription(context.getString(R.string.navigation_bar_aic_content_description_901219));
      aicButton.setIconTint(null);
      aicButton.setOnClickListener(v -> onBackClick());
      // The button starts hidden. If the title container is already hidden, this call leaves the
      // button unchanged.
      showAicPlusButton(false);

      // A title id of 0 means there is no title resource, so the bar's title is left unset.
      if (builder.content.titleId != 0) {
        topBar.setTitle(context.getString(builder.content.titleId));
      }
    }
    // Every reset leaves the back navigation shown.
    setSwipeEnabled(true);
  }

  @Override
  public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, Runnable retry) {
    if (null != errorView) {
      errorView.showError(param, retry);
    }
  }

  @Override
  public View getLoadingView() {
    return topBar;
  }

  @Override
  public void insertWebViewLayout(ZmSafeWebView webView) {
    super.insertWebViewLayout(webView);
    if (null != webView) {
      webView.setRequestDisallowInterceptTouchEventOfView(SwipeRefreshLayout.class);
    }
  }

  @Override
  public View getTopBarView() {
    return topBar;
  }

  @Override
  public void setToolbarVisible(boolean visible) {
      if (titleBarContainer != null) {
        if (visible) {
          titleBarContainer.setVisibility(View.VISIBLE);
        } else {
          titleBarContainer.setVisibility(View.GONE);
        }
      }
  }
}
