/*
 * Shows a read receipt under the user's own last message in a session. After thread data loads, or
 * messages are updated, added or removed, refreshReadReceipts finds that message and reads a JSON
 * count from the session. If the JSON has no request id, the counts are applied at once. Otherwise
 * a pending reqId is kept until onReadReceiptRequestReturn clears it, and a fallback task retries
 * the refresh after five seconds if no return arrives. currentItem is the message whose
 * showReadReceipt flag this class sets. The handler runs the retry on the looper of the thread
 * that built the presenter.
 */
package us.zoom.zimmsg.view.mm.thread;

import android.content.Context;
import android.os.Handler;

import com.belrozo.videobox.ptapp.IMProtos;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.view.mm.ThreadsBodyImpl;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ThreadsBody;
import us.zoom.zmsg.view.mm.thread.PresenterFactory;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadAction;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.action.StringAction;

public class ReadReceiptThreadsPresenter extends ThreadsBodyPresenter<BasicThreadsPresenter> {
  private static final String TAG = "ReadReceipt";
  /**
   * Wait before retrying while a read receipt request is still outstanding.
   */
  private final long  REF_DELAY_MS = 5000;
  private final Handler  handler = new Handler();
  private MessageItem currentItem;
  /**
   * A non-empty value means the counts for currentItem are still pending.
   */
  private String reqId;
  /**
   * The retry fires only if reqId is still set. A bad connection is logged but does not stop the
   * reset and refresh.
   */
  private final Runnable readReceiptRefreshTask = new Runnable() {
    @Override
    public void run() {
      ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
      if (zoomMessenger == null) {
        return;
      }
      if (!zoomMessenger.isConnectionGood()) {
        Logger2.log(TAG, "Internet bad");
      }
      if (!StringUtils.isEmptyOrNull(reqId)) {
        resetReadReceiptItem(sessionModel.getSessionKey());
      }
    }
  };

  public ReadReceiptThreadsPresenter(Context context, ThreadsAdapter adapter,
      SessionModel sessionModel) {
    super(context, adapter, sessionModel);
  }

  /**
   * Only a matching id clears the pending state and cancels the retry; stale ids are ignored. This
   * method does not itself refresh the counts.
   */
  public void onReadReceiptRequestReturn(String reqId) {
    Logger2.log(TAG, "onReadReceiptReqReturn");
    if (StringUtils.isSameString(reqId, this.reqId)) {
      this.reqId = null;
      handler.removeCallbacks(readReceiptRefreshTask);
    }
  }

  private void refreshReadReceipts(String sessionId) {
    ZoomMessenger zoomMessenger = getAdapter().getHost().getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }
    ZoomChatSession chatSession = zoomMessenger.getSessionById(sessionId);
    if (chatSession == null) {
      return;
    }
    String messageId = chatSession.getMyLastMessageId();
    if (StringUtils.isEmptyOrNull(messageId)) {
      return;
    }
    if (chatSession.isGroup()) {
      ZoomGroup zoomGroup = chatSession.getSessionGroup();
      if (zoomGroup == null) {
        return;
      }
      // Audited groups count one member fewer before the limit check. For example, with a limit of
      // 500, an audited group of 501 counts as 500 and still gets receipts. Over the limit,
      // threads are redrawn with no receipt.
      int groupMemberCount = getAdapter().getHost().getMessengerInst().getGroupMemberCount(sessionId);

      if (zoomGroup.isAudited()) {
        --groupMemberCount;
      }
      if (groupMemberCount > zoomMessenger.getChannelMemberLimit()) {
        Logger2.log(TAG, "exceeds group member limit");
        refreshThreads();
        return;
      }
    }

    // The id must match a loaded message item, and system messages never show receipts.
    MessageItem messageItem = findMessageItem(messageId);
    if (messageItem == null || messageItem.isSystemMessage()) {
      return;
    }

    // The same object means nothing to do. The same id on a new object, after the list is rebuilt,
    // copies counts and flag across without a new request. A different message unflags and redraws
    // the old one first.
    if (currentItem != null) {
      if (currentItem == messageItem) {
        return;
      } else if(StringUtils.isSameString(currentItem.messageId, messageId)){
        messageItem.readCount = currentItem.readCount;
        messageItem.totalCount = currentItem.totalCount;
        messageItem.showReadReceipt = currentItem.showReadReceipt;
        currentItem = messageItem;
        return;
      } else {
        currentItem.showReadReceipt = false;
        refreshMessage(currentItem, false);
      }
    }
    // An empty result means read receipts are off for this thread. Nothing is flagged, and
    // currentItem is not reassigned.
    String readReceiptStr = chatSession.getReadReceiptCount(messageId);
    if (StringUtils.isEmptyOrNull(readReceiptStr)) {
      Logger2.log(TAG, "Thread readReceipt setting off");
      return;
    }

    // The item is flagged before parsing, so it shows a receipt even while counts are pending.
    currentItem = messageItem;
    currentItem.showReadReceipt = true;
    try {
      JSONObject readReceiptObj = new JSONObject(readReceiptStr);
      // A missing key makes JSONObject throw, and the exception is rethrown unchecked. An empty
      // reqId means the counts are final, so counts and reader JIDs are stored and threads
      // redrawn. Otherwise the fallback retry replaces any earlier one.
      reqId = readReceiptObj.getString("reqId");
      long reads = readReceiptObj.getLong("readCount");
      long total = readReceiptObj.getLong("totalCount");
      if(StringUtils.isEmptyOrNull(reqId)){
        currentItem.readCount = reads;
        currentItem.totalCount = total;
        currentItem.readReceiptJids = chatSession.getReadReceiptList(messageId);
        refreshThreads();
      } else {
        Logger2.log(TAG, "post readReceiptRefreshRunnable");
        handler.removeCallbacks(readReceiptRefreshTask);
        handler.postDelayed(readReceiptRefreshTask, REF_DELAY_MS);
      }
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
    Logger2.log(TAG, "Message id: " + currentItem.messageId);
  }

  @Override
  public void onMessageRemoved(String sessionId, String messageId) {
    super.onMessageRemoved(sessionId, messageId);
    // Only the removal of the receipt message in this session matters; the receipt then moves to
    // the new last own message.
    if (!StringUtils.isEmptyOrNull(sessionId) && !StringUtils.isEmptyOrNull(messageId) && currentItem != null
        && StringUtils.isSameString(sessionModel.getSessionKey(), sessionId)
        && StringUtils.isSameString(currentItem.messageId, messageId)) {
      currentItem = null;
      refreshReadReceipts(sessionModel.getSessionKey());
    }
  }

  @Override
  public void onThreadDataResult(
      IMProtos.ThreadDataResult threadUpdateResult, boolean fromStartMessage) {
    super.onThreadDataResult(threadUpdateResult, fromStartMessage);
    refreshReadReceipts(sessionModel.getSessionKey());
  }

  @Override
  public MessageItem updateMessage(ZoomMessage zoomMessage) {
    MessageItem item = super.updateMessage(zoomMessage);
    refreshReadReceipts(sessionModel.getSessionKey());
    return item;
  }

  @Override
  public MessageItem addMessage(ZoomMessage zoomMessage, boolean addAfter) {
    MessageItem mi = super.addMessage(zoomMessage, addAfter);
    // Only the user's own, non-deleted, non-comment messages move the receipt, by clearing the
    // current item and recomputing the last own message.
    if (mi == null || !mi.isMyMessage() || mi.isDeleted || mi.isComment) {
      return mi;
    }
    resetReadReceiptItem(sessionModel.getSessionKey());
    return mi;
  }

  @Override
  public void onMessageAdded(boolean doAdd, ZoomMessage message, String messageId, long swithTime) {
    super.onMessageAdded(doAdd, message, messageId, swithTime);
    // A confirmed add whose id matches the current message reselects it, so the stored item and
    // its counts are fetched again.
    if (doAdd && currentItem != null && !StringUtils.isEmptyOrNull(messageId)
        && StringUtils.isSameString(currentItem.messageId, messageId)) {
      currentItem = null;
      refreshReadReceipts(sessionModel.getSessionKey());
    }
  }

  @Override
  protected boolean handleAction(ThreadAction action) {
    // A StringAction's text is treated as a message id and the action is consumed; any other
    // action is reported as not handled.
    if (action instanceof StringAction) {
      selectReadReceiptItem(((StringAction) action).getText());
      return true;
    }
    return false;
  }

  public String getReadReceiptRequestId(){
    return reqId;
  }

  /**
   * Moves the flag to an own, non-deleted message. It neither fetches counts nor redraws either
   * message.
   */
  private void selectReadReceiptItem(String messageId) {
    if (StringUtils.isEmptyOrNull(messageId)) {
      return;
    }
    MessageItem item = findMessageItem(messageId);
    if (item == null
        || !item.isMyMessage()
        || item.isDeleted) {
      return;
    }
    if (currentItem != null) {
      currentItem.showReadReceipt = false;
    }
    item.showReadReceipt = true;
    currentItem = item;
  }

  /**
   * Unflags the current message without redrawing it, then recomputes from the session's last own
   * message.
   */
  public void resetReadReceiptItem(String sessionId) {
    if(currentItem != null){
      currentItem.showReadReceipt = false;
      currentItem =  null;
    }
    refreshReadReceipts(sessionId);
  }
  public MessageItem getReadReceiptItem() {
    return currentItem;
  }

  @Override
  public PresenterFactory<BasicThreadsPresenter> createPresenterFactory(SessionModel sessionModel) {
    // The factory builds thread models from the shared thread state of the ThreadsBodyImpl
    // instance, with this presenter as their callback.
    return new ReadReceiptPresenterFactory(this);
  }

  @Override
  protected ThreadsBody createThreadsBody(String sessionId) {
    // The thread body gets this presenter's context and the messenger module and navigation
    // service singletons.
    return new ThreadsBodyImpl(context, sessionId,
            MessengerModule.getInstance(),
            NavigationServiceImpl.getInstance());
  }

  private static class ReadReceiptPresenterFactory extends
      PresenterFactory<BasicThreadsPresenter> {
    public ReadReceiptPresenterFactory(
        ThreadsBodyPresenter<BasicThreadsPresenter> presenter) {
      super(presenter);
    }

    @Override
    public BasicThreadsPresenter createThreadModel() {
      return new BasicThreadsPresenter(messengerInstance, ThreadsBodyImpl.getInstance().getThreadState(), presenter);
    }
  }


}
