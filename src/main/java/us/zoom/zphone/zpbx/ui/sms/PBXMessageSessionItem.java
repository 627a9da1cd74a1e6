package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

/**
 * One row of the PBX SMS session list: the session state of {@link SmsSession} plus the row's
 * own flags (blocked number, pending reload, the buddy its avatar shows).
 */
public class PBXMessageSessionItem extends SmsSession implements ContactInfoSource {

    private boolean blocked;

    private boolean refreshPending;

    @Nullable
    private String avatarBuddyJid;

    /**
     * Like {@link SmsSession#create}: only a local session is built from its id; null otherwise.
     */
    @Nullable
    public static PBXMessageSessionItem fromSessionId(String sessionId) {
        IPBXMessageDataAPI api = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        if (api == null || !CmmSIPMessageManager.getInstance().isLocalSession(sessionId)) {
            return null;
        }
        PBXMessageSessionItem item = new PBXMessageSessionItem();
        item.loadFromApi(sessionId, api);
        return item;
    }

    public static PBXMessageSessionItem fromSession(PhoneProtos.PBXMessageSession session) {
        PBXMessageSessionItem item = new PBXMessageSessionItem();
        item.applySession(session);
        return item;
    }

    public String getId() {
        return getSessionId();
    }

    public long getLastUpdateTime() {
        return getUpdatedTime();
    }

    /**
     * Local sessions are kept at the top of the list, outside the time order of the others.
     */
    public boolean isPinned() {
        return CmmSIPMessageManager.getInstance().isLocalSession(getSessionId());
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void markForRefresh() {
        refreshPending = true;
    }

    public boolean needsRefresh() {
        return refreshPending;
    }

    /**
     * Reloads the session from the message store: its proto when the store has one, else the local
     * session's latest message.
     */
    public void refresh() {
        refreshPending = false;
        String sessionId = getSessionId();
        PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        if (session != null) {
            applySession(session);
        } else {
            loadFromApi(sessionId, CmmSIPMessageManager.getInstance().getMessageDataAPI());
        }
        updateDisplayName();
    }

    /** Whether one of the session's other contacts, or the buddy its avatar shows, is this jid. */
    public boolean hasContactJid(String jid) {
        if (StringUtils.isEmptyOrNull(jid)) {
            return false;
        }
        if (jid.equals(avatarBuddyJid)) {
            return true;
        }
        List<PhoneProtos.PBXMessageContact> contacts = getContacts();
        if (contacts != null) {
            for (PhoneProtos.PBXMessageContact contact : contacts) {
                if (contact != null && jid.equals(contact.getJid())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    @Override
    public List<PhoneProtos.PBXMessageContact> getContacts() {
        return getOtherContacts();
    }

    /**
     * The buddy of the first other contact, as SmsScheduleMessageItem looks it up.
     */
    @Nullable
    @Override
    public ZmBuddyMetaInfo getBuddyInfo() {
        List<PhoneProtos.PBXMessageContact> contacts = getContacts();
        if (CollectionUtils.isEmpty(contacts)) {
            return null;
        }
        PhoneProtos.PBXMessageContact contact = contacts.get(0);
        if (contact == null || !SmsUtils.isSupportedNumberType(contact.getNumberType())) {
            return null;
        }
        return ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoInternal(contact.getJid(), contact.getPhoneNumber(), false);
    }

    @Override
    public void removeContact(@Nullable String jid) {
        avatarBuddyJid = jid;
    }
}
