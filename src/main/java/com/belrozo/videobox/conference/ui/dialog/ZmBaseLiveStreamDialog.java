/*
 * Shows the meeting's live channels in an alert list and opens the viewer URL of the channel the
 * user taps. onCreateDialog and refreshContent both fill one shared adapter from
 * getLiveStreamList, which filters the default conf status's channels. refreshContent is the hook
 * for updates while the dialog is open, and it dismisses the dialog once the filtered list is
 * empty. A tap looks its row up in that same adapter.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.dialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmItemDialogLivestreamBinding;

/**
 * Lists the channels the meeting is live on; tapping one opens its viewer URL and closes the dialog.
 */
public abstract class ZmBaseLiveStreamDialog extends ZMDialogFragment {

    /**
     * One adapter lives as long as the fragment, so a refresh replaces its contents in place and
     * the open list redraws through notifyDataSetChanged.
     */
    private final LiveChannelAdapter adapter = new LiveChannelAdapter();

    protected abstract String getDialogTag();

    /**
     * The meeting's channels that are live and have a channel key (the filter the live stream
     * bottom sheet applies); empty without a conf status.
     */
    @NonNull
    public List<LiveStreamChannelItem> getLiveStreamList() {
        List<LiveStreamChannelItem> result = new ArrayList<>();
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return result;
        }
        List<LiveStreamChannelItem> channels = confStatus.getLiveChannelsList();
        if (channels == null) {
            return result;
        }
        for (LiveStreamChannelItem channel : channels) {
            // A null entry, an entry without a channel key, and a channel that is not live are all
            // skipped. For example, three channels of which one is off air give a two-row list.
            if (channel != null && !StringUtils.isEmptyOrNull(channel.getChannelKey()) && channel.isChannelIsLive()) {
                result.add(channel);
            }
        }
        return result;
    }

    /** Re-reads the channel list; dismisses the dialog once no channel is left. */
    protected void refreshContent() {
        // Skips the update when the fragment is not added to its activity, so no list update or
        // dismiss is attempted after it has been detached.
        if (!isAdded()) {
            return;
        }
        List<LiveStreamChannelItem> channels = getLiveStreamList();
        Logger2.log(getDialogTag(), "refreshContent: channels " + channels.size());
        if (channels.isEmpty()) {
            dismiss();
            return;
        }
        adapter.setItems(channels);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Unlike refreshContent, creation does not dismiss on an empty list; the dialog then opens
        // with no rows.
        adapter.setItems(getLiveStreamList());
        return new ZmAlertDialogBuilder(requireActivity())
            .setAdapter(adapter, (DialogInterface.OnClickListener) (dialog, which) -> {
                LiveStreamChannelItem channel = adapter.getItem(which);
                Context context = getContext();
                // The URL is opened only when there is a context and a non-empty URL, but the
                // dialog is dismissed after every tap.
                if (channel != null && context != null && !StringUtils.isEmptyOrNull(channel.getChannelViewerURL())) {
                    UiUtils.openUrl(context, channel.getChannelViewerURL());
                }
                dismiss();
            })
            .create();
    }

    private static class LiveChannelAdapter extends BaseAdapter {
        @NonNull
        private final List<LiveStreamChannelItem> items = new ArrayList<>();

        /**
         * Copies the channels into the adapter's own list, so later changes to the caller's list
         * do not reach the rows until setItems runs again.
         */
        void setItems(@NonNull List<LiveStreamChannelItem> channels) {
            items.clear();
            items.addAll(channels);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Nullable
        @Override
        public LiveStreamChannelItem getItem(int position) {
            // Out-of-range positions return null instead of throwing; getView and the click
            // handler both handle a null item.
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound instead of inflated again. A null channel name shows as
            // empty text.
            ZmItemDialogLivestreamBinding binding = convertView == null
                ? ZmItemDialogLivestreamBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : ZmItemDialogLivestreamBinding.bind(convertView);
            LiveStreamChannelItem channel = getItem(position);
            binding.txtDialogItem.setText(channel == null ? "" : StringUtils.safeString(channel.getChannelName()));
            return binding.getRoot();
        }
    }
}
