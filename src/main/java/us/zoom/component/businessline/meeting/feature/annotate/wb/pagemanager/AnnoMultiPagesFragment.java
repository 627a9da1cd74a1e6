/*
 * Shows the current annotation pages in a dialog list and lets the user pick, open or delete them.
 * The page entries come from the annotation UI callback, capped at the size given to setInstance.
 * The pages list and the isCheck and isEditing flags are shared between the fragment and its
 * adapter, and the adapter reads them again on every bind, so each change is followed by a notify
 * call. In check mode a tap toggles an entry's flag, and the edit button calls
 * updateSaveState(false) on the multi-page module of the current view handle's instance and then
 * dismisses. Otherwise a tap switches to that page and dismisses, and the edit button toggles
 * delete buttons through setAnnoMode.
 */
package us.zoom.component.businessline.meeting.feature.annotate.wb.pagemanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.businessline.meeting.feature.annotate.AnnoManager;
import us.zoom.component.businessline.meeting.feature.annotate.uicallback.AnnoPageCallback;
import us.zoom.component.sdk.annotatedef.AnnotationEntry;
import us.zoom.feature.annotate.core.AnnoInstanceManager;
import us.zoom.feature.annotate.core.AnnoViewHandleStore;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.viewdelegate.SharePresenterState;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmMultiPagesForWhiteboardBinding;
import us.zoom.videomeetings.databinding.ZmMultiPagesForWhiteboardItemBinding;

/**
 * The whiteboard pages of the current annotation instance. In check mode the user picks the pages
 * to save and the edit button saves the picked ones; otherwise a tap switches to the page and the
 * edit button toggles delete mode.
 */
public class AnnoMultiPagesFragment extends ZMDialogFragment {
    /**
     * Upper bound on how many entries loadPages takes. It drops by one on each delete, so a later
     * reload in onStart stays in step with the removals.
     */
    private int totalPageSize;
    /**
     * Chosen once per setInstance call and fixed for the dialog's life. It selects which meaning
     * taps and the edit button have.
     */
    private boolean isCheck;
    /**
     * Only used outside check mode, where it decides whether each row shows its delete button.
     */
    private boolean isEditing;
    /**
     * Holds the entry objects returned by getAnnoList, so setFlag in this class changes those
     * objects themselves.
     */
    private final List<AnnotationEntry> pages = new ArrayList<>();
    private final PagesAdapter adapter = new PagesAdapter();

    /**
     * Must be called before the dialog starts, because onStart reads these fields. Without it,
     * totalPageSize stays 0 and no pages are shown. It also clears editing left over from an
     * earlier showing.
     */
    public void setInstance(int totalPageSize, boolean isCheck) {
        this.totalPageSize = totalPageSize;
        this.isCheck = isCheck;
        this.isEditing = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ZmMultiPagesForWhiteboardBinding binding =
                ZmMultiPagesForWhiteboardBinding.inflate(inflater, container, false);
        binding.zmShowWhiteboards.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.zmShowWhiteboards.setAdapter(adapter);
        binding.zmBtnCloseWhiteboards.setOnClickListener(v -> dismiss());
        binding.zmBtnEditWhiteboards.setOnClickListener(v -> onEditClick());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so the list reflects the callback's current pages, and in check
        // mode all picks are cleared again.
        loadPages();
    }

    private void loadPages() {
        // Clearing first keeps repeated starts from appending duplicate entries.
        pages.clear();
        AnnoPageCallback callback = AnnoManager.getInstance().getUiCallback();
        // With no callback the list stays empty, but the adapter is still notified so stale rows
        // disappear.
        if (callback != null) {
            List<AnnotationEntry> list = callback.getAnnoList();
            // The cap works in both directions. For example, a total of 3 with 5 entries shows 3,
            // and a total of 5 with 2 entries shows 2 without reading past the list.
            int count = Math.min(totalPageSize, list.size());
            for (int i = 0; i < count; i++) {
                AnnotationEntry entry = list.get(i);
                if (isCheck) {
                    // Every shown entry starts unpicked in check mode. Entries past the cap keep
                    // whatever flag they had.
                    entry.setFlag(false);
                }
                pages.add(entry);
            }
        }
        // The whole list was replaced, so item-level notifications would not describe the change.
        adapter.notifyDataSetChanged();
    }

    private void onEditClick() {
        if (isCheck) {
            SharePresenterState viewInfo = AnnoViewHandleStore.getInstance().getViewHandle();
            // Either a missing view handle or no instance for it skips the save-state call, but
            // the dialog is still dismissed.
            AnnoModuleManager instance = viewInfo == null ? null : AnnoInstanceManager.getInstanceByViewInfo(viewInfo);
            if (instance != null) {
                instance.getMultiPageModule().updateSaveState(false);
            }
            dismiss();
            return;
        }
        // Every row's delete button depends on this flag, so the full rebind below is needed, not
        // a single-item change.
        isEditing = !isEditing;
        AnnoPageCallback callback = AnnoManager.getInstance().getUiCallback();
        if (callback != null) {
            callback.setAnnoMode(isEditing);
        }
        adapter.notifyDataSetChanged();
    }

    private void onPageClick(int position) {
        // A holder that is no longer bound to an adapter position, for example while a removal is
        // animating, reports NO_POSITION, and the click is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        AnnotationEntry entry = pages.get(position);
        if (isCheck) {
            // Only this row is rebound, so its check mark follows the new flag while the dialog
            // stays open for more picks.
            entry.setFlag(!entry.getFlag());
            adapter.notifyItemChanged(position);
            return;
        }
        AnnoPageCallback callback = AnnoManager.getInstance().getUiCallback();
        if (callback != null) {
            // The page is addressed by entry id, not list position, and the dialog closes even
            // when no callback is set.
            callback.switchPage2(entry.getId());
        }
        dismiss();
    }

    private void onDeleteClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Removing the local entry first and then calling notifyItemRemoved keeps the list and the
        // adapter count equal. Later rows shift up without being rebound.
        AnnotationEntry entry = pages.remove(position);
        // Keeps the cap from re-admitting a page that remains in the callback's list on the next
        // onStart.
        totalPageSize--;
        AnnoPageCallback callback = AnnoManager.getInstance().getUiCallback();
        if (callback != null) {
            callback.deletePage2(entry.getId());
        }
        adapter.notifyItemRemoved(position);
    }

    /**
     * Keeps the item binding so binds reach the image and buttons without view lookups.
     */
    private static class PageHolder extends RecyclerView.ViewHolder {
        final ZmMultiPagesForWhiteboardItemBinding binding;

        PageHolder(ZmMultiPagesForWhiteboardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class PagesAdapter extends RecyclerView.Adapter<PageHolder> {
        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PageHolder(ZmMultiPagesForWhiteboardItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            AnnotationEntry entry = pages.get(position);
            holder.binding.showWhiteboard.setImageBitmap(entry.getBitmap());
            // Both visibilities are set on every bind because holders are recycled between rows.
            // The check mark appears only for flagged entries in check mode, and the delete button
            // only while editing outside check mode.
            holder.binding.btnCheckWhiteboard.setVisibility(isCheck && entry.getFlag() ? View.VISIBLE : View.GONE);
            holder.binding.btnDelWhiteboard.setVisibility(!isCheck && isEditing ? View.VISIBLE : View.GONE);
            // The position is read at click time, not captured at bind time. Rows below a removed
            // one are not rebound, so a captured position would point at the wrong entry.
            holder.binding.getRoot().setOnClickListener(v -> onPageClick(holder.getBindingAdapterPosition()));
            holder.binding.btnDelWhiteboard.setOnClickListener(v -> onDeleteClick(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
