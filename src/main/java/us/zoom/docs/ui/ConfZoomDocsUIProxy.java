/*
 * Extends the shared docs bridge for meetings: once a DocsConfViewModel is bound, it wires
 * navigation and contact-share events. It wires the share reload only for web-view instance tag 3.
 * The share reload uses an activity-scoped ZoomDocsShareViewModel, so other fragments in the same
 * activity can ask this page to reload. Navigation URLs go to the current meeting instance when
 * the app config recognizes the link type. Contact sharing goes through the meeting service.
 */
package us.zoom.docs.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.docs.viewmodel.DocsBridgeViewModel;
import us.zoom.docs.viewmodel.DocsConfViewModel;
import us.zoom.docs.viewmodel.share.ZoomDocsShareViewModel;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.module.api.meeting.IZmMeetingService;

public class ConfZoomDocsUIProxy extends AbsDocsUIProxy {

    private static final String TAG = "ConfZoomDocsUIProxy";

    public ConfZoomDocsUIProxy(DocsUniteLogic proxyHost) {
        super(proxyHost);
    }

    private void observeShareData() {
        Logger2.i(TAG, "initShareDataObservers");
        // Without an activity there is no activity-scoped view model, so the share observer is not
        // set up.
        FragmentActivity fragmentActivity = proxyHost.getFragment().getActivity();
        if (fragmentActivity == null) {
            return;
        }

        ZoomDocsShareViewModel docsShareViewModel = new ViewModelProvider(fragmentActivity).get(ZoomDocsShareViewModel.class);
        // The view model is scoped to the activity, but the observer is tied to this fragment's
        // lifecycle, so it stops when this fragment is destroyed.
        docsShareViewModel.getSwitchUrlLiveData().observe(proxyHost.getFragment(), new Observer<String>() {
            @Override
            public void onChanged(String docsUrl) {
                Logger2.i(TAG, "initShareDataObservers:onChanged url =" + docsUrl);
                // A reload happens only when the switched URL equals the URL this page already
                // holds. In that case the cache and history are cleared and the same URL is loaded
                // fresh. For any other URL only a log line is written.
                if (docsUrl.equals(proxyHost.getUrl())) {
                    ZmSafeWebView webView = proxyHost.getSafeWebView();
                    if (webView == null) {
                        return;
                    }
                    webView.clearCache(true);
                    webView.clearHistory();
                    Logger2.i(TAG, "initShareDataObservers:loadUrlWithDocsUrl url =" + docsUrl);
                    proxyHost.setUrl(docsUrl);
                    proxyHost.loadDocsUrl(fragmentActivity, webView, docsUrl);
                } else {
                    Logger2.i(TAG, "initShareDataObservers:loadUrlWithDocsUrl url != equal");
                }
            }
        });
    }

    @Override
    protected  <V extends DocsBridgeViewModel> void onViewModelBound(V model) {
        // View models of any other class are ignored, so no conf observers are attached to them.
        if (!(model instanceof DocsConfViewModel)) {
            return;
        }
        if (proxyHost.webViewInstanceTag == 3) {
            observeShareData();
        }
        observeCommonData();
    }

    private void observeCommonData() {
        Logger2.i(TAG, "initCommonObservers");

        Fragment fragment = proxyHost.getFragment();
        // The same fragment owner and class return the instance that was already bound, so these
        // observers share its state.
        DocsConfViewModel docsConfViewModel = new ViewModelProvider(fragment).get(DocsConfViewModel.class);
        docsConfViewModel.getNavigateLiveData().observe(fragment, new Observer<DocsConfViewModel.NavigateParams>() {
            @Override
            public void onChanged(DocsConfViewModel.NavigateParams params) {
                Logger2.i(TAG, "initCommonObservers:openLinkInMeetingDoc url=" + params.url());
                // The URL is forwarded only when the app config gives it a nonzero link type.
                openInternalUrl(params.url());
            }
        });

        docsConfViewModel.getChatShareUrl().observeEvent(proxyHost.getFragment(), new Observer<String>() {
            @Override
            public void onChanged(String jid) {
                Logger2.i(TAG, "initCommonObservers:shareDocSelectContact s=" + jid);
                shareContact(jid);
            }
        });


    }

    private void shareContact(String jid) {
        // The contact id is dropped silently when the meeting service is not registered.
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service != null) {
            service.docShareSelectContact(jid);
        }
    }


    /**
     * Sends the link to the current meeting when it is a recognized internal navigate URL.
     */
    private void openInternalUrl(String url) {
        // The link type comes from the app config. A value of 0 means nothing is sent.
        int linkType = AppConfigHolder.getInstance()
            .getConfig()
            .getUrlType(url);
        if (linkType != 0) {
            ConfInstMgr.getInstance().getCurrentConfInst()
                .sendZoomInternalNavigateURLMsg(linkType, url);
        }
    }


}
