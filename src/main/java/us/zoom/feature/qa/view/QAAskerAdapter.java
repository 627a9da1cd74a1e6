/*
 * Adapts Q&A data for a RecyclerView with five row kinds: questions, live-answer status lines,
 * answers, per-question action areas and dividers, each with its own layout. Rows come from
 * ZMQAHelperNew.buildItems, which receives the question list and the expanded-item map and is
 * called through setNewData by both refresh paths. The expandedItems map is shared state:
 * toggleExpanded flips an entry, convertActionArea reads it to draw the arrow and the feedback
 * label, and every rebuild passes it on so expansion survives a refresh. Per-row updates find rows
 * by type and key, or by sender, and call notifyItemChanged so that convert redraws only those
 * rows.
 */
package us.zoom.feature.qa.view;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.qa.QAAnswer;
import us.zoom.feature.qa.QAQuestion;
import us.zoom.feature.qa.QaAuthor;
import us.zoom.feature.qa.QaDataManager;
import us.zoom.feature.qa.ZMQAHelperNew;
import us.zoom.feature.qa.entitys.QaAnswerItem;
import us.zoom.feature.qa.entitys.QaFlagItem;
import us.zoom.feature.qa.entitys.QaItem;
import us.zoom.feature.qa.entitys.QaUser;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.utils.ViewUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewHolder;
import us.zoom.uicommon.widget.recyclerview.BaseMultiItemRecyclerAdapter;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public class QAAskerAdapter
  extends BaseMultiItemRecyclerAdapter<QaItem, BaseRecyclerViewHolder>
{
  private static final String TAG = "ZmQAAskerAdapter";
  /**
   * Used as a set of question ids, each mapped to itself; only the presence of a key matters.
   */
  private HashMap<String, String> expandedItems = new HashMap<>();
  /**
   * When true, item ids come from the row objects rather than from the base adapter.
   */
  private final boolean stableIds;
  
  public QAAskerAdapter(List<QaItem> items, boolean stableIds)
  {
    super(items);
    this.stableIds = stableIds;
    // The type numbers registered here are the ones convert dispatches on: 1 question, 2 live
    // answer, 3 answer, 4 action area, 5 divider.
    addItemType(1, R.layout.zm_qa_list_item);
    addItemType(2, R.layout.zm_qa_list_item_live_answer);
    addItemType(3, R.layout.zm_qa_list_item_answer);
    addItemType(4, R.layout.zm_qa_list_item_comment);
    addItemType(5, R.layout.zm_qa_list_item_divider);
  }
  
  /**
   * Maps each question row's key to its QAQuestion payload, skipping rows with an empty key. If
   * two rows share a key, the later row's payload replaces the earlier one, and refreshQuestions
   * relies on that to tell which row of a duplicate counts.
   */
  private HashMap<String, QAQuestion> getQuestionMap()
  {
    HashMap<String, QAQuestion> questionMap = new HashMap<>();
    List<QaItem> items = getData();
    for (int i = 0; i < items.size(); i++)
    {
      QaItem item = items.get(i);
      if ((item != null) && (item.getItemType() == 1))
      {
        String questionId = item.getKey();
        if (!StringUtils.isEmptyOrNull(questionId))
        {
          QaAuthor payload = item.getPayload();
          if ((payload instanceof QAQuestion)) {
            questionMap.put(questionId, (QAQuestion)payload);
          } else {
            Logger2.error("ZmQAAskerAdapter", "[getQuestions], IQAQuestion can not cast to QAQuestion !!!!!!=========");
          }
        }
      }
    }
    return questionMap;
  }
  
  /**
   * Unlike getQuestionMap, this keeps rows with empty keys and keeps duplicates, so the list
   * follows the current display order exactly; updateQuestions reuses it when it does not requery.
   */
  private List<QAQuestion> getQuestions()
  {
    List<QAQuestion> questions = new ArrayList<>();
    List<QaItem> items = getData();
    for (int i = 0; i < items.size(); i++)
    {
      QaItem item = items.get(i);
      if ((item != null) && (item.getItemType() == 1))
      {
        QaAuthor payload = item.getPayload();
        if ((payload instanceof QAQuestion)) {
          questions.add((QAQuestion)payload);
        } else {
          Logger2.error("ZmQAAskerAdapter", "[getQuestions], IQAQuestion can not cast to QAQuestion !!!!!!=========");
        }
      }
    }
    return questions;
  }
  
  public HashMap<String, String> getExpandedItems()
  {
    return this.expandedItems;
  }
  
  @Override
  public long getItemId(int position)
  {
    // The position is shifted by the header count because data indices exclude header rows; the id
    // is the row object's hashCode, so it depends on how QaItem defines hashCode.
    if (this.stableIds)
    {
      QaItem item = getItem(position - getHeaderLayoutCount());
      if (item != null) {
        return item.hashCode();
      }
    }
    return super.getItemId(position);
  }
  
  /**
   * Merges a fresh query into the current order instead of re-sorting everything: shown questions
   * that are still returned keep their relative order, shown ones that are no longer returned are
   * dropped, and new ones are slotted in. The first argument selects the question set and is
   * passed on to buildItems; the second chooses the sort, where 1 ranks by upvotes.
   */
  public void refreshQuestions(int paramInt1, int paramInt2)
  {
    // localList3 starts empty and collects only shown questions the query still returns, plus
    // the new ones inserted below.
    List<QAQuestion> localList2 = ZMQAHelperNew.getQuestions(paramInt1, paramInt2, 1);
    List<QAQuestion> localList3 = new ArrayList<>();
    // Fresh questions keyed by id; null questions and empty ids are left out.
    HashMap<String, QAQuestion> localHashMap1 = new HashMap<>();
    for (QAQuestion localQAQuestion : localList2)
    {
      String str;
      if (localQAQuestion == null) {
        str = null;
      } else {
        str = localQAQuestion.getQuestionID();
      }
      if (!StringUtils.isEmptyOrNull(str)) {
        localHashMap1.put(str, localQAQuestion);
      }
    }
    HashMap<String, QAQuestion> localHashMap2 = getQuestionMap();
    // This loop walks the shown rows, so the shown questions are visited in display order.
    for (QaItem localShownItem : getData())
    {
      String str = ((localShownItem == null) || (localShownItem.getItemType() != 1)) ? null : localShownItem.getKey();
      // The identity check skips a row whose payload is not the one kept in the map, so when two
      // rows share a key only the later one is kept.
      if ((StringUtils.isEmptyOrNull(str)) || (localHashMap2.get(str) != localShownItem.getPayload())) {
        continue;
      }
      if (localHashMap1.containsKey(str)) {
        localList3.add((QAQuestion)localHashMap2.get(str));
      }
    }
    // questions not shown yet are inserted according to the sort mode
    for (String str : localHashMap1.keySet())
    {
      // Questions already shown were placed by the loop above, so only ids absent from the display
      // are inserted here.
      if ((StringUtils.isEmptyOrNull(str)) || (localHashMap2.containsKey(str))) {
        continue;
      }
      QAQuestion localQAQuestion = (QAQuestion)localHashMap1.get(str);
      if (localQAQuestion == null) {
        continue;
      }
      int k = localQAQuestion.getUpvoteNum();
      long l = localQAQuestion.getTimeStamp();
      int n = localList3.size();
      int i = 0;
      for (;;)
      {
        if (i >= n)
        {
          i = -1;
          break;
        }
        QAQuestion localQAQuestion1 = (QAQuestion)localList3.get(i);
        // In upvote mode the new question goes before the first kept question it outvotes, or ties
        // on votes with a timestamp no later; otherwise before the first with a timestamp no
        // earlier. Example: kept votes 5, 3, 1 and a new question with 3 votes and timestamp 100
        // against the second's 200: at i=0, 3>5 fails; at i=1 the tie holds with 100<=200, so it
        // lands at index 1.
        if (paramInt2 == 1 ? (k > localQAQuestion1.getUpvoteNum()) || ((k == localQAQuestion1.getUpvoteNum()) && (l <= localQAQuestion1.getTimeStamp())) : l <= localQAQuestion1.getTimeStamp()) {
          break;
        }
        i++;
      }
      Logger2.debug("ZmQAAskerAdapter", "insert question at %d", new Object[] { Integer.valueOf(i) });
      // When no kept question is outranked, i is -1 and n still holds the size of localList3, so
      // the question is appended after all kept ones.
      if (i != -1) {
        n = i;
      }
      localList3.add(n, localQAQuestion);
    }
    // Rows are rebuilt from the merged list, and the expanded map is passed on so open action
    // areas stay open.
    setNewData(ZMQAHelperNew.buildItems(paramInt1, localList3, getExpandedItems()));
  }
  
  /**
   * Binds one row by its type. Rows or payloads that are null are left unbound, and type 5 needs
   * no binding here.
   */
  @Override
  protected void convert(BaseRecyclerViewHolder paramViewHolder, QaItem paramQaItem)
  {
    if (paramQaItem == null) {
      return;
    }
    QaAuthor localQaAuthor = paramQaItem.getPayload();
    if (localQaAuthor == null) {
      return;
    }
    QaDataManager localQaDataManager = QaDataManager.getInstance();
    int i = paramQaItem.getItemType();
    if (i != 1)
    {
      if (i != 2)
      {
        if (i != 3)
        {
          if (i == 4) {
            convertActionArea(paramViewHolder, localQaAuthor, (QaFlagItem)paramQaItem);
          }
        }
        else {
          convertAnswer(localQaDataManager, paramViewHolder, localQaAuthor, (QaAnswerItem)paramQaItem);
        }
      }
      else if ((localQaAuthor.hasLiveAnswers()) && (localQaAuthor.getLiveAnsweringCount() == 0)) {
        paramViewHolder.setText(R.id.txtLivingAnswerDesc, this.mContext.getString(R.string.zm_qa_msg_question_ansered_41047));
      } else {
        paramViewHolder.setText(R.id.txtLivingAnswerDesc, this.mContext.getString(R.string.zm_qa_msg_waiting_live_answer_41047, new Object[] { ZMQAHelperNew.getAnsweringNames(this.mContext, localQaAuthor) }));
      }
    }
    else {
      convertQuestion(localQaDataManager, paramViewHolder, localQaAuthor);
    }
  }
  
  /**
   * With requery the list comes fresh from ZMQAHelperNew in the given sort; without it the current
   * display order is reused and sortType has no effect.
   */
  public void updateQuestions(int questionsMode, int sortType, boolean requery)
  {
    List<QAQuestion> questions;
    if (requery) {
      questions = ZMQAHelperNew.getQuestions(questionsMode, sortType, 1);
    } else {
      questions = getQuestions();
    }
    setNewData(ZMQAHelperNew.buildItems(questionsMode, questions, getExpandedItems()));
  }
  
  /**
   * Redraws the row whose type and key match and returns whether one was found. The scan stops and
   * returns false at the first null row, even if a match lies beyond it.
   */
  public boolean updateItemByType(int itemType, String key)
  {
    List<QaItem> items = getData();
    if (CollectionUtils.isEmpty(items)) {
      return false;
    }
    for (int i = 0; i < items.size(); i++)
    {
      QaItem item = items.get(i);
      if (item == null) {
        return false;
      }
      // key must not be null. Only the first matching row is refreshed.
      if ((item.getItemType() == itemType) && (key.equals(item.getKey())))
      {
        notifyItemChanged(i);
        Logger2.info("ZmQAAskerAdapter", "updateItemByType %s success!", new Object[] { key });
        return true;
      }
    }
    return false;
  }
  
  /**
   * A non-empty conference user id that matches decides at once; otherwise the unique join index
   * is compared. Example: ids "a" and "b" with both indices 7 still count as the same user,
   * because the index comparison runs once the ids do not match.
   */
  private boolean isSameUser(String confUserId, int uniqueIndex, ConfAppProtos.QAUserInfo userInfo)
  {
    if (userInfo == null) {
      return false;
    }
    if ((!StringUtils.isEmptyOrNull(userInfo.getConfUserId())) && (userInfo.getConfUserId().equals(confUserId))) {
      return true;
    }
    return userInfo.getUserUniqueIndex() == uniqueIndex;
  }
  
  /**
   * Redraws every question row sent by the given user and every answer row whose answer came from
   * them, so name and avatar changes show up; other row types are not checked. paramInt is not
   * read. Nothing happens when the list is empty or the user is not found.
   */
  public void updateUserInfo(int paramInt, long userId)
  {
    List<QaItem> items = getData();
    if (CollectionUtils.isEmpty(items)) {
      return;
    }
    CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(userId);
    if (user == null) {
      return;
    }
    String confUserId = user.getConfUserID();
    int uniqueIndex;
    try
    {
      uniqueIndex = (int)user.getUniqueJoinIndex();
    }
    catch (Exception localException)
    {
      // If the rethrow call returns, the index falls back to 0, and isSameUser then matches any
      // sender whose index is 0.
      ThrowUtils.rethrowRuntime(new RuntimeException("updateQaUserInfo uniqueJoinIndex crash"));
      uniqueIndex = 0;
    }
    for (int i = 0; i < items.size(); i++)
    {
      QaItem item = items.get(i);
      if (item != null)
      {
        QaAuthor payload = item.getPayload();
        if (payload != null) {
          if (item.getItemType() == 1)
          {
            if (isSameUser(confUserId, uniqueIndex, payload.getSender().toProto())) {
              notifyItemChanged(i);
            }
          }
          else if ((item.getItemType() == 3) && ((item instanceof QaAnswerItem)))
          {
            // For answer rows getCount is the index of the answer within its question, the same
            // index convertAnswer reads.
            QAAnswer answer = payload.getAnswerAt(((QaAnswerItem)item).getCount());
            if ((answer != null) && (isSameUser(confUserId, uniqueIndex, answer.getSenderInfo()))) {
              notifyItemChanged(i);
            }
          }
        }
      }
    }
  }
  
  /**
   * Only action-area rows toggle, keyed by their question id. No view is notified here, so the row
   * shows the new state only after a later notify or rebuild, which the caller must trigger.
   */
  public void toggleExpanded(int position)
  {
    if (position >= getItemCount()) {
      return;
    }
    QaItem item = getItem(position);
    if ((item != null) && (item.getItemType() == 4))
    {
      QaAuthor payload = item.getPayload();
      if (payload != null)
      {
        String questionId = payload.getQuestionID();
        if (!StringUtils.isEmptyOrNull(questionId)) {
          if (this.expandedItems.containsKey(questionId)) {
            this.expandedItems.remove(questionId);
          } else {
            this.expandedItems.put(questionId, questionId);
          }
        }
      }
    }
  }
  
  /**
   * The display name is looked up once and used twice: for the label, where getDisplayName may
   * replace or decorate it, and raw for the avatar's initials.
   */
  private void convertQuestion(QaDataManager paramQaDataManager, BaseRecyclerViewHolder paramViewHolder, QaAuthor paramQaAuthor)
  {
    QaUser localQaUser = paramQaAuthor.getSender();
    ConfAppProtos.QAUserInfo localQAUserInfo = localQaUser.toProto();
    boolean bool = paramQaAuthor.isAnonymous();
    String str1 = paramQaDataManager.getDisplayName(localQAUserInfo);
    String str2 = getDisplayName(paramQaDataManager, bool, localQAUserInfo, str1);
    AvatarView localAvatarView = (AvatarView)paramViewHolder.getView(R.id.avatarView);
    if (localAvatarView != null) {
      localAvatarView.show(buildAvatarInfo(paramQaDataManager, bool, localQAUserInfo, localQaUser.getDisplayId(), str1));
    }
    paramViewHolder.setText(R.id.txtQuestionName, StringUtils.safeString(str2));
    paramViewHolder.setText(R.id.txtQuestionTime, DateTimeUtils.formatDateNumeric(this.mContext, paramQaAuthor.getTimeStamp()));
    paramViewHolder.setText(R.id.txtQuestion, paramQaAuthor.getText());
    View localObject;
    // bool is reused here and from now on means whether upvoting is allowed, which also drives the
    // enabled state further down.
    bool = ZMQAHelperNew.isUpvoteAllowed();
    if (bool)
    {
      int i = paramQaAuthor.getUpvoteNum();
      // Invisible rather than gone, so a zero count keeps its space and the layout does not shift
      // when the first vote arrives.
      paramViewHolder.setVisibleOrInvisible(R.id.txtUpVoteCount, i != 0);
      paramViewHolder.setText(R.id.txtUpVoteCount, String.valueOf(paramQaAuthor.getUpvoteNum()));
      localObject = paramViewHolder.getView(R.id.llUpvote);
      boolean bool1 = paramQaDataManager.isQuestionUpvoted(paramQaAuthor.getQuestionID());
      paramViewHolder.setVisibleOrGone(R.id.llUpvote, true);
      if (bool1) {
        paramViewHolder.setImageRes(R.id.imgUpVote, R.drawable.zm_ic_qa_upvoted);
      } else {
        paramViewHolder.setImageRes(R.id.imgUpVote, R.drawable.zm_ic_qa_upvote);
      }
      paramViewHolder.addOnClickListener(R.id.llUpvote);
      if (i == 0)
      {
        if (localObject != null) {
          // With no votes the plain upvote description is used; otherwise the count goes into a
          // description that says whether the current user is among the voters.
          localObject.setContentDescription(this.mContext.getString(R.string.zm_accessibility_upvpote_45121));
        }
      }
      else if (localObject != null) {
        localObject.setContentDescription(this.mContext.getString(bool1 ? R.string.zm_accessibility_my_upvpote_45121 : R.string.zm_accessibility_others_upvpote_45121, new Object[] { Integer.valueOf(i) }));
      }
    }
    else
    {
      paramViewHolder.setVisibleOrGone(R.id.llUpvote, false);
    }
    paramViewHolder.setVisibleOrGone(R.id.dividerLine, paramQaAuthor.getAnswerCount() > 0);
    // When upvoting or commenting is allowed, the question text and name are disabled; with
    // neither allowed they are enabled.
    if ((bool) || (ZMQAHelperNew.isCommentAllowed()))
    {
      localObject = paramViewHolder.getView(R.id.txtQuestion);
      if (localObject != null) {
        localObject.setEnabled(false);
      }
      localObject = paramViewHolder.getView(R.id.txtQuestionName);
      if (localObject != null) {
        localObject.setEnabled(false);
      }
    }
    else
    {
      localObject = paramViewHolder.getView(R.id.txtQuestion);
      if (localObject != null) {
        localObject.setEnabled(true);
      }
      localObject = paramViewHolder.getView(R.id.txtQuestionName);
      if (localObject != null) {
        localObject.setEnabled(true);
      }
    }
    paramViewHolder.setTextColor(R.id.txtQuestionName, this.mContext.getResources().getColor(R.color.zm_v2_txt_primary));
    paramViewHolder.setTextColor(R.id.txtQuestion, this.mContext.getResources().getColor(R.color.zm_v2_txt_primary));
    // The status hint shows only for questions marked as dismissed.
    if (paramQaAuthor.isMarkedAsDismissed()) {
      paramViewHolder.setVisibleOrGone(R.id.txtStatusHint, true);
    } else {
      paramViewHolder.setVisibleOrGone(R.id.txtStatusHint, false);
    }
    // The typing row is gone unless some users are typing.
    String str3 = ZMQAHelperNew.getTypingUsersText(this.mContext, paramQaAuthor);
    if (StringUtils.isEmptyOrNull(str3))
    {
      paramViewHolder.setVisibleOrGone(R.id.llTyping, false);
    }
    else
    {
      paramViewHolder.setText(R.id.txtTyping, str3);
      if (str3.contains("..."))
      {
        localObject = paramViewHolder.getView(R.id.txtTyping);
        if (localObject != null) {
          // the trailing "..." is not read out
          localObject.setContentDescription(str3.subSequence(0, str3.length() - 3));
        }
      }
      paramViewHolder.setVisibleOrGone(R.id.llTyping, true);
    }
  }
  
  /**
   * getCount on the answer item is the answer's index in its question. An index past the last
   * answer, or a null answer, leaves the row unbound.
   */
  private void convertAnswer(QaDataManager paramQaDataManager, BaseRecyclerViewHolder paramViewHolder, QaAuthor paramQaAuthor, QaAnswerItem paramQaAnswerItem)
  {
    int i = paramQaAnswerItem.getCount();
    if (i >= paramQaAuthor.getAnswerCount()) {
      return;
    }
    QAAnswer localAnswerInfo = paramQaAuthor.getAnswerAt(i);
    if (localAnswerInfo == null) {
      return;
    }
    ConfAppProtos.QAUserInfo localQAUserInfo = localAnswerInfo.getSenderInfo();
    String str5 = localAnswerInfo.getSenderJID();
    String str1 = paramQaDataManager.getDisplayName(localQAUserInfo);
    // Answers are never treated as anonymous, so the sender's own name or the "you"/guest forms
    // are shown.
    String str2 = getDisplayName(paramQaDataManager, false, localQAUserInfo, str1);
    AvatarView localAvatarView = (AvatarView)paramViewHolder.getView(R.id.avatarView);
    if (localAvatarView != null) {
      localAvatarView.show(buildAvatarInfo(paramQaDataManager, false, localQAUserInfo, str5, str1));
    }
    String str3 = DateTimeUtils.formatDateNumeric(this.mContext, localAnswerInfo.getTimeStamp());
    String str4 = localAnswerInfo.getText();
    boolean bool = localAnswerInfo.isPrivate();
    String localObject2;
    if (bool) {
      localObject2 = this.mContext.getString(R.string.zm_qa_msg_private_answer_41047) + "," + str4;
    } else {
      localObject2 = str4;
    }
    // A single spoken description made of sender, time and text, joined by commas, for example
    // "name,time,private label,text" for a private answer; an empty name becomes an empty first
    // part.
    String localObject3 = String.format("%s,%s,%s", new Object[] { StringUtils.safeString(str2), str3, localObject2 });
    View localView = paramViewHolder.getView(R.id.llAnswer);
    if (localView != null) {
      localView.setContentDescription(localObject3);
    }
    paramViewHolder.setText(R.id.txtAnswerName, StringUtils.safeString(str2));
    paramViewHolder.setText(R.id.txtAnswerTime, str3);
    paramViewHolder.setText(R.id.txtAnswer, str4);
    paramViewHolder.setVisibleOrGone(R.id.txtPrivateAnswer, bool);
    // Links are made clickable only in answers that are not comments, and link accessibility is
    // set up only for those.
    if (!localAnswerInfo.isComment())
    {
      ZMTextView localZMTextView = (ZMTextView)paramViewHolder.getView(R.id.txtAnswer);
      if (localZMTextView != null)
      {
        localZMTextView.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtils.linkifyTextView(localZMTextView, localZMTextView.getContext(), null);
      }
      AccessibilityUtils.setLinkAccessibility(localZMTextView);
    }
    localView = paramViewHolder.getView(R.id.txtPrivateAnswer);
    if (localView != null) {
      localView.setEnabled(true);
    }
    localView = paramViewHolder.getView(R.id.txtAnswerName);
    if (localView != null) {
      localView.setEnabled(true);
    }
    localView = paramViewHolder.getView(R.id.txtAnswer);
    if (localView != null) {
      localView.setEnabled(true);
    }
  }
  
  /**
   * The whole area is gone only when the question has no flag and commenting is not allowed;
   * otherwise each control inside is shown or hidden on its own.
   */
  private void convertActionArea(BaseRecyclerViewHolder paramViewHolder, QaAuthor paramQaAuthor, QaFlagItem paramQaFlagItem)
  {
    if ((!paramQaFlagItem.isFlagged()) && (!ZMQAHelperNew.isCommentAllowed()))
    {
      paramViewHolder.setVisibleOrGone(R.id.llActionArea, false);
    }
    else
    {
      paramViewHolder.setVisibleOrGone(R.id.llActionArea, true);
      ImageView localImageView = (ImageView)paramViewHolder.getView(R.id.imgDropdown);
      String str = paramQaFlagItem.getKey();
      int i;
      // The flag item's key is looked up in the same map toggleExpanded fills with question ids.
      if ((str != null) && (this.expandedItems.containsKey(str))) {
        i = 1;
      } else {
        i = 0;
      }
      if (localImageView != null)
      {
        float f;
        if (i != 0) {
          f = 180.0F;
        } else {
          f = 0.0F;
        }
        // The dropdown arrow turns 180 degrees while expanded.
        localImageView.setRotation(f);
      }
      if (paramQaFlagItem.isFlagged())
      {
        paramViewHolder.setVisibleOrInvisible(R.id.plMoreFeedback, true);
        if (i != 0) {
          paramViewHolder.setText(R.id.txtMoreFeedback, this.mContext.getString(R.string.zm_qa_msg_collapse_feedback_41047));
        } else {
          // Collapsed, the label shows the flag item's level as a count; expanded, it offers to
          // collapse.
          paramViewHolder.setText(R.id.txtMoreFeedback, this.mContext.getString(R.string.zm_qa_msg_count_feedbacks_41047, new Object[] { Integer.valueOf(paramQaFlagItem.getLevel()) }));
        }
        paramViewHolder.addOnClickListener(R.id.plMoreFeedback);
      }
      else
      {
        paramViewHolder.setVisibleOrInvisible(R.id.plMoreFeedback, false);
      }
      // Comments can be added only when commenting is allowed and the question is not dismissed;
      // the button keeps its space when hidden.
      if ((ZMQAHelperNew.isCommentAllowed()) && (!paramQaAuthor.isMarkedAsDismissed()))
      {
        paramViewHolder.setVisibleOrInvisible(R.id.btnComment, true);
        paramViewHolder.addOnClickListener(R.id.btnComment);
      }
      else
      {
        paramViewHolder.setVisibleOrInvisible(R.id.btnComment, false);
      }
    }
  }
  
  /**
   * Anonymous senders and unknown user info get a fixed placeholder image. When avatars are not
   * allowed for the current user, only name and jid are set, even if the name is empty. Otherwise
   * the conference user picks the image: H.323 and call-in users get fixed images, others their
   * small picture path; with no user found, only the name set earlier is kept.
   */
  private AvatarView.AvatarInfo buildAvatarInfo(QaDataManager dataManager, boolean isAnonymous, ConfAppProtos.QAUserInfo userInfo, String jid, String name)
  {
    AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo(0, true);
    if ((isAnonymous) || (userInfo == null))
    {
      avatarInfo.setResource(R.drawable.zm_no_avatar_qa, null);
      return avatarInfo;
    }
    if (!StringUtils.isEmptyOrNull(name)) {
      avatarInfo.setNameAndJid(name, jid);
    }
    if (!MeetingCommonUtils.isAvatarAllowedForCurrent())
    {
      avatarInfo.setNameAndJid(name, jid);
      return avatarInfo;
    }
    CmmUser user = dataManager.getUser(userInfo);
    if (user != null) {
      if (user.isH323User()) {
        avatarInfo.setResource(R.drawable.zm_h323_avatar, null);
      } else if (user.isPureCallInUser()) {
        avatarInfo.setResource(R.drawable.avatar_phone_green, null);
      } else {
        avatarInfo.setNameAndJid(name, jid).setPath(user.getSmallPicPath());
      }
    }
    return avatarInfo;
  }
  
  /**
   * Anonymous senders get a label that depends on whether this is a webinar, the current user gets
   * the "you" form wrapped around their name, and guests get the guest role appended; anyone else
   * keeps the name unchanged.
   */
  private String getDisplayName(QaDataManager dataManager, boolean isAnonymous, ConfAppProtos.QAUserInfo userInfo, String name)
  {
    if (isAnonymous) {
      if (ConfHelper2.isWebinar()) {
        name = this.mContext.getString(R.string.zm_qa_msg_anonymous_attendee_asked_41047);
      } else {
        name = this.mContext.getString(R.string.zm_qa_meeting_msg_anonymous_participant_asked_357017);
      }
    } else if (dataManager.isMyself(userInfo)) {
      name = this.mContext.getString(R.string.zm_qa_you_706489, new Object[] { StringUtils.safeString(name) });
    } else if (dataManager.isGuest(userInfo)) {
      name = String.format("%s %s", new Object[] { name, this.mContext.getString(R.string.zm_lbl_role_guest_128136) });
    }
    return name;
  }
}
