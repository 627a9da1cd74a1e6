package com.belrozo.videobox.confapp.meeting.scene;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.conference.ui.fragment.ZmBaseRenderScrollFragment;

/**
 * Creates the {@link ZmBaseRenderScrollItemView} rows of a scrollable gallery for the fragment that
 * hosts the list; the fragment also takes the rows' user actions.
 */
public abstract class ZmBaseRenderScrollRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Nullable
    protected ZmBaseRenderScrollFragment mFragment;

    public void setFragment(@Nullable ZmBaseRenderScrollFragment fragment) {
        mFragment = fragment;
    }

    /** Lets go of the hosting fragment when its view is destroyed. */
    public void clear() {
        mFragment = null;
    }
}
