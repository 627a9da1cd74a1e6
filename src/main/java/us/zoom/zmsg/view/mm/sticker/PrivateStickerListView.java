/*
 * Shows stickers in a RecyclerView grid whose column count follows the view's width.
 * updateStickers resolves one image path per sticker through findImagePath and the messenger's
 * file content manager, and stores the sticker and path together in entries. The inner adapter
 * binds only from entries, loading the path with Glide or showing a progress bar. A tap on a cell
 * hands its sticker to the single listener set through setOnStickerClickListener. Paths are not
 * re-read at bind time, so an image that arrives on disk later appears only after updateStickers
 * runs again.
 */
package us.zoom.zmsg.view.mm.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.databinding.ZmPrivateStickerItemBinding;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.sticker.Sticker;
import us.zoom.zmsg.sticker.StickerManager;

/**
 * Grid of the user's private stickers. A sticker shows its preview (or local) image once one is on
 * disk, and a progress bar until then.
 */
public class PrivateStickerListView extends RecyclerView {

    public interface OnStickerClickListener {
        void onStickerClick(@Nullable Sticker sticker);
    }

    /**
     * Backing list for the adapter, rebuilt in whole by updateStickers; the adapter reads
     * positions from it directly.
     */
    private final List<StickerEntry> entries = new ArrayList<>();
    private final GridLayoutManager layoutManager;
    @Nullable
    private OnStickerClickListener listener;

    /**
     * Pairs a sticker with the path found at the last update; a null path means no valid image was
     * found then.
     */
    private static class StickerEntry {
        final Sticker sticker;
        @Nullable
        final String imagePath;

        StickerEntry(Sticker sticker, @Nullable String imagePath) {
            this.sticker = sticker;
            this.imagePath = imagePath;
        }
    }

    public PrivateStickerListView(@NonNull Context context) {
        this(context, null);
    }

    public PrivateStickerListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Starts with one column; onSizeChanged sets the real span count once the width is known.
        layoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(layoutManager);
        setAdapter(new StickerAdapter());
    }

    /** One column per ITEM_HEIGHT of width. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int itemSize = UiUtils.dpToPxWithContext(getContext(), StickerManager.ITEM_HEIGHT);
        // Both max calls keep the count at 1 or more and avoid a division by zero: a 1080 px width
        // with 240 px items gives 4 columns, and a 100 px width gives 1.
        layoutManager.setSpanCount(Math.max(1, w / Math.max(1, itemSize)));
    }

    public void updateStickers(@NonNull MessengerInstance messengerInst, @Nullable List<Sticker> stickers) {
        // Clearing first means a null list leaves the grid empty.
        entries.clear();
        if (stickers != null) {
            MMFileContentMgr fileContentMgr = messengerInst.getFileContentMgr();
            for (Sticker sticker : stickers) {
                entries.add(new StickerEntry(sticker, findImagePath(fileContentMgr, sticker)));
            }
        }
        RecyclerView.Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            // A full refresh, because the whole list was rebuilt.
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnStickerClickListener(@Nullable OnStickerClickListener listener) {
        this.listener = listener;
    }

    /** The uploading path first, then the preview, then the full local file; only valid images count. */
    @Nullable
    private static String findImagePath(@Nullable MMFileContentMgr fileContentMgr, @NonNull Sticker sticker) {
        if (BitmapUtil.isValidImage(sticker.getUploadingPath())) {
            return sticker.getUploadingPath();
        }
        // Without a file manager or a file id, only the uploading path could have given an image,
        // so the sticker is left without a path.
        if (fileContentMgr == null || StringUtils.isEmptyOrNull(sticker.getFileId())) {
            return null;
        }
        ZoomFile file = fileContentMgr.getFileWithWebFileID(sticker.getFileId());
        if (file == null) {
            return null;
        }
        String path = null;
        if (BitmapUtil.isValidImage(file.getPicturePreviewPath())) {
            path = file.getPicturePreviewPath();
        } else if (BitmapUtil.isValidImage(file.getLocalPath())) {
            path = file.getLocalPath();
        }
        // The file object is released after both of its paths have been read, whether or not
        // either one was a valid image.
        fileContentMgr.destroyFileObject(file);
        return path;
    }

    private static class StickerHolder extends RecyclerView.ViewHolder {
        final ZmPrivateStickerItemBinding binding;

        StickerHolder(ZmPrivateStickerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class StickerAdapter extends RecyclerView.Adapter<StickerHolder> {
        @NonNull
        @Override
        public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StickerHolder(ZmPrivateStickerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StickerHolder holder, int position) {
            StickerEntry entry = entries.get(position);
            if (entry.imagePath != null) {
                holder.binding.progressBar.setVisibility(View.GONE);
                // Glide loads the file into this recycled image view and replaces any earlier
                // request bound to it.
                Glide.with(holder.binding.stickerImage).load(new File(entry.imagePath)).into(holder.binding.stickerImage);
            } else {
                // Clearing the Glide request keeps a recycled holder from later receiving the
                // image of the sticker it showed before.
                Glide.with(holder.binding.stickerImage).clear(holder.binding.stickerImage);
                holder.binding.stickerImage.setImageDrawable(null);
                // The setting entry (type 5) has no image to wait for.
                holder.binding.progressBar.setVisibility(entry.sticker.getType() == 5 ? View.GONE : View.VISIBLE);
            }
            // A new listener per bind captures this entry, so a recycled cell reports the sticker
            // now bound to it. The listener field is read at tap time, so a later
            // setOnStickerClickListener also applies to cells already shown.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStickerClick(entry.sticker);
                }
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
