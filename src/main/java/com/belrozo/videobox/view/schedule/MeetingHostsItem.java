/*
 * Holds the host-related state of a meeting schedule form: alternative hosts, secondary hosts,
 * host emails, the topic and the meeting link. Secondary hosts mirror the alternative host list
 * until a list of their own is set, tracked by reference through syncedHostItems.
 * getAlterHostProtos turns the alternative hosts into protocol messages for the caller. The two
 * host lists, topic and link survive parcelling in one fixed order; host emails and the sync
 * marker do not.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MeetingHostsItem extends TextScheduleOption {
    public static final Creator<MeetingHostsItem> CREATOR = new Creator<MeetingHostsItem>() {
        @Override
        public MeetingHostsItem createFromParcel(Parcel source) {
            return new MeetingHostsItem(source);
        }

        @Override
        public MeetingHostsItem[] newArray(int size) {
            return new MeetingHostsItem[size];
        }
    };

    /**
     * 存放指定的 host 信息
     */
    private List<ScheduleHost> alterHostItems;

    private List<ScheduleHost> secondaryHostItems;

    /** The alternative host list the secondary hosts were last synced to (not parcelled). */
    private List<ScheduleHost> syncedHostItems;


    /**
     * Not parcelled, so a restored item starts with an empty set.
     */
    private Set<String> hostEmails = new HashSet<>();

    /**
     * 会议标题
     */
    private String meetingTopic = null;
    private String meetingLink = null;


    public MeetingHostsItem() {
    }

    public List<ScheduleHost> getAlterHostItems() {
        return this.alterHostItems;
    }

    /**
     * Returns null rather than an empty list when no alternative hosts were set, so callers can
     * tell "unset" from "none". Each ScheduleHost yields one AlterHost message, in list order.
     */
    public List<MeetingInfoProtos.AlterHost> getAlterHostProtos() {
        if (alterHostItems == null) {
            return null;
        }
        List<MeetingInfoProtos.AlterHost> alterHostList = new ArrayList<>();
        for (ScheduleHost bean : alterHostItems) {
            MeetingInfoProtos.AlterHost.Builder builder = MeetingInfoProtos.AlterHost.newBuilder();
            builder.setHostID(bean.getId());
            builder.setEmail(bean.getRegion());
            builder.setFirstName(bean.getLastName());
            builder.setLastName(bean.getEmail());
            builder.setPmi(bean.getTimestamp());
            builder.setPicUrl(bean.getFirstName());
            MeetingInfoProtos.AlterHost alterHost = builder.build();
            alterHostList.add(alterHost);
        }
        return alterHostList;
    }

    public Set<String> getHostEmails() {
        return this.hostEmails;
    }

    public String getMeetingLink() {
        return this.meetingLink;
    }

    public List<ScheduleHost> getSecondaryHostItems() {
        return this.secondaryHostItems;
    }

    public String getMeetingTopic() {
        return this.meetingTopic;
    }

    public boolean hasAlterHosts() {
        return MeetingUtils.checkAlterHosts(alterHostItems, secondaryHostItems);
    }

    /**
     * When sync applies, both lists end up as the same object, and syncedHostItems remembers it. A
     * later setSecondaryHostItems with any other list stops further mirroring.
     */
    public void setAlterHostItems(List<ScheduleHost> alterHostBeans) {
        this.alterHostItems = alterHostBeans;
        if (isHostSyncNeeded()) {
            setSecondaryHostItems(alterHostBeans);
            syncedHostItems = alterHostBeans;
        }
    }

    /**
     * The secondary hosts follow the alternative hosts while they hold no list of their own: none set yet, or
     * the list last taken over from the alternative hosts.
     */
    public boolean isHostSyncNeeded() {
        // Compares references, not contents: an equal but separate list counts as the secondary
        // hosts' own list. After unparcelling, syncedHostItems is null, so a restored non-null
        // secondary list stops the mirroring.
        return secondaryHostItems == null || secondaryHostItems == syncedHostItems;
    }


    public void setSecondaryHostItems(List<ScheduleHost> secondaryHostBeans) {
        this.secondaryHostItems = secondaryHostBeans;
    }

    public void setMeetingTopic(String meetingTopic) {
        this.meetingTopic = meetingTopic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order alternative, secondary, topic, link must match readFromParcel and the Parcel
        // constructor exactly.
        dest.writeTypedList(this.alterHostItems);
        dest.writeTypedList(this.secondaryHostItems);
        dest.writeString(this.meetingTopic);
        dest.writeString(this.meetingLink);
    }

    @Override
    public void onDesStrChanged(String desStr) {
        // The meeting link is not set directly; it follows the description text reported by the
        // superclass callback.
        this.meetingLink = desStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public void setHostEmails(Set<String> hostEmails) {
        this.hostEmails = hostEmails;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // A list written as null comes back as null, so hasAlterHosts and getAlterHostProtos keep
        // their null handling after a restore.
        this.alterHostItems = source.createTypedArrayList(ScheduleHost.CREATOR);
        this.secondaryHostItems = source.createTypedArrayList(ScheduleHost.CREATOR);
        this.meetingTopic = source.readString();
        this.meetingLink = source.readString();
    }

    protected MeetingHostsItem(Parcel in) {
        super(in);
        this.alterHostItems = in.createTypedArrayList(ScheduleHost.CREATOR);
        this.secondaryHostItems = in.createTypedArrayList(ScheduleHost.CREATOR);
        this.meetingTopic = in.readString();
        this.meetingLink = in.readString();
    }

}
