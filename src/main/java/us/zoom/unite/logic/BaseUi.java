/*
 * Base for the views that host a web page inside a fragment: it keeps the container frame, the
 * visual settings from Builder, the empty and loading views, and a navigation callback. Either web
 * view kind is placed into the container, replacing whatever it held. Dismissing goes through
 * Dismisser, which closes a dialog or finishes the activity. Most UiComponent callbacks are empty
 * here, so subclasses override only what they need, and nested helpers carry the builder settings
 * and drive a progress bar.
 */
package us.zoom.unite.logic;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unifywebview.UnifyWebView;
import us.zoom.zapp.protos.ZappProtos;

public abstract class BaseUi<F extends Fragment> implements UiComponent {
    private static final String TAG = "UniteBaseUI";
    protected final F fragment;
    /**
     * Stays null until a subclass assigns it; while it is null, insertWebViewLayout and
     * attachWebView do nothing.
     */
    protected FrameLayout container;
    protected Builder<F> builder;
    /**
     * loadingView and emptyView are returned by the getters as subclasses set them, and are null
     * otherwise.
     */
    protected View loadingView;
    protected View emptyView;
    protected NavigationCallback navigationCallback;
    /**
     * Uses a Builder with its defaults: title shown, close button hidden, line-style progress,
     * title id 0 and no refresh listener.
     */
    public BaseUi(F fragment) {
        this(fragment, new Builder<>(fragment));
    }

    public BaseUi(F fragment, Builder<F> builder) {
        this.fragment = fragment;
        this.builder = builder;
    }


    @Override
    public void dismiss() {
        // Passes true, so a fragment that is not showing a dialog finishes its activity.
        new Dismisser<>(true).dismiss5(fragment);
    }

    @Override
    public void insertWebViewLayout(ZmSafeWebView safeWebView) {
        if (container == null || safeWebView == null) {
            return;
        }
        // Clearing first leaves the web view as the frame's only child, so inserting again, or
        // after attachWebView, swaps the content instead of stacking it.
        container.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(safeWebView, params);
    }

    @Override
    public void attachWebView(UnifyWebView webv) {
        if (container == null || webv == null) {
            return;
        }
        // Same replace-then-add as insertWebViewLayout, but the UnifyWebView adds itself through
        // attachTo with match-parent params.
        container.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        webv.attachTo(container, params);
    }


    /**
     * Empty by default; the error page parameters and the retry runnable are ignored unless a
     * subclass overrides this.
     */
    @Override
    public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, Runnable runnable) {
    }

    @Override
    public void reset() {
    }

    public void setNavigationCallback(NavigationCallback callback) {
        this.navigationCallback = callback;
    }

    public void showOpenAppResult(ZappProtos.OpenAppResult result, NavigationCallback callback) {
    }

    public void onConfigurationChanged(ZmSafeWebView safeWebView, Configuration newConfig, Integer dragHeight, Integer drawerHeight) {
    }

    /**
     * Hooks a UI calls for navigation and closing; setNavigationCallback stores them for
     * subclasses to call.
     */
    public interface NavigationCallback {
        void onNavigate();

        void close();
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public View getLoadingView() {
        return loadingView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap bitmap) {
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Returning true tells the WebView that the loss of the renderer was handled, so the app
        // process is not killed.
        return true;
    }

    public void setProgressVisible(boolean visible) {
    }

    @Override
    public void onProgressChanged(WebView view, int pro) {
    }


    /**
     * Collects the UI settings in four parts. Each setter replaces one part and returns the
     * builder for chaining, and toString renders all four parts.
     */
    public static class Builder<F extends Fragment> {
        private final F fragment;
        protected ViewVisibility visibility = new ViewVisibility();
        protected ViewEvent<F> event;

        protected ViewContent content = new ViewContent();

        protected ViewProgressBar progressBar = new ViewProgressBar();


        public Builder(F fragment) {
            this.fragment = fragment;
            this.event = new ViewEvent<>(fragment);
        }

        public Builder<F> setVisibility(ViewVisibility visibility) {
            this.visibility = visibility;
            return this;
        }

        @Override
        public String toString() {
            // Prints only the fragment's class name, not the fragment itself.
            return "Builder{" +
                    "fragment=" + fragment.getClass().getName() +
                    ", viewVisible=" + visibility +
                    ", viewEvent=" + event +
                    ", viewContent=" + content +
                    ", viewProgressBar=" + progressBar +
                    '}';
        }

        public Builder<F> setEvent(ViewEvent<F> event) {
            this.event = event;
            return this;
        }

        public Builder<F> setContent(ViewContent content) {
            this.content = content;
            return this;
        }

        public Builder<F> setProgressBar(ViewProgressBar progressBar) {
            this.progressBar = progressBar;
            return this;
        }

        public ViewEvent<F> getEvent() {
            return event;
        }

        public static class ViewVisibility {
            protected boolean titleShown = true;
            protected boolean closeShown = false;


            public ViewVisibility setCloseShown(boolean closeShown) {
                this.closeShown = closeShown;
                return this;
            }

            public ViewVisibility setTitleShown(boolean titleShown) {
                this.titleShown = titleShown;
                return this;
            }

            @Override
            public String toString() {
                return "ViewVisible{" +
                        "isTitleShow=" + titleShown +
                        ", isCloseShow=" + closeShown +
                        '}';
            }
        }

        /**
         * Line style is the default; supplying a ProgressBar switches line to false, and passing
         * null does the same.
         */
        public static class ViewProgressBar {
            protected ProgressBar bar;
            protected boolean line = true;

            public ViewProgressBar setProgressBar(ProgressBar bar) {
                this.bar = bar;
                this.line = false;
                return this;
            }

            @Override
            public String toString() {
                return "ViewProgressBar{" +
                        "isLine=" + line +
                        '}';
            }
        }

        public static class ViewContent {
            protected int titleId = 0;

            public ViewContent setTitleId(int titleId) {
                this.titleId = titleId;
                return this;
            }

            @Override
            public String toString() {
                return "ViewContent{" +
                        "titleId=" + titleId +
                        '}';
            }
        }

        /**
         * Holds an optional swipe-to-refresh listener; toString reports only whether one is set.
         */
        public static class ViewEvent<F extends Fragment> {
            protected SwipeRefreshLayout.OnRefreshListener refreshListener = null;
            private final F fragment;

            public ViewEvent(F fragment) {
                this.fragment = fragment;
            }

            public ViewEvent<F> setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
                this.refreshListener = listener;
                return this;
            }

            @Override
            public String toString() {
                return "ViewEvent{" +
                        "hasRefresh=" + (refreshListener != null) +
                        '}';
            }
        }
    }

    /**
     * Closes a fragment's UI. A DialogFragment with a live dialog is dismissed while allowing
     * state loss, so this also works after state is saved. Otherwise the host activity is finished
     * when finishActivity is true.
     */
    public static class Dismisser<F extends Fragment> {
        private final boolean finishActivity;

        public Dismisser(boolean finishActivity) {
            this.finishActivity = finishActivity;
        }

        public void dismiss5(F fragment) {
            // A DialogFragment whose getDialog is null, such as one not yet showing or used as a
            // plain fragment, falls through to the activity branch.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            } else {
                Activity activity = fragment.getActivity();
                // With finishActivity false, or with a detached fragment that has a null activity,
                // nothing is closed.
                if (activity != null && finishActivity) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Drives a ProgressBar and, when set, its container frame, showing and hiding the two
     * together.
     */
    public static class ProgressController {
        protected final ProgressBar progressBar;
        protected FrameLayout container;

        /**
         * Package-private, so only code in this package creates controllers; the bar must be
         * non-null because every method uses it unchecked.
         */
        ProgressController(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public void setContainer(FrameLayout container) {
            this.container = container;
        }

        public void show() {
            progressBar.setVisibility(View.VISIBLE);

            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }

        public void setProgress(int progress) {
            progressBar.setProgress(progress);
        }

        public void hide() {
            progressBar.setVisibility(View.GONE);

            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }

        public void setProgressDrawable(Drawable drawable) {
            // A null drawable keeps the current one.
            if (drawable == null) {
                return;
            }
            progressBar.setProgressDrawable(drawable);

        }
    }
}
