/*
 * Contract for the logic that runs a hosted web page: it reports feature switches and a name,
 * takes window open and close requests, and decides which JS calls it intercepts. It also supplies
 * the fragment, the permission requesters, the web client and the JS client. Navigation and search
 * callbacks have empty defaults, so implementers handle only the page messages they support.
 */
package us.zoom.unite.logic;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import us.zoom.hybrid.FragmentPermissionRequester;
import us.zoom.hybrid.PermissionRequester;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.funcs.WindowCloseListener;
import us.zoom.hybrid.safeweb.funcs.WindowOpenListener;
import us.zoom.unite.wrapper.BaseUniteWebClient;
import us.zoom.unite.wrapper.UniteWebViewWrapper;

public interface IUniteLogic extends WindowCloseListener, WindowOpenListener {

    boolean isWindowOpenEnabled();

    boolean isBlankPageDetectionEnabled();

        /**
         * Each of these receives the page's JSON config as given and does nothing unless
         * overridden.
         */
        default void onSetNavigationBarConfig(JSONObject config) {

        }

        default void onActiveSearch(JSONObject config) {
        }

        default void onCancelSearch() {
        }

        default void onSelectSubNavigationItem(JSONObject config) {
        }

        default void onSetSubNavigationConfig(JSONObject config) {
        }

        default void onSetDetailNavigationBarConfig(JSONObject config) {
        }

        default void onSetFloatingActionButtonConfig(JSONObject config) {
        }

        default void onUpdateSubNavigationItem(JSONObject config) {
        }

    default void setZmdfFolderMap(String zmdfDocId, String webUrl, String resPath) {
    }

    String getUniteName();

        /**
         * Ignores all four arguments and returns InterceptResult(false, null) for every call.
         */
        default UniteWebViewWrapper.InterceptResult defaultFilter(String callerId, String functionId,
                                               JSONObject callInfo, JSONObject data) {
            return new UniteWebViewWrapper.InterceptResult(false, null);
        }

    UniteWebViewWrapper.InterceptResult interceptSinkJs(ZmJsRequest jsRequest);

    FragmentPermissionRequester getPermission();
    PermissionRequester getUnifyHybridPermission();
    Fragment getFragment();

    BaseUniteWebClient getNewWebClient();

    void insertWebViewLayout(ZmSafeWebView safeWebView);

    ZmJsClient getJsClient();

    void showToast(ToastType type);

    /**
     * Only one toast kind exists, for a failure to create the web view.
     */
    enum ToastType {
        CREATE_WEBVIEW_ERROR,
    }
}
