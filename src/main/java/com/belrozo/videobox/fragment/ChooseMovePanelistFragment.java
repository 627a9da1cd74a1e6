/*
 * Screen for choosing panelists to move, with the direction set by the is_join_GR flag: true shows
 * the move-to-backstage declaration and false the move-to-webinar one. show passes the flag as
 * arguments and opens the fragment in a SimpleActivity. onCreateView reads the flag, builds the
 * header and footer, and gives one ChooseMovePanelistAdapter to both the list and the
 * ZmMovePanelistMgr singleton, which keeps the chosen users. Row taps go to the manager, and the
 * Move button is enabled only while onClickUser returns a positive value. The button moves the
 * chosen users, cleans up the manager and dismisses, and onDestroyView detaches the adapter from
 * the manager.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.meeting.ZmMovePanelistMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.view.ChooseMovePanelistAdapter;
import com.belrozo.videobox.view.MovePanelistItem;

import java.util.Set;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ChooseMovePanelistFragment extends SelectParticipantsFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "ChooseMovePanelistFragment";

    public static final String IS_JOIN_GR_KEY = "is_join_GR";
    /**
     * Read from the arguments in onCreateView; it decides both the declaration text and the
     * direction passed to moveChoosenUsers.
     */
    private boolean isJoinGr;

    @Nullable
    private TextView declarationView;

    public static void show(@NonNull Context context, boolean isJoinGr) {
        // SimpleActivity.show needs a ZMActivity, so any other context opens nothing.
        if (!(context instanceof ZMActivity)) {
            return;
        }

        Bundle args = new Bundle();
        args.putBoolean(IS_JOIN_GR_KEY, isJoinGr);

        SimpleActivity.show(
                (ZMActivity)context,
                ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                ChooseMovePanelistFragment.class.getName(),
                args,
                0,
                3,
                false,
                2
        );
    }

    @Nullable
    private Button footerButton;

    private void initFooterButton(@Nullable View view) {
        if (view == null) {
            return;
        }

        // Called after setFooterLayout in onCreateView. If the button is not found, row taps and
        // onResume leave no button to enable.
        footerButton = view.findViewById(R.id.footerButton);
        if (footerButton == null) {
            return;
        }

        footerButton.setText(R.string.zm_gr_plist_button_move_267913);
        footerButton.setOnClickListener(this);
    }

    private void initDeclaration(@Nullable View view) {
        if (view == null) {
            return;
        }

        declarationView = view.findViewById(R.id.ZMMovePanelistDeclaration);
        if (declarationView == null) {
            return;
        }

        // isJoinGr must already be read from the arguments, which onCreateView does before calling
        // this.
        declarationView.setText(isJoinGr
                ? R.string.zm_gr_plist_move_panelist_to_backstage_declaration_267913
                : R.string.zm_gr_plist_move_panelist_to_webinar_declaration_267913);
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected void updateParticipantList() {
        // When the manager reports that moving is no longer possible, the screen closes instead of
        // refreshing.
        if (ZmMovePanelistMgr.getInstance().canMoveUser())
            super.updateParticipantList();
        else
            dismiss();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The superclass handles its own views first; only the footer button triggers the move.
        if (footerButton == view) {
            ZmMovePanelistMgr.getInstance().moveChoosenUsers(isJoinGr);
            // Moving, cleaning up the manager and dismissing all happen, in this order, on a
            // single tap.
            ZmMovePanelistMgr.getInstance().cleanUp();
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isJoinGr = args.getBoolean(IS_JOIN_GR_KEY);
        }

        setTitleText(R.string.zm_gr_plist_bottom_select_panelist_267913);
        setHeaderLayout(R.layout.zm_move_panelist_header_view);

        initDeclaration(root);

        setFooterLayout(R.layout.zm_remove_user_footer_view);
        initFooterButton(root);
        ChooseMovePanelistAdapter adapter = new ChooseMovePanelistAdapter(getActivity(), isJoinGr);
        setParticipantAdapter(adapter);
        setAdapterListener(this);
        // The manager gets the same adapter instance the list uses, and onDestroyView sets it back
        // to null.
        ZmMovePanelistMgr.getInstance().setAdapter(adapter);

        return root;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass tears down the view, matching the setAdapter call in
        // onCreateView.
        ZmMovePanelistMgr.getInstance().setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = getItemAtPosition(position);
        // Rows that are not MovePanelistItem are ignored.
        if (!(object instanceof MovePanelistItem)) {
            return;
        }

        MovePanelistItem item = (MovePanelistItem) object;
        Logger2.info(TAG, "onItemClick, name: " + item.getScreenName());
        if (footerButton != null) {
            int r = ZmMovePanelistMgr.getInstance().onClickUser(item);
            // For example, a return of 0 disables the button and a return of 2 enables it.
            footerButton.setEnabled(r > 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (footerButton != null) {
            // On resume the button state is rebuilt from the size of the manager's chosen set, so
            // an earlier selection still enables it and an empty set disables it.
            Set<?> set = ZmMovePanelistMgr.getInstance().getChosenUsersSet();
            int count = set.size();
            footerButton.setEnabled(count > 0);
        }
    }
}
