package us.zoom.zimmsg.search;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.filecontent.ZmSearchTabType;

/** Asks the search screen to switch to the tab of tabType and search it for keyword. */
public class SearchTabEvent {
    @Nullable
    public final ZmSearchTabType tabType;
    @Nullable
    public final String keyword;

    public SearchTabEvent(@Nullable ZmSearchTabType tabType, @Nullable String keyword) {
        this.tabType = tabType;
        this.keyword = keyword;
    }
}
