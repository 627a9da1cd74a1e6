/*
 * Wraps the zm_mm_video_record layout: a ConstraintLayout root with a ZmPtCameraView, one
 * SipInCallPanelRecordView, three SipInCallPanelItemView children and two TextViews, exposed as
 * final fields. Callers get an instance through inflate or bind. bind resolves the seven children
 * in declaration order and either returns a fully populated instance or throws for the first id it
 * cannot find. Listeners, text and preview state are set by the caller on these views, not here.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ptvideo.ZmPtCameraView;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipInCallPanelItemView;
import us.zoom.zphone.zpbx.ui.SipInCallPanelRecordView;

public final class ZmMmVideoRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SipInCallPanelRecordView btnRecord;

    /**
     * btnRetake, btnSend and btnSwitch share one type, so the compiler cannot catch them being
     * swapped. Each is bound by its own id in bind.
     */
    @NonNull
    public final SipInCallPanelItemView btnRetake;

    @NonNull
    public final SipInCallPanelItemView btnSend;

    @NonNull
    public final SipInCallPanelItemView btnSwitch;

    /**
     * This class calls nothing on the preview view; starting or stopping it is left to the caller
     * after bind returns.
     */
    @NonNull
    public final ZmPtCameraView previewVideoView;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtTime;

    private ZmMmVideoRecordBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull SipInCallPanelRecordView btnRecord,
                                   @NonNull SipInCallPanelItemView btnRetake,
                                   @NonNull SipInCallPanelItemView btnSend,
                                   @NonNull SipInCallPanelItemView btnSwitch,
                                   @NonNull ZmPtCameraView previewVideoView,
                                   @NonNull TextView txtLabel,
                                   @NonNull TextView txtTime) {
        this.rootView = rootView;
        this.btnRecord = btnRecord;
        this.btnRetake = btnRetake;
        this.btnSend = btnSend;
        this.btnSwitch = btnSwitch;
        this.previewVideoView = previewVideoView;
        this.txtLabel = txtLabel;
        this.txtTime = txtTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root's layout attributes are not
        // applied until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_video_record, parent, false);
        // When true, parent must be non-null. The root is added after inflation, so the returned
        // binding wraps the new root and not parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the descendants of rootView for each id. The root must be a ConstraintLayout
     * because of the cast at the end.
     */
    @NonNull
    public static ZmMmVideoRecordBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves its id for the error below.
        int id;
        missingId: {
            id = R.id.btnRecord;
            SipInCallPanelRecordView btnRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnRecord == null) {
                break missingId;
            }

            id = R.id.btnRetake;
            SipInCallPanelItemView btnRetake = ViewBindings.findChildViewById(rootView, id);
            if (btnRetake == null) {
                break missingId;
            }

            id = R.id.btnSend;
            SipInCallPanelItemView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btnSwitch;
            SipInCallPanelItemView btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            // A missing preview view is reported even when all four control views were found,
            // since every lookup must succeed before construction.
            id = R.id.previewVideoView;
            ZmPtCameraView previewVideoView = ViewBindings.findChildViewById(rootView, id);
            if (previewVideoView == null) {
                break missingId;
            }

            id = R.id.txtLabel;
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            return new ZmMmVideoRecordBinding((ConstraintLayout) rootView, btnRecord, btnRetake,
                    btnSend, btnSwitch, previewVideoView, txtLabel, txtTime);
        }
        // Example: a layout lacking txtTime passes six lookups, id is left as R.id.txtTime, and
        // the message ends with that resource's full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
