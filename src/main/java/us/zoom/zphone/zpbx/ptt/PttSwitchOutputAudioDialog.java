/*
 * Dialog fragment that lists the audio output routes for push-to-talk and switches to the one the
 * user taps. The rows come from buildOutputList, which reads route switchability, headset state
 * and PttAudioManager's current type. While the fragment is resumed, headset, Bluetooth SCO and
 * audio-source events each rebuild that list in place. A tap on a different route switches the
 * source, then posts a refresh-and-dismiss 200 ms later; onStop cancels that post. Content appears
 * only when the host is a PTTChannelDetailActivity and at least one route exists; otherwise an
 * empty dialog is returned.
 */
package us.zoom.zphone.zpbx.ptt;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audioroute.device.HeadsetUtil;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.recyclerviewhelper.RecyclerItemClickListener;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.BaseSipAudioManager;
import us.zoom.zphone.server.PhoneStateManager;
import us.zoom.zphone.zpbx.ui.p2t.PTTChannelDetailActivity;

public class PttSwitchOutputAudioDialog extends ZMDialogFragment implements
        HeadsetUtil.HeadsetStatusListener,
        PttAudioManager.AudioSourceTypeListener {

    /**
     * Cached by getHostActivity, and set only when the host is a PTTChannelDetailActivity, so it
     * stays null under any other host.
     */
    private ZMActivity hostActivity;

    private boolean isAttached;

    private PttSwitchOutputAdapter outputAdapter;

    private boolean isRefreshPending;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; its
     * only job here is the delayed dismiss after a tap.
     */
    private final Handler handler = new Handler();
    /**
     * Refreshing before dismissing moves the selected mark to the route just chosen; if the new
     * list comes back empty, refreshOutputList already dismisses.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            refreshOutputList();
            dismiss();
        }
    };

    /**
     * Returns an empty list when the route is not switchable, which both callers treat as nothing
     * to show. For example, with Bluetooth on, no wired headset, an earpiece present and current
     * type 1, the result is [Bluetooth(3, false), Earpiece(1, true), Speaker(0, false)].
     */
    private ArrayList<OutputItem> buildOutputList() {
        final ArrayList<OutputItem> list = new ArrayList<>();
        final BaseSipAudioManager sipAudioManager = PhoneStateManager.getSipAudioManager();
        final HeadsetUtil headsetUtil = HeadsetUtil.getInstance();
        final int currentType = PttAudioManager.INSTANCE.getCurrentAudioType();
        // route types: 3 bluetooth, 2 wired headset, 1 earpiece, 0 speaker
        if (sipAudioManager.isAudioRouteSwitchable()) {
            // Bluetooth is listed only while a Bluetooth headset is connected.
            if (headsetUtil.isBluetoothHeadsetOn()) {
                list.add(new OutputItem(3, getString(R.string.zm_mi_bluetooth),
                        currentType == 3));
            }
            // Wired headset and earpiece never appear together: the earpiece row is offered only
            // when no wired headset is plugged in and the device reports an earpiece.
            if (headsetUtil.isWiredHeadsetOn()) {
                list.add(new OutputItem(2, getString(R.string.zm_mi_wired_headset),
                        currentType == 2));
            } else if (sipAudioManager.hasEarpiece()) {
                list.add(new OutputItem(1, getString(R.string.zm_lbl_earpiece),
                        currentType == 1));
            }
            // Whenever routes are switchable, speaker is always the last row, so a switchable
            // device always gets at least one item.
            list.add(new OutputItem(0, getString(R.string.zm_lbl_speaker),
                    currentType == 0));
        }
        return list;
    }

    /**
     * Returns null when no route is available; onCreateDialog then falls back to an empty dialog.
     * The layout is inflated before the emptiness check, so on that path the view is simply
     * discarded.
     */
    private View createContentView() {
        final ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material);
        final View view = View.inflate(context, R.layout.zm_recyclerview_dialog_switch_audio, null);
        final RecyclerView listView = view.findViewById(R.id.recyclerView);
        listView.setLayoutManager(new LinearLayoutManager(context));
        final ArrayList<OutputItem> itemArrayList = buildOutputList();
        if (CollectionUtils.isEmpty(itemArrayList)) {
            return null;
        }
        outputAdapter = new PttSwitchOutputAdapter(itemArrayList);
        listView.setAdapter(outputAdapter);

        listView.addOnItemTouchListener(
                new RecyclerItemClickListener(context,
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The adapter is assigned in this same method before the listener
                                // can fire, but the check keeps a late touch from failing on a
                                // missing adapter.
                                if (outputAdapter == null) {
                                    return;
                                }
                                final PttSwitchOutputAdapter adapter = outputAdapter;
                                final OutputItem item = adapter.getItem(position);
                                if (item != null) {
                                    final PttAudioManager audioManager = PttAudioManager.INSTANCE;
                                    final int current = audioManager.getCurrentAudioType();
                                    // Tapping the route already in use does nothing and leaves the
                                    // dialog open.
                                    if (item.getType() == current) {
                                        return;
                                    }

                                    // Under a non-PTT host the tap is ignored, so no switch
                                    // happens and no dismiss is posted.
                                    if (getHostActivity() == null) {
                                        return;
                                    }
                                    audioManager.switchAudioSource(item.getType(), true, false);
                                    // The switch is requested first; the list refresh and dismiss
                                    // follow 200 ms later through dismissRunnable, which onStop
                                    // removes if the fragment stops first.
                                    handler.postDelayed(dismissRunnable, 200L);
                                }
                            }
                        }
                )
        );
        return view;
    }

    /**
     * Lazy lookup: the host is cached on the first call that finds a PTTChannelDetailActivity.
     * Under any other host it returns null, which makes onCreateDialog build an empty dialog and
     * makes taps do nothing.
     */
    private ZMActivity getHostActivity() {
        if (hostActivity == null && getActivity() instanceof PTTChannelDetailActivity) {
            hostActivity = (ZMActivity) getActivity();
        }
        return hostActivity;
    }

    /**
     * This is a no-op until createContentView has built the adapter. A rebuilt list that is empty,
     * because routes stopped being switchable, closes the dialog instead of showing no rows.
     */
    private void refreshOutputList() {
        if (outputAdapter != null) {
            final ArrayList<OutputItem> itemArrayList = buildOutputList();
            if (!CollectionUtils.isEmpty(itemArrayList)) {
                outputAdapter.replaceItems(itemArrayList);
            } else {
                dismiss();
            }
        }
    }

    /**
     * A null manager is ignored. The class name serves as the fragment tag.
     */
    public static void showDialog(FragmentManager manager) {
        if (manager == null) {
            return;
        }
        new PttSwitchOutputAudioDialog().show(manager, PttSwitchOutputAudioDialog.class.getName());
    }

    @Override
    public void onBluetoothScoAudioStatus(boolean isOn) {
        refreshOutputList();
    }

    @Override
    public void onHeadsetStatusChanged(boolean bWiredHeadsetOn, boolean hasBTHeadset) {
        refreshOutputList();
    }

    @Override
    public void onAudioSourceTypeChanged(int type) {
        refreshOutputList();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ZMActivity activity = getHostActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        final View view = createContentView();
        if (view == null) {
            return createEmptyDialog();
        }
        final Dialog dialog = new ZmDialog
                .ZmAlertDialogBuilder(activity)
                .setTheme(R.style.ZMDialog_Material_RoundRect)
                .setView(view)
                .create();
        // A touch outside the dialog cancels it without switching routes.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are held only while resumed, so no refresh runs against a paused fragment.
        HeadsetUtil.getInstance().removeListener(this);
        PttAudioManager.INSTANCE.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HeadsetUtil.getInstance().addListener(this);
        PttAudioManager.INSTANCE.addListener(this);
        // This refresh catches route changes that happened while the listeners were detached in
        // onPause.
        refreshOutputList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the pending post keeps refresh and dismiss from running on a stopped fragment.
        handler.removeCallbacks(dismissRunnable);
    }

    /**
     * One row of the dialog; type holds the route code from buildOutputList (3, 2, 1 or 0), and
     * selected marks the route in use when the list was built.
     */
    static class OutputItem {
        private int type;
        private String label;
        private boolean selected;

        public OutputItem(int type, String label, boolean selected) {
            this.type = type;
            this.label = label;
            this.selected = selected;
        }

        public int getType() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * The adapter keeps the list it is given and edits it in place in replaceItems, so the list
     * passed in must support clear and addAll; buildOutputList's ArrayList does.
     */
    static class PttSwitchOutputAdapter extends RecyclerView.Adapter<PttSwitchOutputAdapter.OutputItemViewHolder> {

        private final List<OutputItem> items;

        PttSwitchOutputAdapter(List<OutputItem> items) {
            this.items = items;
        }

        public OutputItem getItem(int position) {
            // Out-of-range positions, including -1 for a touch outside any row, give null, which
            // the click listener skips.
            if (position >= getItemCount() || position < 0) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(OutputItemViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public OutputItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OutputItemViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.zm_item_dialog_audio_output, parent, false));
        }

        public void replaceItems(List<OutputItem> items) {
            // The list is rebuilt in place and every row is rebound, which also moves the selected
            // mark.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        static class OutputItemViewHolder extends RecyclerView.ViewHolder {
            final View leftContainer;
            final TextView labelView;
            final ImageView iconView;
            final ProgressBar progressBar;

            public OutputItemViewHolder(View itemView) {
                super(itemView);
                leftContainer = itemView.findViewById(R.id.fr_left);
                labelView = itemView.findViewById(R.id.txtLabel);
                iconView = itemView.findViewById(R.id.imgIcon);
                progressBar = itemView.findViewById(R.id.progressBar);
            }

            private boolean isBluetoothConnected() {
                final HeadsetUtil headsetUtil = HeadsetUtil.getInstance();
                return headsetUtil.isBluetoothHeadsetOn();
            }

            private boolean isWiredConnected() {
                final HeadsetUtil headsetUtil = HeadsetUtil.getInstance();
                return headsetUtil.isWiredHeadsetOn();
            }

            /**
             * On a selected row the left container and icon are shown; on an unselected row the
             * container is made INVISIBLE, not GONE, so it keeps its space and labels stay
             * aligned. The progress bar is hidden in both cases.
             */
            public void bind(OutputItem item) {
                labelView.setText(item.getLabel());
                if (item.isSelected()) {
                    leftContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    leftContainer.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

    }

}
