/*
 * Callbacks for clicking or long-clicking a subgroup entry, identified by subgroup id.
 */
package us.zoom.zmeetingmsg.view.mm;

public interface SubgroupListener {
    void onClickSubgroup(String subgroupId, boolean handleClick, boolean isSearchResult);

    void onLongClickSubgroup(String subgroupId);
}
