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

    ContactInfo getTextInfo(String text);

    void onContactSelected(PbxHistoryEntry contact);

    void onItemSelected(PbxCallHistoryItem callHistory);

    void onItemCoverExpanded(PbxCallHistoryItem callHistory, View view, boolean isExpanded, CoverExpandType type);

    void onCallerName(String name);

    void showCallInfo(String name, String text, String threadId);

    void showLoading();

	void onLabelUpdate(String filterPosition, String label);

    boolean isFragmentHidden();
    boolean isFragmentAdded();
    boolean isInSelectMode();
    void enterSelectMode();
    void exitSelectMode();
    void setSelectedItemId(String itemId);
}
