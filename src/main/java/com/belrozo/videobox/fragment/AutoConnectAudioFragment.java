package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.SimpleActivity;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Phone form of this settings page; its tablet dialog form extends it. The page's own content is
 * not present here: it inflates its layout and keeps what ZMDialogFragment gives.
 */
public class AutoConnectAudioFragment extends ZMDialogFragment {
    public static void show(@NonNull ZMActivity activity, int requestCode) {
        SimpleActivity.show(activity, AutoConnectAudioFragment.class.getName(), new Bundle(), requestCode);
    }

    /**
     * The label of an auto-connect audio type (AudioUtils.getAutoConnectAudioType): 1 the internet
     * (Wi-Fi or cellular data) audio, 2 a call to my number, anything else off.
     */
    @NonNull
    public static String getSelectionText(@Nullable android.content.Context context, int autoConnectAudioType) {
        if (context == null) {
            return "";
        }
        if (autoConnectAudioType == 1) {
            return context.getString(R.string.zm_btn_wifi_or_cellular_data_251315);
        } else if (autoConnectAudioType == 2) {
            return context.getString(R.string.zm_lbl_auto_connect_audio_call_me_with_number_92027);
        }
        return context.getString(R.string.zm_lbl_auto_connect_audio_off_e);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_fragment_auto_connect_audio, null);
    }
}
