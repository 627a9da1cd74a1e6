/*
 * Binds the rows of a scrolling gallery to the hosting fragment's users. The row count comes from
 * getRenderScrollItemCount, and each row's user from getRenderScrollUsers at the same position.
 * Rows are created as ZmGalleryScrollItemView filling the list, then bound to the current
 * conference instance and started when bound. They are stopped with clearRender true when
 * recycled. Subclasses pick the renderer kind by overriding getRenderType.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollRecyclerAdapter;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.List;

/**
 * The rows of a scrollable gallery: one {@link ZmGalleryScrollItemView} per user that the hosting fragment displays,
 * as many as the fragment's item count, each filling the list.
 */
public class ZmGalleryRecyclerAdapter extends ZmBaseRenderScrollRecyclerAdapter {

    /** The renderer kind of the rows' videos. */
    @NonNull
    protected VideoRenderer.Type getRenderType() {
        return VideoRenderer.Type.SignLanguageGalleryVideo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ZmGalleryScrollItemView itemView = new ZmGalleryScrollItemView(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // getRenderType is read for each new row, so a subclass override applies to every row it
        // creates.
        itemView.init(parent.getContext(), getRenderType(), true, true);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder.itemView instanceof ZmGalleryScrollItemView)) {
            return;
        }
        ZmGalleryScrollItemView itemView = (ZmGalleryScrollItemView) holder.itemView;
        List<CmmUser> users = mFragment == null ? null : mFragment.getRenderScrollUsers();
        // The count and the list come from separate fragment calls. A position past the list's
        // end, or a missing fragment, binds user id 0, which makes the row stop its video.
        CmmUser user = users != null && position < users.size() ? users.get(position) : null;
        // The instance type is read at each bind, so rows rebound after an instance switch follow
        // the new current instance.
        int confInstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        // The fragment itself receives the row's taps; with no fragment the row gets a null
        // listener and ignores them.
        itemView.setUser(confInstType, user == null ? 0 : user.getNodeId(), mFragment);
        itemView.startRunning();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only gallery rows are stopped; clearRender is passed as true before the base class
        // recycles the holder.
        if (holder.itemView instanceof ZmGalleryScrollItemView) {
            ((ZmGalleryScrollItemView) holder.itemView).stopRunning(true);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Zero rows until a fragment is attached.
        return mFragment == null ? 0 : mFragment.getRenderScrollItemCount();
    }
}
