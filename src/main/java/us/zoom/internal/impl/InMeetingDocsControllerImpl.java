/*
 * Exposes the in-meeting docs controls by passing queries and settings to the
 * ZoomMeetingSDKDocsHelper singleton, converting its integer codes to and from the SDK option
 * enums. The constructor registers three listeners on event-handler singletons. Docs events keep a
 * map of active share sources keyed by share source ID and report each start and stop to the
 * listener set through setEvent. Conference status 13 may initialize the docs module, and
 * permission changes are forwarded with their codes converted. Until setEvent supplies a listener,
 * notifications are dropped, but the session map is still updated.
 */
package us.zoom.internal.impl;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.SDKDocsHomeActivity;
import us.zoom.internal.ShareReasonMapper;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.event.SDKDocsEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.CmmDocsCollaborationSource;
import us.zoom.internal.jni.helper.ZoomMeetingSDKDocsHelper;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.InMeetingDocsController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKDocSharingSourceInfo;

import com.belrozo.videobox.utils.ZoomDocsHelper;

public class InMeetingDocsControllerImpl implements InMeetingDocsController {
    private static final String TAG = "InMeetingDocsControllerImpl";
    private InMeetingDocsEvent docsEvent = null;

    /**
     * Filled on a start event and emptied on the matching stop, so a stop notification can reuse
     * the user ID and title captured at start instead of querying the helper again.
     */
    private final Map<Long, DocSharingSourceInfoImpl> docsSessions = new HashMap<>();

    public InMeetingDocsControllerImpl() {
        // Listeners are added to shared singletons from the constructor, so each new instance adds
        // another set.
        SDKDocsEventHandler.getInstance().addListener(new SDKDocsEventHandler.SDKDocEventListener() {
            @Override
            public void onNotifyEventWithString(int i, String str) {}

            @Override
            public void onNotifyEventWithLong(int event, long shareSourceID) {
                // event 1: a docs share started, event 2: a docs share stopped
                switch (event) {
                    case 1: {
                        // Source details are read when the share starts; if the helper returns
                        // null, the event is logged and dropped, nothing is stored, and a later
                        // stop for that ID is logged as well.
                        CmmDocsCollaborationSource docsCollaborationSource = ZoomMeetingSDKDocsHelper.getInstance().getDocsSource(shareSourceID);
                        if (docsCollaborationSource == null){
                            Logger2.error(TAG, "onNotifyEventWithLong: " + event +", shareSourceID: "+ shareSourceID +"fail for null");
                            return;
                        }

                        DocSharingSourceInfoImpl docSharingSourceInfo = toDocsSessionInfo(docsCollaborationSource, SDKDocsStatus.SDKDocsStatus_start);
                        docsSessions.put(shareSourceID, docSharingSourceInfo);
                        // Copied to a local so the null check and the call use the same listener
                        // even if setEvent runs in between.
                        InMeetingDocsEvent docsEvent = InMeetingDocsControllerImpl.this.docsEvent;
                        if (docsEvent != null) {
                            docsEvent.onDocsStatusChanged(docSharingSourceInfo);
                        }
                        break;
                    }
                    case 2: {
                        // remove both drops the entry and returns it; a duplicate stop or a stop
                        // with no recorded start yields null, which is logged without notifying.
                        DocSharingSourceInfoImpl docSharingSourceInfo = docsSessions.remove(shareSourceID);

                        if (docSharingSourceInfo == null){
                            Logger2.error(TAG, "onNotifyEventWithLong: " + event +", shareSourceID: "+ shareSourceID +"fail for null");
                            return;

                        }

                        InMeetingDocsEvent docsEvent = InMeetingDocsControllerImpl.this.docsEvent;
                        if (docsEvent != null) {
                            // A new object with stop status is built because the stored entry
                            // still carries start status.
                            docsEvent.onDocsStatusChanged(new DocSharingSourceInfoImpl(docSharingSourceInfo.getUserID(), docSharingSourceInfo.getShareSourceID(), SDKDocsStatus.SDKDocsStatus_stop, docSharingSourceInfo.getDocTitle()));
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onNotifyEventWithBytes(int i, byte[] byteArray) {}

            @Override
            public void onNotifyEventWithVoid(int i) {}

        });

        SDKConfUIEventHandler.getInstance().addListener(new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
            @Override
            public boolean onConfStatusChanged(int i) {
                // Every status other than 13 is ignored, and true is returned in all cases.
                if (13 != i) {
                    return true;
                }

                // The docs module is initialized only when the gate allows docs.
                if (AnnotationGate.isDocsEnabled()) {
                    ZoomDocsHelper.DocsModuleInitializer.initConfDocsModule();
                }

                return true;
            }
        });

        SDKCustomEventHandler.getInstance().addListener(new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {
            @Override
            public void onDocsPermissionChanged(int createOption, int sharingOption) {
                InMeetingDocsEvent event = docsEvent;
                if (event != null) {
                    event.onDocsPermissionChanged(toCreateOption(createOption), toShareOption(sharingOption));
                }
            }
        });
    }


    /**
     * After clearing, stop events for shares that started earlier find no entry, so they are only
     * logged and no onDocsStatusChanged is sent.
     */
    public void clearSessions() {
        docsSessions.clear();
    }

    /**
     * Codes 0 to 2 map to HostOnly, AccountUsers and All; any other value, such as 5 or -1, gives
     * None. Here 0 means HostOnly, while in toShareOption 0 means None.
     */
    private SDKDocsCreateOption toCreateOption(int i) {
        switch (i) {
            case 0:
                return SDKDocsCreateOption.SDKDocsCreateOption_HostOnly;
            case 1:
                return SDKDocsCreateOption.SDKDocsCreateOption_AccountUsers;
            case 2:
                return SDKDocsCreateOption.SDKDocsCreateOption_All;
            default:
                return SDKDocsCreateOption.SDKDocsCreateOption_None;
        }

    }

    /**
     * Code 0 and any unknown code both give None, so callers cannot tell them apart.
     */
    private SDKDocsShareOption toShareOption(int i) {
        switch (i) {
            case 0:
                return SDKDocsShareOption.SDKDocsShareOption_None;
            case 1:
                return SDKDocsShareOption.SDKDocsShareOption_HostShare;
            case 2:
                return SDKDocsShareOption.SDKDocsShareOption_HostGrabShare;
            case 3:
                return SDKDocsShareOption.SDKDocsShareOption_AllGrabShare;
            default:
                return SDKDocsShareOption.SDKDocsShareOption_None;
        }
    }
    @Override
    public boolean canSetDocsOption() {
        return ZoomMeetingSDKDocsHelper.getInstance().canSetDocsOption();
    }

    @Override
    public CannotShareReasonType canStartShareDoc() {
        // The helper's reason code is widened to long for the mapper; None from the mapper is what
        // showDocsHomeView requires.
        return ShareReasonMapper.toCannotShareReasonType((long) ZoomMeetingSDKDocsHelper.getInstance().getCannotShareReason());
    }

    @Override
    public SDKDocsCreateOption getDocsCreateOption() {
        // A one-element array serves as an out parameter; on a false return the slot is not read
        // and None is returned.
        int[] intByRef = new int[1];
        if (!ZoomMeetingSDKDocsHelper.getInstance().getDocsCreateOption(intByRef)) {
            return SDKDocsCreateOption.SDKDocsCreateOption_None;
        }
        return toCreateOption(intByRef[0]);
    }

    @Override
    public SDKDocsShareOption getDocsShareOption() {
        return toShareOption(ZoomMeetingSDKDocsHelper.getInstance().getDocsShareOption());
    }

    @Override
    public List<ZoomSDKDocSharingSourceInfo> getDocsSharingSourceInfoList(long userID) {
        List<CmmDocsCollaborationSource> userSourceInfos = ZoomMeetingSDKDocsHelper.getInstance().getDocsSourceList(userID);
        // A null list from the helper is passed through as null, while an empty list yields an
        // empty list.
        if (userSourceInfos == null){
            return null;
        }


        List<ZoomSDKDocSharingSourceInfo> list = new ArrayList<>();

        for (CmmDocsCollaborationSource source : userSourceInfos) {
            // Null entries are skipped; every remaining source is reported with start status.
            if (source == null){
                continue;
            }

            list.add(toDocsSessionInfo(source, SDKDocsStatus.SDKDocsStatus_start));
        }

        return list;
    }

    @Override
    public List<Long> getViewableDocsSharingUserList() {
        long[] userIDs = ZoomMeetingSDKDocsHelper.getInstance().getViewableDocsSharingUserList();
        // Null passes through; otherwise each primitive ID is boxed in order.
        if (userIDs == null) {
            return null;
        }
        List<Long> list = new ArrayList<>();
        for (long userID : userIDs) {
            list.add(userID);
        }
        return list;
    }

    @Override
    public boolean isOtherSharingDocs() {
        return ZoomMeetingSDKDocsHelper.getInstance().isOtherSharingDocs();
    }

    @Override
    public boolean isSharingDocsOut() {
        return ZoomMeetingSDKDocsHelper.getInstance().isSharingDocsOut();
    }

    @Override
    public boolean isSupportDocs() {
        return ZoomMeetingSDKDocsHelper.getInstance().isSupportDocs();
    }

    @Override
    public MobileRTCSDKError setDocsCreateOption(SDKDocsCreateOption sDKDocsCreateOption) {
        int option;
        // A null argument throws NullPointerException at the switch; None returns an
        // invalid-parameter error without calling the helper.
        switch (sDKDocsCreateOption) {
            case SDKDocsCreateOption_HostOnly:
                option = 0;
                break;
            case SDKDocsCreateOption_AccountUsers:
                option = 1;
                break;
            case SDKDocsCreateOption_All:
                option = 2;
                break;
            default:
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKDocsHelper.getInstance().setDocsCreateOption(option), "setDocsCreateOption");
    }

    @Override
    public MobileRTCSDKError setDocsShareOption(SDKDocsShareOption sDKDocsShareOption) {
        // Zero marks "no valid option". None, and any constant not listed, leaves it at 0 and
        // returns invalid parameter. For example, HostGrabShare becomes 2, is sent to the helper,
        // and the native result is converted with the method name as its label.
        int option = 0;
        switch (sDKDocsShareOption) {
            case SDKDocsShareOption_HostShare:
                option = 1;
                break;
            case SDKDocsShareOption_HostGrabShare:
                option = 2;
                break;
            case SDKDocsShareOption_AllGrabShare:
                option = 3;
                break;
        }
        if (option == 0) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKDocsHelper.getInstance().setDocsShareOption(option), "setDocsShareOption");
    }

    @Override
    public MobileRTCSDKError setEvent(InMeetingDocsEvent inMeetingDocsEvent) {
        // Replaces any previous listener; null is accepted and silences all notifications. The
        // result is always success.
        docsEvent = inMeetingDocsEvent;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError showDocsHomeView(FragmentActivity fragmentActivity) {
        // The checks run in order and the first failure returns: null activity gives invalid
        // parameter, while an unready meeting, docs turned off by the gate, or any cannot-share
        // reason gives wrong usage. The home activity starts only when all checks pass.
        if (fragmentActivity == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (!AnnotationGate.isDocsEnabled()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (canStartShareDoc() != CannotShareReasonType.CannotShareReasonType_None) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        ActivityLauncher.startActivity(fragmentActivity, new Intent(fragmentActivity, SDKDocsHomeActivity.class));
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    private DocSharingSourceInfoImpl toDocsSessionInfo(CmmDocsCollaborationSource source, SDKDocsStatus sDKDocsStatus) {
        // The presenter ID becomes the user ID and docsSourceID the share source ID, with the
        // given status attached.
        return new DocSharingSourceInfoImpl(source.presenterID, source.docsSourceID, sDKDocsStatus, source.title);
    }
}
