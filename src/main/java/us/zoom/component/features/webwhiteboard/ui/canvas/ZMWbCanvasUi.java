/*
 * Builds the canvas view around the web view. It keeps the title view found at creation and hides
 * it once the web view is inserted, then pads the container by the host's top and bottom insets.
 * It also holds the tip popup the host shows so the logic can dismiss it when the view is
 * destroyed.
 */
package us.zoom.component.features.webwhiteboard.ui.canvas;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.component.features.webwhiteboard.WebWhiteboardManager;
import us.zoom.component.features.webwhiteboard.ui.AbstractWebWbViewLogic;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.unite.logic.BaseUi;
import us.zoom.videomeetings.R;

public class ZMWbCanvasUi extends AbstractWebWbViewLogic<ZMWbCanvasFragmentKt> {
    private static final String TAG = "ZMWbCanvasUI";

    private PopupWindow popupWindow;
    private View titleView;

    public ZMWbCanvasUi(ZMWbCanvasFragmentKt fragment) {
        super(fragment);
    }

    public ZMWbCanvasUi(ZMWbCanvasFragmentKt fragment, BaseUi.Builder<ZMWbCanvasFragmentKt> baseBuilder) {
        super(fragment, baseBuilder);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.createView(inflater, container, savedInstanceState);
        // This lookup may return null if the layout has no clTitle; hideTitleView checks for that.
        titleView = view.findViewById(R.id.clTitle);
        return view;
    }

    @Override
    public void insertWebViewLayout(@NonNull ZmSafeWebView webView) {
        super.insertWebViewLayout(webView);
        hideTitleView();
        // Insets are applied here when the web view is inserted, and again on each resume from the
        // logic.
        applyWindowInsets();
    }

    public void applyWindowInsets() {
        // container is null until the view exists, so calls made earlier do nothing.
        if (container == null) {
            return;
        }
        // When the host asks for padding, the top and bottom come from the host for this activity
        // and the sides stay zero. Otherwise everything is reset to zero so earlier padding
        // doesn't remain.
        if (WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().needsInsetsPadding()) {
            FragmentActivity activity = UiUtils.getFragmentActivity(container);
            int topPadding = WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().getTopInset((Context) activity);
            int bottomPadding = WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().getBottomInset((Context) activity);
            container.setPadding(0, topPadding, 0, bottomPadding);
        } else {
            container.setPadding(0, 0, 0, 0);
        }
    }

    public void createPopup() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // A popup is created only while the fragment is attached to an activity; the reference
            // is kept for dismissPopup.
            this.popupWindow = WebWhiteboardManager.INSTANCE.getDiContainer()
                    .getWbHost().showTipPopup(activity);
        }
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // The reference is cleared so a second dismiss does nothing.
            popupWindow = null;
        }
    }

    private void hideTitleView() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }
}
