/*
 * Shows a list of ringtones, lets the user pick one, and returns the chosen id to the caller.
 * onViewCreated reads the starting state from saved instance state or from the fragment arguments,
 * asks the ringtone manager to load, and builds the RecyclerView adapter from the manager's list.
 * A click checks one row and stores its id in selectedRingtoneId, using an empty string for the
 * main-setting row. It then queues a delayed preview on a main-looper handler that plays through
 * one reused AudioClip. stopPreview cancels queued previews and stops that clip, and it also runs
 * on pause and when the view is destroyed. Back or the top bar ends the screen and returns the
 * current id as an activity result, and on tablets also as a fragment result.
 */
package com.belrozo.videobox.fragment.settings.ringtone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.ZMRingtoneMgr;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.AudioClip;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.LabeledItem;
import us.zoom.videomeetings.R;

public class SettingRingtoneFragment extends ZMDialogFragment implements SimpleActivity.ActivityEventListener {
    private static final long SHORT_PREVIEW_DELAY = 200;  // 普通预览延时
    private static final long LONG_PREVIEW_DELAY = 2000;  // 无障碍开启时的预览延时


    /**
     * These keys are shared by the fragment arguments, the saved instance state and the result
     * intent, so the caller reads the choice back under ARG_SELECTED_RINGTONE_ID.
     */
    public static final String ARG_MAIN_SETTING_RINGTONE_ID = "main_setting_ringtone_id";
    public static final String ARG_SELECTED_RINGTONE_ID = "selected_ringtone_id";

    public final static int REQUEST_CODE_RINGTONE = 1201;

    private static final int MSG_PLAY_PREVIEW = 1;

    /**
     * Read from the "select_ringtone_action" key; when it equals 1, the ringtone whose id is "10"
     * is left out of the list.
     */
    private int selectAction;

    /**
     * Null or empty means no explicit choice: the main-setting row is then checked if it exists,
     * otherwise the first listed ringtone. Clicking the main-setting row sets this to an empty
     * string.
     */
    private String selectedRingtoneId;

    private String mainSettingRingtoneId;

    private int selectedGroupType = 0;

    private RecyclerView recyclerView;

    /**
     * Null until the first preview; after that the same clip is reused and only its path changes.
     */
    private AudioClip ringtoneClip;

    /**
     * Plays previews on the main thread, with the ringtone proto passed as msg.obj. The isAdded
     * check drops a preview that fires after the fragment has been detached.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case MSG_PLAY_PREVIEW:
                    if (msg.obj instanceof PTAppProtos.RingtoneDataProto) {
                        playRingtone((PTAppProtos.RingtoneDataProto)msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends an accessibility-focused event for the row at position so spoken feedback reads it. It
     * does nothing when that position has no bound view holder, for example a row scrolled off
     * screen.
     */
    private void announceItemAt(int position) {
        if (this.recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof RingtoneViewHolder) {
            AccessibilityUtils.sendAccessibilityEvent(
                    holder.itemView,
                    AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    /**
     * Opens this fragment in a SimpleActivity for a result. The given args are reused, or a new
     * Bundle is made, and they get the selected id only when it is non-empty, so restoreState sees
     * null and applies the default selection.
     */
    public static void showRingtoneSelector(Fragment fragment, int requestCode,
                                      String selectedRingtoneId, Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        if (!StringUtils.isEmptyOrNull(selectedRingtoneId)) {
            args.putString(ARG_SELECTED_RINGTONE_ID, selectedRingtoneId);
        }
        SimpleActivity.show(fragment, SettingRingtoneFragment.class.getName(),
                args, requestCode, 3, false, 0);
    }

    /**
     * Drops any pending preview and stops the current sound before queuing a new one, so quick
     * repeated clicks play only the last ringtone; a null proto only stops. Example: with spoken
     * feedback on, a click at t=0 starts sound at about t=2000 ms, and otherwise at about t=200
     * ms.
     */
    private void schedulePreview(PTAppProtos.RingtoneDataProto proto) {
        handler.removeMessages(MSG_PLAY_PREVIEW);
        stopPreview();
        if (proto == null) {
            return;
        }
        Message message = handler.obtainMessage(MSG_PLAY_PREVIEW, proto);
        long delay = AccessibilityUtils.isSpokenFeedbackEnabled(VideoBoxApplication.getGlobalContext())
                ? LONG_PREVIEW_DELAY
                : SHORT_PREVIEW_DELAY;
        handler.sendMessageDelayed(message, delay);
    }

    /**
     * Saved state is preferred over arguments, so a recreated fragment keeps the user's latest
     * choice rather than the initial one. Missing keys default to null ids and 0 ints.
     */
    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selectedRingtoneId = savedInstanceState.getString(ARG_SELECTED_RINGTONE_ID, null);
            selectAction = savedInstanceState.getInt("select_ringtone_action");
            mainSettingRingtoneId = savedInstanceState.getString(ARG_MAIN_SETTING_RINGTONE_ID, null);
            selectedGroupType = savedInstanceState.getInt("selected_group_ringtone_type", 0);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                selectedRingtoneId = bundle.getString(ARG_SELECTED_RINGTONE_ID, null);
                selectAction = bundle.getInt("select_ringtone_action");
                mainSettingRingtoneId = bundle.getString(ARG_MAIN_SETTING_RINGTONE_ID, null);
                selectedGroupType = bundle.getInt("selected_group_ringtone_type", 0);
            }
        }

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(requireContext());
        recyclerViewLayoutManager.setOrientation(RecyclerView.VERTICAL);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
        }

        // loadRingtones only asks the manager to load; buildRingtoneList then uses whatever the
        // manager's list holds at that moment.
        loadRingtones();
        buildRingtoneList();
    }

    /**
     * A load is requested only when the mainboard exists and is initialized and
     * ZMRingtoneMgr.canLoadRingtones() returns true. Otherwise the manager's current list is used
     * as it is.
     */
    private void loadRingtones() {
        if (ZmMainBoardMgr.getMainboard() != null
                && ZmMainBoardMgr.getMainboard().isInitialized()) {
            if (ZMRingtoneMgr.canLoadRingtones()) {
                ZMRingtoneMgr mgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
                if (mgr != null) {
                    mgr.loadRingtones(true);
                }
            }
        }
    }

    /**
     * Builds the rows: an optional main-setting row first, then each ringtone that has a non-empty
     * id. If no ringtone manager is available, the fragment finishes instead of showing a list.
     */
    private void buildRingtoneList() {
        ZMRingtoneMgr mgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
        if (mgr == null) {
            finishFragment(true);
            return;
        }
        List<RingtoneItem> items = new ArrayList<>();
        PTAppProtos.RingtoneDataProto mainRingtone = null, mainDisplayRingtone = null;
        List<PTAppProtos.RingtoneDataProto> ringtoneList = mgr.getRingtoneList();

        // The main-setting row is a copy of the referenced ringtone with its display name replaced
        // by a localized label. It keeps the same id and path, so its preview plays the same
        // sound. An unknown id produces no such row.
        if (!StringUtils.isEmptyOrNull(mainSettingRingtoneId)) {
            mainRingtone = mgr.getRingtoneById(mainSettingRingtoneId);
            if (mainRingtone != null) {
                String mainSettingLabel = VideoBoxApplication.getNonNullInstance()
                        .getString(R.string.zm_setting_ringtone_main_setting_866064);
                mainDisplayRingtone = PTAppProtos.RingtoneDataProto.newBuilder()
                        .setDisplayName(mainSettingLabel)
                        .setName(mainRingtone.getName())
                        .setId(mainRingtone.getId())
                        .setPath(mainRingtone.getPath())
                        .build();
            }
        }

        boolean mainSettingSelected = false;
        if (mainDisplayRingtone != null) {
            // The main-setting row is checked only when there is no explicit selection.
            mainSettingSelected = StringUtils.isEmptyOrNull(selectedRingtoneId);
            RingtoneItem mainSettingItem = new RingtoneItem(mainDisplayRingtone, mainSettingSelected);
            mainSettingItem.setMainSetting(true);
            items.add(mainSettingItem);
        }

        if (ringtoneList != null) {
            for (int i = 0; i < ringtoneList.size(); i++) {
                PTAppProtos.RingtoneDataProto proto = ringtoneList.get(i);
                if (proto == null || StringUtils.isEmptyOrNull(proto.getId())) {
                    continue;
                }
                boolean selected;
                // Default check: with no explicit id and the main-setting row not checked, index 0
                // of the manager's list is checked. Example: selectedRingtoneId null, no
                // main-setting row, list [a, b] gives a checked. Otherwise rows are matched by id.
                if (!mainSettingSelected && i == 0 && StringUtils.isEmptyOrNull(selectedRingtoneId)) {
                    selected = true;
                } else {
                    selected = StringUtils.isSameString(selectedRingtoneId, proto.getId());
                }
                // 选择动作为 1 时不显示 ID 为 "10" 的铃声
                if (selectAction == 1
                        && StringUtils.isSameString(proto.getId(), "10")) {
                    continue;
                } else {
                    items.add(new RingtoneItem(proto, selected));
                }
            }
        }
        // The adapter is read again from recyclerView on each click, so the handler acts on
        // whichever adapter is attached.
        RingtoneAdapter adapter = new RingtoneAdapter(requireContext(), items,
                new RingtoneAdapter.ItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        if (recyclerView == null
                                || !(recyclerView.getAdapter() instanceof RingtoneAdapter)) {
                            return;
                        }
                        RingtoneAdapter ringtoneAdapter = (RingtoneAdapter) recyclerView.getAdapter();
                        if (ringtoneAdapter == null) {
                            return;
                        }
                        RingtoneItem clickedItem = ringtoneAdapter.getItem(position);
                        if (clickedItem == null) {
                            return;
                        }
                        // A click during playback always stops the preview. On the row that is
                        // already checked, that is all it does apart from an accessibility
                        // announcement, so a second tap works as a stop. Any other click goes on
                        // to select the row and preview it.
                        if (isPreviewPlaying()) {

                            stopPreview();
                            if (clickedItem.isSelected()) {
                                if (AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
                                    announceItemAt(position);
                                }
                                return;
                            }
                        }
                        ringtoneAdapter.selectItem(position);
                        // An empty string, not null, marks the main-setting choice in the result.
                        if (clickedItem.getMainSetting()) {
                            selectedRingtoneId = "";
                        } else {
                            selectedRingtoneId = clickedItem.proto.getId();
                        }
                        // With spoken feedback on, the announcement and the preview are posted to
                        // run after the current click handling, which comes after selectItem has
                        // issued its change notifications.
                        if (AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    announceItemAt(position);
                                    schedulePreview(clickedItem.proto);
                                }
                            });
                        } else {
                            schedulePreview(clickedItem.proto);
                        }
                    }
                });
        // Stable ids are used only when spoken feedback is on; getItemId then derives them from
        // ringtone ids. Removing the item animator means checkmark changes rebind without change
        // animations.
        adapter.setHasStableIds(AccessibilityUtils.isSpokenFeedbackEnabled(getContext()));
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(adapter);
        }
    }

    private boolean isPreviewPlaying() {
        return ringtoneClip != null && ringtoneClip.isPlaying();
    }

    /**
     * When shown as a dialog it just dismisses. Otherwise it finishes with the current selection
     * as the result, the same as the back key.
     */
    private void closeSelf() {
        if (getDialog() == null) {
            finishWithResult();
        } else {
            dismiss();
        }
    }

    /**
     * Cancels any queued preview and stops the clip if there is one. The clip itself is kept for
     * reuse.
     */
    private void stopPreview() {
        handler.removeMessages(MSG_PLAY_PREVIEW);
        if (ringtoneClip != null) {
            ringtoneClip.stopPlay();
        }
    }

    /**
     * The result intent carries every original argument plus the current selected id, which may be
     * null, empty for the main setting, or a ringtone id. On tablets the same data is also sent
     * through setTabletFragmentResult, built from a copy of the arguments.
     */
    protected void finishWithResult() {
        Intent intent = new Intent();
        Bundle arg = getArguments();
        if (arg != null) {
            intent.putExtras(arg);
        }

        intent.putExtra(ARG_SELECTED_RINGTONE_ID, selectedRingtoneId);

        finishFragment(Activity.RESULT_OK, intent);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            Bundle result = new Bundle(getArguments());
            result.putString(ARG_SELECTED_RINGTONE_ID, selectedRingtoneId);
            setTabletFragmentResult(result);
        }
    }

    /**
     * Back always finishes with a result and reports the event as handled.
     */
    @Override
    public boolean onBackPressed() {
        finishWithResult();
        return true;
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.zm_setting_ringtone, null);
        recyclerView = v.findViewById(R.id.recyclerView);

        ZMPrismDefaultTopBar topBar = v.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            // Both back and cancel in the top bar go through closeSelf.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeSelf();
                }

                @Override
                public void onCancel() {
                    closeSelf();
                }
            });
        }
        return v;
    }

    @Override
    public void onKeyboardOpen() {}

    @Override
    public void onKeyboardClosed() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPreview();
    }

    /**
     * Stopping here as well as in onDestroyView keeps the preview from playing on after the screen
     * leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPreview();
    }

    /**
     * Writes the same four keys that restoreState reads, so a recreated fragment rebuilds the list
     * with the same selection.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_SELECTED_RINGTONE_ID, selectedRingtoneId);
        outState.putString(ARG_MAIN_SETTING_RINGTONE_ID, mainSettingRingtoneId);
        outState.putInt("select_ringtone_action", selectAction);
        outState.putInt("selected_group_ringtone_type", selectedGroupType);
    }

    /**
     * restoreState runs here, after onCreateView has set recyclerView, which it needs for the
     * layout manager and the adapter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreState(savedInstanceState);
    }

    /**
     * The first call creates the clip with the ringtone's path and applies the manager's ringtone
     * volume. Later calls stop any playback and point the same clip at the new path, so in this
     * class the volume is set only when the clip is created.
     */
    private void playRingtone(PTAppProtos.RingtoneDataProto proto) {
        if (ringtoneClip == null) {
            ringtoneClip = new AudioClip(proto.getPath(), 2);
            ZMRingtoneMgr mgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
            if (mgr != null) {
                ringtoneClip.setVolume(mgr.getRingtoneVolume());
            }
        } else {
            if (ringtoneClip.isPlaying()) {
                ringtoneClip.stopPlay();
            }
            ringtoneClip.setPath(proto.getPath());
        }
        if (!ringtoneClip.isPlaying()) {

            ringtoneClip.startPlay(3);
        }
    }

    /**
     * List row that wraps one ringtone proto with its checked state. The label shown is the
     * proto's display name, which for the main-setting row is the localized label.
     */
    private static class RingtoneItem implements LabeledItem {

        private PTAppProtos.RingtoneDataProto proto;
        private boolean selected = false;

        /**
         * Set only on the copied main-setting row; the click handler uses it to store an empty id,
         * and getItemId uses it to give that row its own id.
         */
        private boolean mainSetting = false;

        public RingtoneItem(
                PTAppProtos.RingtoneDataProto proto,
                boolean selected
        ) {
            this.proto = proto;
            this.selected = selected;
        }

        public boolean getMainSetting() {
            return mainSetting;
        }

        public void setMainSetting(boolean flag) {
            mainSetting = flag;
        }

        @Nullable
        @Override
        public String getLabel() {
            return proto.getDisplayName();
        }

        @Nullable
        @Override
        public String getName() {
            return null;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void init(@NonNull Context ctx) {}

        /**
         * Hashes by ringtone id, so the main-setting row and the ringtone it copies hash the same;
         * getItemId tells them apart.
         */
        @Override
        public int hashCode() {
            return proto.getId().hashCode();
        }
    }

    private static class RingtoneViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView labelView;
        private ImageView selectIcon;
        private View dividerView;

        public RingtoneViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            labelView = itemView.findViewById(R.id.txtLabel);
            selectIcon = itemView.findViewById(R.id.ivSelect);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Holds the rows built by buildRingtoneList and sends clicks to the fragment by adapter
     * position; the selection state lives in the RingtoneItem objects.
     */
    private static class RingtoneAdapter extends RecyclerView.Adapter<RingtoneViewHolder> {

        private List<RingtoneItem> items;
        private LayoutInflater inflater;
        private ItemClickListener clickListener;

        private interface ItemClickListener {
            void onClick(int position);
        }

        public RingtoneAdapter(Context context, List<RingtoneItem> items, ItemClickListener listener) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            this.clickListener = listener;
        }

        @Nullable
        public RingtoneItem getItem(int position) {
            // Returns null for a position past the end instead of throwing. A negative position
            // still reaches items.get.
            return items != null && items.size() > position ? items.get(position) : null;
        }

        /**
         * Makes position the only checked row and notifies only rows whose state changed. Example:
         * rows [x checked, y, z] with position 2 set x and z and notify rows 0 and 2 only.
         */
        public void selectItem(int position) {
            for (int i = 0; i < getItemCount(); ++i) {
                RingtoneItem item = getItem(i);
                if (item == null) {
                    continue;
                }
                boolean changed = false;
                boolean isSelectedItem = i == position;
                if (item.selected != isSelectedItem) {
                    changed = true;
                }
                item.selected = isSelectedItem;
                if (changed) {
                    notifyItemChanged(i);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * With stable ids on, the low 32 bits are the ringtone id hash, masked so a negative hash
         * is not sign-extended, and bit 32 marks the main-setting row. Example: a hash of -1 gives
         * 0xFFFFFFFF for a normal row and 0x1FFFFFFFF for the main-setting row.
         */
        @Override
        public long getItemId(int position) {
            if (hasStableIds()) {
                RingtoneItem item = getItem(position);
                if (item == null) {
                    return super.getItemId(position);
                }
                long id = item.hashCode() & 0xFFFFFFFFL;
                return item.getMainSetting() ? id | (1L << 32) : id;
            }
            return super.getItemId(position);
        }

        @Override
        public RingtoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View v = inflater.inflate(R.layout.zm_ringtone_list_item, parent, false);
            return new RingtoneViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RingtoneViewHolder holder, final int position) {
            RingtoneItem item = items != null ? items.get(position) : null;
            if (item == null) {
                return;
            }
            holder.labelView.setText(item.getLabel());
            holder.selectIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            // The last row hides its divider but keeps its space, since it is set INVISIBLE rather
            // than GONE.
            holder.dividerView.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            // The listener captures the position at bind time and passes it to the fragment's
            // click handler.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(position);
                    }
                }
            });
        }
    }
}
