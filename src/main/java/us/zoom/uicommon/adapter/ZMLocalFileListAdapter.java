/*
 * Builds the row list for a file picker. openDir reads one folder, splits its visible children
 * into folders and accepted files, sorts each group by name and replaces the rows, and getView
 * draws each row and marks the selected file. The current folder and the selection are kept in the
 * adapter, and opening a folder clears the selection, so callers read getSelectedFile after the
 * user picks and before navigating. Filter suffixes are read inside openDir, so a new filter
 * affects only the next openDir.
 */
package us.zoom.uicommon.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import us.zoom.uicommon.utils.FileTypeUtils;
import us.zoom.videomeetings.databinding.ZmFileListItemBinding;

/**
 * Rows of one folder of the device's storage: its sub-folders first, then the files whose names end
 * with one of the filter suffixes (all files when there is no filter), each group sorted by name.
 * Hidden entries are left out. One file at a time can be selected.
 */
public class ZMLocalFileListAdapter extends BaseAdapter {
    @NonNull
    private final Context context;
    @NonNull
    private final List<File> items = new ArrayList<>();
    /**
     * Null or empty means no filter; entries are matched case-insensitively against the end of the
     * name.
     */
    @Nullable
    private String[] filterSuffixes;
    @Nullable
    private File currentDir;
    @Nullable
    private File selectedFile;

    public ZMLocalFileListAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setFilterSuffixes(@Nullable String[] suffixes) {
        this.filterSuffixes = suffixes;
    }

    @Nullable
    public File getCurrentDir() {
        return currentDir;
    }

    @Nullable
    public File getSelectedFile() {
        return selectedFile;
    }

    /**
     * Also redraws the rows so the check marks follow the new selection; pass null to clear it.
     */
    public void setSelectedFile(@Nullable File file) {
        selectedFile = file;
        notifyDataSetChanged();
    }

    /** Lists dir; false (and nothing changes) when it is not a readable folder. */
    public boolean openDir(@NonNull File dir) {
        // listFiles returns null for a non-folder or an unreadable folder, and this check turns
        // that into false before any state changes.
        File[] children = dir.listFiles();
        if (!dir.isDirectory() || children == null) {
            return false;
        }
        List<File> dirs = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (File child : children) {
            if (child.isHidden()) {
                continue;
            }
            // Folders bypass the suffix filter, so every visible sub-folder stays reachable for
            // navigation.
            if (child.isDirectory()) {
                dirs.add(child);
            } else if (accepts(child.getName())) {
                files.add(child);
            }
        }
        // Case-insensitive, so "b.txt" sorts before "C.txt".
        Comparator<File> byName = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
        Collections.sort(dirs, byName);
        Collections.sort(files, byName);
        // Rows are replaced only after both groups are built and sorted, with folders first and
        // then files.
        items.clear();
        items.addAll(dirs);
        items.addAll(files);
        currentDir = dir;
        selectedFile = null;
        notifyDataSetChanged();
        return true;
    }

    private boolean accepts(@NonNull String name) {
        if (filterSuffixes == null || filterSuffixes.length == 0) {
            return true;
        }
        // Locale.ROOT keeps lower-casing independent of the device language; for example
        // "Report.PDF" matches the suffix ".pdf".
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : filterSuffixes) {
            // Null entries in the filter array are skipped instead of matched.
            if (suffix != null && lower.endsWith(suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public File getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever openDir reloads the list.
        return position;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is bound again instead of being inflated again; bind expects convertView
        // to come from this same layout.
        ZmFileListItemBinding binding = convertView == null
                ? ZmFileListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : ZmFileListItemBinding.bind(convertView);
        File file = getItem(position);
        boolean isDir = file.isDirectory();
        binding.txtFileName.setText(file.getName());
        binding.folderIndicator.setVisibility(isDir ? View.VISIBLE : View.GONE);
        binding.fileIcon.setVisibility(isDir ? View.GONE : View.VISIBLE);
        if (!isDir) {
            binding.fileIcon.setImageResource(FileTypeUtils.getFileIconForPath(file.getPath()));
        }
        // Shows the last-modified time in the device's short date format; a file that no longer
        // exists reports 0, the epoch.
        binding.txtDate.setText(DateFormat.getDateFormat(context).format(file.lastModified()));
        // Folders get no check box, so only files can be selected.
        binding.check.setVisibility(isDir ? View.GONE : View.VISIBLE);
        // File.equals compares paths, so a file selected earlier stays checked when the list
        // redraws.
        binding.check.setChecked(file.equals(selectedFile));
        binding.separator.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
