/*
 * Binds each UserLoginDeviceItemProto of the list given to setDeviceList to one inflated
 * ZmDeviceSessionItemBinding row by adapter position. The list is held as given and read on each
 * bind. A click on a row's sign-out image reaches the listener with the row's current position and
 * the device id bound to that row.
 */
package com.belrozo.videobox.view.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmDeviceSessionItemBinding;

/**
 * The rows of the signed-in devices list (DeviceSessionFragment): per device its name, hardware,
 * system, last sign-in time and place, an SDK label for devices signed in through the SDK, and a
 * sign-out button on every device but this one (unless sign-out is hidden), which asks the listener to sign that device out.
 */
public class BaseChannelAdapter extends RecyclerView.Adapter<BaseChannelAdapter.DeviceViewHolder> {

    /**
     * Gets the row's current position and the device's id; the adapter removes nothing itself, so
     * updating the list after a sign-out is up to the caller.
     */
    public interface DeviceActionListener {
        void kickOutDevice(int position, String deviceId);
    }

    @NonNull
    private final DeviceActionListener listener;
    @Nullable
    private final Context context;
    /**
     * Null gives zero rows.
     */
    @Nullable
    private PTAppProtos.UserLoginDeviceItemListProto deviceList;
    private boolean hideLogoutButton;

    public BaseChannelAdapter(@NonNull DeviceActionListener listener, @Nullable Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setDeviceList(@Nullable PTAppProtos.UserLoginDeviceItemListProto deviceList) {
        // Calls no notify method, so rows change only when the caller notifies the adapter
        // afterwards.
        this.deviceList = deviceList;
    }

    /** Hides the sign-out button of every row (the sign-in service allows no sign-out). */
    public void setHideLogoutButton(boolean hide) {
        // Skips the redraw when the flag is unchanged, e.g. calling setHideLogoutButton(true)
        // twice rebinds every row only once.
        if (hideLogoutButton != hide) {
            hideLogoutButton = hide;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return deviceList == null ? 0 : deviceList.getUserDeviceItemsCount();
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceViewHolder(ZmDeviceSessionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        if (deviceList == null) {
            return;
        }
        PTAppProtos.UserLoginDeviceItemProto item = deviceList.getUserDeviceItems(position);
        ZmDeviceSessionItemBinding binding = holder.binding;
        // Falls back to the row's own context when the adapter was built with null, so string
        // lookups and date formatting still work.
        Context ctx = context != null ? context : binding.getRoot().getContext();
        binding.deviceName.setText(item.getDeviceName());
        binding.deviceHardware.setText(item.getHardware());
        binding.deviceOs.setText(item.getOs());
        binding.loginLocation.setText(item.getLocation());
        // Without a last sign-in time the label is emptied, so a recycled row never keeps another
        // device's time; with one, date and time are formatted into the label string.
        binding.lastLoginTime.setText(item.hasLastLoginTime() ? ctx.getString(R.string.zm_device_session_last_login_e,
                DateUtils.formatDateTime(ctx, item.getLastLoginTime(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)) : "");
        binding.mSDKTextView.setText(R.string.zm_device_session_sdk_e);
        // Both branches set visibility because recycled holders keep the previous row's state.
        binding.mSDKTextView.setVisibility(item.getIsSdk() ? View.VISIBLE : View.GONE);
        // No button for this device, when hidden, or for a device without an id, which the
        // listener needs; the click listener is removed too, so a recycled row cannot fire for
        // another device.
        if (hideLogoutButton || item.getIsCurrentDevice() || StringUtils.isEmptyOrNull(item.getDeviceId())) {
            binding.kickoutImage.setVisibility(View.GONE);
            binding.kickoutImage.setOnClickListener(null);
        } else {
            binding.kickoutImage.setVisibility(View.VISIBLE);
            binding.kickoutImage.setImageResource(R.drawable.zm_icon_close);
            binding.kickoutImage.setContentDescription(ctx.getString(R.string.zm_device_session_sign_out_e, item.getDeviceName()));
            binding.kickoutImage.setOnClickListener(v -> {
                // Reads the position at click time, so rows inserted or removed since binding are
                // accounted for; NO_POSITION, a row being removed, drops the click.
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    listener.kickOutDevice(pos, item.getDeviceId());
                }
            });
        }
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmDeviceSessionItemBinding binding;

        DeviceViewHolder(@NonNull ZmDeviceSessionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
