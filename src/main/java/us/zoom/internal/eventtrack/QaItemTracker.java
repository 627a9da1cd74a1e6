/*
 * Wraps each question-item query inherited from QAItemBase so that the call is also recorded.
 * Every getter runs the parent implementation first. It then passes the interface label, its own
 * method name and the current last-error code to the bridge helper's trackApiCall, and returns the
 * parent's value unchanged. Nothing is cached between calls, so each read goes through the parent
 * again and is recorded once per call.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.QAItemBase;
import us.zoom.internal.jni.helper.ZMBQAQuestion;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IAnswerItem;

public class QaItemTracker extends QAItemBase {
    /**
     * Interface label sent as the first argument of every trackApiCall in this class. The second
     * argument is a hand-written method name, so renaming a method here does not change what is
     * recorded.
     */
    private static final String QA_ITEM_INFO_NAME = "IQAItemInfo";

    /**
     * Relies on the parent's no-argument constructor; no question object is passed in.
     */
    public QaItemTracker() {
    }

    /**
     * Hands the native-bridge question to the parent, which every getter below reads through
     * super.
     */
    public QaItemTracker(ZMBQAQuestion item) {
        super(item);
    }

    @Override
    public boolean amILiveAnswering() {
        // The parent is called before the error code is fetched, so the code sent on the next line
        // is whatever the last-error helper holds after this read finished.
        boolean ret = super.amILiveAnswering();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"amILiveAnswering", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public List<IAnswerItem> getAnswerList() {
        // The list comes straight from the parent and is returned as the same reference. Recording
        // happens whether it is null, empty or filled.
        List<IAnswerItem> list = super.getAnswerList();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"getAnswerList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return list;
    }

    @Override
    public String getLiveAnswerName() {
        String ret = super.getLiveAnswerName();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"getLiveAnswerName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public String getQuestionID() {
        String ret = super.getQuestionID();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"getQuestionID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public String getSenderName() {
        String ret = super.getSenderName();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"getSenderName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public int getState() {
        // A plain int state is returned here, so the recorded value is the helper's last-error
        // code, not this state number.
        int ret = super.getState();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"getState", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public String getText() {
        String ret = super.getText();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"getText", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public long getTimeStamp() {
        // The timestamp is passed through untouched; tracking never alters or converts the
        // returned value.
        long ret = super.getTimeStamp();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"getTimeStamp", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public int getUpvoteNum() {
        int ret = super.getUpvoteNum();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"getUpvoteNum", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean hasLiveAnswers() {
        boolean ret = super.hasLiveAnswers();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"hasLiveAnswers", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean hasTextAnswers() {
        boolean ret = super.hasTextAnswers();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"hasTextAnswers", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isAnonymous() {
        boolean ret = super.isAnonymous();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"isAnonymous", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isLiveAnswering() {
        boolean ret = super.isLiveAnswering();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"isLiveAnswering", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isMarkedAsAnswered() {
        boolean ret = super.isMarkedAsAnswered();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"isMarkedAsAnswered", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isMarkedAsDismissed() {
        boolean ret = super.isMarkedAsDismissed();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"isMarkedAsDismissed", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isMySelfUpvoted() {
        boolean ret = super.isMySelfUpvoted();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"isMySelfUpvoted", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isSenderMyself() {
        // Same pattern as every getter here: parent first, record second, then return the parent's
        // value. An exception thrown by the parent therefore skips recording entirely.
        boolean ret = super.isSenderMyself();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(QA_ITEM_INFO_NAME,"isSenderMyself", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }
}
