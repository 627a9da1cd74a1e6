/*
 * Shows an action sheet for one subgroup member that offers a single remove action. show stores
 * the group id, the member's join index and the groupName argument, used as header text, in the
 * fragment's arguments. onViewCreated reads them back. onResume then either refreshes the header
 * and menu or dismisses the sheet when no group id was read. Tapping remove asks SubChatMgr to
 * delete that one member, and only when participant sub-chat is allowed.
 */
package us.zoom.zmeetingmsg.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.videomeetings.R;

public class SubgroupMemberActionSheet extends ZmBaseActionSheet {
    private static final String TAG = "SubgroupMemberActionSheet";

    protected static final String ARG_GROUP_ID = "groupId";
    protected static final String ARG_USER_JOIN_INDEX = "userJoinIndex";
    protected static final String ARG_USER_SCREEN_NAME = "userScreenName";

    private String groupId;
    private long userJoinIndex;
    private String userScreenName;
    private TextView headerView;
    private Button cancelButton;

    public SubgroupMemberActionSheet() {
        // A cancelable sheet can be closed with back or by tapping outside it.
        setCancelable(true);
    }

    public static void show(FragmentManager fragmentManager, String groupId, String groupName, long userJoinIndex) {

        // A null group id shows nothing. showNow commits at once, and hide later finds the sheet
        // by the same TAG.
        if (groupId == null) {return;}

        SubgroupMemberActionSheet fragment = new SubgroupMemberActionSheet();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_GROUP_ID, groupId);
        bundle.putString(ARG_USER_SCREEN_NAME, groupName);
        bundle.putLong(ARG_USER_JOIN_INDEX, userJoinIndex);
        fragment.setArguments(bundle);
        fragment.showNow(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_subgroup_member_action;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        // Without arguments or an attached activity the fields stay null, so onResume will dismiss
        // the sheet.
        if (args == null || activity == null) {return;}

        groupId = args.getString(ARG_GROUP_ID);
        userScreenName = args.getString(ARG_USER_SCREEN_NAME);
        userJoinIndex = args.getLong(ARG_USER_JOIN_INDEX);
        bindHeader(view);
    }

    @Override
    protected void initDataSet() {
        Context ctx = getContext();
        if (ctx == null) {return;}

        // The menu adapter starts empty; setData fills it during refresh.
        mMenuAdapter = new ZmBaseMenuActionSheetAdapter<>(ctx);
    }

    @Override
    protected void setData(Context ctx) {
        if (mMenuAdapter != null) {
            List<MemberActionItem> menuList = buildMenuItems();
            mMenuAdapter.setData(menuList);
        }
    }

    @Override
    public boolean onActionClick(Object data) {
        // Only MemberActionItem rows are handled, and removeMember's result becomes the click
        // result.
        if (!(data instanceof MemberActionItem)) {return false;}

        return removeMember((MemberActionItem) data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        // groupId is null when onViewCreated returned early, so the sheet closes instead of
        // showing an empty menu.
        if (groupId != null) {
            refresh();
        } else {
            dismiss();
        }
        super.onResume();
    }

    public static boolean hide(FragmentManager fm) {
        return ZmBaseActionSheet.dismiss(fm, TAG);
    }

    private void bindHeader(@NonNull View view) {
        headerView = view.findViewById(R.id.header);
    }

    private void setHeaderText(String header) {
        if (headerView != null) {
            headerView.setText(header);
        }
    }

    @NonNull
    private ArrayList<MemberActionItem> buildMenuItems() {
        ArrayList<MemberActionItem> buttons = new ArrayList<>();
        if (getContext() == null) {return buttons;}

        // The remove row is always added; only its colour changes, to the disabled colour when
        // participants may not change subgroups. Its action code 0 is what removeMember checks.
        boolean isAllowChangeSubgroup = SubChatMgr.getInstance().allowParticipantSubChat();
        buttons.add(new MemberActionItem(getString(R.string.zm_change_subgroup_remove_member_action_649291), 0,
                getContext().getResources().getColor(isAllowChangeSubgroup ? R.color.zm_v2_btn_desctructive : R.color.zm_v2_btn_desctructive_disabled)));

        return buttons;
    }

    public void refresh() {
        // With no screen name, neither the header nor the menu is set.
        if (userScreenName == null) return;
        setHeaderText(userScreenName);

        if (getActivity() != null) {
            setData(getActivity());
        }

    }

    private boolean removeMember(@NonNull MemberActionItem item) {
        // Only action 0 removes a member. A disallowed change or a failed delete returns false.
        // The delete is given a one-element list holding this member's join index.
        if (item.getAction() != 0) {return false;}

        if (SubChatMgr.getInstance().allowParticipantSubChat()) {
            List<Long> userList = new ArrayList<>();
            userList.add(userJoinIndex);
            return SubChatMgr.getInstance().deleteSubChatGroupMembers(groupId, userList);
        }
        return false;
    }
}
