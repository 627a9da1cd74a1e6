/*
 * One line of a recording transcript: its text, start and end time, the speaker users, and a
 * separate list of speaker names. The names are joined for display and compared by sameSpeaker,
 * while the user beans travel alongside them. The bean is both Serializable and Parcelable, and
 * writeToParcel and the Parcel constructor must keep the same field order for the round trip to
 * work.
 */
package us.zoom.zphone.zpbx;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;

public class CmmRecordingTransTimelineBean implements Serializable,Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Example: names ["Ann", "Bob"] display as "Ann & Bob".
     */
    private static final String SPEAKER_SEPARATOR = " & ";
    String transText;
    long startTime;
    long endTime;
    /**
     * users and userNames are filled independently. addTimelineUser does not add a name, so
     * callers add both, as transcriptProtoToBean does.
     */
    List<CmmRecordingTransTimelineUserBean> users = new ArrayList<>();
    List<String> userNames = new ArrayList<>();

    /**
     * Stores the given users list itself and leaves userNames empty, so the display name is empty
     * and sameSpeaker compares an empty list until names are added.
     */
    public CmmRecordingTransTimelineBean(String transText, long startTime, long endTime, List<CmmRecordingTransTimelineUserBean> users) {
        this.transText = transText;
        this.startTime = startTime;
        this.endTime = endTime;
        this.users = users;
    }



    public void addTimelineUser(CmmRecordingTransTimelineUserBean timelineUserBean){
        users.add(timelineUserBean);
    }

    public void addUserName(String userName){
        userNames.add(userName);
    }

    /**
     * Names are joined in the order they were added.
     */
    public String getDisplayName() {
        return StringUtils.join(userNames, SPEAKER_SEPARATOR);
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTransText() {
        return transText;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    public List<CmmRecordingTransTimelineUserBean> getUsers() {
        return users;
    }

    /**
     * Compares by size and membership, not by order. With duplicates the result can depend on
     * direction: this ["A","B"] against ["A","A"] is true, but this ["A","A"] against ["A","B"] is
     * false. A null argument throws.
     */
    public boolean sameSpeaker(CmmRecordingTransTimelineBean newTimelineBean){
        List<String> userlist = newTimelineBean.getUserNames();
        if (userNames.size() != userlist.size())
            return false;
        for (String user:userlist){
            if (!userNames.contains(user))
                return false;
        }
        return true;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimelineUser(List<CmmRecordingTransTimelineUserBean> users) {
        this.users = users;
    }

    public void setTransText(String transText) {
        this.transText = transText;
    }

    /**
     * Replaces the list, so later addUserName calls change the list the caller passed in.
     */
    public void setUserNames(List<String> userNames) {
        this.userNames = userNames;
    }

    @Override
    public String toString() {
        return "CmmRecordingTransTimelineBean{" +
                "transText='" + transText + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", users=" + users +
                ", userNames=" + userNames +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor. users goes through writeTypedList, so
     * each user bean writes itself.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transText);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeTypedList(this.users);
        dest.writeStringList(this.userNames);
    }
    /**
     * Starts with empty users and names lists and zero times, ready for the setters and add
     * methods.
     */
    public CmmRecordingTransTimelineBean() {
    }
    /**
     * Reads fields in the order writeToParcel wrote them. Both lists come back as new ArrayLists.
     */
    protected CmmRecordingTransTimelineBean(Parcel in) {
        this.transText = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.users = in.createTypedArrayList(CmmRecordingTransTimelineUserBean.CREATOR);
        this.userNames = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CmmRecordingTransTimelineBean> CREATOR = new Parcelable.Creator<CmmRecordingTransTimelineBean>() {
        @Override
        public CmmRecordingTransTimelineBean createFromParcel(Parcel source) {
            return new CmmRecordingTransTimelineBean(source);
        }

        @Override
        public CmmRecordingTransTimelineBean[] newArray(int size) {
            return new CmmRecordingTransTimelineBean[size];
        }
    };
}
