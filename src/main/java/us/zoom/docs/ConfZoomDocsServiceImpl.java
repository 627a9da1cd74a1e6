/*
 * Implements IConfZoomDocsService: module creation, lookup, naming and availability are delegated
 * to a private ZoomDocsServiceCommon, while sharing queries and stop commands go to the
 * IConfZoomDocs from ZoomDocsService.getConfDocs(), each falling back to false or a no-op when
 * that is null. Route, share and home-page bundles are tagged with module_type 9 and process 1.
 * createModule must run first, because the common object only holds a module after it, and
 * initConfDocsModule, getModule, getModuleName and showZoomDocsHomePage all read that module.
 */
package us.zoom.docs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.service.ZoomDocsService;
import us.zoom.docs.ui.conf.ZoomDocsConfFragment;
import us.zoom.docs.ui.share.ZoomDocsShareFragment;
import us.zoom.docs.viewmodel.share.ZoomDocsShareTipDialog;
import us.zoom.docs.viewmodel.share.ZoomDocsShareViewModel;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.zoomdocs.DocsShareDialogType;
import us.zoom.module.api.zoomdocs.DocsShareViewModelType;
import us.zoom.module.api.zoomdocs.IConfZoomDocsService;
import us.zoom.uicommon.activity.ZMActivity;

public class ConfZoomDocsServiceImpl implements IConfZoomDocsService {

    private static final String TAG = "ConfZoomDocsServiceImpl";

    /**
     * Each service object has its own instance, so the module created here is separate from the
     * one in PtZoomDocsServiceImpl.
     */
    private final ZoomDocsServiceCommon common = new ZoomDocsServiceCommon();

    @Override public boolean canNewDocs() {
        IConfZoomDocs docs = ZoomDocsService.getConfDocs();
        return docs != null && docs.canNewDoc();
    }

    @Override public IModule createModule(ZmMainboardType mainboardType) {
        return common.createModule(mainboardType);
    }

    @Override public <T> LiveData<T> getLiveData(@NonNull FragmentActivity activity,
            @NonNull DocsShareViewModelType type, @NonNull Class<T> dataClass) {
        // The view model is scoped to the activity, so callers passing the same activity observe
        // the same LiveData objects.
        ZoomDocsShareViewModel shareViewModel =
                new ViewModelProvider(activity).get(ZoomDocsShareViewModel.class);
        // A type yields its LiveData only when dataClass matches: START and STOP require
        // String.class, the other three Boolean.class; for example (START, Boolean.class) reaches
        // the break and returns null. The dataClass comparison is what guards each unchecked cast.
        switch (type) {
            case START:
                if (dataClass == String.class) {
                    return (LiveData<T>) shareViewModel.getStartUrlLiveData();
                }
                break;
            case STOP:
                if (dataClass == String.class) {
                    return (LiveData<T>) shareViewModel.getStopUrlLiveData();
                }
                break;
            case STATUS_CHANGE:
                if (dataClass == Boolean.class) {
                    return (LiveData<T>) shareViewModel.getVisibleLiveData();
                }
                break;
            case REFRESH_SHARE_ICON:
                if (dataClass == Boolean.class) {
                    return (LiveData<T>) shareViewModel.getShareStartLiveData();
                }
                break;
            case REFRESH_TOOLBAR:
                if (dataClass == Boolean.class) {
                    return (LiveData<T>) shareViewModel.getShareActiveLiveData();
                }
                break;
            default:
                break;
        }
        // Reached for any unmatched type and class pair.
        return null;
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
        Logger2.d(TAG, "getUiRouteBundle:url="
                + url
                + ";inTab="
                + onlyFragment);
        // The common bundle already holds url, replaced by the home URL when empty, and
        // only_fragment; onlyFragment is logged under the label inTab.
        Bundle bundle = common.getUiRouteBundle(url, onlyFragment);
        // process 1 here, against 0 in PtZoomDocsServiceImpl, is the only difference from that
        // variant's core tags.
        bundle.putInt("module_type", 9);
        bundle.putInt("process", 1);
        return bundle;
    }

    @Override
    public Fragment getZoomDocsShareFragment() {
        Logger2.d(TAG, "getZoomDocsShareFragment");
        // Any ZoomDocsConfFragment on the front activity is dismissed before the share fragment is
        // built.
        ZoomDocsConfFragment.Companion.dismiss(ZMActivity.getFrontActivity());
        Bundle bundle = new Bundle();
        // Fallback URL when no conf docs object is available.
        String url = "about:blank";
        IConfZoomDocs docs = ZoomDocsService.getConfDocs();
        if (docs != null) {
            // The URL is looked up from the current share source id, so it reflects the doc being
            // shared at call time.
            url = docs.getShareDocUrl(docs.getShareSourceId());
        }
        Logger2.d(TAG, "getZoomDocsShareFragment:url = " + url);
        bundle.putString("url", url);
        bundle.putInt("module_type", 9);
        // webview_instance_tag is set only in this share bundle, not in the route or home-page
        // bundles.
        bundle.putInt("webview_instance_tag", 3);
        bundle.putInt("process", 1);
        return ZoomDocsShareFragment.newInstance(bundle);
    }

    @Override public void initConfDocsModule() {
        // getModule returns the same field both times, so this initializes the module from
        // createModule and does nothing before one exists.
        if (common.getModule() != null) {
            common.getModule().initialize();
        }
    }

    @Override public boolean isOtherSharingDocs() {
        IConfZoomDocs docs = ZoomDocsService.getConfDocs();
        return docs != null && docs.isOtherSharingDocs();
    }

    @Override public boolean isSharingDocs() {
        IConfZoomDocs docs = ZoomDocsService.getConfDocs();
        return docs != null && docs.isSharingDocs();
    }

    @Override public boolean isSharingPresenter() {
        IConfZoomDocs docs = ZoomDocsService.getConfDocs();
        return docs != null && docs.isSharingPresenter();
    }

    @Override public boolean isZoomDocsAvailable() {
        return common.isZoomDocsAvailable();
    }

    @Override public boolean isZoomDocsShareFragment(Fragment fragment) {
        // True only for ZoomDocsShareFragment and its subclasses; null gives false.
        return fragment instanceof ZoomDocsShareFragment;
    }

    @Override public <T> void onMessageReceived(BridgeMessage<T> message) {
        // The common handler is empty, so messages have no effect.
        common.onMessageReceived(message);
    }

    @Override public void showDocsShareTipDialog(FragmentActivity activity,
            DocsShareDialogType type) {
        ZoomDocsShareTipDialog.show(activity, type);
    }

    @Override public void showZoomDocsHomePage() {
        Logger2.e(TAG, "showZoomDocsHomePage");
        String docsHomeUrl = common.getDocsHomeUrl();
        Logger2.e(TAG, "getDocsHomeUrl = " + docsHomeUrl);
        // Stops when the home URL is null or empty, which includes the case where no module has
        // been created.
        if (StringUtils.isEmptyOrNull(docsHomeUrl)) {
            return;
        }
        ZMActivity activity = ZMActivity.getFrontActivity();
        // A front activity is needed to host the fragment; without one nothing is shown.
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", docsHomeUrl);
        bundle.putInt("module_type", 9);
        bundle.putInt("process", 1);
        ZoomDocsConfFragment.showWithArguments(activity, bundle);
    }

    @Override public void stopAllDocsShare() {
        IConfZoomDocs docs = ZoomDocsService.getConfDocs();
        if (docs != null) {
            docs.stopAllDocsShare();
        }
    }

    @Override public void stopAllMyDocsShare() {
        IConfZoomDocs docs = ZoomDocsService.getConfDocs();
        if (docs != null) {
            docs.stopAllMyDocsShare();
        }
    }

    @Override public void stopDocsShare(long viewId) {
        IConfZoomDocs docs = ZoomDocsService.getConfDocs();
        if (docs != null) {
            // The view id is forwarded unchanged; like the other stop methods this is a no-op
            // without the conf docs object.
            docs.stopDocsShare(viewId);
        }
    }
}
