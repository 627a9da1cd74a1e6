/*
 * Holds a whole recording transcript: an id, an owner id, start and end times, an ASR engine type,
 * its lines, and a list of per-line start times. transcriptProtoToBean converts the proto form,
 * building one CmmRecordingTransTimelineBean with user beans and names for each proto timeline.
 * Parceling writes and reads every field except the start-time list.
 */
package us.zoom.zphone.zpbx;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CmmRecordingTranscriptBean implements Serializable,Parcelable {

    private static final long serialVersionUID = 1L;

    String id;
    String ownId;
    long startTime;
    long endTime;
    List<CmmRecordingTransTimelineBean> lines = new ArrayList<>();
    /**
     * Filled only by addStartTime, one entry per line when built by transcriptProtoToBean. It is
     * not parceled and setLines does not update it, so it can differ from lines.
     */
    List<Long> startTimes = new ArrayList<>();
    int asrEngineType;

    public CmmRecordingTranscriptBean() {
    }

    /**
     * Keeps the given list itself; startTimes stays empty.
     */
    public CmmRecordingTranscriptBean(List<CmmRecordingTransTimelineBean> lines) {
        this.lines = lines;
    }

    public void addCmmRecordingTransTimelineBean(CmmRecordingTransTimelineBean lineBean){
        lines.add(lineBean);
    }

    public void addStartTime(long startTime){
        startTimes.add(startTime);
    }

    public int getAsrEngineType() {
        return asrEngineType;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public List<CmmRecordingTransTimelineBean> getLines() {
        return lines;
    }

    public String getOwnId() {
        return ownId;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<Long> getStartTimes() {
        return startTimes;
    }

    public void setAsrEngineType(int asrEngineType) {
        this.asrEngineType = asrEngineType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLines(List<CmmRecordingTransTimelineBean> lines) {
        this.lines = lines;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "CmmRecordingTranscriptBean{" +
                "id='" + id + '\'' +
                ", ownId='" + ownId + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", lines=" + lines +
                ", startTimes=" + startTimes +
                '}';
    }

    /**
     * Lines keep proto order. Each line's own start and end times are divided by 1,000,000, while
     * the transcript-level times further down are copied unscaled. User names are added after the
     * constructor's anonymous substitution, so anonymous speakers appear under the localized
     * label.
     */
    public static CmmRecordingTranscriptBean transcriptProtoToBean(PhoneProtos.CmmRecordingTranscript transcript) {
        CmmRecordingTranscriptBean transcriptBean = new CmmRecordingTranscriptBean();
        for (PhoneProtos.CmmRecordingTransTimeline line : transcript.getTimelineListList()) {
            CmmRecordingTransTimelineBean timelineBean = new CmmRecordingTransTimelineBean();
            timelineBean.setTransText(line.getText());
            // Integer division truncates: 2,500,000 gives 2, and 999,999 gives 0.
            timelineBean.setStartTime(line.getStartTime() / 1000000);
            timelineBean.setEndTime(line.getEndTime() / 1000000);
            transcriptBean.addStartTime(line.getStartTime() / 1000000);
            for (PhoneProtos.CmmRecordingTransTimelineUser user : line.getUsersList()) {
                CmmRecordingTransTimelineUserBean timelineUserBean = new CmmRecordingTransTimelineUserBean(
                        user.getUserId(), user.getUserName(), user.getZoomUserId(), user.getIsAnonymous()
                );
                timelineBean.addTimelineUser(timelineUserBean);
                timelineBean.addUserName(timelineUserBean.getUserName());
            }
            transcriptBean.addCmmRecordingTransTimelineBean(timelineBean);
        }
        transcriptBean.setId(transcript.getId());
        transcriptBean.setStartTime(transcript.getStartTime());
        transcriptBean.setEndTime(transcript.getEndTime());
        transcriptBean.setOwnId(transcript.getOwnerId());
        transcriptBean.setAsrEngineType(transcript.getAsrEngineType());
        return transcriptBean;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor. startTimes is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.ownId);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.asrEngineType);
        dest.writeTypedList(this.lines);
    }

    /**
     * Reads in writeToParcel order. startTimes keeps its field initializer, an empty list, after a
     * parcel round trip.
     */
    protected CmmRecordingTranscriptBean(Parcel in) {
        this.id = in.readString();
        this.ownId = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.asrEngineType = in.readInt();
        this.lines = in.createTypedArrayList(CmmRecordingTransTimelineBean.CREATOR);
    }

    public static final Parcelable.Creator<CmmRecordingTranscriptBean> CREATOR = new Parcelable.Creator<CmmRecordingTranscriptBean>() {
        @Override
        public CmmRecordingTranscriptBean createFromParcel(Parcel source) {
            return new CmmRecordingTranscriptBean(source);
        }

        @Override
        public CmmRecordingTranscriptBean[] newArray(int size) {
            return new CmmRecordingTranscriptBean[size];
        }
    };
}
