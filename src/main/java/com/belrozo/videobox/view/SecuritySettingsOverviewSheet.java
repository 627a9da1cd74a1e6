/*
 * Shows a read-only bottom sheet listing the current meeting's security settings as label/value
 * rows. onViewCreated hides the sheet's header image, wires the Done text to dismiss, and attaches
 * a linear list to an adapter. It then reads each setting from the default conference context and
 * rebuilds the row list in a fixed order. The static show method opens the sheet only when
 * ZMBaseBottomSheetFragment.shouldShow approves for TAG.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMNewBaseBottomSheetFragment;
import us.zoom.uicommon.model.LabelValueItem;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public class SecuritySettingsOverviewSheet extends ZMNewBaseBottomSheetFragment {
    public static final String TAG = "SecuritySettingsOverview";

    private ZMRecyclerView itemList;
    /**
     * Created once per fragment instance together with items, so a recreated view reuses the same
     * adapter and list.
     */
    private SecurityOverviewAdapter adapter;
    private List<LabelValueItem> items;
    private TextView doneText;

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_security_settings_overview_sheet, container, false);
    }

    /**
     * Uses show, which queues the fragment transaction, rather than showNow.
     */
    public static void show(FragmentManager fragmentManager) {
        boolean shouldShow = ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null);
        if (shouldShow) {
            new SecuritySettingsOverviewSheet().show(fragmentManager, TAG);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the header image view inside the sheet layout for this sheet.
        View headerView = view.findViewById(R.id.zm_bottom_sheet_top_img);
        headerView.setVisibility(View.GONE);
        doneText = view.findViewById(R.id.txtDone);
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        itemList = view.findViewById(R.id.sso_item_list);
        // With no context the method stops here, before the adapter exists; the Done button is
        // already wired.
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The adapter and the list are set up together, so items is non-null whenever adapter is
        // non-null.
        if (adapter == null) {
            adapter = new SecurityOverviewAdapter(context);
            items = new ArrayList<>();
        }

        if (itemList != null) {
            itemList.setLayoutManager(new LinearLayoutManager(getContext()));
            itemList.setAdapter(adapter);
        }

        // With no conference context the list is attached but the adapter receives no data.
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        // Clears rows from an earlier view creation so rows are not added twice. Rows 1 to 8 are
        // always added, and a ninth only when name announcement is enabled.
        items.clear();
        if (confContext.isSignedInUserMeetingOn()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item1_299543, R.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item1_299543, R.string.zm_btn_disable));
        }

        if (confContext.isWebClientSignedInUserMeetingOn()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item9_312303, R.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item9_312303, R.string.zm_btn_disable));
        }

        if (confContext.isSpecificDomainBlockMeeting()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item8_312303, R.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item8_312303, R.string.zm_btn_disable));
        }

        // Audio row: if VoIP and telephony are both unsupported, the value is the third-party
        // label. If only VoIP is unsupported it is telephony, if only telephony is unsupported it
        // is VoIP, and otherwise both.
        if (confContext.notSupportVoIP() && confContext.notSupportTelephony()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item2_299543, R.string.zm_lbl_audio_option_3rd_party_127873));
        } else if (confContext.notSupportVoIP()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item2_299543, R.string.zm_lbl_audio_option_telephony));
        } else if (confContext.notSupportTelephony()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item2_299543, R.string.zm_lbl_audio_option_voip));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item2_299543, R.string.zm_lbl_audio_option_voip_and_telephony_detail_127873));
        }

        if (!StringUtils.isEmptyOrNull(confContext.getRawMeetingPassword())) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item3_299543, R.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item3_299543, R.string.zm_btn_disable));
        }

        // Shown as enabled only when the H323 password is non-empty and the PSTN password
        // protection flag is on. If either is missing it shows as disabled.
        if (!StringUtils.isEmptyOrNull(confContext.getH323Password()) && confContext.isPSTNPassWordProtectionOn()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item4_299543, R.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item4_299543, R.string.zm_btn_disable));
        }

        if (confContext.isRequireEncryptionFor3rdEndpoints()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item5_299543, R.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item5_299543, R.string.zm_btn_disable));
        }

        // Chime row has three values: disabled when chime is off, otherwise host-only or everyone
        // depending on playChimeInHostSideOnly.
        if (confContext.playChimeByDefault()) {
            if (confContext.playChimeInHostSideOnly()) {
                items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item6_299543, R.string.zm_msg_meeting_security_settings_overview_enable_only_299543));
            } else {
                items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item6_299543, R.string.zm_msg_meeting_security_settings_overview_enable_everyone_299543));
            }
        } else {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item6_299543, R.string.zm_btn_disable));
        }

        // No row is added when this is off, rather than a disabled row.
        if (confContext.isNameAnnouncementVoiceEnabled()) {
            items.add(new LabelValueItem(R.string.zm_msg_meeting_security_settings_overview_item7_312303, R.string.zm_msg_meeting_security_settings_overview_value7_312303));
        }


        // Hands the rebuilt list to the adapter after all rows are in place.
        adapter.setData(items);
    }
}
