/*
 * Keeps the show-all-groups button in step with three subgroup flags and forwards its clicks to
 * the bound toolbar listener as the subgroup-toggle action. The superclass constructor binds the
 * views first, so the button already exists when this class's init runs. Each setter stores one
 * flag and then recomputes the button state. updateSubgroupInfo copies the group name into the
 * inherited title.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The chat top bar of the subgroup threads page: the show-all-groups button (shown while subgroups
 * are supported) toggles the subgroup list, and the title shows the selected group's name.
 */
public class ZmSubchatMultitaskingTopbar extends ZmChatMultitaskingTopbar {

    /** The toolbar id the page toggles its subgroup list on. */
    private static final int ACTION_TOGGLE_SUBGROUPS = 3;

    private boolean subgroupSupported;
    private boolean subgroupListVisible;
    private boolean subgroupThreadsInitialized;

    public ZmSubchatMultitaskingTopbar(Context context) {
        super(context);
        init();
    }

    public ZmSubchatMultitaskingTopbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The listener is read at click time, so a listener bound later through
     * bindToolbarClickListener still gets the click; a click before any binding is dropped.
     */
    private void init() {
        if (showAllGroupsButton != null) {
            showAllGroupsButton.setOnClickListener(v -> {
                if (toolbarClickListener != null) {
                    toolbarClickListener.onClick(ACTION_TOGGLE_SUBGROUPS);
                }
            });
        }
        // All three flags start false, so the button begins hidden, unselected and disabled until
        // the setters run.
        refreshSubgroupButton();
    }

    @Override
    public void setIsSubgroupSupported(boolean supported) {
        this.subgroupSupported = supported;
        refreshSubgroupButton();
    }

    @Override
    public void setSubgroupListVisible(boolean visible) {
        this.subgroupListVisible = visible;
        refreshSubgroupButton();
    }

    @Override
    public void setSubgroupThreadsInitilaized(boolean initialized) {
        this.subgroupThreadsInitialized = initialized;
        refreshSubgroupButton();
    }

    /**
     * Only groupName reaches the title; currentGroup and closable are ignored.
     */
    @Override
    public void updateSubgroupInfo(boolean currentGroup, boolean closable, String groupName) {
        if (titleView != null) {
            titleView.setText(groupName);
        }
    }

    /**
     * Every refresh sets all three properties from the stored flags, so setter order does not
     * matter; for example, supported=true with initialized=false gives a visible but disabled
     * button.
     */
    private void refreshSubgroupButton() {
        if (showAllGroupsButton == null) {
            return;
        }
        showAllGroupsButton.setVisibility(subgroupSupported ? View.VISIBLE : View.GONE);
        showAllGroupsButton.setSelected(subgroupListVisible);
        showAllGroupsButton.setEnabled(subgroupThreadsInitialized);
    }
}
