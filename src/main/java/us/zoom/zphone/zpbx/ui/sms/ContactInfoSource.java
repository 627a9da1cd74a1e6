package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/** An SMS row whose recipients give its avatar: a group for several, else the one buddy. */
public interface ContactInfoSource {

    @Nullable
    List<PhoneProtos.PBXMessageContact> getContacts();

    @Nullable
    ZmBuddyMetaInfo getBuddyInfo();

    /** Called with the buddy's jid once it is shown, or null for a group. */
    void removeContact(@Nullable String jid);
}
