/*
 * Extends the shared docs bridge for chat: once a DocsPtViewModel is bound, it registers that view
 * model as a PT UI listener. It then routes the model's events to the close, chat share, contact
 * profile, detail-page and file-picker flows. Each flow looks up its service through ServiceBridge
 * and does nothing when that service is missing. Picker results go back to the page through
 * onSafeWebDataChanged.
 */
package us.zoom.docs.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.docs.bridge.tocpp.IZoomDocsCommon;
import us.zoom.docs.service.ZoomDocsService;
import us.zoom.docs.service.ZoomDocsService.DocsArgKeys;
import us.zoom.docs.ui.pt.ZoomDocsPtFragment;
import us.zoom.docs.viewmodel.DocsBridgeViewModel;
import us.zoom.docs.viewmodel.DocsPtViewModel;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.module.data.model.zoomdocs.DocsStatusCallback;
import us.zoom.uicommon.activity.ZMActivity;

public class PtZoomDocsUIProxy extends AbsDocsUIProxy {


    public PtZoomDocsUIProxy(DocsUniteLogic proxyHost) {
        super(proxyHost);
    }

    @Override
    public <V extends DocsBridgeViewModel> void onViewModelBound(V model) {
        // Only DocsPtViewModel is handled, and the cast below relies on this check.
        if (!(model instanceof DocsPtViewModel)) {
            return;
        }

        DocsPtViewModel docsPtViewModel = (DocsPtViewModel) model;
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            // The view model receives PT UI events from the main service. Those events feed the
            // app-event stream observed below.
            mainService.addPTUIListener(docsPtViewModel);
        }

        docsPtViewModel.getAppEventLiveData().observeEvent(proxyHost.getFragment(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer event) {
                // Closes only on event 125, and only while the Pt docs common API reports docs as
                // unavailable.
                if (125 == event) {
                    IZoomDocsCommon iZoomDocsCommon = ZoomDocsService.getPtDocsCommon();

                    if (iZoomDocsCommon != null && !iZoomDocsCommon.isZoomDocsAvailable()) {
                        proxyHost.close();
                    }
                }
            }
        });

        docsPtViewModel.getChatShareUrl().observeEvent(proxyHost.getFragment(), new Observer<String>() {
            @Override
            public void onChanged(String jid) {
                // A null or empty contact id is ignored before any service lookup.
                if (StringUtils.isEmptyOrNull(jid)) {
                    return;
                }
                // The share flow needs the fragment attached, since it is started from this
                // fragment. Events that arrive while it is detached are dropped.
                if (proxyHost.getFragment().isAdded()) {
                    IIMChatService imChatService = ServiceBridge.getInstance().getService(IIMChatService.class);
                    if (imChatService != null) {
                        imChatService.shareDocsLink(proxyHost.getFragment(), jid);
                    }
                }
            }
        });

        docsPtViewModel.getProfileJidLiveData().observeEvent(proxyHost.getFragment(), new Observer<String>() {
            @Override
            public void onChanged(String jid) {
                IContactsService contactsService = ServiceBridge.getInstance().getService(IContactsService.class);
                if (contactsService != null) {
                    // Opens the contact detail screen for the jid, from this fragment.
                    contactsService.showAddrBookItemDetails(proxyHost.getFragment(), jid, 101);
                }
            }
        });
        docsPtViewModel.getDetailPageLiveData().observeEvent(proxyHost.getFragment(), new Observer<DocsPtViewModel.DetailPageParams>() {
            @Override
            public void onChanged(DocsPtViewModel.DetailPageParams params) {
                // A detail-page request opens a new docs screen instead of navigating inside the
                // current web view.
                openDocsActivity(params.url());
            }
        });

        docsPtViewModel.getChatPickerLiveData().observeEvent(proxyHost.getFragment(), new Observer<DocsPtViewModel.ChatPickerParams>() {
            @Override
            public void onChanged(DocsPtViewModel.ChatPickerParams params) {
                if (proxyHost.getFragment().isAdded()) {
                    IIMChatService imChatService = ServiceBridge.getInstance().getService(IIMChatService.class);
                    if (imChatService != null) {
                        // The picker runs asynchronously. Its callback answers the page with the
                        // request type, the chosen ids, the title and the key from the original
                        // params.
                        imChatService.shareDocsFile(proxyHost.getFragment(), params.fileSize(), params.filetype(), new DocsStatusCallback() {
                            @Override
                            public void onStatusChanged(int requestType, String[] jidArray, String title) {
                                onSafeWebDataChanged(
                                        DocsPtViewModel.buildChatPickedResponse(requestType, jidArray, params.key(), title)
                                );
                            }
                        });
                    }
                }
            }
        });

    }

    private void openDocsActivity(String url) {

        // The front activity is used as the host, so nothing opens while no ZMActivity is in
        // front.
        ZMActivity activity = ZMActivity.getFrontActivity();

        if (activity == null) {
            return;
        }

        Bundle args = new Bundle();
        // The URL goes under the shared URL key that the docs fragment reads, and the process and
        // from keys use the same shared names.
        args.putString(DocsArgKeys.URL_KEY, url);
        args.putInt("module_type", 9);
        args.putInt(DocsArgKeys.PROCESS_KEY, 0);
        args.putInt(DocsArgKeys.FROM_KEY, 3);

        // Starts a SimpleActivity that hosts ZoomDocsPtFragment with these arguments.
        SimpleActivity.show(activity, ZoomDocsPtFragment.class.getName(), args, -1, 3, false, 1);
    }


}
