/*
 * Holds one scheduled SMS, filled from a PBXSmsScheduleMessage proto by fillFromProto, which
 * copies the schedule fields, builds the recipient label and splits the attachments into image and
 * other lists. The label comes from updateContactLabel, which resolves each name through
 * ZMPhoneSearchHelper, and getDisplayLabel rebuilds it whenever it is empty. As a
 * ContactInfoSource the item exposes its recipients and the first recipient's buddy info.
 * toScheduleMessageInfo flattens an item into a serializable ScheduleMessageInfo, and buildSummary
 * turns text plus an image count into a one-line preview.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos.PBXExtension;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXFile;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXMessageContact;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXSmsScheduleMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

public class SmsScheduleMessageItem implements ContactInfoSource {
	
	public static final int ITEM_TYPE_DEFAULT = 0;
	public static final int ITEM_TYPE_SENDING = 1;
	public static final int ITEM_TYPE_SENT = 2;
	public static final int ITEM_TYPE_FAILED = 3;
	public static final int ITEM_TYPE_CANCELLED = 4;
	
	private String scheduleId;
	private String sessionId;
	private PBXMessageContact fromContact;
	private List<PBXMessageContact> toContacts;
	private String text;
	private long createTime;
	private long updatedTime;	
	private int scheduleStatus;
	private int scheduleCode;
	private String scheduleTimeString;
	private String scheduleTimezone;
	private long scheduleUtcTime;
	
	/**
	 * Cached recipient label. getDisplayLabel recomputes it only while it is null or empty, so a
	 * value set through setContactLabel is kept.
	 */
	private String contactLabel;
	/**
	 * Attachment lists filled by fillFromProto. The getters create empty lists on demand, so
	 * callers never receive null.
	 */
	private List<SmsFileItem> imageFiles;
	private List<SmsFileItem> otherFiles;
	private ScheduleMessageInfo scheduleInfo;
	
	private String subject;
	private String contactNames;
	/**
	 * When non-null, takes precedence over fromContact in getOwnerContactOrFrom and
	 * getContactNames.
	 */
	private PBXMessageContact ownerContact;
	/**
	 * Written only by removeContact and read by getTitle.
	 */
	private String title;
	private PBXExtension forward;
	
	public SmsScheduleMessageItem() {
		super();
	}
	
	public void setScheduleInfo(ScheduleMessageInfo scheduleInfo) {
		this.scheduleInfo = scheduleInfo;
	}

	public void setContactLabel(String contactLabel) {
		this.contactLabel = contactLabel;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setContactNames(String contactNames) {
		this.contactNames = contactNames;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public void setScheduleTimeString(String scheduleTimeString) {
		this.scheduleTimeString = scheduleTimeString;
	}

	public void setScheduleTimezone(String scheduleTimezone) {
		this.scheduleTimezone = scheduleTimezone;
	}

	public String getSubject() {
		return subject;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	public PBXMessageContact getOwnerContactOrFrom() {
		return ownerContact == null ? fromContact : ownerContact;
	}
	
	/**
	 * Computes the name lazily from the owner contact, or from the sender when there is no owner,
	 * and caches it. A result that is null or empty is recomputed on the next call.
	 */
	public String getContactNames() {
		if (StringUtils.isEmptyOrNull(contactNames)) {
			PBXMessageContact contact = ownerContact == null ? fromContact : ownerContact;
			contactNames = SmsUtils.getContactDisplayName(false, contact);
		}
		return contactNames;
	}
	
	public String getTitle() {
		return title;
	}

	protected String getContactLabel() {
		return contactLabel;
	}

	public int getScheduleCode() {
		return scheduleCode;
	}
	
	public String getScheduleId() {
		return scheduleId;
	}
	
	public ScheduleMessageInfo getScheduleInfo() {
		return scheduleInfo;
	}
	
	public int getScheduleStatus() {
		return scheduleStatus;
	}

	public String getScheduleTimeStringValue() {
		return scheduleTimeString;
	}

	public String getScheduleTimezone() {
		return scheduleTimezone;
	}

	public long getScheduleUtcTime() {
		return scheduleUtcTime;
	}
	
	public String getSessionId() {
		return sessionId;
	}
	
	public String getText() {
		return text;
	}

	public List<PBXMessageContact> getToContactList() {
		return toContacts;
	}

	public long getUpdatedTime() {
		return updatedTime;
	}
	
	public void setScheduleUtcTime(long scheduleUtcTime) {
		this.scheduleUtcTime = scheduleUtcTime;
	}

	@Override
	public List<PBXMessageContact> getContacts() {
		return this.toContacts;
	}

	/**
	 * Looks only at the first recipient and returns null for an empty list, a null first entry or
	 * an unsupported number type. When the lookup finds nothing and the contact has a phone number
	 * but no jid, it starts a web search by number, yet this call still returns null.
	 */
	@Override
	public ZmBuddyMetaInfo getBuddyInfo() {
		if (CollectionUtils.isEmpty(toContacts)) {
			return null;
		}
		
		ZmBuddyMetaInfo metaInfo = null;
		PBXMessageContact contact = toContacts.get(0);
		if (contact != null && SmsUtils.isSupportedNumberType(contact.getNumberType())) {
			// Look up buddy meta info by jid and phone number
			metaInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoInternal(contact.getJid(), contact.getPhoneNumber(), false);
			
	    	// Nothing found and no jid, so search the contact by phone number
	    	if (metaInfo == null && StringUtils.isEmptyOrNull(contact.getJid()) && !StringUtils.isEmptyOrNull(contact.getPhoneNumber())) {
	    		ZMPhoneSearchHelper.getInstance().requestAadContactWebSearchByNumber(contact.getPhoneNumber());
	    	}
		}

		return metaInfo;
	}

	public long getCreateTime() {
		return createTime;
	}
	
	/**
	 * Rebuilds the label only while it is null or empty. With no recipients it stays as it was.
	 */
	public String getDisplayLabel() {
		if (TextUtils.isEmpty(contactLabel)) {
			updateContactLabel();
		}
		return contactLabel;
	}
	
	/**
	 * Joins recipient names into a label such as "A, B & C". In a group (more than one recipient)
	 * the sender is appended as a last entry. Separators come from the raw index: index 2 or the
	 * last index gets " & ", the others get ", ". With more than three entries the third slot
	 * holds the localized other text and the rest are left out. Example: recipients A, B and C
	 * plus sender D give four entries, producing A, then ", B", then " & " plus the other text,
	 * and D is omitted.
	 */
	public void updateContactLabel() {
		if (CollectionUtils.isEmpty(getContacts())) {
			return;
		}
		
		// Copies the recipients so that appending the sender leaves the item's recipient list
		// untouched.
		List<PBXMessageContact> contacts = new ArrayList<>(getContacts());
		if (contacts.size() > 1) {
			if (fromContact != null) {
				contacts.add(fromContact);
			}
		}
		
		StringBuilder sb = new StringBuilder();
		boolean others = false;
		int size = contacts.size();
		for (int i = 0; i < size; i++) {
			PBXMessageContact sessionContact = contacts.get(i);
			if (sessionContact == null) {
				continue;
			}
			
			// Entries with neither a display name nor a phone number are skipped, but they still
			// count toward the index used for separators.
			if (TextUtils.isEmpty(sessionContact.getDisplayName()) && TextUtils.isEmpty(sessionContact.getPhoneNumber())) {
				continue;
			}
			
			// Once the other text is written, later entries add no separator.
			if (i > 0 && !others) {
				if (i == size - 1 || i == 2) {
					sb.append(" & ");
				} else {
					sb.append(", ");
				}
			}
			
			if (size > 3 && i == 2) {
				others = true;
				// With no application context the other text is empty, leaving only the separator.
				String other = ZmBaseApplication.getAppContext() != null ? ZmBaseApplication.getAppContext().getString(R.string.zm_sip_sms_session_name_other_136896) : "";
				sb.append(other);
				continue;
			}
			
			ZmBuddyMetaInfo buddyInfo = null;
			// Only supported number types are looked up. Other entries fall back to their display
			// name or phone number.
			if (SmsUtils.isSupportedNumberType(sessionContact.getNumberType())) {
				ZMPhoneSearchHelper.SearchResult searchResult = ZMPhoneSearchHelper.getInstance().searchMatchedItem(sessionContact.getJid(), sessionContact.getPhoneNumber(), false);
				if (searchResult != null && searchResult.isValid()) {
					buddyInfo = searchResult.getBuddyMetaInfo();
					// When searchResult.isSearchType2() holds, the found screen name, plus the jid
					// only for a Zoom user, is passed to CmmSIPMessageManager.updateMessageContent
					// for this phone number.
					if (buddyInfo != null && searchResult.isSearchType2()) {
						CmmSIPMessageManager.getInstance().updateMessageContent(sessionContact.getPhoneNumber(), buddyInfo.getScreenName(), buddyInfo.getIsZoomUser() ? buddyInfo.getJid() : null);
					}
				} else {
					// No jid, so search the contact by phone number
			    	if (StringUtils.isEmptyOrNull(sessionContact.getJid()) && !StringUtils.isEmptyOrNull(sessionContact.getPhoneNumber())) {
			    		ZMPhoneSearchHelper.getInstance().requestAadContactWebSearchByNumber(sessionContact.getPhoneNumber());
			    	}
				}
				if (buddyInfo == null && sessionContact.getType() == 4) {
                    ZMPhoneSearchHelper.getInstance().addBuddyToLocal(sessionContact.getJid());
				}
			}
			
			// The label falls back from the buddy screen name to the contact's display name, then
			// to the formatted phone number.
			String label = null;
			if (buddyInfo != null) {
				label = buddyInfo.getScreenName();
			}

			if (TextUtils.isEmpty(label)) {
				label = sessionContact.getDisplayName();
			}

			if (TextUtils.isEmpty(label)) {
				label = PbxUtils.formatPhoneNumber(sessionContact.getPhoneNumber());
			}

			// Entries after the other text are still searched, with the side effects above, but
			// are not appended.
			if (!others) {
				sb.append(label);
			}
			
		}
		// Replaces the cached label, even with an empty string when every entry was skipped.
		contactLabel = sb.toString();
	}

	public List<SmsFileItem> getImageFiles() {
		if (imageFiles == null) {
			imageFiles = new ArrayList<>();
		}

		return imageFiles;
	}

	public List<SmsFileItem> getOtherFiles() {
		if (otherFiles == null) {
			otherFiles = new ArrayList<>();
		}

		return otherFiles;
	}

	public PBXExtension getForward() {
		return forward;
	}

	public PBXMessageContact getFromContact() {
        return fromContact;
	}

	public boolean isEditable() {
		return false;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	/**
	 * Does not change the recipient lists. It only stores the number as the title returned by
	 * getTitle.
	 */
	@Override
	public void removeContact(String number) {
		this.title = number;
	}

	public static SmsScheduleMessageItem initFromPBXScheduleMessage(PBXSmsScheduleMessage scheduleMessage) {
		return fillFromProto(scheduleMessage, null);
	}
	
	/**
	 * Fills the given item in place, or a new one when item is null, and returns it.
	 * scheduleMessage must not be null. Refilling an existing item discards its earlier
	 * attachments, since both lists are replaced with new ones.
	 */
	public static SmsScheduleMessageItem fillFromProto(PBXSmsScheduleMessage scheduleMessage, SmsScheduleMessageItem item) {
		if (item == null) {
			item = new SmsScheduleMessageItem();
		}
		item.scheduleId = scheduleMessage.getScheduleId();
		item.sessionId = scheduleMessage.getSessionId();
		item.fromContact = scheduleMessage.getFromContact();
		item.toContacts = scheduleMessage.getToContactsList();
		item.text = scheduleMessage.getText();
		item.createTime = scheduleMessage.getCreateTime();
		item.updatedTime = scheduleMessage.getUpdatedTime();
		item.scheduleStatus = scheduleMessage.getScheduleStatus();
		item.scheduleCode = scheduleMessage.getScheduleCode();
		item.scheduleTimezone = scheduleMessage.getScheduleTimezone();
		item.scheduleTimeString = scheduleMessage.getScheduleTimeString();
		item.scheduleUtcTime = scheduleMessage.getScheduleUTCTime();
		item.imageFiles = new ArrayList<>();
		item.otherFiles = new ArrayList<>();
		
		// Must run after toContacts and fromContact are assigned, since the label is built from
		// them. The owner and forward fields set below do not affect it.
		item.updateContactLabel();
		
		List<PBXFile> pbxFiles = scheduleMessage.getAllFilesList();
		if (!CollectionUtils.isEmpty(pbxFiles)) {
			for (PBXFile pbxFile : pbxFiles) {
				if (pbxFile == null) {
					continue;
				}
				// Files that SmsFileItem.fromPbxFile cannot convert are dropped.
				SmsFileItem fileItem = SmsFileItem.fromPbxFile(pbxFile);
				if (fileItem == null) {
					continue;
				}
				// File types 1, 4 and 5 go to the image list. Every other type goes to otherFiles.
				if (pbxFile.getFileType() == 5 
						|| pbxFile.getFileType() == 1
						|| pbxFile.getFileType() == 4) {
					item.imageFiles.add(fileItem);
				} else {
					item.otherFiles.add(fileItem);
				}
			}
		}	
		
		item.ownerContact = scheduleMessage.getOwnerContact();
		item.forward = scheduleMessage.getForward();
		
		return item;
	}
	
	/**
	 * Returns null for a null item. The from number and the recipient number list stay null when
	 * the item has no sender or no recipients. containsFile reflects image files only, so an item
	 * whose only attachments are other files reports false.
	 */
	public static ScheduleMessageInfo toScheduleMessageInfo(SmsScheduleMessageItem item) {
		if (item == null) {
			return null;
		}
		ScheduleMessageInfo info = new ScheduleMessageInfo();
		info.setScheduleId(item.scheduleId);
		info.setSessionId(item.sessionId);
		info.setText(item.text);
		info.setScheduleUTCTime(item.scheduleUtcTime);
		info.setScheduleTimeString(item.scheduleTimeString);
		info.setScheduleTimeZone(item.scheduleTimezone);
		// The getter creates an empty list when none exists, so the checks below always receive a
		// list, never null.
		List<SmsFileItem> imageFiles = item.getImageFiles();
		info.setContainsFile(!CollectionUtils.isEmpty(imageFiles));
		info.setImagePathList(SmsUtils.collectValidNumbers(imageFiles));
		
		PBXMessageContact fromContact = item.fromContact;
		if (fromContact != null) {
			info.setFromContactNumber(fromContact.getPhoneNumber());
		}
		if (!CollectionUtils.isEmpty(item.toContacts)) {
			info.setToContactNumberList(SmsUtils.getContactPhoneNumbers(item.toContacts));
		}
		
		return info;
	}

	/**
	 * Serializable snapshot of a scheduled message, built by toScheduleMessageInfo. Its fields
	 * hold plain strings and numbers rather than proto contacts.
	 */
	public static class ScheduleMessageInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		
		private String fromContactNumber;
		private List<String> imagePathList;	// List<String>
		private String scheduleId;
		private String scheduleTimeString;
		private String scheduleTimeZone;
		private long scheduleUTCTime;
		private String sessionId;
		private String text;
		private List<String> toContactNumberList;
		private boolean isContainsFile;
		/**
		 * Starts false and changes only through setIgnoreFileUpdate.
		 */
		private boolean isIgnoreFileUpdate = false;
		public String getFromContactNumber() {
			return fromContactNumber;
		}
		public List<String> getImagePathList() {
			return imagePathList;
		}
		public String getScheduleId() {
			return scheduleId;
		}
		public String getScheduleTimeString() {
			return scheduleTimeString;
		}
		public String getScheduleTimeZone() {
			return scheduleTimeZone;
		}
		public long getScheduleUTCTime() {
			return scheduleUTCTime;
		}
		public String getSessionId() {
			return sessionId;
		}
		public String getText() {
			return text;
		}
		public List<String> getToContactNumberList() {
			return toContactNumberList;
		}
		public boolean isContainsFile() {
			return isContainsFile;
		}
		public boolean isIgnoreFileUpdate() {
			return isIgnoreFileUpdate;
		}
		public void setContainsFile(boolean isContainsFile) {
			this.isContainsFile = isContainsFile;
		}
		public void setFromContactNumber(String fromContactNumber) {
			this.fromContactNumber = fromContactNumber;
		}
		public void setIgnoreFileUpdate(boolean isIgnoreFileUpdate) {
			this.isIgnoreFileUpdate = isIgnoreFileUpdate;
		}
		public void setImagePathList(List<String> imagePathList) {
			this.imagePathList = imagePathList;
		}
		public void setScheduleId(String scheduleId) {
			this.scheduleId = scheduleId;
		}
		public void setScheduleTimeString(String scheduleTimeString) {
			this.scheduleTimeString = scheduleTimeString;
		}
		public void setScheduleTimeZone(String scheduleTimeZone) {
			this.scheduleTimeZone = scheduleTimeZone;
		}
		public void setScheduleUTCTime(long scheduleUTCTime) {
			this.scheduleUTCTime = scheduleUTCTime;
		}
		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}
		public void setText(String text) {
			this.text = text;
		}
		public void setToContactNumberList(List<String> toContactNumberList) {
			this.toContactNumberList = toContactNumberList;
		}
		
	}

	public void setOwnerContact(PBXMessageContact ownerContact) {
		this.ownerContact = ownerContact;
	}
	
	/**
	 * Returns the jid of the messenger's own buddy, or null when the messenger or that buddy is
	 * unavailable.
	 */
	private String getMyJid() {
		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null) {
			return null;
		}
		ZoomBuddy myself = zoomMessenger.getMyself();
        return myself == null ? null : myself.getJid();
	}

	/**
	 * Builds a preview in three cases: text alone when there are no images, a single-image or
	 * count-based string when there is no text, and a plural resource combining text and count
	 * when both exist. Returns null only when text is empty and there are no images. With no app
	 * context, any case with images yields an empty string. Example: text "Hi" with 2 images
	 * formats the plural resource with "Hi" and 2.
	 */
	public static String buildSummary(String text, List<String> imageList) {
		Context context = ZmBaseApplication.getAppContext();
        String result = "";
        // A null image list counts as zero images.
        int size = imageList == null ? 0 : imageList.size();
        if (StringUtils.isEmptyOrNull(text)) {
            if (size <= 0) {
                result = null;
            } else {
                if (size == 1) {
                	if (context != null) {
                		 result = context.getString(R.string.zm_sip_sms_summary_single_image_187397);
                	}
                } else {
                	if (context != null) {
                		result = context.getString(R.string.zm_sip_sms_summary_image_187397, size);
                	}
                }
            }
        } else {
            if (size <= 0) {
                result = text;
            } else {
            	if (context != null) {
                    result = context.getResources().getQuantityString(R.plurals.zm_sip_sms_summary_text_image_187397, size, text, size);
            	}
            }
        }
        return result;
    }
	
}
