package com.belrozo.videobox.conference.ui.tip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.uicommon.widget.view.ZMTip;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmBasePhoneAudioTipBinding;

/**
 * The phone audio tip of a meeting whose audio is joined by the phone's compliant auto call, attached under the
 * class name: it joins that call, or hangs it up once my audio is on the phone, and follows the call's status.
 */
public class ZmPhoneAudioTip extends ZMTipFragment {
    private static final String TAG = ZmPhoneAudioTip.class.getName();

    @Nullable
    private ZmBasePhoneAudioTipBinding binding;

    /** Refreshes the tip attached under this tag to the phone call's status; nothing when none is shown. */
    public static void updateIfExists(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof ZmPhoneAudioTip) {
            ((ZmPhoneAudioTip) fragment).refresh();
        }
    }

    @Nullable
    @Override
    public ZMTip onCreateTip(@NonNull Context ctx, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        ZMTip tip = new ZMTip(ctx);
        binding = ZmBasePhoneAudioTipBinding.inflate(inflater);
        binding.btnCancel.setText(R.string.zm_btn_cancel);
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnHangUp.setText(R.string.zm_phone_audio_tip_btn_hang_up_c);
        binding.btnHangUp.setOnClickListener(v -> {
            ConfInstMgr.getInstance().getDefaultConfInst().hangUpCompliantMeetingAutoCall();
            dismiss();
        });
        binding.btnJoinZoomPhoneAudio.setText(R.string.zm_phone_audio_tip_btn_join_c);
        binding.btnJoinZoomPhoneAudio.setOnClickListener(v -> {
            ConfInstMgr.getInstance().getDefaultConfInst().joinCompliantMeetingAutoCall();
            dismiss();
        });
        refresh();
        tip.addView(binding.getRoot());
        return tip;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void refresh() {
        if (binding == null) {
            return;
        }
        boolean onPhone = isMyAudioOnPhone();
        binding.txtTitle.setText(onPhone ? R.string.zm_phone_audio_tip_connected_c : R.string.zm_phone_audio_tip_join_c);
        binding.btnHangUp.setVisibility(onPhone ? View.VISIBLE : View.GONE);
        binding.btnJoinZoomPhoneAudio.setVisibility(onPhone ? View.GONE : View.VISIBLE);
    }

    /** My audio is telephony (audio type 1), as the audio state manager reads it. */
    private static boolean isMyAudioOnPhone() {
        CmmUser mine = ZmCmmUserMultiHelper.getInstance().getCurrentInstUserSetting().getMyself();
        if (mine == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus status = mine.getAudioStatusObj();
        return status != null && status.getAudiotype() == 1L;
    }
}
