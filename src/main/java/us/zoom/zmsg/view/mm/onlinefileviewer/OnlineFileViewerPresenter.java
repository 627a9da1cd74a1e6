/*
 * Adapts a base web-view screen into an online file viewer. It installs a custom top bar with back
 * and more-options buttons, paints the container and web view white, and records page-load timing.
 * reset inflates the top bar into the inherited title bar container, wires back to dismiss and the
 * more button to this click listener, then calls onShow. Tapping more builds a context menu from
 * the fragment's items, and choosing an item sends its action code back to the fragment's share,
 * delete or refresh. The open menu is held weakly so it can be closed before another opens.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.DefaultUniteUi;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

public class OnlineFileViewerPresenter extends DefaultUniteUi<ZmOnlineFileViewerFragment> implements View.OnClickListener {
    /**
     * Holds the open menu weakly; it is null when no menu was shown or after dismissMoreMenu
     * closed one.
     */
    private WeakReference<SimpleContextMenuDialog> moreMenuDialog;

    /**
     * Set only in reset, so updateTitle does nothing until reset has run.
     */
    private ZMPrismDefaultTopBar topBar2;
    private ZMPrismButton moreOptionButton;

    public OnlineFileViewerPresenter(@NonNull ZmOnlineFileViewerFragment fragment) {
        super(fragment);
    }

    public OnlineFileViewerPresenter(@NonNull ZmOnlineFileViewerFragment fragment, @NonNull BaseUi.Builder<ZmOnlineFileViewerFragment> builder) {
        super(fragment, builder);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);
        view.setBackgroundResource(R.color.zm_white);
        return view;
    }

    private void dismissMoreMenu() {
        // Both checks are needed because the reference may be unset or the dialog may already have
        // been collected.
        if (moreMenuDialog != null && moreMenuDialog.get() != null) {
            moreMenuDialog.get().dismiss();
            moreMenuDialog = null;
        }
    }

    private void showMoreMenu() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        List<FileActionItem> contextItems = fragment.getMoreContextMenuItems();

        // A null or empty list shows no dialog at all.
        if (contextItems == null || contextItems.isEmpty()) {
            return;
        }
        // Closes any earlier menu so only one dialog is tracked at a time.
        dismissMoreMenu();
        ContextMenuAdapter contextItemAdapter = new ContextMenuAdapter(activity) {
            @Override
            protected String getItemText(@Nullable Object obj) {
                // Item labels come from ChatAppHelper using the fragment's messenger instance
                // rather than the adapter's default text.
                return ChatAppHelper.getItemText(fragment.getMessengerInst(), obj);
            }
        };
        contextItemAdapter.addAll(contextItems);

        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(Objects.requireNonNull(fragment.getActivity()))
                .setAdapter(contextItemAdapter, (v, i) -> {

                    // The tapped index maps back to the adapter item; the cast holds because only
                    // the FileActionItem list was added.
                    FileActionItem item = (FileActionItem) contextItemAdapter.getItem(i);
                    if (item != null) {
                        handleMenuItem(item);
                    }
                }).build();
        dialog.showDialog(fragmentManager);
        moreMenuDialog = new WeakReference<>(dialog);
    }

    private void handleMenuItem(FileActionItem item) {
        // Action codes other than the three constants fall through and do nothing.
        switch (item.getAction()) {
            case FileActionItem.ACTION_SHARE:
                fragment.shareFile();
                break;
            case FileActionItem.ACTION_DELETE:
                fragment.deleteFile();
                break;
            case FileActionItem.ACTION_REFRESH:
                fragment.refresh();
                break;
        }
    }


    public void updateTitle(String title) {
        if (topBar2 == null) {
            return;
        }
        topBar2.setTitle(StringUtils.safeString(title));
    }

    @Override
    public void dismiss() {
        // Unhooks the more button before the base dismissal so the button no longer calls back
        // into this presenter.
        if (moreOptionButton != null) {
            moreOptionButton.setOnClickListener(null);
        }
        super.dismiss();
    }

    @Override
    public void reset() {
        // Without the inherited title bar container no top bar is built, and topBar2 and
        // moreOptionButton stay null.
        if (titleBarContainer == null) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // Inflated without a parent, then added with MATCH_PARENT parameters so the bar fills the
        // container.
        View topBarView = LayoutInflater.from(activity).inflate(R.layout.zm_online_file_viewer_titlebar, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleBarContainer.addView(topBarView, lp);
        titleBarContainer.setVisibility(View.VISIBLE);
        // The cast relies on the layout's root view being a ZMPrismDefaultTopBar.
        topBar2 = (ZMPrismDefaultTopBar) topBarView;
        if (topBar2 != null) {
            topBar2.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    // Back goes through this presenter's dismiss, so the more button listener is
                    // cleared as well.
                    OnlineFileViewerPresenter.this.dismiss();
                }
            });
            ZMPrismTextView titleTv = topBar2.findViewById(R.id.title);
            titleTv.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // Looked up through the container rather than the top bar, so it is found wherever it sits
        // inside the inflated layout.
        moreOptionButton = titleBarContainer.findViewById(R.id.btnMoreOption);
        if (moreOptionButton != null) {
            moreOptionButton.setOnClickListener(this);
        }
        if (progressController != null) {
            progressController.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.zm_progress_bar_drawable_zoom_blue_on_gray, null));
        }
        // Called last, after the bar, listeners and progress drawable are ready.
        onShow();
    }

    @Override
    public void insertWebViewLayout(@Nullable ZmSafeWebView webView) {
        super.insertWebViewLayout(webView);

        if (container != null) {
            container.setBackgroundResource(R.color.zm_white);
        }
        if (webView != null) {
            webView.setBackgroundResource(R.color.zm_white);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnMoreOption) {
            showMoreMenu();
        }
    }

    @Override
    public void onPageFinished(@NonNull WebView view, String url) {
        super.onPageFinished(view, url);
        // The finish callback can arrive before loading completes; only at progress 100 are the
        // finish event, total duration and log written, so partial finishes do not close the
        // timing.
        if (view.getProgress() == 100) {
            ZmOnlineFileViewerLoadTimeTracker.recordEvent("web_finish");
            ZmOnlineFileViewerLoadTimeTracker.recordTotalDuration();
            ZmOnlineFileViewerLoadTimeTracker.logDuration();
        }
        Logger2.e("ZmOnlineFileViewer", "onPageFinished url: %s", url);
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap icon) {
        super.onPageStart(view, url, icon);
        // Marks the start that the later web_finish event is measured against.
        ZmOnlineFileViewerLoadTimeTracker.recordEvent("web_start");
        Logger2.e("ZmOnlineFileViewer", "onPageStart url: %s", url);
    }

    @Override
    public void onProgressChanged(@NonNull WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        Logger2.e("ZmOnlineFileViewer", "onProgressChanged newProgress: %d", newProgress);
    }

    public static class FileActionItem extends MenuItem2 {
        public static final int ACTION_DELETE = 1;
        public static final int ACTION_SHARE = 2;
        public static final int ACTION_REFRESH = 3;

        /**
         * Only share gets an icon. ACTION_SHARE, 2, maps to ICON_SHARE, while ACTION_DELETE, 1,
         * ACTION_REFRESH, 3, and any other code map to -1.
         */
        private static int resolveFlag(int action) {
            switch (action) {
                case ACTION_SHARE:
                    return MenuItem2.ICON_SHARE;
                default:
                    return -1;
            }
        }

        public FileActionItem(String label, int action) {
            // Adds a separator by default.
            this(label, action, true);
        }

        public FileActionItem(String label, int action, boolean shouldAddSeparator) {
            // The action code is passed to MenuItem2 together with the icon flag that resolveFlag
            // derives from it.
            super(action, label, shouldAddSeparator, resolveFlag(action));
        }

        public FileActionItem(String label, int action, int flag) {
            // Takes an explicit flag in place of the separator choice, and the icon flag is still
            // derived from the action.
            super(action, label, flag, resolveFlag(action));
        }
    }

    public void setMoreOptionVisible(boolean visible) {
        // Does nothing until reset has found the button.
        if (moreOptionButton == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden button takes up no space in the bar.
        moreOptionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
