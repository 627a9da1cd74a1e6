/*
 * Holds one call-history filter entry (a type code, a line number and a checked flag) and turns
 * type codes into localized labels. fromProto builds an entry from a native proto record.
 * getFilterName chooses a string resource from the type code and from which of two numbering
 * schemes the caller names, and falls back to an empty string.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.videomeetings.R;

public class CallHistoryFilter {
    /**
     * Type code. Its label depends on which scheme is passed to getFilterName.
     */
    private int filterType;
    private String lineNumber;

    private boolean checked;

    public int getFilterType() {
        return filterType;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * Returns "" when context is null or the code has no label in the chosen scheme. For example,
     * type 3 gives the recently-deleted label when isCallerIdPackage is true and the recordings
     * label when it is false. Type 0 has a label only when isCallerIdPackage is true.
     */
    public static String getFilterName(Context context, int type, boolean isCallerIdPackage) {
        if (context == null) return "";

        // The two filter sets number their types differently.
        if (isCallerIdPackage) {
            if (type == 0) {
                return context.getString(R.string.zm_pbx_call_history_filter_all_108317);
            } else if (type == 1) {
                return context.getString(R.string.zm_pbx_filter_item_recorded_901290);
            } else if (type == 2) {
                return context.getString(R.string.zm_pbx_call_history_filter_missed_108317);
            } else if (type == 3) {
                return context.getString(R.string.zm_pbx_call_history_filter_recently_deleted_364421);
            } else if (type == 4) {
                return context.getString(R.string.zm_btn_autoLine);
            } else if (type == 7) {
                    return context.getString(R.string.zm_pbx_filter_item_summarized_901290);
            }
        } else {
            if (type == 1) {
                return context.getString(R.string.zm_pbx_call_history_filter_all_108317);
            } else if (type == 2) {
                return context.getString(R.string.zm_pbx_call_history_filter_missed_108317);
            } else if (type == 3) {
                return context.getString(R.string.zm_pbx_call_history_filter_recordings_108317);
            } else if (type == 6) {
                return context.getString(R.string.zm_btn_autoLine);
            } else if (type == 7) {
                return context.getString(R.string.zm_pbx_call_history_filter_recently_deleted_364421);
            } else if (type == 8) {
                return context.getString(R.string.zm_pbx_history_cover_summary_tab_611081);
            }
        }
        return "";
    }

    /**
     * Copies the filter type, checked flag and line number. The proto is used without a null
     * check, so a null argument throws NullPointerException.
     */
    public static CallHistoryFilter fromProto(PhoneProtos.CmmCallHistoryFilterDataProto proto) {
        CallHistoryFilter callHistoryFilter = new CallHistoryFilter();
        callHistoryFilter.setFilterType(proto.getFilterType());
        callHistoryFilter.setChecked(proto.getIsChecked());
        callHistoryFilter.setLineNumber(proto.getLineNumber());
        return callHistoryFilter;
    }
}
