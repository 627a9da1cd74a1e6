/*
 * Shares and downloads files kept in a third-party storage integration for one messenger instance.
 * Link requests go to the integration manager, and the request id it returns keys a pending entry.
 * The callback listener later hands each result to a handler that removes that entry and uses it
 * to start a download or share the link into the saved session. Sharing writes a text file holding
 * a notice and a download link in an async task, then sends a message with the share info and,
 * when needed, that file. Authorization pages open through the activity task queue, throttled by
 * lastAuthTime, which onAuthResult clears.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionException;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.core.model.ZMAsyncTask;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.ActivityTask;
import us.zoom.uicommon.model.ActivityTaskQueue;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.model.MessageBuilder;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.IThirdStorageFileHelper;
import us.zoom.zmsg.ptapp.callback.EmbeddedFileIntegrationUICallback;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.EmbeddedFileIntegrationRepository;
import us.zoom.zmsg.util.fileintegration.FileIntegrationStrings;

public class ThirdStorageFileHelper
  implements IThirdStorageFileHelper, IClearable
{
  /**
   * Compared with a failed direct link's return code to choose the app-disabled toast.
   */
  public static final long ERROR_APP_DISABLED = 40301L;
  /**
   * Return code that selects the file-not-found toast for a failed direct link.
   */
  public static final long ERROR_FILE_NOT_EXISTS = 30003100L;
  public static final long ERROR_INTEGRATION_UNAVAILABLE = 40300L;
  private static final String TAG = "ThirdStorageFileHelper";
  /**
   * Millisecond time the last auth page was opened; 0 means none is pending, so the next request
   * goes through.
   */
  private long lastAuthTime = 0L;
  private final MessengerInstance mainApp;
  /**
   * Keyed by the manager's request id. Each entry is removed when its result arrives, so a second
   * result with the same id finds nothing.
   */
  private final Map<String, PendingDirectLink> pendingDirectLinks = new HashMap();
  private final Map<String, PendingDownloadLink> pendingDownloadLinks = new HashMap();
  /**
   * Routes the two link callbacks to their handlers once the constructor adds it to the instance's
   * callback.
   */
  EmbeddedFileIntegrationUICallback.IEmbeddedFileIntegrationUICallbackListener uiCallbackListener = new EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener()
  {
    @Override
    public void onCreateDirectLink(PTAppProtos.FileStorageCreateDirectLinkResult result)
    {
      ThirdStorageFileHelper.this.handleDirectLinkResult(result);
    }
    
    @Override
    public void onCreateDownloadLink(PTAppProtos.FileStorageCreateDownloadLinkResult result)
    {
      ThirdStorageFileHelper.this.handleDownloadLinkResult(result);
    }
  };
  
  /**
   * Hooks the link callbacks to this helper and registers it with the messenger instance. Being
   * protected, the constructor is reachable only from this package or subclasses.
   */
  protected ThirdStorageFileHelper(MessengerInstance messengerInstance)
  {
    messengerInstance.getEmbeddedFileIntegrationUICallback().addListener(this.uiCallbackListener);
    this.mainApp = messengerInstance;
    messengerInstance.register(this);
  }
  
  private void handleDownloadLinkResult(PTAppProtos.FileStorageCreateDownloadLinkResult result)
  {
    // Acts only on a successful result (return code 0) with a request id. A result with no
    // matching entry, manager or link stops silently.
    if (result == null) {
      return;
    }
    PTAppProtos.FileStorageBaseResult baseResult = result.getBaseResult();
    if (baseResult == null) {
      return;
    }
    String reqId = baseResult.getReqId();
    if ((reqId != null) && (baseResult.getRetCode() == 0L))
    {
      ZoomMessenger zoomMessenger = this.mainApp.getZoomMessenger();
      if (zoomMessenger == null) {
        return;
      }
      // Taken out before the later checks, so a result is used at most once even when the download
      // cannot start.
      PendingDownloadLink pendingDownloadLink = this.pendingDownloadLinks.remove(reqId);
      if (pendingDownloadLink == null) {
        return;
      }
      EmbeddedFileIntegrationMgr integrationMgr = this.mainApp.getEmbeddedFileIntegrationMgr();
      if (integrationMgr == null) {
        return;
      }
      String downloadLink = result.getDownloadLink();
      if (StringUtils.isEmptyOrNull(downloadLink)) {
        return;
      }
      String correctLink = integrationMgr.getCorrectLink(downloadLink);
      // The corrected link is requested as a non-preview download for the saved session and file;
      // an empty returned id means the request was refused.
      if (StringUtils.isEmptyOrNull(zoomMessenger.download3rdStorageFileByUrl(PTAppProtos.Download3rdStorageFileByUrlParam.newBuilder().setSessionId(pendingDownloadLink.sessionId).setFileId(pendingDownloadLink.fileId).setUrl(correctLink).setIsPreview(false).build()))) {
        Logger2.error("ThirdStorageFileHelper", "download3rdStorageFileByUrl request failed");
      }
    }
  }
  
  private void handleDirectLinkResult(PTAppProtos.FileStorageCreateDirectLinkResult result)
  {
    // Matches a direct-link result to its pending entry, then either reports the failure or shares
    // the link into the saved session. An empty direct link counts as failure whatever the return
    // code.
    if (result == null) {
      return;
    }
    PTAppProtos.FileStorageBaseResult baseResult = result.getBaseResult();
    if (baseResult == null) {
      return;
    }
    String reqId = baseResult.getReqId();
    if (reqId == null) {
      return;
    }
    // Removed even when the result has failed, so a failed request is not retried from here.
    PendingDirectLink pendingDirectLink = this.pendingDirectLinks.remove(reqId);
    if ((pendingDirectLink != null) && (!StringUtils.isEmptyOrNull(pendingDirectLink.sessionId)))
    {
      String directLink = result.getDirectLink();
      if (StringUtils.isEmptyOrNull(directLink))
      {
        Logger2.error("ThirdStorageFileHelper", "onCreateDirectLink failed , code:%d message:%s", Long.valueOf(baseResult.getRetCode()), baseResult.getErrorMessage());
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
          return;
        }
        // The file-not-found and app-disabled codes each get a long toast. Any other code shows a
        // generic share failure through the main service with level 1.
        if (baseResult.getRetCode() == ERROR_FILE_NOT_EXISTS)
        {
          ZmToast.show(R.string.zm_alret__share_file_not_exisits_397889, Toast.LENGTH_LONG);
        }
        else if (result.getBaseResult().getRetCode() == ERROR_APP_DISABLED)
        {
          ZmToast.show(R.string.zm_alert_file_integration_app_disabled_921819, Toast.LENGTH_LONG);
        }
        else
        {
          String message = context.getString(R.string.zm_alert_share_file_failed);
          IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
          if (mainService != null) {
            mainService.promptIMErrorMsg(message, 1);
          }
        }
        return;
      }
      EmbeddedFileIntegrationMgr integrationMgr = this.mainApp.getEmbeddedFileIntegrationMgr();
      if (integrationMgr == null) {
        return;
      }
      // The corrected link becomes the preview URL, while the raw direct link is kept as the
      // preview path.
      String correctLink = integrationMgr.getCorrectLink(directLink);
      if (StringUtils.isEmptyOrNull(correctLink)) {
        return;
      }
      ZoomMessenger zoomMessenger = this.mainApp.getZoomMessenger();
      if (zoomMessenger == null) {
        return;
      }
      if (zoomMessenger.getMyself() == null) {
        return;
      }
      // A group storage type of 2 gives share type 5; any other value gives 4.
      int type = zoomMessenger.groupFileStorageType(pendingDirectLink.groupId) == 2 ? 5 : 4;
      shareLinkAsFile(ZMsgProtos.FileIntegrationShareInfo.newBuilder().setThirdFileStorage(true).setIntegrationFileID(pendingDirectLink.integrationFileId).setType(type).setFileSize(pendingDirectLink.fileSize).setFileName(pendingDirectLink.fileName).setPreviewUrl(correctLink).setPreviewPath(directLink).build(), pendingDirectLink.sessionId);
    }
  }
  
  private boolean isFileSharedWith(String webFileId, String sharee)
  {
    // Looks the file up by its web file id and scans its share actions for one whose sharee equals
    // the given id. An empty id, an unknown file, storage source 0 or no share actions all answer
    // false.
    MMFileContentMgr fileContentMgr = this.mainApp.getFileContentMgr();
    if (fileContentMgr == null) {
      return false;
    }
    if (!TextUtils.isEmpty(webFileId))
    {
      ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(webFileId);
      if (zoomFile == null) {
        return false;
      }
      MMZoomFile file = MMZoomFile.initWithZoomFileAndDestroyZoomFile(zoomFile, fileContentMgr, this.mainApp);
      if (file.getFileStorageSource() == 0) {
        return false;
      }
      Logger2.info("ThirdStorageFileHelper", "check3rdStorageFileShare type:%d", Integer.valueOf(file.getFileStorageSource()));
      List<MMZoomShareAction> shareActions = file.getShareAction();
      if (CollectionUtils.isEmpty(shareActions)) {
        return false;
      }
      Iterator<MMZoomShareAction> iterator = shareActions.iterator();
      while (iterator.hasNext())
      {
        MMZoomShareAction action = iterator.next();
        if ((action != null) && (StringUtils.isSameString(sharee, action.getSharee()))) {
          return true;
        }
      }
    }
    return false;
  }
  
  private boolean isMyself(String jid)
  {
    ZoomMessenger zoomMessenger = this.mainApp.getZoomMessenger();
    if (zoomMessenger == null) {
      return false;
    }
    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself == null) {
      return false;
    }
    return jid.equals(myself.getJid());
  }
  
  private void shareLinkAsFile(ZMsgProtos.FileIntegrationShareInfo shareInfo, String sessionId)
  {
    // Picks a fresh directory, composes the notice text and hands both to AsyncSharedLinkTask,
    // which passes the written file on to sendShareMessage.
    if (shareInfo == null) {
      return;
    }
    ZoomMessenger zoomMessenger = this.mainApp.getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }
    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself == null) {
      return;
    }
    Context context = ZmBaseApplication.getAppContext();
    if (context == null) {
      return;
    }
    // A random UUID per share puts each text file in its own directory under the user's jid, so
    // two shares of the same file name never overwrite each other.
    String dirPath = AppUtil.getDataPath() + "/" + myself.getJid() + "/fileintegration/" + UUID.randomUUID().toString();
    // The notice names the sender's display name, the integration title and the app name.
    String messageText = context.getString(R.string.zm_msg_share_file_unsupported_68764, BuddyNameUtils.getBuddyDisplayName(myself, null), getFileIntegrationName(shareInfo.getType(), context), context.getString(R.string.zm_app_name_in_app_675433));
    ZMsgProtos.FileIntegrationShareInfo taskShareInfo;
    // For a session that does not have the file yet, a copy holding only the listed fields is
    // sent, so the third-storage flag is left unset in it. An already shared file keeps the full
    // share info.
    if (!isFileSharedWith(shareInfo.getIntegrationFileID(), sessionId)) {
      taskShareInfo = ZMsgProtos.FileIntegrationShareInfo.newBuilder().setIntegrationFileID(shareInfo.getIntegrationFileID()).setFileName(shareInfo.getFileName()).setType(shareInfo.getType()).setPreviewUrl(shareInfo.getPreviewUrl()).setDownloadUrl(shareInfo.getDownloadUrl()).setThumbnailUrl(shareInfo.getThumbnailUrl()).setPreviewPath(shareInfo.getPreviewPath()).setFileSize(shareInfo.getFileSize()).build();
    } else {
      taskShareInfo = shareInfo;
    }
    AsyncSharedLinkTask task = new AsyncSharedLinkTask(zoomMessenger, taskShareInfo, dirPath, messageText, sessionId);
    try
    {
      task.execute(new String[0]);
    }
    catch (RejectedExecutionException e)
    {
      Logger2.error("ThirdStorageFileHelper", e, "AsyncSharedLinkTask execute rejected!");
    }
  }
  
  private void sendShareMessage(ZMsgProtos.FileIntegrationShareInfo shareInfo, String filePath, String messageText, String sessionId)
  {
    // Sends a message with the notice as its body and the share info attached. A returned message
    // id shows success at level 0; an empty one shows failure at level 1.
    ZoomMessenger zoomMessenger = this.mainApp.getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }
    Context context = ZmBaseApplication.getAppContext();
    if (context == null) {
      return;
    }
    MessageBuilder messageBuilder = new MessageBuilder();
    messageBuilder.setMessageType(1);
    messageBuilder.setBody(messageText);
    messageBuilder.setSessionId(sessionId);
    messageBuilder.setE2EFakeMessage(context.getString(R.string.zm_msg_e2e_fake_message));
    messageBuilder.setContentType(15);
    messageBuilder.setFileIntegrationShareInfo(shareInfo);
    // The text file is attached for the user's own notes and for sessions that lack the file;
    // otherwise only the share info travels.
    if (isMyself(sessionId))
    {
      messageBuilder.setMyNote(true);
      messageBuilder.setFilePath(filePath);
    }
    else if (!isFileSharedWith(shareInfo.getIntegrationFileID(), sessionId))
    {
      messageBuilder.setFilePath(filePath);
    }
    if (!StringUtils.isEmptyOrNull(zoomMessenger.sendMessage(messageBuilder, true)))
    {
      String message = context.getString(R.string.zm_alert_msg_success);
      IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
      if (mainService != null) {
        mainService.promptIMErrorMsg(message, 0);
      }
    }
    else
    {
      String message = context.getString(R.string.zm_alert_share_file_failed);
      IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
      if (mainService != null) {
        mainService.promptIMErrorMsg(message, 1);
      }
    }
  }
  
  private String getFileIntegrationName(int type, Context context)
  {
    // A missing main service gives "", which leaves that slot of the notice empty.
    if (ServiceBridge.getInstance().getService(IMainService.class) == null) {
      return "";
    }
    return context.getString(FileIntegrationStrings.getShareTitleRes(type));
  }
  
  @Override
  public void onAuthResult(PTAppProtos.FileStorageAuthResult result)
  {
    // Cleared before anything else, so whatever the result, a new auth request can open the page
    // at once.
    this.lastAuthTime = 0L;
    if (result == null) {
      return;
    }
    if (!result.getResult()) {
      return;
    }
    if (StringUtils.isEmptyOrNull(result.getSessionId())) {
      return;
    }
    EmbeddedFileIntegrationMgr integrationMgr = this.mainApp.getEmbeddedFileIntegrationMgr();
    if (integrationMgr == null) {
      return;
    }
    // After a successful authorization, the session's root node info is fetched only when it is
    // not already cached.
    if (integrationMgr.getRootNodeInfoFromCache(result.getSessionId()) == null) {
      integrationMgr.getRootNodeInfo(result.getSessionId());
    }
  }
  
  @Override
  public void requestAuth(final String sessionId)
  {
    if (StringUtils.isEmptyOrNull(sessionId)) {
      return;
    }
    // At most one authorization flow is started per minute.
    if (new Date().getTime() - this.lastAuthTime <= 60000L)
    {
      Logger2.warning("ThirdStorageFileHelper", "is authing");
      return;
    }
    // The page opens later, on the first activity that is neither the launcher nor a login screen,
    // and only while both services are present.
    ActivityTaskQueue.getInstance().addTask(new ActivityTask()
    {
      @Override
      public boolean isValidActivity(String activityName)
      {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        return (mainService != null) && (!mainService.isLauncherActivity(activityName)) && (signService != null) && (!signService.isLoginActivity(activityName));
      }
      
      @Override
      public void run(ZMActivity activity)
      {
        if (activity == null) {
          return;
        }
        long time = new Date().getTime();
        // Checked again because a queued task can run after another has opened the page. With
        // lastAuthTime 10,000 and the task running at 40,000, the gap of 30,000 is within 60,000,
        // so it stops.
        if (time - ThirdStorageFileHelper.this.lastAuthTime <= 60000L) {
          return;
        }
        // Stamped before the URL opens, so any other queued task within the next minute stops at
        // the check above.
        ThirdStorageFileHelper.this.lastAuthTime = new Date().getTime();
        ActivityUtils.openUrl(activity, new EmbeddedFileIntegrationRepository().getAuthUrl(sessionId, ThirdStorageFileHelper.this.mainApp));
      }
    });
  }
  
  @Override
  public void requestDirectLink(String groupId, String fileId, String sessionId, String fileName, int fileSize, String integrationFileId)
  {
    EmbeddedFileIntegrationMgr integrationMgr = this.mainApp.getEmbeddedFileIntegrationMgr();
    if (integrationMgr == null) {
      return;
    }
    String reqId = integrationMgr.createDirectLink(groupId, fileId);
    // The manager's request id is what the callback uses to find this entry; the file details are
    // later copied into the share info.
    this.pendingDirectLinks.put(reqId, new PendingDirectLink(sessionId, fileName, groupId, fileSize, integrationFileId));
  }
  
  @Override
  public void requestDownloadLink(String sessionId, String fileId)
  {
    EmbeddedFileIntegrationMgr integrationMgr = this.mainApp.getEmbeddedFileIntegrationMgr();
    if (integrationMgr == null) {
      return;
    }
    String reqId = integrationMgr.createDownloadLink(sessionId, fileId);
    // Without a request id no callback could be matched, so nothing is stored.
    if (StringUtils.isEmptyOrNull(reqId)) {
      return;
    }
    this.pendingDownloadLinks.put(reqId, new PendingDownloadLink(sessionId, fileId));
  }
  
  @Override
  public void release() {}
  
  /**
   * Data kept from requestDirectLink until its result arrives: the target session, the group whose
   * storage type picks the share type, and the file details.
   */
  private static class PendingDirectLink
  {
    private final String fileName;
    private final int fileSize;
    private final String integrationFileId;
    private final String groupId;
    private final String sessionId;
    
    public PendingDirectLink(String sessionId, String fileName, String groupId, int fileSize, String integrationFileId)
    {
      this.sessionId = sessionId;
      this.fileName = fileName;
      this.groupId = groupId;
      this.fileSize = fileSize;
      this.integrationFileId = integrationFileId;
    }
  }
  
  /**
   * The session and file id used for the download once the download link arrives.
   */
  private static class PendingDownloadLink
  {
    String fileId;
    String sessionId;
    
    PendingDownloadLink(String sessionId, String fileId)
    {
      this.sessionId = sessionId;
      this.fileId = fileId;
    }
  }
  
  /**
   * Writes the notice and a download link into a text file, then passes the file's path to
   * sendShareMessage.
   */
  private class AsyncSharedLinkTask
    extends ZMAsyncTask<String, Void, String>
  {
    private final String filePath;
    private final String jid;
    private final String messageText;
    private final ZMsgProtos.FileIntegrationShareInfo shareInfo;
    private final ZoomMessenger zoomMessenger;
    
    public AsyncSharedLinkTask(ZoomMessenger zoomMessenger, ZMsgProtos.FileIntegrationShareInfo shareInfo, String filePath, String messageText, String jid)
    {
      this.shareInfo = shareInfo;
      this.filePath = filePath;
      this.messageText = messageText;
      this.jid = jid;
      this.zoomMessenger = zoomMessenger;
    }
    
    @Override
    protected String doInBackground(String... params)
    {
      ZMsgProtos.FileIntegrationShareInfo info = this.shareInfo;
      if (info == null) {
        return "";
      }
      String fileName = info.getFileName();
      if (StringUtils.isEmptyOrNull(fileName)) {
        return "";
      }
      File file = new File(this.filePath, fileName);
      // Any older file with this name is deleted first, and the writer opens without append, so
      // only the new content remains.
      if (file.exists()) {
        file.delete();
      }
      if (FileUtils.createFile(file.getAbsolutePath(), true))
      {
        // The link written to the file is obtained from the messenger for this share info.
        String fileLink = this.zoomMessenger.getCorrectFileLinkForFileIntegrationShare(this.shareInfo);
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
          return "";
        }
        String content = this.messageText + context.getString(R.string.zm_msg_share_file_download_link_79752, fileLink);
        try (Writer writer = new FileWriter(file, false))
        {
          writer.write(content);
        }
        catch (IOException e)
        {
          // A failed write returns an empty path, so nothing is sent.
          return "";
        }
        return file.getAbsolutePath();
      }
      return "";
    }
    
    @Override
    protected void onPostExecute(String path)
    {
      // An empty path covers every failure above: no share info, no file name, file not created,
      // no context or a failed write.
      if (StringUtils.isEmptyOrNull(path)) {
        return;
      }
      ThirdStorageFileHelper.this.sendShareMessage(this.shareInfo, path, this.messageText, this.jid);
    }
  }
}
