package us.zoom.zphone.zpbx.ui;

import android.view.View;

import us.zoom.zphone.ui.ContactInfo;
import us.zoom.zphone.zpbx.PbxHistoryEntry;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;

/**
 * Callbacks from the call panel to its host. Every method except onPanelShown must be implemented.
 */
public interface CallPanelCallbacks {
	void clearFilters();
    void refreshPanel();
    void onPanelHidden();
    /**
     * The empty default lets hosts that need no show hook skip it.
     */
    default void onPanelShown(){}
    boolean getUserVisibleHint();
    boolean isAttached();
    boolean isExpanded();
    boolean isPanelVisible();

    void setCoverVisible(boolean visible);
    void setExpanded(boolean expanded);
    void dismiss();

    ContactInfo getLineInfo(String lineNumber);

    /** One row's data was refreshed in place. */
    void onItemUpdated(PbxHistoryEntry item);

    void onItemSelected(PbxCallHistoryItem callHistory);

    void onItemCoverExpanded(PbxCallHistoryItem callHistory, View view, boolean isExpanded, CoverExpandType type);

    void onCallerName(String name);

    /** Calls the number from the given line. */
    void callNumberFromLine(String number, String displayName, String lineId);

    void showLoading();

	void onLabelUpdate(String filterPosition, String label);

    boolean isFragmentHidden();
    boolean isFragmentAdded();
    boolean isInSelectMode();
    void enterSelectMode();
    void exitSelectMode();
    void setSelectedItemId(String itemId);

    /** The list has loaded (no more pages to show). */
    void onLoadFinished();
    /** The list's data changed. */
    void onHistoryDataChanged();
    void onTrashReminderClick();
    /** The recently-deleted feature was turned off. */
    void onTrashDisabled();
    /** Whether the select bar's "select all" can be used (the list has rows). */
    void setSelectAllEnabled(boolean enabled);
}
