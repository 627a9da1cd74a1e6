/*
 * Lets the user review photo file paths for a diagnostics report, add more through the system
 * photo picker, remove rows, and send the list back. Paths start from the arguments, are replaced
 * by saved state after recreation, and are shown through DiagnosticsPhotoAdapter in a
 * RecyclerView. Pressing Back returns the list with the adapter's total size. selectedPaths is the
 * one list shared by the picker callback, the delete callback and the adapter; each change is
 * pushed to the adapter with setPaths, and the add button is disabled when the list holds exactly
 * nine.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;

import java.util.ArrayList;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.glide.GlideHelper;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class DiagnosticsPhotoPreviewFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Null when no list was passed; the picker callback creates it on the first addition.
     */
    private ArrayList<String> selectedPaths;
    private Button backButton;
    private RecyclerView photoList;
    private Button addPhotoButton;
    private DiagnosticsPhotoAdapter photoAdapter;
    /**
     * Assigned by registerPicker from onCreateView and launched from onClick.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;

    /**
     * The same key is used for the arguments, the saved state and the result extras.
     */
    private static final String KEY_FILE_LIST = "State_File_List";
    private static final String KEY_TOTAL_SIZE = "State_Total_size";

    /**
     * Kept so the result and saved state still carry a size when no adapter exists.
     */
    private long totalSize = 0;

    /**
     * A null fragment does nothing. A null list leaves the key out, so the screen starts empty.
     */
    public static void show(Fragment fragment, int requestCode, ArrayList<String> list) {
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        if (list != null) {
            args.putStringArrayList(KEY_FILE_LIST, list);
        }
        SimpleActivity.show(fragment, DiagnosticsPhotoPreviewFragment.class.getName(), args, requestCode,
                3, false, 0);
    }

    /**
     * The size is sent only with a non-null path list. It comes from the adapter when there is one
     * and otherwise from the last saved value.
     */
    private void finishWithResult() {
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        Intent data = new Intent();
        Bundle resultData = new Bundle();
        if (selectedPaths != null) {
            resultData.putStringArrayList(KEY_FILE_LIST, selectedPaths);
            if (photoAdapter != null) {
                totalSize = photoAdapter.getTotalSize();
            }
            resultData.putLong(KEY_TOTAL_SIZE, totalSize);
        }
        data.putExtras(resultData);
        finishFragment(Activity.RESULT_OK, data);
    }

    private void registerPicker() {
        // The picker allows up to nine items in one pick; the room actually left is worked out
        // below.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(9), uris -> {
            if (uris.isEmpty()) {
            } else {
                if (selectedPaths == null) {
                    selectedPaths = new ArrayList();
                }
                // At most 9 photos in total
                int size = 9 - selectedPaths.size();

                // Example: with six paths held and five picked, size is 3, so only the first three
                // uris are read. A uri whose path cannot be resolved still uses one of those
                // slots, so fewer may be added.
                for (int i = 0; i < java.lang.Math.min(size, uris.size()); ++i) {
                    Uri uri = uris.get(i);
                    String path = FileUtils.getPathFromUri(ZmBaseApplication.getInstance(), uri);
                    if (!StringUtils.isEmptyOrNull(path)) {
                        selectedPaths.add(path);
                    }
                }

                // The adapter and button are updated only once onCreateView has created the
                // adapter.
                if (photoAdapter != null) {
                    photoAdapter.setPaths(selectedPaths);
                    updateAddButtonState();
                }
            }
        });
    }
    private void updateAddButtonState() {
        // Exactly nine disables the add button; any other count, or a null list, enables it.
        if (selectedPaths != null && selectedPaths.size() == 9) {
            addPhotoButton.setEnabled(false);
        } else {
            addPhotoButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnBack) {
            finishWithResult();
        } else if (viewId == R.id.btnAddPhoto) {
            // The picker is limited to images.
            pickMediaLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_sip_diagnostics_photo, null);
        Bundle args = getArguments();
        // Arguments give the first list; saved state read further down replaces it after
        // recreation.
        if (args != null) {
            selectedPaths = args.getStringArrayList(KEY_FILE_LIST);
        }

        backButton = (Button)view.findViewById(R.id.btnBack);
        photoList = (RecyclerView)view.findViewById(R.id.list_problem_photo);
        addPhotoButton = (Button)view.findViewById(R.id.btnAddPhoto);
        backButton.setOnClickListener(this);
        addPhotoButton.setOnClickListener(this);
        if (getContext() != null) {
            final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL) {
                // Extra bottom spacing comes from a dimension resource and is 0 without a context
                // or resources.
                private final float bottomOffset = (getContext() == null || getContext().getResources() == null) ? 0.0f : getContext().getResources().getDimension(R.dimen.zm_padding_medium_size);

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Every row except the last gets the extra bottom offset; the last row gets
                    // the default decoration offsets. With three items, rows 0 and 1 are spaced
                    // and row 2 is not.
                    int position = parent.getChildAdapterPosition(view);
                    if (parent.getAdapter() != null) {
                        if (position != parent.getAdapter().getItemCount() - 1) {
                            outRect.bottom += this.bottomOffset;
                        } else {
                            super.getItemOffsets(outRect, view, parent, state);
                        }
                    }
                }
            };
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_vertical_decoration));

            // The delete callback removes the path only when the position is in range, then
            // refreshes the adapter. The button state is updated even when nothing was removed.
            photoAdapter = new DiagnosticsPhotoAdapter(GlideHelper.with(this), position -> {
                if (selectedPaths != null && position >= 0 && position < selectedPaths.size()) {
                    selectedPaths.remove(position);
                    if (photoAdapter != null) {
                        photoAdapter.setPaths(selectedPaths);
                    }
                }
                updateAddButtonState();
            });
            // Restored state takes precedence over the arguments, so paths added or removed before
            // recreation are kept.
            if (savedInstanceState != null) {
                selectedPaths = savedInstanceState.getStringArrayList(KEY_FILE_LIST);
                totalSize = savedInstanceState.getLong(KEY_TOTAL_SIZE, 0L);
            }
            if (photoList != null) {
                photoList.addItemDecoration(dividerItemDecoration);
                photoAdapter.setPaths(selectedPaths);
                photoList.setAdapter(photoAdapter);
                photoList.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }
        // On tablets the title bar gets a white background and the back button primary-colored
        // text.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            View panelTitleBar = view.findViewById(R.id.panelTitleBar);
            panelTitleBar.setBackgroundColor(getResources().getColor(R.color.zm_white));
            backButton.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
        }

        // The picker is registered and the button state set only after addPhotoButton has been
        // found above.
        registerPicker();
        updateAddButtonState();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The size is refreshed from the adapter so onCreateView can restore it after recreation.
        outState.putStringArrayList(KEY_FILE_LIST, selectedPaths);
        if (photoAdapter != null) {
            totalSize = photoAdapter.getTotalSize();
        }
        outState.putLong(KEY_TOTAL_SIZE, totalSize);
    }
}
