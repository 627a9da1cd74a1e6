/*
 * Binds the zm_voice_recorder_ai_companion_notice_bottom_sheet layout: a LinearLayout root holding
 * a turn-off ZMCommonTextView, a ZMRecyclerView and two more ZMCommonTextViews for description and
 * learn-more text. The inflate overloads produce the root and call bind. bind resolves the four
 * children by id in order. It returns a binding only when all are present and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class ZmVoiceRecorderAiCompanionNoticeBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView btnTurnOffAI;

    @NonNull
    public final ZMRecyclerView recyclerViewAIs;

    @NonNull
    public final ZMCommonTextView txtAppsDesc;

    @NonNull
    public final ZMCommonTextView txtAppsLearnMore;

    private ZmVoiceRecorderAiCompanionNoticeBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ZMCommonTextView btnTurnOffAI, @NonNull ZMRecyclerView recyclerViewAIs, @NonNull ZMCommonTextView txtAppsDesc, @NonNull ZMCommonTextView txtAppsLearnMore) {
        this.rootView = rootView;
        this.btnTurnOffAI = btnTurnOffAI;
        this.recyclerViewAIs = recyclerViewAIs;
        this.txtAppsDesc = txtAppsDesc;
        this.txtAppsLearnMore = txtAppsLearnMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmVoiceRecorderAiCompanionNoticeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmVoiceRecorderAiCompanionNoticeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only, since attach is false. The explicit addView
        // below attaches the root and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_voice_recorder_ai_companion_notice_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmVoiceRecorderAiCompanionNoticeBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go btnTurnOffAI, recyclerViewAIs, txtAppsDesc, txtAppsLearnMore. A break keeps
        // id at the one not found. For example, if only txtAppsLearnMore is absent, the message
        // names it after the first three succeeded.
        missingId: {
            id = R.id.btnTurnOffAI;
            ZMCommonTextView btnTurnOffAI = ViewBindings.findChildViewById(rootView, id);
            if (btnTurnOffAI == null) {
                break missingId;
            }

            id = R.id.recyclerViewAIs;
            // The lookup result is cast to ZMRecyclerView on assignment, so a plain RecyclerView
            // or other class under this id throws ClassCastException rather than the missing-id
            // exception.
            ZMRecyclerView recyclerViewAIs = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewAIs == null) {
                break missingId;
            }

            id = R.id.txtAppsDesc;
            ZMCommonTextView txtAppsDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtAppsDesc == null) {
                break missingId;
            }

            id = R.id.txtAppsLearnMore;
            ZMCommonTextView txtAppsLearnMore = ViewBindings.findChildViewById(rootView, id);
            if (txtAppsLearnMore == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four children are found, and the
            // arguments follow the constructor's order.
            return new ZmVoiceRecorderAiCompanionNoticeBottomSheetBinding((LinearLayout) rootView,
                    btnTurnOffAI, recyclerViewAIs, txtAppsDesc, txtAppsLearnMore);
        }
        // The numeric id is converted to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
