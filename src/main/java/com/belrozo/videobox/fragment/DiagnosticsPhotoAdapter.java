/*
 * Holds its own copy of the picked file paths, set through setPaths, and binds each row with a
 * Glide thumbnail, the file name and its formatted size. A close tap reports the row's current
 * position to the listener, which has to pass the new list back through setPaths for the row to go
 * away. getTotalSize sums the files' sizes on disk at the moment it is called.
 */
package com.belrozo.videobox.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.utils.FileSizeUtils;
import us.zoom.videomeetings.databinding.ZmSipDiagnosticsPhotoItemBinding;

/**
 * Rows of the diagnostics photo preview: each picked file with its thumbnail, name and size, and a
 * close button that asks the listener to remove it.
 */
public class DiagnosticsPhotoAdapter extends RecyclerView.Adapter<DiagnosticsPhotoAdapter.PhotoHolder> {

    public interface OnRemoveListener {
        /**
         * The position is the row's adapter position at tap time and can be
         * RecyclerView.NO_POSITION while the row is being removed.
         */
        void onRemove(int position);
    }

    @NonNull
    private final RequestManager glide;
    @NonNull
    private final OnRemoveListener listener;
    @NonNull
    private final List<String> paths = new ArrayList<>();

    public DiagnosticsPhotoAdapter(@NonNull RequestManager glide, @NonNull OnRemoveListener listener) {
        this.glide = glide;
        this.listener = listener;
    }

    /** Replaces the rows with a copy of paths; null shows none. */
    public void setPaths(@Nullable List<String> paths) {
        // Clearing before copying means a null argument leaves the list empty.
        this.paths.clear();
        if (paths != null) {
            this.paths.addAll(paths);
        }
        notifyDataSetChanged();
    }

    /** The sum of the listed files' sizes in bytes; a missing file counts 0. */
    public long getTotalSize() {
        long total = 0;
        for (String path : paths) {
            // Sizes are read when this runs, so a file changed since its row was bound counts at
            // its new size; files of 1000 and 2500 bytes total 3500.
            total += new File(path).length();
        }
        return total;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(ZmSipDiagnosticsPhotoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        String path = paths.get(position);
        File file = new File(path);
        // Glide loads the thumbnail from the file into the row's image view.
        glide.load(file).into(holder.binding.avatarView);
        holder.binding.tvFileName.setText(file.getName());
        // The size is read from disk at bind time and formatted for display.
        holder.binding.tvFileSize.setText(FileSizeUtils.formatFileSize(holder.itemView.getContext(), file.length()));
        // The position is read at click time rather than taken from the bind position, so rows
        // that shifted after a removal report their current index.
        holder.binding.imgClose.setOnClickListener(v -> listener.onRemove(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * The holder keeps the row binding so a rebind needs no view lookups.
     */
    static class PhotoHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmSipDiagnosticsPhotoItemBinding binding;

        PhotoHolder(@NonNull ZmSipDiagnosticsPhotoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
