/*
 * Base bottom sheet that explains the presence of unsigned mesh participants and links to the mesh
 * privacy page. onViewCreated connects the back control to the subclass's goBack and fills the
 * title and a linked description, choosing webinar or meeting wording. onResume calls
 * refreshMeshBadgeState, which dismisses the sheet once the default conference no longer reports
 * such participants, so the sheet closes by itself after the condition clears.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.util.ActivityUtils;
import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseInMeetingMeshBadgeBottomSheet extends ZMBaseBottomSheetFragment {
    private static final String TAG = "ZmBaseInMeetingMeshBadgeBottomSheet";

    private TextView titleView;
    private TextView descriptionView;

    /**
     * Called when the back control is tapped; subclasses decide which screen to return to.
     */
    protected abstract void goBack();

    /**
     * Dismisses when the flag is false or the count is below 1; for example, a true flag with a
     * count of 0 still dismisses, and otherwise the sheet stays as built.
     */
    protected void refreshMeshBadgeState() {
        Logger2.log(TAG, "refresh");

        IDefaultConfInst defaultConfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        boolean hasMeshUnSignedParticipants = defaultConfInst.hasMeshUnSignedParticipants();
        int cnt = defaultConfInst.getMeshUnSignedCount();
        Logger2.log(TAG, "refresh() called, hasMeshUnSignedParticipants = " + hasMeshUnSignedParticipants +
                ", getMeshUnSignedCount = " + cnt);
        if (!hasMeshUnSignedParticipants || cnt < 1) {
            dismiss();
        }
    }

    @Override
    @Nullable
    protected View onGetContentView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.zm_in_meeting_info_mesh, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMeshBadgeState();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView textView = view.findViewById(R.id.back);
        // The back control is optional in the layout; its content description wraps its own label
        // in the button template.
        if (textView != null) {
            textView.setOnClickListener(v -> goBack());
            textView.setContentDescription(
                    getResources().getString(R.string.zm_accessibility_button_99142, textView.getText()));
        }

        titleView = view.findViewById(R.id.txtTitle);
        descriptionView = view.findViewById(R.id.txtDesc);
        // Both text views must exist; otherwise the title and description are left as inflated.
        if (descriptionView != null && titleView != null) {
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            // Stays empty when there is no conf context; safeString also guards the description
            // template against a null URL.
            String privacyUrl = "";
            if (confContext != null) {
                privacyUrl = confContext.getMeshMeetingPrivacyUrl();
            }

            Logger2.log(TAG, "meshMeetingPrivacyUrl=" + privacyUrl);

            int clientRes = R.string.zm_mesh_badge_client_found_421788;
            int descRes = R.string.zm_mesh_badge_info_421788;
            // Meetings use the meeting-specific title and description; webinars keep the defaults
            // set just above.
            if (!ConfHelper2.isWebinar()) {
                clientRes = R.string.zm_mesh_badge_client_found_meeting_765940;
                descRes = R.string.zm_mesh_badge_info_meeting_765940;
            }
            titleView.setText(clientRes);
            CharSequence sequence = TextUtil.buildLinkText(descriptionView.getContext(),
                    getResources().getString(descRes,
                            StringUtils.safeString(privacyUrl)),
                    new TextUtil.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View view,
                                      String text, String url) {
                            // The host activity is looked up from the description view at click
                            // time; when none is found, the link is not opened.
                            ZMActivity zmActivity = ActivityUtils.getZMActivity(descriptionView);
                            if (zmActivity != null) {
                                BrowserUtils.openUrl(zmActivity, text, url);
                            }
                        }
                    }, R.color.zm_v2_txt_action, false);
            descriptionView.setText(sequence);
            // LinkMovementMethod lets the link spans in the description receive taps.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
