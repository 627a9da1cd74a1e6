/*
 * Row view for one Kubi device in a list. It inflates its own layout, shows the device's name, and
 * maps an integer status to one of three status strings. It keeps the device it was given so a
 * caller can read it back from the row later.
 */
package com.belrozo.videobox.kubi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSettingMeetingKubiItemBinding;

/**
 * One row of the Kubi list in the meeting settings: the device name and its status, where 0 is
 * not connected, 1 connecting and 2 connected.
 */
public class SettingMeetingKubiItem extends LinearLayout {

    @NonNull
    private final ZmSettingMeetingKubiItemBinding binding;
    @Nullable
    private KubiDevice kubiDevice;

    public SettingMeetingKubiItem(Context context) {
        this(context, null);
    }

    public SettingMeetingKubiItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Passing true attaches the inflated layout to this LinearLayout, so the row itself is the
        // layout's parent.
        binding = ZmSettingMeetingKubiItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setKubiDevice(@Nullable KubiDevice kubiDevice) {
        this.kubiDevice = kubiDevice;
        // Passing null blanks the name text rather than leaving the previous device's name on a
        // reused row.
        binding.txtKubiName.setText(kubiDevice != null ? kubiDevice.getName() : null);
    }

    @Nullable
    public KubiDevice getKubiDevice() {
        return kubiDevice;
    }

    /**
     * Any status other than 1 or 2 falls to the last branch, including 0, negatives and unknown
     * values such as 5.
     */
    public void setKubiStatus(int status) {
        if (status == 2) {
            binding.txtKubiStatus.setText(R.string.zm_kubi_status_connected);
        } else if (status == 1) {
            binding.txtKubiStatus.setText(R.string.zm_msg_connecting);
        } else {
            binding.txtKubiStatus.setText(R.string.zm_sip_connect_text_148924);
        }
    }
}
