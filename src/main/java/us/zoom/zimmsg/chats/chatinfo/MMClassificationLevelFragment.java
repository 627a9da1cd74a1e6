/*
 * Lets the user pick a chat classification level from a list in one of two modes. In
 * MODE_UPDATE_GROUP the chosen level is written into the group's properties through ZoomMessenger;
 * in MODE_SELECT_RESULT its ID is returned as an activity result, and also as a fragment result on
 * tablets. onViewCreated reads the arguments, attaches the view-model observer and then starts the
 * load, in that order, because the load choice depends on the mode and flags read first. launch
 * packs the arguments into a Bundle and opens the fragment through SimpleActivity.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.google.protobuf.GeneratedMessageLite;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMClassificationLevelAdapter;
import us.zoom.zimmsg.view.mm.MMClassificationViewModel;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMClassificationLevelFragment extends ZMDialogFragment implements View.OnClickListener, RecyclerAdapterBase.OnRecyclerViewListener {

    public static final int MODE_UPDATE_GROUP = 0;
    public static final int MODE_SELECT_RESULT = 1;

    public static final String KEY_UI_MODE = "classification_level_ui_mode";
    public static final String KEY_GROUP_ID = "classification_level_group_id";
    public static final String KEY_GROUP_IS_OPERATE = "classification_level_group_is_operate";
    public static final String KEY_SELECTED_LEVEL_ID = "selected_classification_level_id";
    public static final String KEY_RESULT_CLASSIFICATION_ID = "result_selected_classification_id";

    private RecyclerView recyclerView;
    private View emptyView;

    private int uiMode;
    private String groupId;
    private boolean groupIsOperate;
    private String selectedLevelId;

    private MMClassificationLevelAdapter adapter;
    private MMClassificationViewModel viewModel;

    /**
     * Passes an empty group ID with groupIsOperate true. In MODE_UPDATE_GROUP that empty ID makes
     * updateGroupClassification return early, so a tap only closes the screen.
     */
    public static void show(Fragment fragment, int uiMode,
            String curClassificationLevelId,
            int requestCode) {
        launch(fragment, uiMode, "", true, curClassificationLevelId, requestCode);
    }

    /**
     * The empty-classification item returns "" and a ChatClassificationInfo returns its ID; any
     * other item returns no ID key at all. The result bundle starts as a copy of the launch
     * arguments, so tablet receivers also get the mode and group keys.
     */
    private void returnSelection(Object item) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent resultIntent = new Intent();
        Bundle resultBundle = new Bundle(getArguments());

        if (item instanceof MMClassificationLevelAdapter.EmptyClassificationItem) {
            resultIntent.putExtra(KEY_RESULT_CLASSIFICATION_ID, "");
            resultBundle.putString(KEY_RESULT_CLASSIFICATION_ID, "");
        } else if (item instanceof IMProtos.ChatClassificationInfo) {
            IMProtos.ChatClassificationInfo classification = (IMProtos.ChatClassificationInfo) item;
            resultIntent.putExtra(KEY_RESULT_CLASSIFICATION_ID, classification.getId());
            resultBundle.putString(KEY_RESULT_CLASSIFICATION_ID, classification.getId());
        }

        activity.setResult(Activity.RESULT_OK, resultIntent);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            setTabletFragmentResult(resultBundle);
        }
    }

    /**
     * Needs a non-empty groupId, edit permission and a loaded group with properties. Any item that
     * is not a ChatClassificationInfo, such as the empty entry, clears the classification to "".
     */
    private void updateGroupClassification(Object item) {
        if (StringUtils.isEmptyOrNull(groupId) || !groupIsOperate) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return;
        }
        GeneratedMessageLite groupProperty = group.getGroupProperty();
        if (groupProperty == null) {
            return;
        }
        String classificationId = "";
        if (item instanceof IMProtos.ChatClassificationInfo) {
            IMProtos.ChatClassificationInfo classification = (IMProtos.ChatClassificationInfo) item;
            classificationId = classification.getId();
        }

        // The group's current property is copied, its description is reset from getGroupDesc and
        // only the classification ID is replaced, so other fields are sent back unchanged.
        IMProtos.zGroupProperty property =
                ((IMProtos.zGroupProperty.Builder) groupProperty.toBuilder()).setDesc(group.getGroupDesc())
                        .setClassificationID(classificationId).build();
        zoomMessenger.modifyGroupPropertyV2(groupId, property);
    }

    private void readArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Missing keys read as 0, null and false, so absent arguments mean MODE_UPDATE_GROUP
            // with no group and no edit permission.
            uiMode = bundle.getInt(KEY_UI_MODE);
            groupId = bundle.getString(KEY_GROUP_ID);
            groupIsOperate = bundle.getBoolean(KEY_GROUP_IS_OPERATE);
            selectedLevelId = bundle.getString(KEY_SELECTED_LEVEL_ID);

            // The adapter is created in onCreateView, which runs before onViewCreated calls this,
            // so the selected ID and edit flag reach it before any data arrives.
            if (adapter != null) {
                adapter.setSelectedClassificationId(selectedLevelId);
                adapter.setGroupIsOperate(groupIsOperate);
            }
        }
    }

    private void observeClassifications() {
        // Scoped to this fragment, and observed with the fragment itself as lifecycle owner rather
        // than the view's.
        viewModel = new ViewModelProvider(this).get(MMClassificationViewModel.class);
        viewModel.getClassificationList().observe(this, new Observer<List<Object>>() {
            @Override
            public void onChanged(List<Object> data) {
                // An empty or null list is ignored, so the adapter keeps whatever it already
                // holds; non-empty lists are appended with addAll.
                if (CollectionUtils.isEmpty(data)) {
                    return;
                }
                if (adapter != null) {
                    adapter.addAll(data);
                }
            }
        });
    }

    private void loadClassificationData() {
        if (viewModel == null) {
            return;
        }
        // In update mode without edit permission only the currently selected level is loaded, for
        // display; in every other case all levels are loaded.
        if (uiMode == MODE_UPDATE_GROUP) {
            if (groupIsOperate) {
                viewModel.loadAllClassifications();
            } else {
                viewModel.loadClassification(selectedLevelId);
            }
        } else {
            viewModel.loadAllClassifications();
        }
    }

    private void closeFragment() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Every close path, including the top bar and item taps, goes through finishFragment(true)
        // rather than the dialog's own dismiss.
        finishFragment(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_classification_level, container, false);
        recyclerView = view.findViewById(R.id.list_view_classification);
        emptyView = view.findViewById(R.id.panelEmptyView);

        adapter = new MMClassificationLevelAdapter(requireContext());
        adapter.setOnRecyclerViewListener(this);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setAdapter(adapter);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            // Tablets show a close icon in the top bar; cancel and back both close the screen.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onCancel() {
                    closeFragment();
                }

                @Override
                public void onBack() {
                    closeFragment();
                }
            });
        }

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(View v, int position) {
        if (adapter == null) {
            return;
        }

        Object item = adapter.getItem(position);
        // The selection is applied according to the mode, then the screen closes even when no
        // update or result was produced.
        if (uiMode == MODE_UPDATE_GROUP) {
            updateGroupClassification(item);
        } else if (uiMode == MODE_SELECT_RESULT){
            returnSelection(item);
        }
        dismiss();
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        observeClassifications();
        loadClassificationData();
    }

    public static void launch(Fragment context, int uiMode, String groupId,
            boolean groupIsOperate,
            String classificationId,
            int requestCode) {
        Bundle args = new Bundle();
        // Keys match those read in readArguments; the remaining SimpleActivity.show arguments are
        // passed through unchanged.
        args.putInt(KEY_UI_MODE, uiMode);
        args.putString(KEY_GROUP_ID, groupId);
        args.putBoolean(KEY_GROUP_IS_OPERATE, groupIsOperate);
        args.putString(KEY_SELECTED_LEVEL_ID, classificationId);
        SimpleActivity.show(context, MMClassificationLevelFragment.class.getName(),
                args, requestCode, 3, false, 1);
    }
}
