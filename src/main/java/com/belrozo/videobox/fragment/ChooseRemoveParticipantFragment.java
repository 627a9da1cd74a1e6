/*
 * Screen for choosing participants to remove, opened in a SimpleActivity with no arguments.
 * onCreateView sets the title and footer and gives one ChooseRemoveParticipantAdapter to both the
 * list and the ZmRemoveParticipantMgr singleton, which tracks the chosen users; onDestroyView
 * detaches it again. Row taps go to the manager. The footer is enabled only while onClickUser
 * returns a positive value, or, on resume, while the chosen set is not empty. Tapping the footer
 * removes the chosen users, cleans up the manager and dismisses. If the manager reports that
 * removal is no longer possible, a list update dismisses the screen instead.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.meeting.ZmRemoveParticipantMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.view.ChooseRemoveParticipantAdapter;
import com.belrozo.videobox.view.RemoveParticipantItem;

import java.util.Set;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ChooseRemoveParticipantFragment extends SelectParticipantsFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "ChooseRemoveParticipantFragment";

    public static void show(@NonNull Context context) {
        // Contexts that are not a ZMActivity are ignored, because SimpleActivity.show takes a
        // ZMActivity.
        if (!(context instanceof ZMActivity)) {
            return;
        }

        SimpleActivity.show(
                (ZMActivity) context,
                ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                ChooseRemoveParticipantFragment.class.getName(),
                null,
                0,
                3,
                false,
                2
        );
    }

    /**
     * Kept as a plain View because only its click listener and enabled state are used.
     */
    @Nullable
    private View footerView;

    private void initFooterButton(@Nullable View view) {
        if (view == null) {
            return;
        }

        footerView = view.findViewById(R.id.footerButton);
        if (footerView == null) {
            return;
        }

        footerView.setOnClickListener(this);
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected void updateParticipantList() {
        // When removal is no longer allowed the list is not refreshed and the screen closes.
        if (ZmRemoveParticipantMgr.getInstance().canRemoveUser())
            super.updateParticipantList();
        else
            dismiss();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the footer triggers removal; other clicks are left to the superclass call above.
        if (footerView == view) {
            ZmRemoveParticipantMgr.getInstance().removeChoosenUsers();
            ZmRemoveParticipantMgr.getInstance().cleanUp();
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        setTitleText(R.string.zm_btn_remove);
        setFooterLayout(R.layout.zm_remove_user_footer_view);
        initFooterButton(root);
        ChooseRemoveParticipantAdapter adapter = new ChooseRemoveParticipantAdapter(getActivity());
        setParticipantAdapter(adapter);
        setAdapterListener(this);
        // The list's adapter is shared with the manager, and onDestroyView clears it.
        ZmRemoveParticipantMgr.getInstance().setAdapter(adapter);

        return root;
    }

    @Override
    public void onDestroyView() {
        ZmRemoveParticipantMgr.getInstance().setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = getItemAtPosition(position);
        // Rows that are not RemoveParticipantItem are ignored.
        if (!(object instanceof RemoveParticipantItem)) {
            return;
        }

        RemoveParticipantItem item = (RemoveParticipantItem) object;
        Logger2.info(TAG, "onItemClick, name: " + item.getScreenName());
        if (footerView != null) {
            int r = ZmRemoveParticipantMgr.getInstance().onClickUser(item);
            // Any positive result enables the footer; 0 or a negative value disables it.
            footerView.setEnabled(r > 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (footerView != null) {
            // Restores the footer state from the chosen set when the screen resumes; an empty set
            // disables it.
            Set<?> set = ZmRemoveParticipantMgr.getInstance().getChosenUsersSet();
            int count = set.size();
            footerView.setEnabled(count > 0);
        }
    }
}
