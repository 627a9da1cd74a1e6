/*
 * Lists the audio output routes available in the meeting (Bluetooth, wired headset, speaker,
 * earpiece) and switches to the one the user taps. buildAudioOutputItems reads the audio router to
 * decide which rows exist and which row matches the current device type. AudioOutputAdapter draws
 * each row and shows a spinner on the selected row while a switch is in progress. Route listener
 * callbacks and a delayed Handler refresh rebuild the list. When a route starts, the dialog closes
 * itself after a short delay, and an empty list closes it at once. The listener is registered in
 * onResume and removed in onPause.
 */
package com.belrozo.videobox.dialog;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;

import java.util.ArrayList;
import java.util.List;

import audioroute.helper.AudioRouteManagerFactory;
import audioroute.router.BaseAudioRouteManager;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.recyclerviewhelper.RecyclerItemClickListener;
import us.zoom.videomeetings.R;

public class NewSwitchOutputAudioDialog extends ZMDialogFragment implements BaseAudioRouteManager.RouteListener {

    private AudioOutputAdapter audioOutputAdapter;

    private boolean routeChanging;
    private boolean dismissPending;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; both runnables below run there.
     */
    private Handler handler = new Handler();
    /**
     * Posted 200 ms after a tap so the rows show the router state after the switch begins.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshAudioOutputList();
        }
    };

    /**
     * Posted 200 ms after onRouteStarted so the refreshed selection is visible briefly before the
     * dialog closes.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * One row: the route type code, its display label, and whether it matches the router's current
     * communication device type when the list is built.
     */
    static class AudioOutputItem {

        private int type;
        private String label;
        private boolean selected;

        public AudioOutputItem(int type, String label, boolean selected) {
            this.type = type;
            this.label = label;
            this.selected = selected;
        }

        public int getType() {
            return this.type;
        }

        public String getLabel() {
            return this.label;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setType(int t) {
            this.type = t;
        }

        public void setLabel(String l) {
            this.label = l;
        }

        public void setSelected(boolean s) {
            this.selected = s;
        }
    }

    /**
     * Displays AudioOutputItem rows. The list passed in is kept and changed in place, so it must
     * be mutable.
     */
    static class AudioOutputAdapter extends RecyclerView.Adapter<AudioOutputAdapter.AudioOutputViewHolder> {

        private final List<AudioOutputItem> items;

        AudioOutputAdapter(List<AudioOutputItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public AudioOutputViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AudioOutputViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_dialog_audio_output, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AudioOutputViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, so the RecyclerView can work with either.
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }

        /**
         * Replaces the contents of the held list and redraws every row; refreshAudioOutputList
         * uses this instead of creating a new adapter.
         */
        public void setItems(List<AudioOutputItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public AudioOutputItem getItem(int pos) {
            // Returns null for any position outside 0 to count-1, for example a tap that arrives
            // after the list has shrunk.
            if (pos >= getItemCount() || pos < 0) {
                return null;
            }
            return items.get(pos);
        }

        static class AudioOutputViewHolder extends RecyclerView.ViewHolder {

            final ImageView icon;
            final TextView label;
            final View leftFrame;
            final ProgressBar progressBar;

            public AudioOutputViewHolder(View itemView) {
                super(itemView);
                leftFrame = itemView.findViewById(R.id.fr_left);
                label = itemView.findViewById(R.id.txtLabel);
                icon = itemView.findViewById(R.id.imgIcon);
                progressBar = itemView.findViewById(R.id.progressBar);
            }

            public void bind(AudioOutputItem item) {
                label.setText(item.getLabel());

                // Only the selected row shows the left frame. That row shows a spinner while the
                // router reports a switch for its kind of route (Bluetooth connecting for type 3,
                // audio switching for the others), and the icon otherwise.
                if (item.selected) {
                    leftFrame.setVisibility(View.VISIBLE);
                    // type 3 is the bluetooth route
                    if ((item.getType() == 3 && isBluetoothRouteActive())
                            || (item.getType() != 3 && isNonBluetoothRouteActive())) {
                        progressBar.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        icon.setVisibility(View.VISIBLE);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the left frame's space, so labels line up
                    // with the selected row.
                    leftFrame.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            /**
             * Checks that a current audio object exists before asking the router.
             */
            private boolean isBluetoothRouteActive() {
                return ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() != null
                        && AudioRouteManagerFactory.getInstance().getAudioRouter().isBluetoothConnecting();
            }

            private boolean isNonBluetoothRouteActive() {
                return ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() != null
                        && AudioRouteManagerFactory.getInstance().getAudioRouter().isAudioSwitching();
            }
        }
    }

    /**
     * Returns null when the user is not in the meeting or there is no current audio object, and
     * returns an empty list when the router reports no route switching; callers treat both the
     * same way through CollectionUtils.isEmpty. Rows are added in the order Bluetooth, wired
     * headset, speaker, earpiece. For example, with a Bluetooth device available, no headset,
     * telephony support and current type 0, the result is Bluetooth (unselected), Speaker
     * (selected), Earpiece (unselected).
     */
    private ArrayList<AudioOutputItem> buildAudioOutputItems() {
        ArrayList<AudioOutputItem> items = new ArrayList<>();

        boolean isMyselfInMeeting = ConfInstMgr.getInstance().getCurrentConfInst().getMyself() != null;
        if (!isMyselfInMeeting) {
            return null;
        }

        if (ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() == null) {
            return null;
        }

        // route types: 0 speaker, 1 earpiece, 2 wired headset, 3 bluetooth
        int currentOutputType = AudioRouteManagerFactory.getInstance().getAudioRouter().getCurrentCommunicationDeviceType();
        if (AudioRouteManagerFactory.getInstance().getAudioRouter().isRouteSwitchAvailable()) {
            boolean useBluetooth = AudioRouteManagerFactory.getInstance().getAudioRouter().hasAvailableBluetoothDevice();
            boolean hasHeadset = AudioRouteManagerFactory.getInstance().getAudioRouter().hasWiredHeadset();
            if (useBluetooth) {
                items.add(new AudioOutputItem(3, getString(R.string.zm_mi_bluetooth),
                        currentOutputType == 3));
            }

            if (hasHeadset) {
                items.add(new AudioOutputItem(2, getString(R.string.zm_mi_wired_headset),
                        currentOutputType == 2));
            }

            items.add(new AudioOutputItem(0, getString(R.string.zm_lbl_speaker),
                    currentOutputType == 0));

            // The earpiece appears only on devices with telephony and only when no wired headset
            // is present, so the headset row and the earpiece row never appear together.
            if (getContext() != null && ZmDeviceUtils.isFeatureTelephonySupported(getContext()) && !hasHeadset) {
                items.add(new AudioOutputItem(1, getString(R.string.zm_lbl_earpiece),
                        currentOutputType == 1));
            }
        }

        return items;
    }

    @Nullable
    private View createContentView() {
        // Inflates with the dialog theme so the list rows use the dialog styling, not the
        // activity's.
        ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material);
        View root = View.inflate(context, R.layout.zm_recyclerview_dialog_switch_audio, null);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        List<AudioOutputItem> items = buildAudioOutputItems();
        // Returning null here makes onCreateDialog fall back to an empty dialog when there is
        // nothing to choose.
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }

        audioOutputAdapter = new AudioOutputAdapter(items);
        recyclerView.setAdapter(audioOutputAdapter);

        RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(context,
                new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int pos) {
                AudioOutputItem item = audioOutputAdapter.getItem(pos);
                if (item == null) {
                    return;
                }

                int outputType = AudioRouteManagerFactory.getInstance().getAudioRouter().getCurrentCommunicationDeviceType();
                // Tapping the route already in use does nothing, so no switch or refresh is
                // started.
                if (item.getType() == outputType) {
                    return;
                }

                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Asks the audio status manager to switch output for the current conference
                // instance type, converted through ConfAudioHelper, to the tapped route's type
                // code.
                AudioStatusMgrFactory.getInstance().getMgr().switchAudioOutput(
                        activity, ConfAudioHelper.convertConfInstType(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType()), item.getType());
                handler.postDelayed(refreshRunnable, 200);

            }
        });

        recyclerView.addOnItemTouchListener(itemClickListener);

        return root;
    }

    private void refreshAudioOutputList() {
        // The adapter is null when no content view was built, and in that case nothing is
        // refreshed; once a list exists, an empty rebuild closes the dialog.
        if (audioOutputAdapter != null) {
            List<AudioOutputItem> items = buildAudioOutputItems();
            if (!CollectionUtils.isEmpty(items)) {
                audioOutputAdapter.setItems(items);
            } else {
                dismiss();
            }
        }
    }

    /**
     * Returns silently for a null manager; the class name serves as the fragment tag.
     */
    public static void showDialog(FragmentManager fm) {
        if (fm == null) {
            return;
        }

        NewSwitchOutputAudioDialog dlg = new NewSwitchOutputAudioDialog();
        dlg.show(fm, NewSwitchOutputAudioDialog.class.getName());
    }

    @Override
    public void onVolumeChanged(int volume) {
        refreshAudioOutputList();
    }

    @Override
    public void onRouteStopped() {
        AudioRouteManagerFactory.getInstance().getAudioRouter().addRouteListener(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Both fallbacks return an empty dialog, so the framework always gets a non-null
            // Dialog.
            return createEmptyDialog();
        }

        View content = createContentView();
        if (content == null) {
            return createEmptyDialog();
        }

        Dialog dlgResult = new ZmAlertDialogBuilder(activity)
                .setTheme(R.style.ZMDialog_Material_RoundRect).setView(content).create();
        // Unlike several sibling dialogs, this one closes on a touch outside it.
        dlgResult.setCanceledOnTouchOutside(true);
        return dlgResult;
    }

    @Override
    public void onDestroyView() {
        // Removes both pending runnables so neither a refresh nor a dismiss runs after the view is
        // destroyed.
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(dismissRunnable);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener here, and adding it back in onResume, limits route callbacks to
        // the time the dialog is in the foreground.
        AudioRouteManagerFactory.getInstance().getAudioRouter().removeRouteListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioRouteManagerFactory.getInstance().getAudioRouter().addRouteListener(this);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // If audio is not connected when the dialog resumes, there are no routes to offer, so it
        // closes instead of refreshing.
        if (!AudioStatusMgrFactory.getInstance().getMgr().isAudioConnected()) {
            dismiss();
            return;
        }
        refreshAudioOutputList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the refresh is cancelled here; a dismiss that is already pending still runs unless
        // onDestroyView removes it first.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onRouteIdle() {
        refreshAudioOutputList();
    }

    @Override
    public void onRouteStarted() {
        // Refreshes first so the new selection is drawn, then schedules the close.
        refreshAudioOutputList();
        handler.postDelayed(dismissRunnable, 200);
    }
}
