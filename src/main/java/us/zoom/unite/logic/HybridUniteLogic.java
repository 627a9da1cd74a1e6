/*
 * Shared base for fragment-hosted hybrid web pages that also acts as the NavigationHost for a
 * HybridNavigationHandler built on this object. Each navigation, search and floating-button
 * callback that carries a JSONObject goes straight to that handler, which reaches back through
 * getNavigationFragment, getUniteUi and getWebView. Permission requesters come from HybridWebUtils
 * and PermissionHelper. createCapture returns null, so no frame capture is offered.
 */
package us.zoom.unite.logic;

import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import us.zoom.hybrid.FragmentPermissionRequester;
import us.zoom.hybrid.HybridWebUtils;
import us.zoom.hybrid.PermissionHelper;
import us.zoom.hybrid.PermissionRequester;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.unite.navigation.HybridNavigationHandler;
import us.zoom.unite.navigation.NavigationHost;
import us.zoom.unite.wrapper.UniteWebViewWrapper;
import us.zoom.videomeetings.R;

public abstract class HybridUniteLogic<F extends Fragment> extends UniteBaseLogic<F> implements NavigationHost {

    /**
     * Java runs field initializers after super() returns, so this is still null while the
     * UniteBaseLogic constructor runs and is set only afterwards.
     */
    protected HybridNavigationHandler hybridNavigationHandler = new HybridNavigationHandler(this);

    @Override
    public UniteBaseLogic.FrameCapture createCapture() {
        return null;
    }

    public HybridUniteLogic(F fragment, UiComponent ui) {
        super(fragment, ui);
    }

    public HybridUniteLogic(F fragment, UiComponent ui, boolean isUserGestureRequired) {
        super(fragment, ui, isUserGestureRequired);
    }

    public HybridUniteLogic(F fragment, UiComponent ui,
                            UniteWebViewWrapper uniteWebViewWrapper) {
        super(fragment, ui, uniteWebViewWrapper);
    }

    @Nullable
    @Override
    public Fragment getNavigationFragment() {
        return getFragment();
    }

    public HybridNavigationHandler getNavigationUniteHandler() {
        // Returns the same handler that receives every forwarded callback, so state set through it
        // is shared with those callbacks.
        return hybridNavigationHandler;
    }

    @Override
    public FragmentPermissionRequester getPermission() {
        return HybridWebUtils.getPermissionRequester();
    }

    @Override
    public PermissionRequester getUnifyHybridPermission() {
        return PermissionHelper.getInstance();
    }

    @Nullable
    @Override
    public UiComponent getUniteUi() {
        return mUi;
    }



    @Override
    public ZmSafeWebView getWebView() {
        // The same object as getSafeWebView(), exposed under the name NavigationHost uses.
        return getSafeWebView();
    }

    @Override
    public void onActiveSearch(JSONObject obj) {
        hybridNavigationHandler.onActiveSearch(obj);
    }

    @Override
    public void onCancelSearch() {
        hybridNavigationHandler.onCancelSearch();
    }

    @Override
    public void onSelectSubNavigationItem(JSONObject obj) {
        hybridNavigationHandler.onSetSelectedSubNavigationItem(obj);
    }

    @Override
    public void onSetDetailNavigationBarConfig(JSONObject obj) {
        hybridNavigationHandler.setDetailNavigationBarConfig(obj);
    }

    @Override
    public void onSetFloatingActionButtonConfig(JSONObject obj) {
        hybridNavigationHandler.setFloatingActionButtonConfig(obj);
    }

    @Override
    public void onSetNavigationBarConfig(JSONObject obj) {
        hybridNavigationHandler.setNavigationBarConfig(obj);
    }

    @Override
    public void onSetSubNavigationConfig(JSONObject obj) {
        hybridNavigationHandler.setSubNavigationConfig(obj);
    }

    @Override
    public void onUpdateSubNavigationItem(JSONObject obj) {
        hybridNavigationHandler.updateSubNavigationItem(obj);
    }

    @Override
    public void showToast(ToastType type) {
        // Only CREATE_WEBVIEW_ERROR shows anything: a long toast with the generic unknown-error
        // text. Every other ToastType is ignored.
        if (type == ToastType.CREATE_WEBVIEW_ERROR) {
            ZmToast.show(R.string.zm_alert_unknown_error, Toast.LENGTH_LONG);
        }
    }

}
