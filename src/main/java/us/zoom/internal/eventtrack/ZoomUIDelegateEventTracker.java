/*
 * Forwards the meeting UI's callbacks to an app-supplied delegate and reports each one to the
 * bridge helper, so button clicks, minimizing and video scene changes all leave a trace. Every
 * report carries the last-error helper's code rather than the delegate's boolean answer, because
 * these callbacks return no error enum. The delegate runs before the report, so a throwing
 * delegate leaves that callback unreported.
 */
package us.zoom.internal.eventtrack;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IMeetingInviteMenuItem;
import us.zoom.sdk.VideoScene;
import us.zoom.sdk.ZoomUIDelegate;

/**
 * Decorator around a ZoomUIDelegate supplied at construction. Each callback goes to target first,
 * is then tracked with the inherited className, and any boolean result from the delegate is returned
 * unchanged.
 */
public class ZoomUIDelegateEventTracker extends TrackedTarget<ZoomUIDelegate> implements ZoomUIDelegate {
    /**
     * Hands the delegate to TrackedTarget; the overrides below reach it through the inherited
     * target field and label their reports with the inherited className.
     */
    public ZoomUIDelegateEventTracker(ZoomUIDelegate target) {
        super(target);
    }

    @Override
    public void afterMeetingMinimized(Activity activity) {
        // Runs the app's handler on the minimized activity before the report; since the handler
        // returns nothing, only the last-error code is logged.
        target.afterMeetingMinimized(activity);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className,"afterMeetingMinimized",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public boolean onClickAudioButton() {
        // The boolean the delegate returns is held in l and passed back unchanged after the
        // report, so tracking never alters the caller's decision.
        boolean l = target.onClickAudioButton();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className,"onClickAudioButton",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean onClickEndButton() {
        boolean l = target.onClickEndButton();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className,"onClickEndButton",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean onClickInviteButton(Context context, List<IMeetingInviteMenuItem> list) {
        // The context and the invite menu list go to the delegate as received; this wrapper
        // neither copies nor inspects the list.
        boolean l = target.onClickInviteButton(context, list);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className,"onClickInviteButton",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean onClickMoreButton() {
        boolean l = target.onClickMoreButton();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className,"onClickMoreButton",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean onClickParticipantsButton() {
        boolean l = target.onClickParticipantsButton();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className,"onClickParticipantsButton",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean onClickShareButton() {
        boolean l = target.onClickShareButton();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className,"onClickShareButton",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean onClickVideoButton() {
        boolean l = target.onClickVideoButton();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className,"onClickVideoButton",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public void onVideoSceneChanged(VideoScene videoScene, VideoScene previousVideoScene) {
        // The new and previous scenes are forwarded in that order; neither scene is included in
        // the report.
        target.onVideoSceneChanged(videoScene, previousVideoScene);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(className,"onVideoSceneChanged",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }
}
