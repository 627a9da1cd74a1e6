/*
 * Holds one docs module per owning service: createModule picks PtZoomDocsModule or
 * ConfZoomDocsModule from the mainboard type and stores it, and later calls read that stored
 * field. Until createModule runs, or after it runs with another type, getModule returns null,
 * getModuleName returns an empty string, getDocsHomeUrl returns null and isZoomDocsAvailable
 * returns false.
 */
package us.zoom.docs;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.module.BaseDocsModule;
import us.zoom.docs.module.ConfZoomDocsModule;
import us.zoom.docs.module.PtZoomDocsModule;
import us.zoom.docs.ui.pt.ZoomDocsPtFragment;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.zoomdocs.IZoomDocsService;

public final class ZoomDocsServiceCommon implements IZoomDocsService {
    private static final String TAG = "ZoomNotesServiceCommon";

    /**
     * Overwritten by each createModule call.
     */
    private BaseDocsModule<?> module;

    @Override public IModule createModule(ZmMainboardType mainboardType) {
        // zChatApp yields the Pt module, zVideoApp and zSdkApp share the Conf module, and any
        // other type sets the field to null; a null mainboardType throws NullPointerException from
        // the switch.
        switch (mainboardType) {
            case zChatApp:
                module = new PtZoomDocsModule();
                break;
            case zVideoApp:
            case zSdkApp:
                module = new ConfZoomDocsModule();
                break;
            default:
                module = null;
        }
        return module;
    }

    @Nullable String getDocsHomeUrl() {
        return module == null ? null : module.getDocsHomeUrl();
    }

    @Override public String getMainFragmentClass() {
        // Names ZoomDocsPtFragment whichever module was created.
        return ZoomDocsPtFragment.class.getName();
    }

    @Override public IModule getModule() {
        return module;
    }

    @Override public String getModuleName() {
        return module == null ? "" : module.getModuleName();
    }

    @Override public Bundle getUiRouteBundle(String url, boolean inTab) {
        Logger2.d(TAG, "getUiRouteBundle:url ="
                + url
                + ";inTab ="
                + inTab);
        Bundle  bundle = new Bundle();
        // A null or empty url falls back to the module's home URL, which is itself null when there
        // is no module.
        if (StringUtils.isEmptyOrNull(url)) {
            url = getDocsHomeUrl();
        }
        bundle.putString("url", url);
        bundle.putBoolean("only_fragment", inTab);
        return bundle;
    }

    @Override public boolean isZoomDocsAvailable() {
        return module != null && module.isDocsAvailable();
    }

    /**
     * Empty, so received bridge messages are ignored.
     */
    @Override public <T> void onMessageReceived(BridgeMessage<T> message) {
    }
}
