/*
 * Lets the user browse folders downward from a start folder using an adapter named by class in the
 * launch intent, created by reflection. startFileListActivity packs the adapter class, suffix
 * filter, start folder, button text and prompt into extras. onCreate reads them back, opens the
 * start folder and cancels if it cannot be opened. Tapping a folder opens it, while tapping a file
 * selects it and enables the select button. Back climbs one level at a time until the start
 * folder.
 */
package us.zoom.uicommon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.uicommon.adapter.ZMLocalFileListAdapter;
import us.zoom.videomeetings.databinding.ZmFileListBinding;

/**
 * Lets the user pick one file from the device's storage with the given list adapter. The chosen
 * file's path goes back as RESULT_OK with the "selected_file_path" extra; closing the list without
 * a choice returns RESULT_CANCELED.
 */
public class ZMFileListActivity extends ZMActivity {
    /**
     * These keys are shared by startFileListActivity and onCreate, so renaming one side alone
     * breaks the hand-off.
     */
    private static final String EXTRA_ADAPTER_CLASS = "adapter_class";
    private static final String EXTRA_FILTER_SUFFIXES = "filter_suffixes";
    private static final String EXTRA_ROOT_DIR = "root_dir";
    private static final String EXTRA_SELECT_BUTTON_TEXT = "select_button_text";
    private static final String EXTRA_PROMPT_MESSAGE = "prompt_message";
    private static final String RESULT_SELECTED_FILE_PATH = "selected_file_path";

    private ZmFileListBinding binding;
    private ZMLocalFileListAdapter adapter;
    private File rootDir;

    /**
     * @param rootDir the folder the list starts in and cannot go above; null for the shared storage.
     */
    public static void startFileListActivity(@NonNull Activity activity,
            @NonNull Class<? extends ZMLocalFileListAdapter> adapterClass, int requestCode,
            @Nullable String[] filterSuffixes, @Nullable String rootDir, int selectButtonTextRes,
            @Nullable String promptMessage) {
        Intent intent = new Intent(activity, ZMFileListActivity.class);
        // Passed as a class name and loaded back by createAdapter.
        intent.putExtra(EXTRA_ADAPTER_CLASS, adapterClass.getName());
        intent.putExtra(EXTRA_FILTER_SUFFIXES, filterSuffixes);
        intent.putExtra(EXTRA_ROOT_DIR, rootDir);
        intent.putExtra(EXTRA_SELECT_BUTTON_TEXT, selectButtonTextRes);
        intent.putExtra(EXTRA_PROMPT_MESSAGE, promptMessage);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ZmFileListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();

        adapter = createAdapter(intent.getStringExtra(EXTRA_ADAPTER_CLASS));
        adapter.setFilterSuffixes(intent.getStringArrayExtra(EXTRA_FILTER_SUFFIXES));
        binding.fileList.setAdapter(adapter);
        // Every row is a File: folders open in place and files become the selection.
        binding.fileList.setOnItemClickListener((parent, view, position, id) -> onItemClick(adapter.getItem(position)));

        // 0 means no custom text, so the layout's own label stays.
        int selectTextRes = intent.getIntExtra(EXTRA_SELECT_BUTTON_TEXT, 0);
        if (selectTextRes != 0) {
            binding.btnSelect.setText(selectTextRes);
        }
        // Disabled until a file is tapped, so select cannot return without a choice.
        binding.btnSelect.setEnabled(false);
        String prompt = intent.getStringExtra(EXTRA_PROMPT_MESSAGE);
        // A null or empty prompt hides the prompt area.
        binding.fileListPrompt.setVisibility(TextUtils.isEmpty(prompt) ? View.GONE : View.VISIBLE);
        binding.promptMessage.setText(prompt);
        binding.waitingProgress.setVisibility(View.GONE);

        binding.btnSelect.setOnClickListener(v -> onClickSelect());
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        binding.btnClose.setOnClickListener(v -> cancel());
        binding.btnExit.setOnClickListener(v -> cancel());

        String root = intent.getStringExtra(EXTRA_ROOT_DIR);
        // A missing or empty path falls back to the external storage root.
        rootDir = TextUtils.isEmpty(root) ? Environment.getExternalStorageDirectory() : new File(root);
        // If the adapter cannot open the start folder, the activity ends at once with
        // RESULT_CANCELED.
        if (!openDir(rootDir)) {
            cancel();
        }
    }

    @NonNull
    private ZMLocalFileListAdapter createAdapter(@Nullable String className) {
        // A null name, a class that fails to load, a class without a Context constructor, or one
        // that is not a ZMLocalFileListAdapter all fall back to the plain adapter.
        if (className != null) {
            try {
                Class<?> clazz = Class.forName(className);
                if (ZMLocalFileListAdapter.class.isAssignableFrom(clazz)) {
                    return (ZMLocalFileListAdapter) clazz.getConstructor(Context.class).newInstance(this);
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return new ZMLocalFileListAdapter(this);
    }

    private boolean openDir(@NonNull File dir) {
        // On failure the title and button keep their state for the current folder.
        if (!adapter.openDir(dir)) {
            return false;
        }
        binding.txtTitle.setText(dir.getName());
        // The button is disabled again after each folder change until a file in the new listing is
        // tapped.
        binding.btnSelect.setEnabled(false);
        return true;
    }

    private void onItemClick(@NonNull File file) {
        if (file.isDirectory()) {
            openDir(file);
        } else {
            adapter.setSelectedFile(file);
            binding.btnSelect.setEnabled(true);
        }
    }

    private void onClickSelect() {
        File selected = adapter.getSelectedFile();
        // With no selection in the adapter, the tap does nothing and the activity stays open.
        if (selected == null) {
            return;
        }
        Intent result = new Intent();
        result.putExtra(RESULT_SELECTED_FILE_PATH, selected.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }

    /** Goes up one folder while inside the start folder, else closes without a choice. */
    @Override
    public void onBackPressed() {
        File current = adapter.getCurrentDir();
        File parent = current == null ? null : current.getParentFile();
        // For example, with root /sdcard and current /sdcard/Download, the parent /sdcard opens,
        // and a further back press from /sdcard itself cancels. If the parent cannot be opened,
        // back also cancels.
        if (current != null && !current.equals(rootDir) && parent != null && openDir(parent)) {
            return;
        }
        cancel();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
