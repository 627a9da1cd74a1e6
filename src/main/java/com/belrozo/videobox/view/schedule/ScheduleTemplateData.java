/*
 * Tracks the meeting template chosen for a schedule, the list of templates on offer and whether
 * the template tip has been shown, and parcels all three after the TextScheduleOption fields. The
 * chosen template can come from a protobuf meeting template or from a never-repeat entry with a
 * localized label. It can also be reset to an empty type-0 item when the user's settings no longer
 * allow templates. The template list is created lazily by its getter, so the field itself can stay
 * null until then.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class ScheduleTemplateData extends TextScheduleOption {
    private TemplateItem template;
    private ArrayList<TemplateItem> templates;


    private boolean templateTipShown = false;

    public ScheduleTemplateData() {
    }

    /**
     * Creates and keeps an empty list on first call, so callers can add to the returned list
     * directly.
     */
    public ArrayList<TemplateItem> getTemplates() {
        if (templates == null) {
            templates = new ArrayList<>();
        }
        return templates;
    }

    public TemplateItem getTemplate() {
        return template;
    }

    /**
     * Builds a type-0 item with an empty id whose name is the localized never-repeat label, passed
     * through StringUtils.safeString first.
     */
    public void setNeverRepeatTemplate() {
        this.template = new TemplateItem("", 0,
                StringUtils.safeString(VideoBoxApplication.getNonNullInstance().getResources().getString(R.string.zm_lbl_repeat_never_in_list)));
    }

    /**
     * Returns true only when it replaced the template. That needs user settings to be available, a
     * current template of nonzero type, and templates disabled for getUserId(). Missing settings,
     * a null template or a type-0 template all return false with nothing changed.
     */
    public boolean clearInvalidTemplate() {
        PTUserSetting us = ZmPTApp.getInstance().getUserApp().getUserSetting();
        if (us == null) {
            return false;
        }

        if (this.template != null && this.template.getTemplateType() != 0
                && !us.isTemplateEnabled(getUserId())) {
            // Replaced with an empty type-0 item rather than null, so later readers of the
            // template still get an object.
            this.template = new TemplateItem("", 0, "");
            return true;
        }
        return false;
    }

    public boolean isTemplateTipShown() {
        return templateTipShown;
    }

    public void setTemplateFromMeeting(MeetingInfoProtos.MeetingTemplate pbMT) {
        this.template = new TemplateItem(pbMT.getTemplateId(), pbMT.getTemplateType(), pbMT.getTemplateName());
    }

    public void setTemplateTipShown(boolean mTemplateTipShown) {
        this.templateTipShown = mTemplateTipShown;
    }

    @Override
    public String toString() {
        return "ZmScheduleTemplateData{" +
                "mMeetingTemplate=" + template +
                ", mArrMeetingTemplates=" + templates +
                ", mTemplateTipBeenShow=" + templateTipShown +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.template, flags);
        // A null list is written as null and createTypedArrayList returns null for it, so a list
        // never fetched through getTemplates is still null after a round trip.
        dest.writeTypedList(this.templates);
        dest.writeByte(this.templateTipShown ? (byte) 1 : (byte) 0);
    }

    public void setTemplate(TemplateItem template) {
        this.template = template;
    }

    protected ScheduleTemplateData(Parcel in) {
        super(in);
        this.template = in.readParcelable(TemplateItem.class.getClassLoader());
        this.templates = in.createTypedArrayList(TemplateItem.CREATOR);
        this.templateTipShown = in.readByte() != 0;
    }

    public void setTemplates(ArrayList<TemplateItem> templates) {
        this.templates = templates;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.template = source.readParcelable(TemplateItem.class.getClassLoader());
        // Same order as writeToParcel: superclass, chosen template, list, then tip flag.
        this.templates = source.createTypedArrayList(TemplateItem.CREATOR);
        this.templateTipShown = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleTemplateData> CREATOR = new Creator<ScheduleTemplateData>() {
        @Override
        public ScheduleTemplateData createFromParcel(Parcel source) {
            return new ScheduleTemplateData(source);
        }

        @Override
        public ScheduleTemplateData[] newArray(int size) {
            return new ScheduleTemplateData[size];
        }
    };
}
