/*
 * Shows a non-cancelable room picker: it lists the rooms reported by BoUtils, lets the user select
 * one row, and closes once a join check on that room passes. onCreateView builds the list,
 * restores the saved bid and calls updateRoomList. onViewCreated then subscribes to ZmBOViewModel,
 * where room-list events rebuild the list and state events close the dialog whenever shouldDismiss
 * holds. selectedBid and selectedObject are the shared selection state: updateRoomList and
 * onItemClick write them, joinBo reads selectedObject, and onSaveInstanceState keeps the bid
 * across recreation. onResume repeats the dismiss check.
 */
package us.zoom.feature.bo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.bo.BOObject;
import us.zoom.feature.bo.BoRoomAdapter;
import us.zoom.feature.bo.ZmBOViewModel;
import us.zoom.feature.bo.model.BoRoomItem;
import us.zoom.feature.bo.utils.BoUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Implements both listener interfaces so one instance handles the back and join buttons and row
 * taps; onCreateView registers it with the buttons and the adapter.
 */
public class ZmBORoomSelectFragment extends ZMDialogFragment
        implements View.OnClickListener, BoRoomAdapter.OnItemClickListener {

    private static final String TAG = "ZmBORoomSelectFragment";

    private AppCompatImageView backButton;

    private RecyclerView recyclerView;

    private BoRoomAdapter adapter;

    private Button joinButton;

    /**
     * One list instance, created lazily and then cleared and refilled by updateRoomList; the
     * adapter receives this same instance, and onItemClick indexes it by the clicked position.
     */
    private List<BoRoomItem> roomItems;

    /**
     * Obtained from the host activity's ViewModelProvider, so it belongs to the activity rather
     * than to this dialog; it stays null if the fragment had no activity when observeViewModel
     * ran.
     */
    private ZmBOViewModel viewModel;

    /**
     * The currently chosen room; while null the join button is disabled and joinBo does nothing.
     */
    @Nullable
    private BOObject selectedObject;

    /**
     * Bid of the chosen room; updateRoomList uses it to find the same room again after each
     * rebuild, and it is the only selection value saved in the instance state.
     */
    @Nullable
    private String selectedBid;

    public ZmBORoomSelectFragment() {
    }

    /**
     * Returns without showing when shouldShow reports false; showNow commits the transaction
     * immediately, so the fragment is attached when this returns.
     */
    public static void show(@NonNull FragmentManager fm) {
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }

        ZmBORoomSelectFragment dialog = new ZmBORoomSelectFragment();
        dialog.showNow(fm, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is created, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.ZMDialog_NoTitle);
    }

    /**
     * Called from onViewCreated; if there is no activity or no lifecycle owner, nothing is
     * observed and only onResume can close the dialog on a state change.
     */
    private void observeViewModel() {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }

        // NewInstanceFactory builds the model with its no-argument constructor, but only when the
        // activity's store does not already hold a ZmBOViewModel; otherwise the existing instance
        // is returned.
        viewModel = new ViewModelProvider(parentActivity, new ViewModelProvider.NewInstanceFactory())
                .get(ZmBOViewModel.class);

        LifecycleOwner fragmentLifecycleOwner = UiUtils.getFragmentLifecycleOwner(this);
        if (fragmentLifecycleOwner == null) {
            return;
        }

        // The Boolean payload is ignored: any emission only triggers the shouldDismiss check, as
        // in the other three Boolean observers below.
        viewModel.getBORoomSelected().observe(fragmentLifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Logger2.info(TAG, "getBORoomSelected onChanged: ");
                if (shouldDismiss()) {
                    dismiss();
                }
            }
        });


        viewModel.getAssignCoHost().observe(fragmentLifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Logger2.info(TAG, "getAssignCoHost onChanged: ");
                if (shouldDismiss()) {
                    dismiss();
                }
            }
        });

        viewModel.getModeratorChanged().observe(fragmentLifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Logger2.info(TAG, "getModeratorChanged onChanged: ");
                if (shouldDismiss()) {
                    dismiss();
                }
            }
        });

        // A null list is reported through ThrowUtils and otherwise ignored; a non-null list is not
        // inspected, since the whole list is rebuilt from BoUtils.
        viewModel.getBORoomUpdated().observe(fragmentLifecycleOwner, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> boObjectList) {
                Logger2.info(TAG, "getBORoomUpdated onChanged: ");
                if (boObjectList == null) {
                    ThrowUtils.throwNullPointer("BO_ROOM_TITLE_UPDATE");
                    return;
                }
                updateRoomList();
            }
        });

        viewModel.getBoRoomChange().observe(fragmentLifecycleOwner, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> boObjList) {
                Logger2.info(TAG, "getBoRoomChange onChanged: ");
                if (boObjList == null) {
                    ThrowUtils.throwNullPointer("BO_ROOM_TITLE_UPDATE");
                    return;
                }
                updateRoomList();
            }
        });

        viewModel.getmOnConfigDataChanged().observe(fragmentLifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Logger2.info(TAG, "getmOnConfigDataChanged onChanged: ");
                if (shouldDismiss()) {
                    dismiss();
                }
            }
        });

    }

    /**
     * Needs a selection; which check runs depends on isAssignBoUserSupported. The dialog closes
     * only when that check returns true; otherwise it stays open with the selection unchanged.
     */
    private void joinBo() {
        if (selectedObject != null) {
            if (ConfHelper2.isAssignBoUserSupported()) {
                boolean allowed = BoUtils.canAssignBoUser(selectedObject.getBid(), 0);
                if (allowed) {
                    dismiss();
                }
            } else {
                BOObject boObject = selectedObject;
                boolean isBoOpen = BoUtils.isBoUserAssignedByName(boObject.getBid());
                if (isBoOpen) {
                    dismiss();
                }
            }
        }
    }

    /**
     * The state check runs first; the dialog should close whenever the state differs from 2 or the
     * feature is reported unsupported.
     */
    protected boolean shouldDismiss() {
        if (BoUtils.getBoState() != 2) {
            return true;
        }

        if (!BoUtils.isBoSupported()) {
            return true;
        }

        return false;
    }

    /**
     * Rebuilds every row from BoUtils and restores the selection. Example: the saved bid is "B",
     * the rows are A, B and C, and getBoObject(1) has bid "C": B is selected, and C is remembered
     * as the default but not selected. If the saved bid is "X" and no row has it, C is selected
     * after the loop. With no default either, the selection is cleared. A count of zero or less
     * closes the dialog, and the adapter keeps its old data.
     */
    protected void updateRoomList() {
        if (roomItems == null) {
            roomItems = new ArrayList<>();
        }
        roomItems.clear();
        int roomSize = BoUtils.getBoUserCount();

        // Also acts as a "still searching" flag: it is cleared on the first match, so later rows
        // with the same bid are not selected too; if it is still true after the loop, the saved
        // bid was not listed.
        boolean searchSelectedBid = !StringUtils.isEmptyOrNull(selectedBid);
        if (roomSize > 0) {
            // Fetched once; its bid marks the default room for the auto-selection and fallback
            // below.
            BOObject firstAdminUser = BoUtils.getBoObject(1);
            BOObject defaultSelectedObj = null;
            BoRoomItem defaultSelectedItem = null;
            BOObject boObject;
            for (int i = 0; i < roomSize; i++) {
                boObject = BoUtils.getBoObjectAt(i);
                if (boObject == null) {
                    continue;
                }

                // Rows rejected by isSelectable never appear, so a saved bid that now fails
                // isSelectable takes the fallback path.
                if (!isSelectable(boObject)) {
                    continue;
                }

                BoRoomItem roomItem = new BoRoomItem();
                roomItem.setBoObject(boObject);
                roomItem.setSelected(false);
                if (searchSelectedBid && selectedBid.equals(boObject.getBid())) {
                    selectedObject = boObject;
                    roomItem.setSelected(true);
                    searchSelectedBid = false;
                }

                // The default row is recorded even when a saved bid exists, so the post-loop
                // fallback can use it.
                if (firstAdminUser != null
                        && firstAdminUser.getBid().equals(boObject.getBid())) {
                    defaultSelectedObj = boObject;
                    defaultSelectedItem = roomItem;
                    // The default is auto-selected only when no bid was saved; selectedBid is then
                    // set, which keeps later rows from also claiming the selection through this
                    // branch.
                    if (StringUtils.isEmptyOrNull(selectedBid)) {
                        roomItem.setSelected(true);
                        selectedObject = boObject;
                        selectedBid = boObject.getBid();
                    }
                }

                roomItems.add(roomItem);
            }
            // the saved bid is no longer listed: fall back to the default room
            if (searchSelectedBid) {
                if (defaultSelectedObj != null) {
                    selectedObject = defaultSelectedObj;
                    defaultSelectedItem.setSelected(true);
                    selectedBid = selectedObject.getBid();
                } else {
                    selectedObject = null;
                    selectedBid = null;
                }
            }
            if (adapter != null) {
                adapter.setDataList(roomItems);
            }

            if (joinButton != null) {
                // The button state follows whether a room ended up selected, including the case
                // where the fallback cleared it.
                joinButton.setEnabled(selectedObject != null);
            }
        } else {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Back presses and outside touches do not close this dialog; only the back button, a
        // passing join check or the state observers do.
        setCancelable(false);
        View zmJoinBoView = inflater.inflate(R.layout.zm_join_bo, null);
        backButton = zmJoinBoView.findViewById(R.id.btnBack);
        joinButton = zmJoinBoView.findViewById(R.id.btnJoinBO);
        recyclerView = zmJoinBoView.findViewById(R.id.zmJoinBOlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Spoken feedback is checked once here, so the adapter's mode and the settings below stay
        // fixed for this view's life.
        boolean isAccessibility = AccessibilityUtils.isSpokenFeedbackEnabled(getContext());
        adapter = new BoRoomAdapter(isAccessibility);
        if (isAccessibility) {
            // no item animation
            recyclerView.setItemAnimator(null);
            // Stable ids let RecyclerView match rows across the full setDataList refreshes.
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(this);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        if (joinButton != null) {
            joinButton.setOnClickListener(this);
        }

        // The bid is restored before updateRoomList so the rebuilt list selects the same room
        // again; selectedObject is not saved and is looked up again through the bid.
        if (savedInstanceState != null) {
            selectedBid = savedInstanceState.getString("mSelectBOObjectBID");
        }
        updateRoomList();

        return zmJoinBoView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            dismiss();
        } else if (id == R.id.btnJoinBO) {
            joinBo();
        }
    }

    /**
     * Enforces single selection: the row at position is selected and every other row is cleared,
     * then the adapter is refreshed with the whole list.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (roomItems == null || roomItems.size() == 0) {
            return;
        }

        for (int i = 0; i < roomItems.size(); i++) {
            if (i != position) {
                roomItems.get(i).setSelected(false);
            } else {
                roomItems.get(i).setSelected(true);
                selectedObject = roomItems.get(i).getBoObject();
                if (selectedObject != null) {
                    selectedBid = selectedObject.getBid();
                }
            }
        }

        if (adapter != null) {
            adapter.setDataList(roomItems);
        }
        // This path only ever enables the button; disabling happens in updateRoomList.
        if (joinButton != null && selectedObject != null && !joinButton.isEnabled()) {
            joinButton.setEnabled(true);
        }

        // For screen-reader users, announces the room name followed by the "selected" string, or
        // the "selected" string alone when the row has no room object.
        if (view != null && AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            String accDescription;
            int contDescription;
            if (selectedObject != null) {
                String bName = StringUtils.safeString(selectedObject.getName());
                bName += " " + getString(R.string.zm_accessibility_icon_item_selected_19247);
                accDescription = bName;
            } else {
                accDescription = (contDescription = R.string.zm_accessibility_icon_item_selected_19247) != 0 ? getString(contDescription) : null;
            }
            AccessibilityUtils.announceForAccessibility(view, accDescription);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached once the view exists, so list events can reach the adapter and
        // the join button created in onCreateView.
        observeViewModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(TAG, "onPause: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume: ");
        // Re-checks on every resume, so a state change that happened while the dialog was in the
        // background still closes it.
        if (shouldDismiss()) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Key must match the one read in onCreateView.
        outState.putString("mSelectBOObjectBID", selectedBid);
    }


    /**
     * When isBOStarted is true, the room whose bid matches the object returned by getBoObject(2 or
     * 3, chosen by isInBORoom) is excluded. In every other case, including that object being null
     * or having an empty bid, every room is selectable.
     */
    private boolean isSelectable(@NonNull BOObject boObject) {
        if (ConfHelper2.isBOStarted()) {
            BOObject meInboItem = BoUtils.getBoObject(
                    ConfHelper2.isInBORoom() ? 2 : 3);
            if (meInboItem != null && !StringUtils.isEmptyOrNull(meInboItem.getBid())) {
                return !meInboItem.getBid().equals(boObject.getBid());
            }
        }

        return true;
    }
}
