/*
 * Gives typed access to the views of the zm_real_time_media_stream_notoce_bottom_sheet layout. The
 * inflate overloads create the layout and pass its root to bind. bind looks up the three required
 * children by id and hands them to the private constructor, so every field of a returned instance
 * is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmRealTimeMediaStreamNotoceBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView btnTurnOffCN;

    @NonNull
    public final ZMRecyclerView recyclerViewRTMS;

    @NonNull
    public final ZMCommonTextView txtRTMSAppsDesc;

    private ZmRealTimeMediaStreamNotoceBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCommonTextView btnTurnOffCN, @NonNull ZMRecyclerView recyclerViewRTMS,
            @NonNull ZMCommonTextView txtRTMSAppsDesc) {
        this.rootView = rootView;
        this.btnTurnOffCN = btnTurnOffCN;
        this.recyclerViewRTMS = recyclerViewRTMS;
        this.txtRTMSAppsDesc = txtRTMSAppsDesc;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmRealTimeMediaStreamNotoceBottomSheetBinding bind(@NonNull View view) {
        // id is updated before each lookup, so when one returns null it still holds the id of that
        // first missing child, and no later lookups run.
        int id = R.id.btnTurnOffCN;
        ZMCommonTextView commonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (commonTextView != null) {
            id = R.id.recyclerViewRTMS;
            ZMRecyclerView recyclerView = (ZMRecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.txtRTMSAppsDesc;
                ZMCommonTextView commonTextView2 = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                if (commonTextView2 != null) {
                    // The root itself is cast, not searched, so a root that is not a LinearLayout
                    // fails with ClassCastException instead of the missing-view error.
                    return new ZmRealTimeMediaStreamNotoceBottomSheetBinding((LinearLayout) view, commonTextView, recyclerView, commonTextView2);
                }
            }
        }
        // For example, a layout lacking recyclerViewRTMS leaves id at R.id.recyclerViewRTMS, and
        // that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmRealTimeMediaStreamNotoceBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmRealTimeMediaStreamNotoceBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so attachment depends only on z; passing viewGroup still
        // lets the inflater derive layout params from it.
        View inflate = layoutInflater.inflate(R.layout.zm_real_time_media_stream_notoce_bottom_sheet, viewGroup, false);
        if (z) {
            // viewGroup must be non-null when z is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
