/*
 * Shows a non-cancelable list of breakout rooms that the user can pick from and join.
 * refreshRoomsList builds the rooms list from the manager's BOList, leaves out the room the user
 * is already in, flags the main room and hands the list to the adapter. onItemClick marks one item
 * as selected, and joinSelectedRoom asks BOControl to join that room. While the fragment is
 * resumed it observes four view-model streams, which rebuild the list, replace one room, toggle
 * the participant-limit warning or close the dialog. selectedRoom is shared by the click, join,
 * accessibility and save-state paths, and only its room id survives recreation.
 */
package us.zoom.feature.newbo.view;

import com.belrozo.videobox.conference.helper.ConfHelper2;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.newbo.BOControl;
import us.zoom.feature.newbo.BOUtils;
import us.zoom.feature.newbo.ZmNewBOMgr;
import us.zoom.feature.newbo.ZmNewBOViewModel;
import us.zoom.feature.newbo.model.BOList;
import us.zoom.feature.newbo.model.BORoom;
import us.zoom.feature.newbo.model.BORoomItem;
import us.zoom.feature.newbo.model.BORoomUpdate;
import us.zoom.feature.newbo.view.adapter.ZmNewBORoomListAdapter;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmNewBORoomsFragment extends ZMDialogFragment
        implements View.OnClickListener, ZmNewBORoomListAdapter.OnItemClickListener {
    private static final String TAG = "ZmNewBORoomsFragment";
    private static final String KEY_SELECT_BO_ROOM_ID = "mSelectBORoomId";
    private AppCompatImageView backButton;
    private Button joinButton;
    private RecyclerView recyclerView;
    private ZmNewBORoomListAdapter adapter;
    /**
     * Holds the items currently shown, one per room except the user's own, with indexes matching
     * adapter positions. refreshRoomsList rebuilds it in place and updateRoomsList patches single
     * entries.
     */
    private ArrayList<BORoomItem> rooms;
    /**
     * Holds the last room the user tapped. A later refresh or attribute update can replace the
     * item objects in rooms, so updateRoomsList matches this by room id rather than by reference.
     */
    private BORoomItem selectedRoom;
    private View warningView;
    private ZmNewBOViewModel viewModel;


    /**
     * Opens the picker synchronously with showNow under TAG, but only after
     * ZMDialogFragment.shouldShow allows it for that tag.
     */
    public static void showRoomsDialog(FragmentManager fragmentManager) {
        if (!ZmNewBORoomsFragment.shouldShow(fragmentManager,
                TAG,
                null)) {
            return;
        }
        ZmNewBORoomsFragment fragment = new ZmNewBORoomsFragment();
        fragment.showNow(fragmentManager,
                TAG);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ZMDialog_NoTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(TAG,"onPause: ");
        // Observers are removed on pause and added again in onResume, so list and status updates
        // reach this fragment only while it is resumed.
        if (viewModel != null) {
            viewModel.getOnBORoomUpdate().removeObservers(this);
            viewModel.getOnBORoomAttrUpdate().removeObservers(this);
            viewModel.getOnBOStatusChanged().removeObservers(this);
            viewModel.getOnReachParticipantLimits().removeObservers(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG,"onResume: ");
        // Observers are registered again first. Then, if the BO state read in isNotInBO is neither
        // 1 nor 2, the picker closes right away.
        observeViewModel();
        if (isNotInBO()){
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Being non-cancelable means only the back button, a successful join, an empty room list,
        // or a status or state change closes the picker.
        setCancelable(false);
        View rootView = inflater.inflate(R.layout.zm_join_newbo, null);
        backButton = rootView.findViewById(R.id.btnBack);
        joinButton = rootView.findViewById(R.id.btnJoinBO);
        warningView = rootView.findViewById(R.id.viewWarning);
        recyclerView = rootView.findViewById(R.id.zmJoinBOlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        boolean isAccessible = AccessibilityUtils.isAccessibilityEnabled(getContext());
        adapter = new ZmNewBORoomListAdapter(isAccessible,getContext());
        // With accessibility on, item animations are switched off and the adapter, built knowing
        // the flag, is asked for stable ids.
        if (isAccessible) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(this);

        // The selection is restored by looking the saved id up in current BO data, so a room that
        // no longer exists leaves selectedRoom null. getLong returns 0 when the key was never
        // saved.
        if (savedInstanceState != null) {
            long id = savedInstanceState.getLong(KEY_SELECT_BO_ROOM_ID);
            BORoom room = BOUtils.findRoomById(id);
            if (room != null)
                selectedRoom=new BORoomItem((room));

        }
        // The list is filled before the click listeners are attached, and this call may dismiss
        // the picker at once if there are no rooms.
        refreshRoomsList();
        if (backButton!=null){
            backButton.setOnClickListener(this);
        }
        if (joinButton!=null){
            joinButton.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            dismiss();
        } else if (id == R.id.btnJoinBO) {
            joinSelectedRoom();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the room id is saved, because onCreateView rebuilds the item from live data.
        if (selectedRoom!=null){
            outState.putLong(KEY_SELECT_BO_ROOM_ID,selectedRoom.getRoomId());
        }
    }


    private void updateReachParticipantLimits(Boolean reachParticipantLimits) {
        Logger2.info(TAG, " updateReachParticipantLimits == " + reachParticipantLimits);
        if (warningView != null) {
            // Only Boolean.TRUE shows the warning; both null and false hide it.
            warningView.setVisibility(Boolean.TRUE.equals(reachParticipantLimits) ? View.VISIBLE: View.GONE);
        }

    }

    private void onBOStatusChanged(Integer newBOStatus) {
        // Status values 3 and 0 close the picker, and every other value is ignored.
        if (newBOStatus == 3 || newBOStatus == 0) {
            Logger2.info(TAG, "OnBOStatusChanged cloase select");
            dismiss();
        }
    }

    private void refreshRoomsList() {
        BOList zmBOList = ZmNewBOMgr.getInstance().getBOList();
        // With no BOList the current list and the warning are left untouched.
        if (zmBOList == null) {
            Logger2.info(TAG, "getRoomsInfo:zmBOList null ");
            return;
        }
        boolean isReachParticipantLimits = zmBOList.isReachParticipantLimits();
        Logger2.info(TAG, "getRoomsInfo:isReachParticipantLimits == " + isReachParticipantLimits + " zmBOList==" + zmBOList.toString());

        if (warningView != null) {
            warningView.setVisibility(isReachParticipantLimits ? View.VISIBLE : View.GONE);
        }
        if (rooms == null) {
            rooms = new ArrayList<>();
        }
        // The same list object is cleared and refilled, so the adapter receives the same reference
        // on every refresh.
        rooms.clear();
        List<BORoom> srcRooms = zmBOList.getRooms();
        // An empty source list closes the picker, since there is nothing to join.
        if (srcRooms.isEmpty()) {
            Logger2.info(TAG, "getRoomsInfo:rooms null ");
            dismiss();
            return;
        }
        // A value of -1 means no room is skipped, and it stays -1 unless the user is currently in
        // a breakout room.
        long myRoomId = -1;
        if (ConfHelper2.isInBORoom()){
            myRoomId = ZmNewBOMgr.getInstance().getCurrentRoomId();
        }
        // The room with myRoomId is left out of the list
        long mainRoomId = BOControl.getInstance().getMainRoomId();
        // Example: source ids 10, 11 and 12, with the user in room 11 and main room 10, give two
        // items: 10 flagged as main and 12 unflagged.
        for (int i = 0; i < srcRooms.size(); i++) {
            long roomId = srcRooms.get(i).getId();
            if (myRoomId == roomId) {
                continue;
            }
            BORoomItem item = new BORoomItem(srcRooms.get(i));
            item.setMainRoom(mainRoomId == roomId);
            rooms.add(item);
        }
        if (adapter != null) {
            adapter.setData(rooms);
        }

    }

    protected boolean isNotInBO() {
        int boState = ConfInstMgr.getInstance().getFeatureManager().getBOState();
        // BO state values 1 and 2 count as being in BO, so every other value, including 0, makes
        // this return true.
        return (boState != 2
                && boState != 1);
    }

    @Override
    public void onItemClick(View view, int position) {
        Logger2.info(TAG, "onItemClick:position == " + position);
        // Taps are ignored until both the list and the join button exist.
        if (rooms == null || rooms.size() == 0 || joinButton == null) {
            return;
        }
        // Only the item at position becomes selected and every other flag is cleared; for example,
        // position 1 of three items selects only the second. A position outside the list clears
        // every flag and keeps the previous selectedRoom.
        for (int i = 0; i < rooms.size(); i++) {
            if (i != position) {
                rooms.get(i).setSelect(false);
            } else {
                rooms.get(i).setSelect(true);
                selectedRoom = rooms.get(i);
            }
        }
        if (adapter != null) {
            adapter.setData(rooms);
        }
        // A full room shows the room-full alert instead. On this path the join button
        // state and the accessibility announcement are left unchanged.
        if (selectedRoom != null && BOUtils.isRoomFull(selectedRoom)) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null && selectedRoom != null) {
                BOUtils.showJoinFailDialog(
                        18,
                        selectedRoom.getRoomId(),
                        fragmentManager,
                        ZmNewBORoomsFragment.TAG);
            }
            return;
        }
        // This is the only place the join button is enabled, and it happens once a room that is
        // not full has been chosen.
        if (selectedRoom != null && !joinButton.isEnabled()) {
            joinButton.setEnabled(true);
        }
        updateAccessibilityText(view);
    }

    private void updateAccessibilityText(View view) {
        if (view == null || selectedRoom == null) {
            return;
        }
        // The announcement is made only when accessibility is on at the moment of the tap.
        if (!AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            return;
        }
        String unSelectedText = getString(R.string.zm_accessibility_icon_item_selected_19247);
        String participantCountText = " ";
        // In a view-only main meeting the count stays a single space. Otherwise a user count of 3,
        // for example, yields the plural participant string for 3.
        if (!ZmConfMultiInstHelper.getInstance().getDefaultSetting().isMainConfViewOnlyMeeting()){
            int participantCount = (int) selectedRoom.getUserCount();
            participantCountText = getResources().getQuantityString(R.plurals.zm_lbl_participant_184616, participantCount, participantCount);
        }

        String description = selectedRoom.getDisplayName() + " " + participantCountText + " " + unSelectedText;
        AccessibilityUtils.announceForAccessibility(
                view,
                (selectedRoom != null && !StringUtils.isEmptyOrNull(description)) ? StringUtils.safeString(description) : unSelectedText
        );

    }

    private void joinSelectedRoom() {
        if (selectedRoom == null) {
            Logger2.info(TAG, "onClickJoinBO:mSelectBORoom null ");
            return;
        }
        // The picker closes only when joinBO reports success; on failure it stays open and keeps
        // the selection.
        if (BOControl.getInstance().joinBO(selectedRoom.getRoomId())) {
            dismiss();
            Logger2.info(TAG, "onClickJoinBO:joinBO success ");
        } else {
            Logger2.info(TAG, "onClickJoinBO:joinBO failed ");
        }
    }

    private void observeViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The view model comes from the activity's store, so any fragment that asks the same
        // activity for ZmNewBOViewModel gets this instance.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory());
        viewModel = viewModelProvider.get(ZmNewBOViewModel.class);
        if (UiUtils.getActivity(this) == null) {
            return;
        }
        // These observers use the fragment itself as the lifecycle owner. A null update is
        // reported through ThrowUtils and then skipped.
        viewModel.getOnBORoomUpdate().observe(this, new Observer<BORoomUpdate>() {
            @Override
            public void onChanged(BORoomUpdate refresh) {
                Logger2.info(TAG, "getmOnBORoomUpdate onChanged: ");
                if (refresh == null) {
                    ThrowUtils.throwNullPointer("getmOnBORoomUpdate");
                    return;
                }
                refreshRoomsList();
            }
        });
        // An attribute update patches one row through updateRoomsList instead of rebuilding the
        // whole list.
        viewModel.getOnBORoomAttrUpdate().observe(this, new Observer<BORoom>() {
            @Override
            public void onChanged(BORoom data) {
                Logger2.info(TAG, "getmOnBORoomAttrUpdate onChanged: ");
                if (data == null) {
                    ThrowUtils.throwNullPointer("getmOnBORoomAttrUpdate");
                    return;
                }
                updateRoomsList(data);
            }
        });
        viewModel.getOnBOStatusChanged().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer data) {
                Logger2.info(TAG, "getmOnBOStatusChanged onChanged:newBOStatus== " + data);
                onBOStatusChanged(data);
            }
        });
        viewModel.getOnReachParticipantLimits().observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean enable) {
                        updateReachParticipantLimits(enable);
                    }
                });
    }

    private void updateRoomsList(BORoom data) {
        // Only the first item with a matching id is replaced, with its main-room and selection
        // flags recomputed. Updates for rooms not in the list, such as the user's own room, are
        // dropped.
        if (rooms == null || rooms.size() == 0 || adapter == null) {
            return;
        }
        Logger2.info(TAG, "updateRoomsList data==" + data);
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).getRoomId() == data.getId()) {
                BORoomItem room = new BORoomItem(data);
                room.setMainRoom(BOControl.getInstance().getMainRoomId() == data.getId());
                room.setSelect(selectedRoom != null && selectedRoom.getRoomId() == data.getId());
                rooms.set(i, room);
                adapter.updateItem(i, room);
                return;
            }
        }

    }
}
