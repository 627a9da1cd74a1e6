/*
 * Gives typed access to the zm_record_control layout, whose root is a ZMDialogRootLayout holding
 * three LinearLayout controls and three TextViews. inflate creates the layout and forwards it to
 * bind. bind finds the six children by id in a fixed order and builds the binding only when all of
 * them exist; otherwise it throws an exception naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDialogRootLayout;
import us.zoom.videomeetings.R;

public final class ZmRecordControlBinding implements ViewBinding {
    @NonNull
    private final ZMDialogRootLayout rootView;

    @NonNull
    public final LinearLayout btnPauseRecord;

    @NonNull
    public final LinearLayout btnResumeRecord;

    @NonNull
    public final LinearLayout btnStopRecord;

    @NonNull
    public final TextView txtPauseRecord;

    @NonNull
    public final TextView txtResumeRecord;

    @NonNull
    public final TextView txtResumeStop;

    /**
     * The three LinearLayouts and the three TextViews each share a type, so the argument order in
     * bind is what assigns each view to its field.
     */
    private ZmRecordControlBinding(@NonNull ZMDialogRootLayout rootView, @NonNull LinearLayout btnPauseRecord,
            @NonNull LinearLayout btnResumeRecord, @NonNull LinearLayout btnStopRecord,
            @NonNull TextView txtPauseRecord, @NonNull TextView txtResumeRecord, @NonNull TextView txtResumeStop) {
        this.rootView = rootView;
        this.btnPauseRecord = btnPauseRecord;
        this.btnResumeRecord = btnResumeRecord;
        this.btnStopRecord = btnStopRecord;
        this.txtPauseRecord = txtPauseRecord;
        this.txtResumeRecord = txtResumeRecord;
        this.txtResumeStop = txtResumeStop;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMDialogRootLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmRecordControlBinding bind(@NonNull View view) {
        // Lookups run btnPauseRecord, btnResumeRecord, btnStopRecord, txtPauseRecord,
        // txtResumeRecord, txtResumeStop; i is reassigned before each so the error can name the
        // one that failed.
        int i = R.id.btnPauseRecord;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.btnResumeRecord;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout2 != null) {
                i = R.id.btnStopRecord;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout3 != null) {
                    i = R.id.txtPauseRecord;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.txtResumeRecord;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.txtResumeStop;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                // The root is cast to ZMDialogRootLayout only after all six
                                // children are found, and a root of another class then throws
                                // ClassCastException.
                                return new ZmRecordControlBinding((ZMDialogRootLayout) view, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // For example, if btnStopRecord is absent, i holds R.id.btnStopRecord, none of the
        // TextViews are looked up, and the message names btnStopRecord.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmRecordControlBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmRecordControlBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the inflater returns the ZMDialogRootLayout itself, which bind
        // casts; with true it would return viewGroup instead.
        View inflate = layoutInflater.inflate(R.layout.zm_record_control, viewGroup, false);
        if (z) {
            // viewGroup must be non-null when z is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
