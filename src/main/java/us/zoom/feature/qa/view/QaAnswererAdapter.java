/*
 * Feeds a RecyclerView with a flat list of Q&A rows for the answerer's view. Each question is
 * expanded into typed rows (question, live answer, answers, expand/collapse, answerer actions,
 * divider) by ZMQAHelperNew.buildItems, and convert binds each row by its type. The list is
 * refreshed either by fetching questions again (updateQuestions, refreshData) or by recovering the
 * questions already shown from their question rows (collectQuestions). Either way it is rebuilt
 * with the set of expanded question ids in expandedIds, and since toggleExpanded only edits that
 * set, a rebuild must follow it. Single rows are rebound through updateItemByType and
 * updateUserInfo, and a listener registered with QAUIApi rebinds everything when a live reply
 * starts or ends, so register and unregister have to be called in pairs.
 */
package us.zoom.feature.qa.view;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.qa.QAAnswer;
import us.zoom.feature.qa.QAQuestion;
import us.zoom.feature.qa.QAQuestionsMode;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.feature.qa.QaAuthor;
import us.zoom.feature.qa.QaDataManager;
import us.zoom.feature.qa.ZMQAHelperNew;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.feature.qa.entitys.QaAnswerItem;
import us.zoom.feature.qa.entitys.QaCountItem;
import us.zoom.feature.qa.entitys.QaItem;
import us.zoom.feature.qa.entitys.QaUser;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.utils.ViewUtils;
import us.zoom.uicommon.widget.recyclerview.BaseMultiItemRecyclerAdapter;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewHolder;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

/**
 * Items are QaItem rows whose integer item type selects both the layout registered in the
 * constructor and the bind branch in convert.
 */
public class QaAnswererAdapter extends BaseMultiItemRecyclerAdapter<QaItem, BaseRecyclerViewHolder> {

    private static final String TAG = "ZmQAAnswererAdapter";

    /**
     * Compared against QAQuestionsMode ordinals; in the dismissed-questions mode upvoting is
     * disabled and the answerer action buttons are hidden.
     */
    private final int questionsMode;

    /**
     * Question ids whose feedback is currently expanded, used as a set with the id as both key and
     * value. The same map instance goes to buildItems and is returned by getExpandedIds, so a
     * caller's edits affect the next rebuild.
     */
    private HashMap<String, String> expandedIds = new HashMap<>();
    private final QaDataManager qaHelper = QaDataManager.getInstance();
    /**
     * When true, getItemId derives the id from the item's hashCode instead of the base class
     * default.
     */
    private final boolean useStableIds;

    /**
     * Rebinds the whole list when a live reply starts or ends, because the live answer rows and
     * action buttons read live answering state.
     */
    private final ZmAbsQAUIApi.SimpleQAUIListener qaUiListener;

    public QaAnswererAdapter(List<QaItem> qaItems,
                             int questionsMode,
                             boolean useStableIds) {
        // This list becomes the adapter data that collectQuestions, updateItemByType and
        // updateUserInfo later read back through getData.
        super(qaItems);
        this.questionsMode = questionsMode;
        this.useStableIds = useStableIds;
        // item types: 1 question, 2 live answer, 3 answer, 7 answerer actions, 6 expand/collapse, 5 divider
        addItemType(1, R.layout.zm_qa_list_item);
        addItemType(2, R.layout.zm_qa_list_item_live_answer);
        addItemType(3, R.layout.zm_qa_list_item_answer);
        addItemType(7, R.layout.zm_qa_list_item_answerer_action);
        addItemType(6, R.layout.zm_qa_list_item_expand_collapse);
        addItemType(5, R.layout.zm_qa_list_item_divider);
        qaUiListener = new ZmAbsQAUIApi.SimpleQAUIListener() {

            @Override
            public void onUserLivingReplyEnded(ConfAppProtos.QAUserInfo userInfo, String msgId) {
                QaAnswererAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onUserLivingReplyStarted(ConfAppProtos.QAUserInfo userInfo, String msgId) {
                QaAnswererAdapter.this.notifyDataSetChanged();
            }
        };
    }


    /**
     * Recovers the shown questions in display order by taking the payload of every question row
     * (type 1); payloads that are not QAQuestion are logged and skipped.
     */
    private List<QAQuestion> collectQuestions() {
        List<QAQuestion> qaQuestions = new ArrayList<>();
        List<QaItem> qaItems = getData();
        for (int i = 0; i < qaItems.size(); i++) {
            QaItem item = qaItems.get(i);
            if (item != null && item.getItemType() == 1) {
                QaAuthor iQuestion = item.getPayload();
                if (iQuestion instanceof QAQuestion) {
                    qaQuestions.add((QAQuestion) iQuestion);
                } else {
                    Logger2.error(TAG, "[getQuestions], IQAQuestion can not cast to QAQuestion !!!!!!=========");
                }
            }
        }
        return qaQuestions;
    }

    /**
     * Until unregister is called, the QAUIApi singleton keeps a reference to this adapter through
     * the listener.
     */
    public void register() {
        QAUIApi.getInstance().addListener(qaUiListener);
    }

    public HashMap<String, String> getExpandedIds() {
        return expandedIds;
    }

    public void unregister() {
        QAUIApi.getInstance().removeListener(qaUiListener);
    }

    /**
     * The position is shifted by the header count so it indexes the data list; when stable ids are
     * off or no item is found, the base class id is used.
     */
    @Override
    public long getItemId(int position) {
        if (useStableIds) {
            QaItem item = getItem(position - getHeaderLayoutCount());
            if (item != null) {
                return item.hashCode();
            }
        }

        return super.getItemId(position);
    }

    /**
     * Merges a fresh fetch into the displayed order instead of re-sorting everything: questions no
     * longer fetched are removed, questions already shown keep their relative order, and only
     * unseen ones are inserted by rank. The result is then rebuilt into rows with the expanded ids
     * and replaces the adapter data.
     */
    public void updateQuestions(int userRole, int sortType) {

        List<QAQuestion> oldQuestions = collectQuestions();
        List<QAQuestion> newQuestions = ZMQAHelperNew.getQuestions(userRole, sortType, 1);

        List<QAQuestion> tmpQuestions = new ArrayList<>(oldQuestions);

        // Questions with null or empty ids stay out of both maps, so an old one of them is never
        // removed from tmpQuestions and a new one is never inserted.
        HashMap<String, QAQuestion> oldHashMap = new HashMap<>();
        for (QAQuestion question : oldQuestions) {
            String id = question == null ? null : question.getQuestionID();
            if (StringUtils.isEmptyOrNull(id)) {
                continue;
            }
            oldHashMap.put(id, question);
        }

        HashMap<String, QAQuestion> newHashMap = new HashMap<>();
        for (QAQuestion question : newQuestions) {
            String id = question == null ? null : question.getQuestionID();
            if (StringUtils.isEmptyOrNull(id)) {
                continue;
            }
            newHashMap.put(id, question);
        }

        // Removal goes by object: List.remove drops the first element equal to the old question
        // and leaves the order of the rest intact.
        for (String id : oldHashMap.keySet()) {
            if (StringUtils.isEmptyOrNull(id)) {
                continue;
            }
            if (!newHashMap.containsKey(id)) {
                tmpQuestions.remove(oldHashMap.get(id));
            }
        }

        // insert newly added questions according to the sort type, keeping their fetched order
        for (QAQuestion question : newQuestions) {
            String id = question == null ? null : question.getQuestionID();
            if (StringUtils.isEmptyOrNull(id)) {
                continue;
            }
            if (!oldHashMap.containsKey(id)) {
                // Taking the question out of newHashMap means an id listed twice in the fetch is
                // inserted once; its second occurrence finds null and is skipped.
                QAQuestion qaQuestion = newHashMap.remove(id);
                if (qaQuestion == null) {
                    continue;
                }
                int votes = qaQuestion.getUpvoteNum();
                long time = qaQuestion.getTimeStamp();
                int insertPos = -1;
                int size = tmpQuestions.size();
                // The insert position is measured against tmpQuestions: the surviving questions in
                // their old order plus the new ones inserted so far. A new question lands before
                // the first of them it outranks, so new questions are ranked among each other too,
                // and surviving questions keep their old relative order even if their votes
                // changed. Example: votes [5, 3, 1] and a new question with 4 votes gives
                // insertPos 1.
                for (int i = 0; i < size; i++) {
                    QAQuestion old = tmpQuestions.get(i);
                    // For any sortType other than 1 a new question goes before the first one with
                    // the same or a later timestamp, giving ascending time order: timestamps [10,
                    // 20, 30] and a new 25 give insertPos 2. For vote sort, equal votes are
                    // ordered by time the same way.
                    boolean isLess = sortType == 1 ?
                            votes > old.getUpvoteNum() ||
                                    (votes == old.getUpvoteNum() && time <= old.getTimeStamp()) :
                            time <= old.getTimeStamp();
                    if (isLess) {
                        insertPos = i;
                        break;
                    }
                }

                Logger2.debug(TAG, "insert question at %d", insertPos);
                // When no question is outranked, the new one is appended after all others.
                if (insertPos == -1) {
                    insertPos = size;
                }
                tmpQuestions.add(insertPos, qaQuestion);
            }
        }
        List<QaItem> qaItems = ZMQAHelperNew.buildItems(userRole, tmpQuestions,
                getExpandedIds());
        setNewData(qaItems);
    }

    /**
     * The casts to QaAnswerItem for type 3 and QaCountItem for type 6 rely on buildItems creating
     * those classes for those types. Divider rows (type 5) have nothing to bind, and rows without
     * a payload are left as their layout draws them.
     */
    @Override
    protected void convert(BaseRecyclerViewHolder holder, QaItem item) {
        if (qaHelper == null) {
            return;
        }
        if (item == null) {
            return;
        }

        // Answer, live answer, action and expand rows all reach their question through this
        // payload, so each bound row needs one.
        QaAuthor iQuestion = item.getPayload();
        if (iQuestion == null) {
            return;
        }

        int type = item.getItemType();
        switch (type) {
            case 1:
                bindQuestion(qaHelper, holder, iQuestion);
                break;
            case 2:
                bindLiveAnswer(holder, iQuestion);
                break;
            case 3:
                bindAnswer(qaHelper, holder, iQuestion, (QaAnswerItem) item);
                break;
            case 6:
                bindMoreFeedback(holder, (QaCountItem) item);
                break;
            case 7:
                // In dismissed mode all three action buttons are hidden; otherwise their
                // visibility follows live answering and assignment state, and their clicks are
                // registered so the adapter's child click callback receives them.
                if (questionsMode == QAQuestionsMode.MODE_DISMISSED_QUESTIONS.ordinal()) {
                    // Dismiss question, no any operation
                    holder.setGone(R.id.btnAnswerLive, false);
                    holder.setGone(R.id.btnAnswerLiveDone, false);
                    holder.setGone(R.id.btnAnswerType, false);
                } else {
                    boolean isWillAnsweredByMe = QaDataManager.getInstance().isWillAnsweredByMe(iQuestion.getQuestionID());
                    // Requires not being in a GR, a live answering count above zero, and either
                    // the answer privilege or the question being marked as answered by me.
                    boolean showLiveAnswerButton = !GRMgr.getInstance().isInGR() && iQuestion.getLiveAnsweringCount() > 0 && (ConfHelper2.hasAnswerPrivilege() || isWillAnsweredByMe);
                    holder.setGone(R.id.btnAnswerLive, !ZMQAHelperNew.isLiveAnswerStarted(iQuestion));
                    holder.setGone(R.id.btnAnswerLiveDone, showLiveAnswerButton);
                    holder.setGone(R.id.btnAnswerType, !isWillAnsweredByMe);
                    // Inside a GR the button carries the will-answer-live label instead of the
                    // answer-live label.
                    holder.setTextRes(R.id.btnAnswerLive, GRMgr.getInstance().isInGR() ?
                            R.string.zm_qa_btn_will_answer_live_579621 : R.string.zm_qa_btn_answer_live_41047);
                    holder.addOnClickListener(R.id.btnAnswerLive);
                    holder.addOnClickListener(R.id.btnAnswerLiveDone);
                    holder.addOnClickListener(R.id.btnAnswerType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * With showUnSubmit the questions are fetched again in the given sort order; otherwise the
     * rows are rebuilt from the questions already shown, which applies a changed expandedIds set
     * without changing the order.
     */
    public void refreshData(int userRole, int sortType, boolean showUnSubmit) {
        List<QAQuestion> qaQuestions;
        if (showUnSubmit) {
            qaQuestions = ZMQAHelperNew.getQuestions(userRole, sortType, 1);
        } else {
            qaQuestions = collectQuestions();
        }

        List<QaItem> qaItems = ZMQAHelperNew.buildItems(userRole, qaQuestions, getExpandedIds());
        setNewData(qaItems);
    }

    /**
     * Rebinds the first row of the given type whose key equals questionID and returns true.
     * Returns false on empty data, on no match, or as soon as a null row is met. questionID must
     * not be null because equals is called on it, and sortType is only logged.
     */
    public boolean updateItemByType(int type, String questionID, int sortType) {
        Logger2.info(TAG, "updateItemByType is called questionId=%s, mode=%d, mQuestionsMode=%d",
                questionID, sortType, this.questionsMode);
        List<QaItem> qaItems = getData();
        if (CollectionUtils.isEmpty(qaItems)) {
            return false;
        }

        for (int i = 0; i < qaItems.size(); i++) {
            QaItem item = qaItems.get(i);
            if (item == null) {
                return false;
            }
            if (item.getItemType() != type) {
                continue;
            }

            if (questionID.equals(item.getKey())) {
                notifyItemChanged(i);
                Logger2.info(TAG, "updateItemByType %s success!", questionID);
                return true;
            }
        }
        return false;
    }

    /**
     * Flips the expanded state of the question behind an expand/collapse row (type 6) and ignores
     * other rows and questions without an id. It notifies nothing, so refreshData or
     * updateQuestions must follow for the rows to change.
     */
    public void toggleExpanded(int position) {
        if (position >= getItemCount()) {
            return;
        }
        QaItem item = getItem(position);
        if (item == null || item.getItemType() != 6) {
            return;
        }
        QaAuthor author = item.getPayload();
        if (author == null) {
            return;
        }
        String qid = author.getQuestionID();
        if (StringUtils.isEmptyOrNull(qid)) {
            return;
        }

        if (expandedIds.containsKey(qid)) {
            expandedIds.remove(qid);
        } else {
            expandedIds.put(qid, qid);
        }
    }

    /**
     * Binds a question row: sender name and avatar, time, text, the upvote control, the divider
     * and the typing indicator; anonymous senders get the anonymous label and the default avatar.
     */
    private void bindQuestion(QaDataManager qaHelper, BaseRecyclerViewHolder holder, QaAuthor qaAuthor) {
        QaUser questionSender = qaAuthor.getSender();
        ConfAppProtos.QAUserInfo senderInfo = questionSender.toProto();
        boolean isAnonymous = qaAuthor.isAnonymous();

        String appDisplayName = qaHelper.getDisplayName(senderInfo);
        String senderDisplayName = getDisplayName(qaHelper, isAnonymous, senderInfo, appDisplayName);

        AvatarView avatarView = (AvatarView) holder.getView(R.id.avatarView);
        if (avatarView != null) {
            avatarView.show(buildAvatarInfo(qaHelper, isAnonymous, senderInfo, questionSender.getDisplayId(), appDisplayName));
        }
        holder.setText(R.id.txtQuestionName, StringUtils.safeString(senderDisplayName));
        holder.setText(R.id.txtQuestionTime, DateTimeUtils.formatTime(mContext, qaAuthor.getTimeStamp()));
        holder.setText(R.id.txtQuestion, qaAuthor.getText());
        holder.setGone(R.id.txtStatusHint, false);

        if (ZMQAHelperNew.isUpvoteEnabled()) {
            int voteCount = qaAuthor.getUpvoteNum();
            holder.setVisibleOrInvisible(R.id.txtUpVoteCount, voteCount != 0);
            holder.setText(R.id.txtUpVoteCount, String.valueOf(voteCount));
            View llUpvoteView = holder.getView(R.id.llUpvote);
            boolean isVoteByMe = QaDataManager.getInstance().isQuestionUpvoted(qaAuthor.getQuestionID());
            holder.setGone(R.id.llUpvote, true);
            if (this.questionsMode == QAQuestionsMode.MODE_DISMISSED_QUESTIONS.ordinal()) {
                if (llUpvoteView != null) {
                    llUpvoteView.setEnabled(false);
                }
                holder.setImageRes(R.id.imgUpVote, R.drawable.zm_ic_qa_upvote_disable);
            } else {
                if (llUpvoteView != null) {
                    llUpvoteView.setEnabled(true);
                }
                holder.setImageRes(R.id.imgUpVote, isVoteByMe ? R.drawable.zm_ic_qa_upvoted : R.drawable.zm_ic_qa_upvote);
                holder.addOnClickListener(R.id.llUpvote);
            }
            if (voteCount == 0) {
                if (llUpvoteView != null) {
                    llUpvoteView.setContentDescription(mContext.getString(R.string.zm_accessibility_upvpote_45121));
                }
            } else if (llUpvoteView != null) {
                llUpvoteView.setContentDescription(isVoteByMe ? mContext.getString(R.string.zm_accessibility_my_upvpote_45121, voteCount) : mContext.getString(R.string.zm_accessibility_others_upvpote_45121, voteCount));
            }
        } else {
            holder.setGone(R.id.llUpvote, false);
        }

        // 如果没有收到回答，就要显示下划线，表示与下一个question分离，
        holder.setGone(R.id.dividerLine, !ZMQAHelperNew.hasAnswers(qaAuthor));
        // 收到answer，显示下划线
        if (this.questionsMode == QAQuestionsMode.MODE_DISMISSED_QUESTIONS.ordinal()) {
            holder.setGone(R.id.dividerLine, qaAuthor.getAnswerCount() > 0);
        }
        String typingUsers = ZMQAHelperNew.getTypingUsersText(this.mContext, qaAuthor);
        if (StringUtils.isEmptyOrNull(typingUsers)) {
            holder.setGone(R.id.llTyping, false);
        } else {
            holder.setText(R.id.txtTyping, typingUsers);
            // set content description
            if (typingUsers.contains("...")) {
                // The description drops the final three characters, so a typing text such as "Ann
                // is typing..." is read as "Ann is typing" without the dots.
                final String WAVE_CONTENT_DESC = "...";
                View typingView = holder.getView(R.id.txtTyping);
                if (typingView != null) {
                    typingView.setContentDescription(typingUsers.subSequence(0, typingUsers.length() - WAVE_CONTENT_DESC.length()));
                }
            }
            holder.setGone(R.id.llTyping, true);
        }
    }

    /**
     * The row's count is the index of the answer within its question; an index at or past the
     * answer count, or a null answer, leaves the row unbound.
     */
    private void bindAnswer(QaDataManager qaHelper, BaseRecyclerViewHolder holder, QaAuthor qaAuthor, QaAnswerItem item) {

        // 获取指定位置上的 answer
        int answerIndex = item.getCount();
        if (answerIndex >= qaAuthor.getAnswerCount()) {
            return;
        }
        QAAnswer answer = qaAuthor.getAnswerAt(answerIndex);
        if (answer == null) {
            return;
        }
        ConfAppProtos.QAUserInfo senderInfo = answer.getSenderInfo();
        String uid = answer.getSenderJID();
        String appDisplayName = qaHelper.getDisplayName(senderInfo);
        String senderDisplayName = getDisplayName(qaHelper, false, senderInfo, appDisplayName);

        AvatarView avatarView = (AvatarView) holder.getView(R.id.avatarView);
        if (avatarView != null) {
            avatarView.show(buildAvatarInfo(qaHelper, false, senderInfo, uid, appDisplayName));
        }

        String answerTime = DateTimeUtils.formatTime(mContext, answer.getTimeStamp());
        String answerContent = answer.getText();
        boolean isPrivate = answer.isPrivate();

        // For a public answer from Bob at 10:05 reading "Yes" the description is "Bob,10:05,Yes";
        // a private answer gets the private-answer label and a comma in front of its text.
        String descContent = answerContent;
        if (isPrivate) {
            descContent = mContext.getString(R.string.zm_qa_msg_private_answer_41047) + "," + answerContent;
        }

        String contentDescription = String.format("%s,%s,%s", StringUtils.safeString(senderDisplayName), answerTime, descContent);

        View llAnswerView = holder.getView(R.id.llAnswer);
        if (llAnswerView != null) {
            llAnswerView.setContentDescription(contentDescription);
        }

        holder.setText(R.id.txtAnswerName, StringUtils.safeString(senderDisplayName));
        holder.setText(R.id.txtAnswerTime, answerTime);
        holder.setText(R.id.txtAnswer, answerContent);
        // Only answers that are not comments get clickable links and link accessibility.
        if (!answer.isComment()) {
            ZMTextView txtAnswerView = (ZMTextView) holder.getView(R.id.txtAnswer);
            if (txtAnswerView != null) {
                txtAnswerView.setMovementMethod(LinkMovementMethod.getInstance());
                ViewUtils.linkifyTextView(txtAnswerView, txtAnswerView.getContext(), null);
            }
            AccessibilityUtils.setLinkAccessibility(txtAnswerView);
        }
        holder.setGone(R.id.txtPrivateAnswer, isPrivate);
    }

    /**
     * Hides the live answer strip while anyone is typing. Otherwise it shows the answered message
     * when live answers exist and the live answering count is zero, and the waiting message with
     * the answering names in every other case.
     */
    private void bindLiveAnswer(BaseRecyclerViewHolder holder, QaAuthor iQuestion) {
        String typingUsers = ZMQAHelperNew.getTypingUsersText(this.mContext, iQuestion);
        if (!StringUtils.isEmptyOrNull(typingUsers)) {
            holder.setVisibleOrInvisible(R.id.llLivingAnswer, false);
        } else {
            holder.setVisibleOrInvisible(R.id.llLivingAnswer, true);
            if (iQuestion.hasLiveAnswers() && iQuestion.getLiveAnsweringCount() == 0) {
                // 已经有回答了或者被谁实时回答了,展示 liveAnswer
                holder.setText(R.id.txtLivingAnswerDesc, this.mContext.getString(R.string.zm_qa_msg_question_ansered_41047));
            } else {
                // 显示等待回答
                holder.setText(R.id.txtLivingAnswerDesc, this.mContext.getString(R.string.zm_qa_msg_waiting_live_answer_41047, ZMQAHelperNew.getAnsweringNames(this.mContext, iQuestion)));
            }
        }
    }

    /**
     * Expanded questions show the arrow turned 180 degrees and the collapse label; collapsed ones
     * show it at 0 with the item's weight as the feedback count. Clicks on plMoreFeedback reach
     * the adapter's child click callback, where toggleExpanded can be called.
     */
    private void bindMoreFeedback(BaseRecyclerViewHolder holder, QaCountItem item) {
        ImageView imgDropdown = (ImageView) holder.getView(R.id.imgDropdown);
        String qid = item.getKey();
        if (qid != null && expandedIds.containsKey(qid)) {
            if (imgDropdown != null) {
                imgDropdown.setRotation(180);
            }
            holder.setText(R.id.txtMoreFeedback, mContext.getString(R.string.zm_qa_msg_collapse_feedback_41047));
        } else {
            if (imgDropdown != null) {
                imgDropdown.setRotation(0);
            }
            holder.setText(R.id.txtMoreFeedback, mContext.getString(R.string.zm_qa_msg_count_feedbacks_41047, item.getWeight()));
        }

        holder.addOnClickListener(R.id.plMoreFeedback);
    }

    /**
     * Anonymous senders and senders without a uid get the default Q&A avatar. Otherwise the name
     * and id are set, and when avatars are allowed the conference user decides: H.323 and phone
     * call-in users get fixed icons, others also get their small picture path. If no user is
     * found, the avatar rests on the name and id alone.
     */
    private AvatarView.AvatarInfo buildAvatarInfo(QaDataManager qaHelper, boolean isAnonymous, ConfAppProtos.QAUserInfo senderInfo, String uid, String appDisplayName) {
        AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true);
        if (isAnonymous || StringUtils.isEmptyOrNull(uid)) {
            avatarInfo.setLocalRes(R.drawable.zm_no_avatar_qa, null);
        } else {
            if (!StringUtils.isEmptyOrNull(appDisplayName)) {
                avatarInfo.setNameAndId(appDisplayName, uid);
            }
            if (!MeetingCommonUtils.isAvatarAllowedForCurrent()) {
                avatarInfo.setNameAndId(appDisplayName, uid);
            } else {
                CmmUser user = qaHelper.getUser(senderInfo);
                if (user != null) {
                    if (user.isH323User()) {
                        avatarInfo.setLocalRes(R.drawable.zm_h323_avatar, null);
                    } else if (user.isPureCallInUser()) {
                        avatarInfo.setLocalRes(R.drawable.avatar_phone_green, null);
                    } else {
                        avatarInfo.setNameAndId(appDisplayName, uid).setPath(user.getSmallPicPath());
                    }
                }
            }
        }
        return avatarInfo;
    }

    /**
     * Anonymous senders get a webinar or meeting label in place of a name. My own name is wrapped
     * by the "you" string, and a guest's name gets the guest role label appended after a space.
     */
    private String getDisplayName(QaDataManager qaHelper, boolean isAnonymous, ConfAppProtos.QAUserInfo senderInfo, String appDisplayName) {
        String senderDisplayName;
        if (isAnonymous) {
            if (ConfHelper2.isWebinar()) {
                senderDisplayName = mContext.getString(R.string.zm_qa_msg_anonymous_attendee_asked_41047);
            } else {
                senderDisplayName = mContext.getString(R.string.zm_qa_meeting_msg_anonymous_participant_asked_357017);
            }
        } else {
            senderDisplayName = appDisplayName;
            if (qaHelper.isMyself(senderInfo)) {
                senderDisplayName = mContext.getString(R.string.zm_qa_you_706489, StringUtils.safeString(senderDisplayName));
            } else if (qaHelper.isGuest(senderInfo)) {
                senderDisplayName = String.format("%s %s", senderDisplayName, mContext.getString(R.string.zm_lbl_role_guest_128136));
            }
        }
        return senderDisplayName;
    }

    /**
     * A non-empty conference user id equal to confUserId matches at once; when that check fails,
     * equality of the unique join index decides.
     */
    private boolean isSameUser(String confUserId, int uniqueIndex, ConfAppProtos.QAUserInfo userInfo) {

        if (userInfo == null) {
            return false;
        }

        if (!StringUtils.isEmptyOrNull(userInfo.getConfUserId()) && userInfo.getConfUserId().equals(confUserId)) {
            return true;
        }

        return userInfo.getUserUniqueIndex() == uniqueIndex;
    }

    /**
     * Rebinds every question row (type 1) asked by, and every answer row (type 3) written by, the
     * user with this id, so name and avatar changes appear. Does nothing on empty data or when no
     * user has that id.
     */
    public void updateUserInfo(int dismissedQuestionsMode, long userId) {
        List<QaItem> qaItems = getData();
        if (CollectionUtils.isEmpty(qaItems)) {
            return;
        }

        CmmUser newUser = ConfInstMgr.getInstance().getUserList().getUserById(userId);
        if (newUser == null) {
            return;
        }
        String confUserId = newUser.getConfUserID();
        int uniqueIndex;
        // If reading the join index throws, the failure is reported and 0 is used so the scan
        // still runs.
        try {
            uniqueIndex = (int) newUser.getUniqueJoinIndex();
        } catch (Exception ex) {
            ThrowUtils.reportException(new RuntimeException("updateQaUserInfo uniqueJoinIndex crash"));
            uniqueIndex = 0;
        }

        for (int i = 0; i < qaItems.size(); i++) {
            QaItem item = qaItems.get(i);
            if (item == null) {
                continue;
            }

            QaAuthor iQuestion = item.getPayload();
            if (iQuestion == null) {
                continue;
            }
            if (item.getItemType() == 1) {
                if (!isSameUser(confUserId, uniqueIndex, iQuestion.getSender().toProto())
                ) {
                    continue;
                }
                notifyItemChanged(i);
            } else if (item.getItemType() == 3) {
                if (!(item instanceof QaAnswerItem)) {
                    continue;
                }
                // The answer row's count is the answer index within its question, as in
                // bindAnswer.
                QAAnswer answer = iQuestion.getAnswerAt(((QaAnswerItem) item).getCount());
                if (answer != null && isSameUser(confUserId, uniqueIndex, answer.getSenderInfo())) {
                    notifyItemChanged(i);
                }
            }
        }
    }
}
