/*
 * Implements IPtZoomDocsService: it opens docs URLs in a SimpleActivity hosting the main fragment
 * class, builds route and home-fragment bundles tagged with module_type 9 and process 0, and
 * reloads the home URL into a ZoomDocsPtFragment after a web login. Module handling and
 * availability go through its own ZoomDocsServiceCommon, so createModule must run before
 * getDocsHomeUrl-based methods can return a URL.
 */
package us.zoom.docs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.service.ZoomDocsService;
import us.zoom.docs.ui.pt.ZoomDocsPtFragment;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UrlUtils;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.uicommon.activity.ZMActivity;

public final class PtZoomDocsServiceImpl implements IPtZoomDocsService {

    /**
     * Boolean key set to true in every bundle from getUiRouteBundle.
     */
    private static final String ARG_HAS_PERSONALIZED_PARAMETER = "has_hersonalized_parameter";

    private static final String TAG = "PtZoomDocsServiceImpl";

    private final ZoomDocsServiceCommon common = new ZoomDocsServiceCommon();

    @Override public IModule createModule(ZmMainboardType mainboardType) {
        return common.createModule(mainboardType);
    }

    @Override public void directShowZoomDocsPageWithUrl(String url, int from) {
        Logger2.e(TAG, "directShowZoomDocsPageWithUrl open=> url:" + url + " from:" + from);
        ZMActivity activity = ZMActivity.getFrontActivity();
        // Nothing opens without a front activity to launch from.
        if (activity == null) {
            return;
        }

        String jumpUrl = url;
        try {
            if (!StringUtils.isEmptyOrNull(url)) {
                // For a non-empty url, UrlUtils.replaceQueryParam sets the from query parameter to
                // team_chat; a null or empty url is kept as it is.
                jumpUrl = UrlUtils.replaceQueryParam(url, "from", "team_chat");
            }
        } catch (Exception e) {
            // Any exception from the rewrite is rethrown wrapped in RuntimeException, so it aborts
            // the whole call.
            throw new RuntimeException(e);
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", jumpUrl);
        bundle.putInt("module_type", 9);
        bundle.putInt("process", 0);
        // The caller's from int travels in the bundle, separately from the from query parameter
        // inside the URL.
        bundle.putInt("from", from);
        // The fragment class comes from getMainFragmentClass; the other arguments are fixed
        // values.
        SimpleActivity.show(activity, getMainFragmentClass(), bundle, -1,
                3, false, 1);
    }

    @Override public String getMainFragmentClass() {
        return common.getMainFragmentClass();
    }

    @Override public IModule getModule() {
        return common.getModule();
    }

    @Override public String getModuleName() {
        return common.getModuleName();
    }

    @Override public Bundle getUiRouteBundle(String url, boolean onlyFragment) {
        Bundle bundle = common.getUiRouteBundle(url, onlyFragment);
        bundle.putInt("module_type", 9);
        bundle.putInt("process", 0);
        // Adds process 0 and the personalized-parameter flag to the common url and only_fragment
        // entries.
        bundle.putBoolean(ARG_HAS_PERSONALIZED_PARAMETER, true);
        return bundle;
    }

    @Override public Fragment getZoomDocsFragment() {
        // Null when no module exists yet, and the bundle then carries a null url.
        String url = common.getDocsHomeUrl();
        Logger2.d(TAG, "getZoomDocsFragment:url = " + url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("module_type", 9);
        bundle.putInt("process", 0);
        // Fixed only_fragment true and from 2, whereas directShowZoomDocsPageWithUrl takes from
        // from its caller.
        bundle.putBoolean("only_fragment", true);
        bundle.putInt("from", 2);
        return ZoomDocsPtFragment.newInstance(bundle);
    }

    @Override public boolean isDocsLink(String url) {
        return ZoomDocsService.isDocsLink(url);
    }

    @Override public boolean isZoomDocsAvailable() {
        return common.isZoomDocsAvailable();
    }

    @Override public <T> void onMessageReceived(BridgeMessage<T> message) {
        common.onMessageReceived(message);
    }

    @Override
    public void onWebLoginSuccess(@NonNull Fragment fragment) {
        Logger2.d(TAG, "onWebLoginSuccess");
        // Reloads only a ZoomDocsPtFragment that is currently added; any other fragment is
        // ignored.
        if (fragment instanceof ZoomDocsPtFragment && fragment.isAdded()) {
            ZoomDocsPtFragment f = (ZoomDocsPtFragment) fragment;
            Logger2.d(TAG, "onWebLoginSuccess:docsHomeUrl=" + common.getDocsHomeUrl());
            f.loadUrl(common.getDocsHomeUrl());
        }
    }
}
