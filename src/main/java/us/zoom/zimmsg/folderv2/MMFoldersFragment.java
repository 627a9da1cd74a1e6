/*
 * Shows the user's personal folders in a RecyclerView. The list is rebuilt from
 * FolderNameValidator.getPersonalFolders on every resume and on each folder update that
 * ZoomPersonalFolderUI sends. The update listener is registered in onViewCreated and removed in
 * onDestroyView, so it lives as long as the view binding. Tapping a row opens the members page of
 * that folder. The create button opens MMFolderCreateFragment and passes it the highest folder
 * index currently shown.
 */
package us.zoom.zimmsg.folderv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.databinding.ZmMmFolderListItemBinding;
import us.zoom.videomeetings.databinding.ZmMmFoldersv2Binding;
import us.zoom.zimmsg.folder.MMFolderCreateFragment;
import us.zoom.zimmsg.folder.MMFolderMembersFragment;
import us.zoom.zimmsg.utils.FolderNameValidator;
import us.zoom.zmsg.ptapp.callback.ZoomPersonalFolderUI;

/**
 * The folders tab: the user's personal folders in index order, a create entry, and an empty view
 * when there are none. A folder opens its members page.
 */
public class MMFoldersFragment extends ZMFragment {

    @Nullable
    private ZmMmFoldersv2Binding binding;

    /**
     * Backing list of the adapter; only loadFolders changes it, and it leaves the list sorted by
     * ascending index.
     */
    @NonNull
    private final List<IMProtos.PersonalFolderInfo> folders = new ArrayList<>();

    /**
     * Kept as a field so the same adapter is attached again when the view is recreated; each
     * position indexes straight into folders.
     */
    private final RecyclerView.Adapter<FolderViewHolder> adapter = new RecyclerView.Adapter<FolderViewHolder>() {
        @NonNull
        @Override
        public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FolderViewHolder(ZmMmFolderListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
            IMProtos.PersonalFolderInfo folder = folders.get(position);
            holder.binding.zmMmFolderListItemName.setText(folder.getName());
            // The lambda captures the folder bound at this position, and every rebind after
            // notifyDataSetChanged replaces it.
            holder.binding.getRoot().setOnClickListener(v -> openFolder(folder));
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    };

    /**
     * Ignores the list passed in and reloads through loadFolders, so sorting and the empty view
     * are handled in one place.
     */
    private final ZoomPersonalFolderUI.IZoomPersonalFolderUIListener folderUIListener =
            new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {
                @Override
                public void Notify_UpdateFolder(List<IMProtos.PersonalFolderInfo> foldersList) {
                    loadFolders();
                }
            };

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        final ZmMmFolderListItemBinding binding;

        FolderViewHolder(@NonNull ZmMmFolderListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmMmFoldersv2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is set by onCreateView; this guard only makes the setup below null-safe.
        if (binding == null) {
            return;
        }
        binding.zmMmFoldersListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.zmMmFoldersListView.setAdapter(adapter);
        binding.zmMmFolderCreate.setOnClickListener(v -> createFolder());
        // Paired with removeListener in onDestroyView, so updates only arrive while a view exists.
        ZoomPersonalFolderUI.getInstance().addListener(folderUIListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up folders created or changed on other pages once the
        // user comes back.
        loadFolders();
    }

    private void loadFolders() {
        // Cleared first, so a null result leaves the list empty and the empty view shows in place
        // of the list.
        folders.clear();
        List<IMProtos.PersonalFolderInfo> list = FolderNameValidator.getPersonalFolders();
        if (list != null) {
            folders.addAll(list);
            // Sorts ascending by index; for example, indices 3, 1, 2 are shown as 1, 2, 3. The
            // sort is stable, so folders with equal indices keep their source order.
            Collections.sort(folders, Comparator.comparingInt(IMProtos.PersonalFolderInfo::getIndex));
        }
        adapter.notifyDataSetChanged();
        // The guard lets this method run without a view and still update the list data.
        if (binding != null) {
            binding.zmMmFolderEmptyLinear.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
            binding.zmMmFoldersListView.setVisibility(folders.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private void createFolder() {
        FragmentActivity activity = getActivity();
        // Both start calls need a ZMActivity; with any other host, or none, nothing happens.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        // Starts at 0, so with no folders, or only indices of 0 or below, 0 is passed. With
        // indices 1, 4, 2 the loop passes 4.
        int maxIndex = 0;
        for (IMProtos.PersonalFolderInfo folder : folders) {
            maxIndex = Math.max(maxIndex, folder.getIndex());
        }
        MMFolderCreateFragment.start((ZMActivity) activity, maxIndex, null, 0);
    }

    private void openFolder(@NonNull IMProtos.PersonalFolderInfo folder) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            MMFolderMembersFragment.showFolderMembers((ZMActivity) activity, folder.getFolderId(), folder.getName(), folder.getSortType(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Removed to match onViewCreated; otherwise the listener, which refers to this fragment,
        // would keep reloading after the view is gone.
        ZoomPersonalFolderUI.getInstance().removeListener(folderUIListener);
        binding = null;
        super.onDestroyView();
    }
}
