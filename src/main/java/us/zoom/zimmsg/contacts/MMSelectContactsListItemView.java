package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.databinding.ViewstubSelectContactsListFolderItemBinding;
import us.zoom.videomeetings.databinding.ZmMmSelectContactsListItemBinding;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;

/**
 * One row of the select-contacts list: avatar, screen name, description, email, presence and a
 * check box. Contact rows are filled by setItem, group rows by the single setters.
 */
public class MMSelectContactsListItemView extends LinearLayout {

    private ZmMmSelectContactsListItemBinding binding;
    @Nullable
    private TextView screenNameView;
    @Nullable
    private ViewstubSelectContactsListFolderItemBinding folderBinding;

    public MMSelectContactsListItemView(Context context) {
        super(context);
        initView();
    }

    public MMSelectContactsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MMSelectContactsListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = ZmMmSelectContactsListItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        screenNameView = binding.sessionListItemTitleView.createTitleView(NavigationServiceImpl.getInstance());
    }

    /** Shows the item's screen name and email and the given check state; a null item clears them. */
    public void setItem(@Nullable MMSelectContactsListItem item, boolean checked) {
        setScreenName(item != null ? item.getScreenName() : null);
        String email = item != null ? item.getEmail() : null;
        binding.txtEmail.setText(email);
        binding.txtEmail.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
        setChecked(checked);
    }

    /**
     * Restyles the row for a picker that selects it: its check box shown or hidden, and the item's icons and labels
     * (none for a row without an item, such as "everyone").
     */
    public void updateAppearance(@Nullable MMSelectContactsListItem item, boolean checkVisible) {
        setCheckVisible(checkVisible);
        setIconsAndLabels(item);
    }

    public void setHidePresencePanel(boolean hide) {
        binding.presenceStateView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setCheckVisible(boolean visible) {
        binding.check.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCheckDisabled(boolean disabled) {
        binding.check.setEnabled(!disabled);
    }

    public void setChecked(boolean checked) {
        binding.check.setChecked(checked);
    }

    public void setContactsDesc(@Nullable String desc) {
        binding.txtContactsDescrption.setText(desc);
        binding.txtContactsDescrption.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }

    public void setScreenName(@Nullable CharSequence name) {
        if (screenNameView != null) {
            screenNameView.setText(name);
        }
    }

    public void setAvatar(int resId) {
        binding.avatarView.setAvatar(new AvatarView.AvatarInfo(0, true).setResource(resId, null));
    }

    /** The end-to-end flag of a group row: shown when the group forces end-to-end encryption. */
    public void setmE2eFlag(@Nullable MMSelectContactsListItem item) {
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        ZoomGroup group = (item == null || zoomMessenger == null) ? null : zoomMessenger.getGroupById(item.getItemId());
        binding.imgE2EFlag.setVisibility(group != null && group.isForceE2EGroup() ? View.VISIBLE : View.GONE);
    }

    /** The session's status icons and labels, as the session list shows them. */
    public void setIconsAndLabels(@Nullable MMSelectContactsListItem item) {
        if (item == null) {
            return;
        }
        binding.sessionListItemTitleView.bindSession(item.getItemId(), MessengerModule.getInstance(),
                NavigationServiceImpl.getInstance());
    }

    /**
     * In folder mode, marks a row whose session already sits in another folder than the one being
     * edited.
     */
    public void setFolderInfo(boolean folderMode, @Nullable String folderId, @Nullable String itemId) {
        String groupedFolderId = null;
        if (folderMode && itemId != null) {
            ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
            ZoomPersonalFolderMgr folderMgr = zoomMessenger != null ? zoomMessenger.getZoomPersonalFolderMgr() : null;
            groupedFolderId = folderMgr != null ? folderMgr.isGroupedSession(itemId) : null;
        }
        boolean show = !TextUtils.isEmpty(groupedFolderId) && !TextUtils.equals(groupedFolderId, folderId);
        if (folderBinding == null) {
            if (!show) {
                return;
            }
            folderBinding = ViewstubSelectContactsListFolderItemBinding.bind(binding.viewStubFolder.inflate());
        }
        folderBinding.zmMmFolderLinear.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
