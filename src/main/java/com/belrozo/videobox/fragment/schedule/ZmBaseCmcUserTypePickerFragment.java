/*
 * Shows a single-choice list of CMC user types for one user and hands the chosen type to the
 * subclass through submitUserType. onViewCreated reads the starting type, the repeated-meeting
 * flag and the user id from the arguments, builds the adapter, and then initCmcUserTypeData fills
 * userTypeItems from the user's settings. Item clicks move the selection flag and update
 * currentUserType. The back button and onKeyBackPress both submit currentUserType. Because
 * currentUserType starts out equal to selectedUserType, backing out without a click submits the
 * original type.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.confapp.meeting.CmcUserTypeItem;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.adapter.CmcUserTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 *  CMC ExternalAttendee type picker ui implements
 */
public abstract class ZmBaseCmcUserTypePickerFragment extends ZMDialogFragment implements
        View.OnClickListener, CmcUserTypeAdapter.OnCmcUserTypeClickListener {

    private static final String LOG_TAG = "ZmBaseCmcUserTypePickerFragment";

    /**
     * Argument key for the starting type; a missing key reads as 0, which matches no option, so no
     * row starts selected.
     */
    private static final String ARG_SELECT_CMC_USER_TYPE = "ARG_SELECT_CMC_USER_TYPE";

    private static final String ARG_IS_REPEATED_MEETING = "ARG_IS_REPEATED_MEETING";
    // user select user type before editing
    private int selectedUserType;

    /**
     * Type that back navigation submits. It is reset from selectedUserType in initCmcUserTypeData
     * and changed only in onItemClick.
     */
    private int currentUserType;
    // Identifies whether to schedule a single or multiple sessions
    private boolean isRepeatedMeeting;

    /**
     * Read from the literal "arg_user_id" key and passed to every settings query below.
     */
    private String userId;

    private CmcUserTypeAdapter adapter;

    /**
     * Rows shared with the adapter, kept in the order added (types 3, 2, 1 when all are offered);
     * click positions index into this list.
     */
    List<CmcUserTypeItem> userTypeItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.zm_schedule_cmc_user_type, null);
    }

    // Option types: 3 all, 2 organization, 1 attendees
    private void initCmcUserTypeData() {
        // The adapter exists only after onViewCreated, so an earlier call leaves the list
        // untouched.
        if (adapter ==  null)
            return;
        // Drops any earlier click, so the value submitted on back matches the restored starting
        // selection.
        currentUserType = selectedUserType;
        userTypeItems.clear();
        Logger2.a(LOG_TAG, "initCmcUserTypeData,mIsRepeatedMeeting ==" + isRepeatedMeeting);
        PTUserSetting userSetting = ZmPTApp.getInstance().getUserApp().getUserSetting();

        // With no settings object the list stays empty and the adapter is given an empty list.
        if (userSetting != null) {
            userSetting.getCmcSupportUserType(userId);
            if (userSetting.isSupportCMCAutoAddAllUsers(userId)) {
                // Repeated meetings get only the attendee option: with all three supported and
                // isRepeatedMeeting true, the list holds one item of type 1.
                if (!isRepeatedMeeting) {
                    String names = StringUtils.a(R.string.zm_scheduler_pmc_cmc_opt_add_all_884400);
                    CmcUserTypeItem typeAll = new CmcUserTypeItem(names, 3,
                            (selectedUserType == 3));
                    userTypeItems.add(typeAll);
                }
            }

            if (userSetting.isSupportCMCAutoAddSameOrgUsers(userId)) {
                if (!isRepeatedMeeting) {
                    String names = StringUtils.a(R.string.zm_scheduler_pmc_cmc_opt_add_org_884400);
                    CmcUserTypeItem typeOrg = new CmcUserTypeItem(names, 2,
                            (selectedUserType == 2));
                    userTypeItems.add(typeOrg);
                }
            }

            if (userSetting.isSupportCMCAutoAddSameOrgInvitees(userId)) {
                String names = StringUtils.a(R.string.zm_scheduler_pmc_cmc_opt_add_attendee_884400);
                CmcUserTypeItem typeAttendees = new CmcUserTypeItem(names, 1,
                        (selectedUserType == 1));
                userTypeItems.add(typeAttendees);
            }
        }
        adapter.a(userTypeItems);
    }
    /**
     * Notify caller when we are done.
     */
    public void finishWithResult(Intent intent) {
        Activity activity = getActivity();
        // Shown as a dialog, it just dismisses and ignores the intent; otherwise the host activity
        // gets RESULT_OK, with the intent if present, and finishes.
        if (getShowsDialog()) {
            super.dismiss();
        } else if (activity != null) {
            if (intent == null) {
                activity.setResult(Activity.RESULT_OK);
            } else {
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        }
    }

    /**
     * Device back submits the same way as the on-screen back button.
     */
    public void onKeyBackPress() {
        Logger2.a(LOG_TAG, ",onKeyBackPress ==");
        submitUserType(currentUserType);
    }


    protected abstract void submitUserType(int cmcUserType);

    @Override
    public void onClick(View v) {
        Logger2.a(LOG_TAG, ",onClick ==");
        if (v.getId() == R.id.btnBack) {
            submitUserType(currentUserType);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this fragment under the subclass's result target id so results can be routed
        // to it.
        FragmentResultHelper.a(this, getFragmentResultTargetId());
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt and getBoolean fall back to 0 and false when a key is absent.
            selectedUserType = arguments.getInt(ARG_SELECT_CMC_USER_TYPE);
            isRepeatedMeeting = arguments.getBoolean(ARG_IS_REPEATED_MEETING);
            Logger2.a(LOG_TAG, ",mIsRepeatedMeeting ==" + isRepeatedMeeting);;
            userId = arguments.getString("arg_user_id");
        }

        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        View btnBack = view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        boolean isAccessibilityEnabled = AccessibilityUtils.b(getContext());
        adapter = new CmcUserTypeAdapter(true);
        adapter.setmOnItemClickListener(this);
        // With accessibility on, item animations are dropped and stable ids are requested so rows
        // are not re-created on each refresh.
        if (isAccessibilityEnabled) {
            mRecyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        mRecyclerView.setAdapter(adapter);

        // Must come after the adapter is assigned, or initCmcUserTypeData returns without loading
        // anything.
        initCmcUserTypeData();
    }

    @Override
    public void onItemClick(View view, int position) {

        Logger2.a(LOG_TAG, ",onItemClick ==position " + position);
        // Out-of-range positions are ignored.
        if (position < userTypeItems.size()) {
            CmcUserTypeItem item = userTypeItems.get(position);
            // Clicking the row already selected does nothing. Otherwise exactly one row ends up
            // flagged; for example, clicking position 1 in [3, 2, 1] sets currentUserType to 2.
            if (!item.isSelected()) {
                for (int i = 0; i < userTypeItems.size(); i++) {
                    CmcUserTypeItem dataItem = userTypeItems.get(i);
                    if (position == i) {
                        dataItem.setIsSelected(true);
                        announceSelection(view, dataItem.getmTypeName());
                        currentUserType = dataItem.getType();
                    } else {
                        dataItem.setIsSelected(false);
                    }
                }
                if (adapter != null) {
                    adapter.a(userTypeItems);
                }
            }
        }
    }

    private void announceSelection(View view, String name) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // An empty name is not announced.
        if (StringUtils.l(name)) {
            return;
        }
        boolean isEnable = AccessibilityUtils.b(activity);
        if (isEnable) {
            // The leading space separates the item name from the spoken "selected" word.
            String selectString = " " + getString(R.string.zm_accessibility_icon_item_selected_19247);
            AccessibilityUtils.a(view, name + selectString);
        }
    }
}
