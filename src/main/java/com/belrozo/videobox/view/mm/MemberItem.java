package com.belrozo.videobox.view.mm;

import androidx.annotation.Nullable;

import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

/** One row of the phone-message member search: a session member's contact, or the "anyone" row when it has none. */
public class MemberItem {
    @Nullable
    private final PBXMessageContact contact;

    public MemberItem(@Nullable PBXMessageContact contact) {
        this.contact = contact;
    }

    public boolean isAnyoneItem() {
        return contact == null;
    }

    @Nullable
    public PBXMessageContact getContact() {
        return contact;
    }
}
