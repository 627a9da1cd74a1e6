/*
 * Binds a recording-status row whose LinearLayout root holds two button ImageViews, a recording
 * ImageView, a ProgressBar and a status TextView. bind resolves the five children by id in a fixed
 * order. The single root object is exposed both through getRoot and as llRecordStatus, so changes
 * made through either field act on one view. Both inflate overloads end in bind after inflating
 * zm_item_more_record.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmItemMoreRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnPauseRecord;

    @NonNull
    public final ImageView btnStopRecord;

    @NonNull
    public final ImageView imgRecording;

    @NonNull
    public final LinearLayout llRecordStatus;

    @NonNull
    public final ProgressBar progressStartingRecord;

    @NonNull
    public final TextView txtRecordStatus;

    private ZmItemMoreRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPauseRecord,
            @NonNull ImageView btnStopRecord, @NonNull ImageView imgRecording, @NonNull LinearLayout llRecordStatus,
            @NonNull ProgressBar progressStartingRecord, @NonNull TextView txtRecordStatus) {
        this.rootView = rootView;
        this.btnPauseRecord = btnPauseRecord;
        this.btnStopRecord = btnStopRecord;
        this.imgRecording = imgRecording;
        this.llRecordStatus = llRecordStatus;
        this.progressStartingRecord = progressStartingRecord;
        this.txtRecordStatus = txtRecordStatus;
    }

    @NonNull
    public static ZmItemMoreRecordBinding bind(@NonNull View view) {
        // id holds the resource id of the lookup in progress. For example, if both buttons and
        // imgRecording are found but progressStartingRecord is not, the exception names
        // R.id.progressStartingRecord.
        int id = R.id.btn_pause_record;
        ImageView btnPauseRecord = (ImageView)ViewBindings.findChildViewById(view, id);
        if(btnPauseRecord != null) {
            id = R.id.btn_stop_record;
            ImageView btnStopRecord = (ImageView)ViewBindings.findChildViewById(view, id);
            if(btnStopRecord != null) {
                id = R.id.imgRecording;
                ImageView imgRecording = (ImageView)ViewBindings.findChildViewById(view, id);
                // Once imgRecording is found, the root is cast next, before the ProgressBar and
                // TextView lookups. A root that is not a LinearLayout therefore fails here with
                // ClassCastException, even if a later child would also be missing.
                if(imgRecording != null) {
                    // The root layout doubles as llRecordStatus
                    LinearLayout rootLayout = (LinearLayout)view;
                    id = R.id.progressStartingRecord;
                    ProgressBar progressStartingRecord = (ProgressBar)ViewBindings.findChildViewById(view, id);
                    if(progressStartingRecord != null) {
                        id = R.id.txtRecordStatus;
                        TextView txtRecordStatus = (TextView)ViewBindings.findChildViewById(view, id);
                        if(txtRecordStatus != null) {
                            // rootLayout is passed for two parameters, filling both rootView and
                            // llRecordStatus. llRecordStatus gets no id lookup of its own.
                            return new ZmItemMoreRecordBinding(rootLayout, btnPauseRecord, btnStopRecord, imgRecording, rootLayout, progressStartingRecord, txtRecordStatus);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmItemMoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return ZmItemMoreRecordBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmItemMoreRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the layout params at inflation time. Attaching is a
        // separate addView call, so a null parent is valid only when attachToParent is false.
        View view = inflater.inflate(R.layout.zm_item_more_record, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return ZmItemMoreRecordBinding.bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
