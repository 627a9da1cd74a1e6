package us.zoom.zimmsg.contacts;

import android.view.View;

import androidx.annotation.Nullable;

/** The tab host of the external requests pages: the views a page hides or uses in search mode. */
public interface ExternalRequestsParent {
    @Nullable
    View getSearchBarContainer();

    @Nullable
    View getListView();

    @Nullable
    View getTabLayout();
}
