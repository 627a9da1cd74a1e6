/*
 * Models one row of an SMS conversation list: a real message copied out of a PBXMessage, or a
 * synthetic time or system row. fillFromMessage copies the message fields, derives the display
 * name, sorts attachments into media and other lists, and picks the row type. The row type then
 * decides which view createView builds, and bindToViewHolder hands the item to that view. Some
 * state is shared between methods and depends on call order. updateDisplayName sets
 * isFromOtherUser, which isIncomingFromOther and the row type depend on. getScheduleText lazily
 * fills scheduleText and isScheduleForOther, which getSummaryText reads immediately afterwards.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos.PBXExtension;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXFile;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXMessage;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXMessageContact;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;
import us.zoom.zphone.zpbx.ui.sms.util.SpamBlockHelper;
import us.zoom.zimmsg.module.MessengerModule;

public class SmsItem {
  /**
   * Row type constants returned by getItemType and accepted by createView; TEXT is a message
   * without attachments, and the two MULTIPLE types are messages with attachments.
   */
  public static final int TYPE_TEXT = 0;

  public static final int TYPE_TIME = 1;

  public static final int TYPE_SYSTEM = 2;

  public static final int TYPE_MULTIPLE_SEND = 3;

  public static final int TYPE_MULTIPLE_RECEIVE = 4;

  /**
   * Set only when the message carries a forward extension; it supplies the team name, the
   * extension level checks and the name of automatic messages.
   */
  private PBXExtension pbxExtension;

  private long createTime;

  private long updatedTime;

  private String sessionId;

  private String messageId;

  private PBXMessageContact fromContact;

  private List<PBXMessageContact> toContacts;

  private PBXMessageContact ownerContact;

  private int direction;

  private String text;

  private boolean needsUpgrade;

  private int readStatus;

  private int sendErrorCode;

  private int sendStatus;

  private boolean canCompleteHandle;

  private boolean isAutoResponse;

  private boolean isOptAutoMessage;

  private boolean isFlagged;

  private boolean isCompact;

  /**
   * One of the TYPE_ constants; a new item starts as TYPE_TEXT because the field defaults to 0.
   */
  private int itemType;

  /**
   * Attachments of file types 5, 1 and 4 go here and all others go to otherFiles; getMediaFiles
   * and getOtherFiles empty both lists for inactive items.
   */
  private List<SmsFileItem> mediaFiles;

  private List<SmsFileItem> otherFiles;

  private String displayName;

  private boolean isScheduleMessage;

  private String scheduleId;

  private PBXMessageContact scheduleOwnerContact;

  private PBXMessageContact scheduleSenderContact;

  /**
   * Computed only inside updateDisplayName for direction 1, and false until that runs.
   */
  private boolean isFromOtherUser;

  private boolean isAutoReplyMessage;

  /**
   * Computed only by getScheduleText, so it reads false until that method has filled scheduleText.
   */
  private boolean isScheduleForOther;

  private String scheduleText;

  @Nullable
  private List<String> groupOptOutValidMembers;


  /**
   * Spam classification of the sender's number, taken from SpamBlockHelper when the item is
   * filled.
   */
  private int numberType = 0;

  /** Set when the message was read from the data API because no session holds it. */
  private boolean isLocal;

  public SmsItem() {

  }

  public static SmsItem fromMessage(PBXMessage message) {
    return fillFromMessage(message, null);
  }

  /**
   * Time separator row; its id is "time" plus the timestamp, so two separators for the same
   * instant share an id.
   */
  public static SmsItem fromTime(String sessionId, long time) {
    SmsItem item = new SmsItem();
    item.sessionId = sessionId;
    item.createTime = time;
    item.itemType = TYPE_TIME;
    item.messageId = "time" + time;
    item.isCompact = false;
    return item;
  }

  /**
   * Fills a given item in place, or a new one when item is null. A reused item keeps any values
   * not overwritten here: isFlagged, isCompact, scheduleText, isScheduleForOther, an extension
   * from an earlier message when this one has none, and a non-empty displayName on the lookup
   * path.
   */
  public static SmsItem fillFromMessage(PBXMessage message, SmsItem item) {
    if (item == null) {
      item = new SmsItem();
    }
    item.messageId = message.getID();
    item.sessionId = message.getSessionID();
    item.fromContact = message.getFromContact();
    item.toContacts = message.getToContactsList();
    item.ownerContact = message.getOwnerContact();
    item.numberType = SpamBlockHelper.INSTANCE.getSpamType(item.fromContact.getPhoneNumber());
    item.direction = message.getDirection();
    // A null normalized text is stored as an empty string, so text is never null for message rows.
    CharSequence messageText = StringUtils.normalize(message.getText());
    item.text = messageText == null ? "" : messageText.toString();
    item.createTime = message.getCreateTime();
    item.updatedTime = message.getUpdatedTime();
    item.readStatus = message.getReadStatus();

    item.sendStatus = message.getSendStatus();
    item.sendErrorCode = message.getSendErrorCode();

    // Without a forward, pbxExtension is left as it was; for a new item that means null.
    if (message.hasForward()) {
      item.pbxExtension = message.getForward();
    }

    item.needsUpgrade = message.getIsMsgNeedUpgrade();
    item.canCompleteHandle = message.getIsMsgCanCompleteHandle();

    item.isAutoResponse = message.getIsAutoResponse();
    item.isOptAutoMessage = message.getIsOptAutoMessage();
    item.isAutoReplyMessage = message.getIsAutoReplyMessage();

    item.scheduleId = message.getScheduleId();
    item.isScheduleMessage = message.getIsScheduleMessage();

    // Fresh lists on every fill, so refilling a reused item never duplicates attachments from an
    // earlier fill.
    item.mediaFiles = new ArrayList<>();
    item.otherFiles = new ArrayList<>();

    item.groupOptOutValidMembers = message.getGroupOptOutValidMemberList();

    // This must follow the copies of direction, isOptAutoMessage and pbxExtension, which it reads.
    // It must also run before the attachment branch, because it sets isFromOtherUser and
    // isIncomingFromOther uses that flag.
    item.updateDisplayName();

    List<PBXFile> files = message.getAllFilesList();
    if (CollectionUtils.isEmpty(files)) {
      // Only a message with no files at all is a text row; a list made up entirely of null entries
      // still gets a MULTIPLE type with empty lists.
      item.itemType = TYPE_TEXT;
    } else {
      for (PBXFile file : files) {
        if (file == null) {
          continue;
        }
        SmsFileItem fileItem = SmsFileItem.fromPbxFile(file);
        if ((file.getFileType() == 5 || file.getFileType() == 1 || file.getFileType() == 4)
            ) {
          item.mediaFiles.add(fileItem);
        } else {
          item.otherFiles.add(fileItem);
        }
      }
      // Direction 1 without another user as sender maps to TYPE_MULTIPLE_SEND, and every other
      // case maps to TYPE_MULTIPLE_RECEIVE.
      if (item.isIncomingFromOther()) {
        item.itemType = TYPE_MULTIPLE_SEND;
      } else {
        item.itemType = TYPE_MULTIPLE_RECEIVE;
      }
    }

    item.scheduleOwnerContact = message.getScheduleOwnerContact();
    item.scheduleSenderContact = message.getScheduleSenderContact();

    return item;
  }

  /**
   * System row; like time rows, its id is built from the timestamp, "system" plus time.
   */
  public static SmsItem fromSystem(String text, long time) {
    SmsItem item = new SmsItem();
    item.text = text;
    item.createTime = time;
    item.itemType = TYPE_SYSTEM;
    item.messageId = "system" + time;
    item.isCompact = false;
    return item;
  }

  public void setCompact(boolean compact) {
    isCompact = compact;
  }

  public void setLocal(boolean local) {
    isLocal = local;
  }

  public String getSessionId() {
    return this.sessionId;
  }

  /**
   * Time and system rows, and active messages, show their own text. An inactive message shows the
   * upgrade prompt instead, unless no application context exists, in which case it falls back to
   * the raw text.
   */
  public String getDisplayText() {
    if (this.isRestricted() || this.isActive() || ZmBaseApplication.getContext() == null) {
      return this.text;

    }
    return ZmBaseApplication.getContext().getString(R.string.pbx_sms_upgrade_to_view);
  }

  public PBXMessageContact getFromContact() {
    return fromContact;
  }

  public int getDirection() {
    return direction;
  }

  public long getCreateTime() {
    return createTime;
  }

  public long getUpdatedTime() {
    return updatedTime;
  }

  /**
   * Flagged items sort by the later of the two times; for example, created at 100 and updated at
   * 250 gives 250. Unflagged items always use createTime.
   */
  public long getTimestamp() {
    if (isFlaggedItem()) {
      return Math.max(createTime, updatedTime);
    }
    return createTime;
  }

  public String getMessageId() {
    return messageId;
  }

  /**
   * Returns true as soon as any attachment lacks a local copy or has not finished transferring. It
   * goes through the getters, so an inactive item has no files and returns false, as it also does
   * when the local file check is off.
   */
  public boolean hasUnreadyAttachments() {
    if (!us.zoom.zphone.server.PbxServerHelper.isLocalFileCheckEnabled()) {
      return false;
    }
    List<SmsFileItem> mediaFiles = getMediaFiles();
    for (SmsFileItem fileItem : mediaFiles) {
      boolean hasFile = fileItem.hasLocalFile() && fileItem.isTransferDone();
      if (!hasFile) {
        return true;
      }
    }

    List<SmsFileItem> otherFiles = getOtherFiles();
    for (SmsFileItem fileItem : otherFiles) {
      boolean hasFile = fileItem.hasLocalFile() && fileItem.isTransferDone();
      if (!hasFile) {
        return true;
      }
    }
    return false;
  }

  /**
   * Without a sender contact the item is never treated as sent by the current user.
   */
  public boolean isSelfSender() {
    if (fromContact == null) {
      return false;
    }
    return StringUtils.isSameString(fromContact.getJid(), getMyJid());
  }

  public boolean isAutoReplyFlag() {
    return isAutoReplyMessage;
  }

  public boolean isAutoResponseFlag() {
    return isAutoResponse;
  }

  public boolean isFlaggedItem() {
    return isFlagged;
  }

  public void setFlagged(boolean flagged) {
    isFlagged = flagged;
  }

  public boolean isCompleteHandleAllowed() {
    return canCompleteHandle;
  }

  public boolean needsUpgradeFlag() {
    return needsUpgrade;
  }

  public boolean isCompactItem() {
    return isCompact;
  }

  /**
   * True only for the two synthetic row types, which getDisplayText lets through without the
   * upgrade check.
   */
  public boolean isRestricted() {
    return itemType == TYPE_TIME || itemType == TYPE_SYSTEM;
  }

  public boolean isOptAutoFlag() {
    return isOptAutoMessage;
  }

  /**
   * For an inactive item this replaces the stored list with an empty one. Later code that reads
   * the mediaFiles field directly, such as the counts in getNotificationText and getSummaryText,
   * then also sees no media.
   */
  public List<SmsFileItem> getMediaFiles() {
    if (mediaFiles == null || !this.isActive()) {
      mediaFiles = new ArrayList<>();
    }
    return mediaFiles;
  }

  /**
   * Same rule as getMediaFiles: inactive items permanently lose their stored non-media attachments
   * on first access.
   */
  public List<SmsFileItem> getOtherFiles() {
    if (otherFiles == null || !this.isActive()) {
      otherFiles = new ArrayList<>();
    }
    return otherFiles;
  }

  /**
   * Only extension levels 2 and 3 count; a missing extension is never advanced.
   */
  public boolean isExtensionAdvanced() {
    if (pbxExtension == null) {
      return false;
    }

    return pbxExtension.getLevel() == 2 || pbxExtension.getLevel()
        == 3;
  }

  /**
   * A message is usable only when it can be fully handled and needs no upgrade. Both flags come
   * from fillFromMessage, so the result changes only when the item is refilled.
   */
  public boolean isActive() {
    return canCompleteHandle && !needsUpgrade;
  }

  /**
   * Depends on isFromOtherUser, so it is only meaningful after updateDisplayName has run.
   */
  public boolean isIncomingFromOther() {
    return direction == 1 && !isFromOtherUser;
  }

  public int getItemType() {
    return itemType;
  }

  /**
   * Recomputes lazily whenever the cached name is null or empty.
   */
  public String getDisplayName() {
    if (TextUtils.isEmpty(displayName)) {
      updateDisplayName();
    }
    return displayName;
  }

  protected String getCachedDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public boolean isScheduleMessageFlag() {
    return isScheduleMessage;
  }

  /** The send time of a scheduled message as its schedule shows it; null for other messages or an unknown schedule. */
  @Nullable
  public String getScheduledTime() {
    if (!isScheduleMessage || StringUtils.isEmptyOrNull(scheduleId)) {
      return null;
    }
    com.belrozo.videobox.ptapp.PhoneProtos.PBXSmsScheduleMessage schedule =
        us.zoom.zphone.zpbx.CmmSIPMessageManager.getInstance().getScheduleMessage(scheduleId);
    return schedule == null ? null : schedule.getScheduleTimeString();
  }

  public void setScheduleMessage(boolean scheduleMessage) {
    isScheduleMessage = scheduleMessage;
  }

  public String getScheduleId() {
    return scheduleId;
  }

  public void setScheduleId(String scheduleId) {
    this.scheduleId = scheduleId;
  }

  public boolean isFromOtherUserFlag() {
    return isFromOtherUser;
  }

  /**
   * Requires a scheduled message, an advanced extension and a schedule owner that has either a jid
   * or a phone number.
   */
  public boolean isScheduleForOtherWithContact() {
    return isScheduleMessage
        && scheduleOwnerContact != null
        && (isExtensionAdvanced())
        && (!StringUtils.isEmptyOrNull(scheduleOwnerContact.getJid())
        || !StringUtils.isEmptyOrNull(scheduleOwnerContact.getPhoneNumber()));
  }

  /**
   * Resolves the name in order of precedence. For direction 1, an automatic opt message with an
   * extension uses the extension name. A sender not counted as another user gets the localized
   * "you" label. Both of those return unformatted. Otherwise lookups fill the name only while it
   * is still empty: directory name by jid and formatted number, then screen name by jid (both only
   * for supported number types), then the contact's own name, then its phone number. The result is
   * finally passed through phone formatting.
   */
  public void updateDisplayName() {
    if (fromContact == null) {
      return;
    }

    String fromJid = fromContact.getJid();
    if (direction == 1) {
      if (isOptAutoMessage && pbxExtension != null) {
        displayName = pbxExtension.getName();
        return;
      }

      // Another user sent it only when an extension exists and the sender jid is non-empty and
      // differs from the current user's. If the current user's jid is unavailable, any non-empty
      // sender jid counts as another user.
      isFromOtherUser = pbxExtension != null && !StringUtils.isEmptyOrNull(fromJid)
          && !fromJid.equals(getMyJid());
      // With no application context the "you" label cannot be loaded, so the code falls through to
      // the normal lookup chain.
      if (!isFromOtherUser && ZmBaseApplication.getContext() != null) {
        displayName = ZmBaseApplication.getContext().getString(R.string.zm_lbl_content_you);
        return;
      }
    }

    if (SmsUtils.isSupportedNumberType(fromContact.getNumberType())) {
      if (TextUtils.isEmpty(displayName)) {
        displayName = ZMPhoneSearchHelper.getInstance().getDisplayName(fromJid,
            PbxUtils.formatPhoneNumber(fromContact.getPhoneNumber()));
      }
      if (TextUtils.isEmpty(displayName)) {
        displayName = ZMPhoneSearchHelper.getInstance().getScreenNameByJid(fromJid);
      }
    }

    if (TextUtils.isEmpty(displayName)) {
      displayName = fromContact.getDisplayName();
    }

    if (TextUtils.isEmpty(displayName)) {
      displayName = fromContact.getPhoneNumber();
    }
    displayName = PbxUtils.formatPhoneNumber(displayName, true);
  }

  /**
   * Null when the messenger or the current user's buddy is not available.
   */
  private String getMyJid() {
    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      return null;
    }
    ZoomBuddy myself = zoomMessenger.getMyself();
    if (myself == null) {
      return null;
    }
    return myself.getJid();
  }

  /**
   * Returns null when the sender has no name, and the message text whenever it is non-empty. Only
   * a textless active message reaches the attachment wording. For example, 2 images and 3 files
   * give the combined string with 2 and 3; a single image gives the single-image string; with no
   * attachments the empty text itself is returned.
   */
  public String getNotificationText() {
    Context context = ZmBaseApplication.getContext();
    String displayName = getDisplayName();
    if (TextUtils.isEmpty(displayName)) {
      return null;
    }

    String displayText = getDisplayText();
    if (!TextUtils.isEmpty(displayText)) {
      return displayText;
    }
    int mediaCount = mediaFiles == null ? 0 : mediaFiles.size();
    int otherCount = otherFiles == null ? 0 : otherFiles.size();
    if (mediaCount > 0 && otherCount > 0) {
      return context == null ? "" : context.getString(
          R.string.zm_sip_sms_notification_image_file_263277,
          mediaCount,
          otherCount);
    } else {
      if (mediaCount > 0) {
        if (mediaCount == 1) {
          return context == null ? "" :
              context.getResources().getString(R.string.zm_sip_sms_notification_single_image_263277);
        } else {
          return context == null ? "" :
              context.getResources().getQuantityString(
                  R.plurals.zm_sip_sms_notification_image_439129, mediaCount,
                  mediaCount);
        }
      } else {
        if (otherCount <= 0) {
          return displayText;
        }
        if (otherCount == 1) {
          return context == null ? "" :
              context.getResources().getString(R.string.zm_sip_sms_notification_single_file_263277);
        } else {
          return context == null ? "" :
              context.getResources().getQuantityString(
                  R.plurals.zm_sip_sms_notification_file_439129, otherCount,
                  otherCount);
        }
      }
    }
  }

  public PBXMessageContact getOwnerContact() {
    return ownerContact;
  }

  public List<PBXMessageContact> getToContacts() {
    return this.toContacts;
  }

  public boolean isScheduleForOther() {
    return isScheduleForOther;
  }

  /**
   * Computes only while scheduleText is empty, and sets isScheduleForOther at the same time. A
   * non-empty value from setScheduleText therefore skips that flag update. The flag is true when
   * an owner exists whose jid differs from the current user's.
   */
  public String getScheduleText() {
    if (StringUtils.isEmptyOrNull(this.scheduleText)) {
      this.scheduleText = SmsUtils.getContactDisplayName(true, scheduleOwnerContact);
      isScheduleForOther =
          scheduleOwnerContact != null && !StringUtils.isSameString(scheduleOwnerContact.getJid(),
              getMyJid());
    }
    return this.scheduleText;
  }

  public void setScheduleText(String scheduleText) {
    this.scheduleText = scheduleText;
  }

  public PBXMessageContact getScheduleOwnerContact() {
    return scheduleOwnerContact;
  }

  public void setScheduleOwnerContact(PBXMessageContact scheduleOwnerContact) {
    this.scheduleOwnerContact = scheduleOwnerContact;
  }

  public PBXMessageContact getScheduleSenderContact() {
    return this.scheduleSenderContact;
  }

  public void setScheduleSenderContact(PBXMessageContact contact) {
    this.scheduleSenderContact = contact;
  }

  public int getReadStatus() {
    return readStatus;
  }

  public void setReadStatus(int readStatus) {
    this.readStatus = readStatus;
  }

  @Nullable
  public List<String> getGroupOptOutValidMembers() {
    return groupOptOutValidMembers;
  }

  public void setGroupOptOutValidMembers(
      @Nullable
      List<String> groupOptOutValidMembers) {
    this.groupOptOutValidMembers = groupOptOutValidMembers;
  }

  public int getSendErrorCode() {
    return sendErrorCode;
  }

  public int getSendStatus() {
    return sendStatus;
  }

  public int getNumberType() {
    return numberType;
  }

  public void setNumberType(int numberType) {
    this.numberType = numberType;
  }

  /**
   * Builds the conversation summary line for this message, prefixed with the sender when needed.
   */
  @Nullable
  public String getSummaryText() {
    // Inactive items always summarize as the upgrade prompt, or as "" without a context.
    Context context = ZmBaseApplication.getContext();

    if (!this.isActive()) {
      return context != null ? context.getString(R.string.pbx_sms_upgrade_to_view) : "";
    }

    String presentName;
    if (isScheduleForOtherWithContact()) {
      // This call must come before the isScheduleForOther check below, because it is what sets
      // that flag.
      String scheduleText = getScheduleText();
      // The team name may be null when no extension is present, and is then passed to the format
      // string as null.
      String teamName = pbxExtension != null ? pbxExtension.getName() : null;
      if (this.isScheduleForOther) {
        presentName = context != null
            ? context.getString(
            R.string.zm_sip_sms_schedule_msg_list_item_schedule_user_name_team_name_by_885542,
            scheduleText, teamName)
            : "";
      } else {
        presentName = context != null
            ? context.getString(
            R.string.zm_sip_sms_schedule_msg_list_item_schedule_by_885542,
            scheduleText)
            : "";
      }
    } else {
      presentName = this.getDisplayName();
    }

    // A summary is never built without a sender label.
    if (TextUtils.isEmpty(presentName)) {
      return null;
    }

    String text = this.getDisplayText();

    int mediaCount = mediaFiles == null ? 0 : mediaFiles.size();
    int otherCount = otherFiles == null ? 0 : otherFiles.size();

    String body;
    if (StringUtils.isEmptyOrNull(text)) {
      // Does not have the SMS content.
      if (mediaCount > 0 && otherCount > 0) {
        // The first file is named and the rest are counted together; for example, 2 images and 1
        // file give that file's name plus 2.
        mediaCount = mediaCount + otherCount - 1;

        body = context == null ? ""
            : context.getString(R.string.zm_sip_sms_summary_image_file_187397,
            otherFiles.get(0).getFileName(), mediaCount);
      } else if (mediaCount > 0) {
        if (mediaCount == 1) {
          body = context == null ? "" :
              context.getString(R.string.zm_sip_sms_summary_single_image_187397);
        } else {
          body = context == null ? ""
              : context.getString(R.string.zm_sip_sms_summary_image_187397, mediaCount);
        }
      } else if (otherCount > 0) {
        if (otherCount == 1) {
          body = otherFiles.get(0).getFileName();
        } else {
          body = context == null ? ""
              : context.getString(R.string.zm_sip_sms_summary_file_187397, otherCount);
        }
      } else {
        return null;
      }
    } else {
      if (otherCount > 0) {
        // With text and at least one non-media file, the plural counts all attachments; for
        // example, 1 image and 2 files give a count of 3.
        int theCount = otherCount + mediaCount;
        body = context == null ? ""
            : context.getResources().getQuantityString(
                R.plurals.zm_sip_sms_summary_text_file_187397, theCount, text, theCount);
      } else if (mediaCount > 0) {
        body = context == null ? ""
            : context.getResources().getQuantityString(
                R.plurals.zm_sip_sms_summary_text_image_187397, mediaCount, text,
                mediaCount);
      } else {
        body = text;
      }
    }
    // Auto-reply replaces the sender label only after the body is chosen, so it affects just the
    // prefix.
    if (this.isAutoReplyMessage) {
      presentName = context != null ? context.getString(R.string.zm_emergency_automation_auto_response_356516) : "";
    }
    // For a direction other than 1 with at most one recipient, the body stands alone. Otherwise
    // the result looks like "Name: body".
    if (direction != 1
        && (this.toContacts == null || this.toContacts.size() <= 1)) {

      return body;
    }

    return presentName + ": " + body;
  }

  /**
   * Builds a summary from raw text and a list of images, without an item. No text and no images
   * gives null; no text and 3 images gives the image string with 3; text alone is returned
   * unchanged; text with images uses the text-and-image plural.
   */
  public static String buildSummary(String text, List<String> images) {
    Context context = ZmBaseApplication.getContext();
    int numImages = images == null ? 0 : images.size();
    if (StringUtils.isEmptyOrNull(text)) {
      if (numImages <= 0) {
        return null;
      } else {
        if (numImages == 1) {
          return context == null ? "" :
              context.getString(R.string.zm_sip_sms_summary_single_image_187397);
        }
        return context == null ? ""
            : context.getString(R.string.zm_sip_sms_summary_image_187397, numImages);
      }
    }
    if (numImages <= 0) {
      return text;
    }
    return context == null ? ""
        : context.getResources().getQuantityString(
            R.plurals.zm_sip_sms_summary_text_image_187397, numImages, text,
            numImages);

  }

  @Nullable
  public PBXExtension getPbxExtension() {
    return pbxExtension;
  }

  /**
   * Holders whose root view is not an AbsSmsView are ignored.
   */
  public void bindToViewHolder(RecyclerView.ViewHolder view) {
    if (!(view.itemView instanceof AbsSmsView)) {
      return;
    }
    ((AbsSmsView) view.itemView).setSmsItem(this);
  }

  /**
   * Unknown types return null. Each helper is passed a null view, so this always builds a new,
   * tagged view.
   */
  public static AbsSmsView createView(Context context, int type) {
    AbsSmsView view = null;
    switch (type) {
      case TYPE_SYSTEM:
        view = createSystemView(context, null);
        break;
      case TYPE_TIME:
        view = createTimeView(context, null);
        break;
      case TYPE_TEXT:
        view = SmsItem.createTextItemView(context, null);
        break;
      case TYPE_MULTIPLE_RECEIVE:
        view = SmsItem.createMultipleReceiveView(context, null);
        break;
      case TYPE_MULTIPLE_SEND:
        view = SmsItem.createMultipleSendView(context, null);
        break;
      default:
        break;
    }
    return view;
  }

  /**
   * An existing view is reused only when both its class and its tag match; otherwise a new one is
   * created and tagged so that a later call can recognise it.
   */
  private static AbsSmsView createTextItemView(Context context, View view) {
    AbsSmsView item;
    if (view instanceof PbxSmsTextItemView && "PbxSmsTextItem".equals(view.getTag())) {
      item = (PbxSmsTextItemView) view;
    } else {
      item = new PbxSmsTextItemView(context);
      item.setTag("PbxSmsTextItem");
    }
    return item;
  }

  private static AbsSmsView createTimeView(Context context, View view) {
    AbsSmsView view1;
    if (view instanceof SmsTimeView && "SmsTimeView".equals(view.getTag())) {
      view1 = (SmsTimeView) view;
    } else {
      view1 = new SmsTimeView(context);
      view1.setTag("SmsTimeView");
    }
    return view1;
  }

  private static AbsSmsView createSystemView(Context context, View view) {
    AbsSmsView item;
    if (view instanceof SmsSystemView && "SmsSystemView".equals(view.getTag())) {
      item = (SmsSystemView) view;
    } else {
      item = new SmsSystemView(context);
      item.setTag("SmsSystemView");
    }
    return item;
  }

  private static AbsSmsView createMultipleSendView(Context context, View view) {
    AbsSmsView item;
    if (view instanceof PBXMessageMultipleSendView
        && "PBXMessageMultipleSendView".equals(view.getTag())) {
      item = (PBXMessageMultipleSendView) view;
    } else {
      item = new PBXMessageMultipleSendView(context);
      item.setTag("PBXMessageMultipleSendView");
    }
    return item;
  }

  private static AbsSmsView createMultipleReceiveView(Context context, View view) {
    AbsSmsView item;
    if (view instanceof PBXMessageMultipleReceiveView
        && "PBXMessageMultipleReceiveView".equals(view.getTag())) {
      item = (PBXMessageMultipleReceiveView) view;
    } else {
      item = new PBXMessageMultipleReceiveView(context);
      item.setTag("PBXMessageMultipleReceiveView");
    }
    return item;
  }
}
