/*
 * Work location picker that lists Office, Remote and Turn off as single-choice rows; the row
 * matching the messenger's current value shows a check. Picking an unselected row sends its type
 * through setWorkLocation, keeps the returned request id, and shows a waiting dialog. The
 * messenger listener is registered only between onStart and onStop. It handles the reply whose id
 * matches, dismisses the dialog, and then shows a mapped error, or reloads and closes. A missing
 * messenger closes the screen at every step that fetches one, and each load installs a new adapter
 * instead of updating the old one.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.LabeledItem;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class SettingWorkLocationFragment extends ZMDialogFragment {

    /**
     * The same tag is used to show and to dismiss the dialog, so the listener closes exactly the
     * waiting dialog this screen opened.
     */
    private static final String WAITING_DIALOG_TAG = "Setting_Work_Location_Waiting";

    /*
     * Request ID of the pending work location change
     */
    private String pendingRequestId;

    @Nullable
    private RecyclerView recyclerView;

    @NonNull
    private final SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {

        // Delivered for setWorkLocation requests, including ones this screen did not send, which
        // the id check below filters out.
        @Override
        public void Indicate_WorkLocationSet(String reqId, int result) {
            // Once the fragment is detached the reply is dropped, because the steps below need
            // resources and a fragment manager.
            if (!isAdded()) {
                return;
            }

            // Replies to other requests are ignored. A matching reply with a failure result code
            // shows the error dialog; a successful one reloads the list and closes the screen.
            if (!StringUtils.isSameString(pendingRequestId, reqId)) {
                return;
            }
            // The waiting dialog is dismissed before either outcome, so it never stays up after
            // the matching reply.
            DialogUtils2.dismissDialogByTag(getFragmentManager(), WAITING_DIALOG_TAG);
            if (result != 0) {
                showErrorDialog(result);
                return;
            }
            // Reloading first makes the list show the new selection before the screen closes.
            loadWorkLocations();
            finishFragment(true);
        }
    };

    public static void show(@Nullable Fragment fragment) {
        // Opens inside SimpleActivity with an empty argument bundle; this screen reads no
        // arguments.
        Bundle args = new Bundle();
        SimpleActivity.show(fragment,
                SettingWorkLocationFragment.class.getName(),
                args, 0, 3, false, 0);
    }

    /*
     * When the update fails, display the dialog box and show the error representation
     */
    private void showErrorDialog(int nErrorCode) {
        String strErrorCode = null;

        // Known result codes map to fixed messages: 5000 and 5003 share the connection message,
        // and 3015 and 3016 share the invalid message. Any other code goes into the unknown
        // message as its argument, so 1234 is shown with 1234 formatted in.
        switch (nErrorCode) {
            case 3002:
                strErrorCode = getString(R.string.zm_lbl_personal_meeting_id_change_fail_meeting_started);
                break;
            case 3411:
                strErrorCode = getString(R.string.zm_lbl_personal_meeting_change_fail_137135, getString(R.string.zm_lbl_personal_meeting_id));
                break;
            case 4106:
                strErrorCode = getString(R.string.zm_alert_pmi_disabled_153610);
                break;
            case 5000:
            case 5003:
                strErrorCode = getString(R.string.zm_lbl_profile_change_fail_cannot_connect_service);
                break;
            case 3015:
            case 3016:
                strErrorCode = getString(R.string.zm_lbl_personal_meeting_id_change_fail_invalid);
                break;
            default:
                strErrorCode = getString(R.string.zm_lbl_personal_meeting_id_change_fail_unknown, nErrorCode);
                break;
        }

        // The title and the single message go to ZMErrorMessageDialog as a one-item list under a
        // fixed tag.
        String strTitleName = getString(R.string.zm_lbl_personal_info_unable_save_137135);
        ArrayList<String> errorMessages = new ArrayList<>();
        errorMessages.add(strErrorCode);
        ZMErrorMessageDialog.show(getFragmentManager(), strTitleName, errorMessages,
                "WorkLocationFragment error dialog");
    }


    /**
     * The vertical layout manager is attached only if recyclerView was found; loading runs either
     * way.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        loadWorkLocations();
    }

    /**
     * Three items are built in a fixed order with their types: Office 1, Remote 2, Turn off 0.
     * Each is selected when its type equals getWorkLocation(). If that returns 2, only Remote is
     * checked; a value outside 0 to 2 leaves no row checked.
     */
    private void loadWorkLocations() {

        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        // With no messenger there is nothing to show or change, so the screen closes instead of
        // showing an empty list.
        if (messenger == null) {
            finishFragment(true);
            return;
        }

        List<WorkLocationItem> items = new ArrayList<>();

        int workLocationType = messenger.getWorkLocation();
        items.add(new WorkLocationItem(
                getString(R.string.zm_lbl_profile_work_location_office_367445),
                1,
                1 == workLocationType));
        items.add(new WorkLocationItem(
                getString(R.string.zm_lbl_profile_work_location_remote_367445),
                2,
                2 == workLocationType));
        items.add(new WorkLocationItem(
                getString(R.string.zm_lbl_profile_work_location_turn_off_367445),
                0,
                0 == workLocationType));

        WorkLocationAdapter adapter = new WorkLocationAdapter(requireContext(), items,
                item -> {
                    // The messenger is fetched again at click time, since it may be unavailable by
                    // then.
                    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        finishFragment(true);
                        return;
                    }
                    // A new request id replaces any earlier one, so only the reply to the latest
                    // request is acted on.
                    pendingRequestId = zoomMessenger.setWorkLocation(item.type);
                    if (!TextUtils.isEmpty(pendingRequestId)) {
                        // Wait for the request to be completed after it has been successfully submitted
                        DialogUtils2.showWaitingDialogById(getFragmentManager(),
                                R.string.zm_msg_waiting, WAITING_DIALOG_TAG);
                    } else {
                        // An empty id means nothing was submitted, so the connection message (code
                        // 5000) is shown at once and no waiting dialog appears.
                        showErrorDialog(5000);
                    }
                });

        // Stable ids are used only when accessibility is on; getItemId then returns each item's
        // hashCode, which is its type.
        adapter.setHasStableIds(AccessibilityUtils.isAccessibilityEnabled(getContext()));
        if (recyclerView != null) {
            // With no item animator, the row changes that notifyItemChanged reports are applied
            // without animation.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(adapter);
        }
    }

    private void closeFragment() {
        // Both top-bar actions, back and cancel, close the screen through this method.
        finishFragment(true);
    }

    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; onViewCreated then sets up the list from recyclerView.
        View view = inflater.inflate(R.layout.zm_setting_work_location, null);

        recyclerView = view.findViewById(R.id.recyclerView);
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);

        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                // On tablets the top bar switches to navigation action 2; phones keep the layout
                // default.
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeFragment();
                }

                @Override
                public void onCancel() {
                    closeFragment();
                }
            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the removal in onStop, so replies are handled only while the
        // screen is started. The reload here also runs on the first start, after the one in
        // onViewCreated.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        loadWorkLocations();
    }

    @Override
    public void onStop() {
        super.onStop();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // setupRecyclerView depends on recyclerView, which onCreateView assigns before this runs.
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    /**
     * Work location option
     */
    private static class WorkLocationItem implements LabeledItem {
        private String label;
        /**
         * The value sent to setWorkLocation and compared with getWorkLocation: 1 office, 2 remote,
         * 0 off.
         */
        private int type;
        /**
         * Mutable: selectItem rewrites it, and the adapter's click guard reads it.
         */
        private boolean selected;

        private WorkLocationItem(@NonNull String label, int type, boolean selected ) {
            this.label = label;
            this.type = type;
            this.selected = selected;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void init(Context ctx) {

        }

        /**
         * Returns type, which differs for each of the three items; getItemId uses it as the stable
         * id.
         */
        @Override
        public int hashCode() {
            return type;
        }
    }

    /**
     * Holds the row's label, check icon and divider; the row layout must contain txtLabel,
     * ivSelect and divider.
     */
    private static class WorkLocationViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView labelView;
        private ImageView selectIcon;
        private View divider;

        public WorkLocationViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.labelView = itemView.findViewById(R.id.txtLabel);
            this.selectIcon = itemView.findViewById(R.id.ivSelect);
            this.divider = itemView.findViewById(R.id.divider);
        }
    }

    private static class WorkLocationAdapter extends RecyclerView.Adapter<WorkLocationViewHolder> {

        /**
         * Called with the tapped item only when that item is not already selected.
         */
        private interface ItemClickListener {
            void onItemClick(@NonNull WorkLocationItem item);
        }

        private List<WorkLocationItem> items;
        private LayoutInflater inflater;
        private ItemClickListener listener;

        public WorkLocationAdapter(@NonNull Context ctx, @NonNull List<WorkLocationItem> items, @NonNull ItemClickListener listener) {
            this.items = items;
            this.inflater = LayoutInflater.from(ctx);
            this.listener = listener;
        }

        public WorkLocationItem getItem(int position) {
            // Returns null when the list is null or the position is at or past its end.
            return items != null && items.size() > position ? items.get(position) : null;
        }

        /**
         * Only position ends up selected, and only rows whose state flips are redrawn; moving the
         * check from row 0 to row 2 notifies rows 0 and 2. A position out of range clears every
         * row.
         */
        public void selectItem(int position) {
            // deselect unchosen item and change ui
            for (int i = 0; i < getItemCount(); i++) {
                WorkLocationItem currentItem = getItem(i);
                if (currentItem == null) {
                    continue;
                }
                boolean selected = i == position;
                boolean changed = currentItem.selected != selected;
                currentItem.selected = i == position;
                if (changed) {
                    notifyItemChanged(i);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // With stable ids the id is the item's type, so the Remote row gets id 2; otherwise
            // the default id is used.
            if (hasStableIds()) {
                WorkLocationItem item = getItem(position);
                return item == null ? super.getItemId(position) : item.hashCode();
            } else {
                return super.getItemId(position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull WorkLocationViewHolder viewHolder, final int position) {
            final WorkLocationItem item = items.get(position);

            viewHolder.labelView.setText(item.getLabel());
            viewHolder.selectIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            // The last row's divider is INVISIBLE rather than GONE, so the row keeps its height
            // while the line is hidden.
            viewHolder.divider.setVisibility(position == getItemCount() -1 ? View.INVISIBLE : View.VISIBLE);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The early return fires only when the tapped item is the selected one, so
                    // tapping the current choice sends no request.
                    for (int i = 0; i < getItemCount(); i++) {
                        WorkLocationItem currItem= getItem(i);
                        if (currItem != null && currItem.isSelected() && currItem == item) {
                            return;
                        }
                    }
                    // Selection is not changed here; the check moves only after a successful reply
                    // reloads the list.
                    listener.onItemClick(item);
                }
            });
        }

        @NonNull
        @Override
        public WorkLocationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Rows reuse the ringtone list item layout. They are inflated against the parent for
            // layout params but not attached, as the RecyclerView attaches them itself.
            View itemView = inflater.inflate(R.layout.zm_ringtone_list_item, viewGroup, false);
            return new WorkLocationViewHolder(itemView);
        }
    }
}
