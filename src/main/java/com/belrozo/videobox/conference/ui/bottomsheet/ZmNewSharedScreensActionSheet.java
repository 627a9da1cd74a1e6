/*
 * Lists the screens being shared so one can be picked, then switches to it and returns to the main
 * scene. buildShareSourceItems reads the current share and the subscription list from the
 * ShareSourceMgr states. It turns each subscription into a content item whose extras carry the raw
 * parcel and a NewShareSourceInfo with its checked flag and kind. onActionClick reads the parcel
 * back, switches the share source and asks the switch scene view model for the main scene.
 * Observers added when the view is created call refresh on share source or cloud document changes
 * and are removed when the view is destroyed.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.meeting.actionsheet.ZmBaseSharedScreensActionSheet;
import com.belrozo.videobox.conference.model.data.NewShareSourceInfo;
import com.belrozo.videobox.conference.model.data.NewShareSourceType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.sharesource.ShareSourceMgr;
import us.zoom.meeting.sharesource.data.ShareSourceData;
import us.zoom.meeting.sharesource.data.ShareTypeParcel;
import us.zoom.meeting.sharesource.data.ShareSubscriptionList;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.share.base.data.ShareSource;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.ZmMeetingContentItem;

public class ZmNewSharedScreensActionSheet extends ZmBaseSharedScreensActionSheet {
    /**
     * The fully qualified class name serves as the fragment tag for both show and dismiss.
     */
    private static final String TAG = ZmNewSharedScreensActionSheet.class.getName();

    /**
     * Owns the observers from registerShareObservers; its lifetime follows the view, not resume
     * and pause.
     */
    protected ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();

    public static boolean dismissSharedScreensSheet(FragmentManager fm) {
        return ZmBaseActionSheet.dismiss(fm, TAG);
    }

    public static void showSharedScreensSheet(FragmentManager fm) {
        if (ZmBaseActionSheet.shouldShow(fm, TAG, null)) {
            ZmNewSharedScreensActionSheet actionSheet = new ZmNewSharedScreensActionSheet();
            actionSheet.showNow(fm, TAG);
        }
    }

    @Override
    protected ArrayList<ZmMeetingContentItem> createZmMeetingContentItemList() {
        return buildShareSourceItems(getActivity());
    }

    @Override
    public boolean onActionClick(Object item) {
        // Items of any other type are left to the base class.
        if (!(item instanceof ZmMeetingContentItem)) {
            return super.onActionClick(item);
        }

        // Extra 157 holds the ShareTypeParcel stored by buildShareSourceItems, so the two keys
        // must stay in step.
        ShareTypeParcel shareType = (ShareTypeParcel) (
                (ZmMeetingContentItem) item).getExtra(157
        );

        // A missing parcel is logged and the click is still reported as handled.
        if (shareType == null) {
            Logger2.error(TAG, "[onActionClick] no new share source info");
            return true;
        }

        // The source is switched before the view model lookup, so it changes even when the scene
        // switch below is not sent.
        ShareSourceMgr.INSTANCE.getDi().shareSourceUseCase().switchShareSource(shareType);
        SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(getView());
        if (viewModel == null) {
            Logger2.error(TAG, "[onActionClick] switch scene view model is null");
            return true;
        }
        // The reason value records that the scene switch came from this multi-share list.
        viewModel.sendUiIntent(new SwitchPrincipleSceneIntent(PrincipleScene.MainScene, SwitchPrincipleSceneReason.OnActionClickInMultiShareDropList));

        return true;
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the base teardown, so their callbacks stop before the view
        // goes away.
        this.observerHelper.removeAllObservers();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after the base view setup, once for each created view.
        registerShareObservers();
    }

    private void registerShareObservers() {
        // Both events ignore their payload and only call refresh.
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        map.put(
                ZmConfUICmdType.SHARE_SOURCE_CHANGE, new Observer<ShareSource>() {
                    public void onChanged(ShareSource shareSourceUiInfo) {
                        refresh();
                    }
                });

        map.put(
                ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, new Observer<Boolean>() {
                    public void onChanged(Boolean ignored) {
                        refresh();
                    }
                });
        this.observerHelper.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), map);
    }

    /**
     * Static, so it needs only an activity. A null activity or a null subscription list yields an
     * empty list, which is still logged.
     */
    public static ArrayList<ZmMeetingContentItem> buildShareSourceItems(
            FragmentActivity activity
    ) {
        ArrayList<ZmMeetingContentItem> list = new ArrayList<>();
        if (activity != null) {
            ShareSourceMgr global = ShareSourceMgr.INSTANCE;
            // The current share and the subscription list are read once from the live data values,
            // so the items are a snapshot taken at that moment.
            ShareTypeParcel type = global.getStates().getShareInfo().getValue();
            ShareSubscriptionList subscriptions = global.getStates().getShareList().getValue();

            if (subscriptions == null) {
                Logger2.info(TAG, "[constructItemsFromNewShareSource] shareSubscriptionList is null");
            } else {
                for (ShareTypeParcel subscription : subscriptions.getItems()) {
                    ZmMeetingContentItem shareSourceItem;
                    // Every item gets an empty label, the same 156 value and the default text
                    // color; items differ only by their extras.
                    shareSourceItem = new ZmMeetingContentItem("", 156,
                            ZmBaseSharedScreensActionSheet.getDefaultTextColor());

                    // onActionClick reads extra 157 back to find the chosen share.
                    shareSourceItem.putExtra(157, subscription);
                    // Extra 158 marks the subscription equal to the current share as checked. With
                    // three subscriptions where only the second equals it, only that item is
                    // checked; a null current share checks none.
                    shareSourceItem.putExtra(
                            158,
                            toShareSourceData(subscription.getShareTypeValue(), subscription.equals(type)));
                    list.add(shareSourceItem);
                }
            }
        }

        Logger2.info(TAG, "[constructItemsFromNewShareSource] result list:" + list);
        return list;
    }

    /**
     * A document (application) share is ZOOM_DOCS. Otherwise the provider's type for this sender and
     * source is used: 26 gives WHITE_BOARD, 24 gives ZOOM_DOCS, and anything else stays
     * NORMAL_SHARE.
     */
    private static NewShareSourceInfo toShareSourceData(ShareSourceData shareSubscription, boolean checked) {
        // The instance type is passed on as the sender user id and the presenter id as the device
        // id.
        int senderUserId = shareSubscription.getInstanceType();
        long shareSourceId = shareSubscription.getShareSourceId();
        long deviceId = shareSubscription.getPresenterId();
        NewShareSourceType shareSourceType = NewShareSourceType.NORMAL_SHARE;

        if (shareSubscription instanceof ShareSourceData.ApplicationShare) {
            shareSourceType = NewShareSourceType.ZOOM_DOCS;
        } else {
            // The whiteboard controller is consulted only for shares that are not application
            // shares.
            int cShareSourceType = ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().getShareSourceCategory(senderUserId, shareSourceId);
            if (cShareSourceType == 26) {
                shareSourceType = NewShareSourceType.WHITE_BOARD;
            } else if (cShareSourceType == 24) {
                shareSourceType = NewShareSourceType.ZOOM_DOCS;
            }
        }
        
       // Arguments go in the order sender user id, source id, device id, checked flag, kind.
       return new NewShareSourceInfo(senderUserId, shareSourceId, deviceId, checked, shareSourceType);
    }
}
