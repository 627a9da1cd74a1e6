/*
 * Single shared entry point for the meeting's Q&A. Question, answer and vote operations go
 * straight to native methods. User questions are answered by matching a QAUserInfo's node id
 * against the conference user list from ConfInstMgr. Lookups by id wrap the returned native
 * handles in QAQuestion or QAAnswer, with 0 meaning not found.
 */
package us.zoom.feature.qa;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.libtools.utils.StringUtils;

/** The meeting's Q&A data: questions, answers and votes live in the native Q&A component; users are looked up in the conf user list. */
public class QaDataManager {
    private static final QaDataManager INSTANCE = new QaDataManager();

    private QaDataManager() {
    }

    public static QaDataManager getInstance() {
        return INSTANCE;
    }

    public CmmUser getUser(ConfAppProtos.QAUserInfo userInfo) {
        CmmUserList users = ConfInstMgr.getInstance().getUserList();
        // Null for null info or when no user list is available; otherwise whatever getUserById
        // returns for the node id.
        return userInfo == null || users == null ? null : users.getUserById(userInfo.getUserNodeId());
    }

    public boolean isMyself(ConfAppProtos.QAUserInfo userInfo) {
        CmmUserList users = ConfInstMgr.getInstance().getUserList();
        CmmUser myself = users == null ? null : users.getMyself();
        // True only when both sides exist and the node ids match; with no user list or no own user
        // the result is false.
        return userInfo != null && myself != null && myself.getNodeId() == userInfo.getUserNodeId();
    }

    public String getDisplayName(ConfAppProtos.QAUserInfo userInfo) {
        if (userInfo == null) return "";
        // The name carried in the info wins. For example, an empty sender name with the node id of
        // a listed user falls back to that user's screen name, and an unlisted user yields an
        // empty string.
        if (!StringUtils.isEmptyOrNull(userInfo.getSenderName())) return userInfo.getSenderName();
        CmmUser user = getUser(userInfo);
        return user == null ? "" : user.getScreenName();
    }

    public boolean isGuest(ConfAppProtos.QAUserInfo userInfo) {
        // The info is serialized back to bytes for the native check.
        return userInfo != null && isGuestImpl(userInfo.toByteArray());
    }

    public QaAuthor getQuestionById(String questionId) {
        // A null id skips the native call and, like a 0 handle, yields null; the result is a
        // QAQuestion returned as its base type QaAuthor.
        long h = questionId == null ? 0 : getQuestionByIdImpl(questionId);
        return h == 0 ? null : new QAQuestion(h);
    }

    public QAAnswer getAnswer(String answerId) {
        long h = answerId == null ? 0 : getAnswerImpl(answerId);
        return h == 0 ? null : new QAAnswer(h);
    }

    private native boolean isGuestImpl(byte[] userInfo);

    private native long getQuestionByIdImpl(String questionId);

    private native long getAnswerImpl(String answerId);

    public native void reloadData();

    public native int getAllQuestionCount();

    public native int getMyQuestionCount();

    public native int getOpenCount();

    public native int getAnsweredCount();

    public native int getDismissedCount();

    public native boolean addQuestion(String text, boolean anonymously);

    public native boolean addAnswer(String text, String questionId);

    public native void removeAnswer(String answerId);

    public native boolean upvoteQuestion(String questionId);

    public native boolean revokeUpvoteQuestion(String questionId);

    public native boolean isQuestionUpvoted(String questionId);

    public native void dismissQuestion(String questionId);

    public native void reopenQuestion(String questionId);

    public native void deleteQuestion(String questionId);

    public native boolean isLiveQuestion(String questionId);

    public native void answerLiveQuestion(String questionId);

    public native boolean upvoteLiveQuestion(String questionId);

    public native boolean markLiveAnswerDone(String questionId);

    public native boolean isWillAnsweredByMe(String questionId);
}
