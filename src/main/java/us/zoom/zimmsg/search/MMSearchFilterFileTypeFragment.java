/*
 * Lets the user pick one file-type filter from a list of rows and returns the choice as an int
 * code. open sends tablets to the dialog subclass and otherwise starts this fragment in
 * SimpleActivity, with the preselected type in the arguments. The type comes from the arguments on
 * a first start or from saved state after a restore. onResume shows the type by revealing its
 * check icon. onClick changes it and calls applySelection, which sets the activity result, hands a
 * tablet result to setTabletFragmentResult and dismisses, so any row tap applies the choice and
 * closes at once.
 */
package us.zoom.zimmsg.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomdocs.IZoomDocsService;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Search-page filter fragment for choosing a file-type filter.
 * <p>
 * On tablets it is shown as {@link MMSearchFilterFileTypeDialogFragment};
 * elsewhere it is opened in a {@link SimpleActivity}.
 */
public class MMSearchFilterFileTypeFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * The key under which the chosen type is returned, both as an Intent extra and in the tablet
     * result bundle.
     */
    public static final String KEY_SELECTED_FILE_TYPE = "selectedFileType";
    /**
     * The argument key for the preselected type, which open and the dialog subclass both write.
     */
    public static final String KEY_FILE_TYPE = "fileType";
    /**
     * The selection code as assigned in onClick: 1 all, 2 image, 3 video, 4 document, 5
     * presentation, 6 spreadsheet, 7 whiteboard, 8 other, 9 docs. It is 0 until arguments or saved
     * state set it.
     */
    private int fileType;

    private ImageView allTypeIcon;
    private ImageView imageIcon;
    private ImageView videoIcon;
    private ImageView documentIcon;
    private ImageView presentationIcon;
    private ImageView spreadSheetIcon;
    private ImageView whiteboardIcon;
    private ImageView docsIcon;
    private ImageView otherIcon;

    private LinearLayout allTypePanel;
    private LinearLayout imagePanel;
    private LinearLayout videoPanel;
    private LinearLayout documentPanel;
    private LinearLayout presentationPanel;
    private LinearLayout spreadSheetPanel;
    private LinearLayout whiteboardPanel;
    private LinearLayout docsPanel;
    private LinearLayout otherPanel;

    private ImageButton backButton;

    /**
     * A null caller is ignored. On tablets the request key travels with the dialog. On the
     * activity path only the request code is passed, so the choice comes back as the activity
     * result.
     */
    public static void open(Fragment fromFragment, int preselectedType, int requestCode, @Nullable String requestKey) {
        if (fromFragment == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMSearchFilterFileTypeDialogFragment.showFileTypeDialog(fromFragment, preselectedType, requestCode, requestKey);
            return;
        }
        Bundle args = new Bundle();
        args.putInt(KEY_FILE_TYPE, preselectedType);
        SimpleActivity.show(fromFragment, MMSearchFilterFileTypeFragment.class.getName(), args, requestCode, 3, false, 1);
    }

    private void close() {
        dismiss();
    }

    /**
     * Publishes the current type and closes. The Intent result goes to the host activity if one is
     * attached. Unlike the search-type fragment, tapping the already preselected row still
     * publishes a result.
     */
    private void applySelection() {
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECTED_FILE_TYPE, fileType);

        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            // The result bundle is a copy of the arguments, so it keeps the preselected type and
            // whatever putResultTarget stored, and adds the new type under KEY_SELECTED_FILE_TYPE.
            Bundle tabletResult = new Bundle(getArguments());
            tabletResult.putInt(KEY_SELECTED_FILE_TYPE, fileType);
            setTabletFragmentResult(tabletResult);
        }
        dismiss();
    }

    /**
     * Only the icon for the current type is made visible; the other icons keep the visibility set
     * by the layout. A value outside 1–9, such as 0 before any argument is read, shows no icon.
     */
    private void showSelectedIcon() {
        switch (fileType) {
            case 1:
                if (allTypeIcon != null) {
                    allTypeIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (imageIcon != null) {
                    imageIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (videoIcon != null) {
                    videoIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (documentIcon != null) {
                    documentIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (presentationIcon != null) {
                    presentationIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                if (spreadSheetIcon != null) {
                    spreadSheetIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                if (whiteboardIcon != null) {
                    whiteboardIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                if (otherIcon != null) {
                    otherIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                if (docsIcon != null) {
                    docsIcon.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // Ends through finishFragment(true) rather than the plain dialog dismiss; both close and
        // applySelection end up here.
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView and before onResume, so on a first start the
        // argument value is in place before showSelectedIcon reads it.
        Bundle bundle = getArguments();
        if (bundle != null && savedInstanceState == null) {
            // Defaults to 1 when the key is missing. Only on a first start: after a restore, the
            // value read from the saved state in onCreateView is kept.
            fileType = bundle.getInt(KEY_FILE_TYPE, 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // The back button closes without publishing any result.
        if (v == backButton) {
            close();
            return;
        }
        // Rows map to codes in order, except that docs is 9 and other is 8. Any other view leaves
        // fileType unchanged but still reaches applySelection.
        if (v == allTypePanel) {
            fileType = 1;
        } else if (v == imagePanel) {
            fileType = 2;
        } else if (v == videoPanel) {
            fileType = 3;
        } else if (v == documentPanel) {
            fileType = 4;
        } else if (v == presentationPanel) {
            fileType = 5;
        } else if (v == spreadSheetPanel) {
            fileType = 6;
        } else if (v == whiteboardPanel) {
            fileType = 7;
        } else if (v == docsPanel) {
            fileType = 9;
        } else if (v == otherPanel) {
            fileType = 8;
        }
        applySelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_mm_search_filter_file_type_fragment, container, false);

        backButton = rootView.findViewById(R.id.btnBack);

        allTypePanel = rootView.findViewById(R.id.panelAllType);
        allTypeIcon = rootView.findViewById(R.id.imgAllType);

        imagePanel = rootView.findViewById(R.id.panelImage);
        imageIcon = rootView.findViewById(R.id.imgImage);

        videoPanel = rootView.findViewById(R.id.panelVideo);
        videoIcon = rootView.findViewById(R.id.imgVideo);

        documentPanel = rootView.findViewById(R.id.panelDocument);
        documentIcon = rootView.findViewById(R.id.imgDocument);

        presentationPanel = rootView.findViewById(R.id.panelPresentation);
        presentationIcon = rootView.findViewById(R.id.imgPresentation);

        spreadSheetPanel = rootView.findViewById(R.id.panelSpreadSheet);
        spreadSheetIcon = rootView.findViewById(R.id.imgSpreadSheet);

        whiteboardPanel = rootView.findViewById(R.id.panelWhiteboard);
        whiteboardIcon = rootView.findViewById(R.id.imgWhiteboard);

        docsPanel = rootView.findViewById(R.id.panelDocs);
        docsIcon = rootView.findViewById(R.id.imgDocs);

        otherPanel = rootView.findViewById(R.id.panelOther);
        otherIcon = rootView.findViewById(R.id.imgOther);

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (allTypePanel != null) {
            allTypePanel.setOnClickListener(this);
        }
        if (imagePanel != null) {
            imagePanel.setOnClickListener(this);
        }
        if (videoPanel != null) {
            videoPanel.setOnClickListener(this);
        }
        if (documentPanel != null) {
            documentPanel.setOnClickListener(this);
        }
        if (presentationPanel != null) {
            presentationPanel.setOnClickListener(this);
        }
        if (spreadSheetPanel != null) {
            spreadSheetPanel.setOnClickListener(this);
        }
        if (whiteboardPanel != null) {
            whiteboardPanel.setOnClickListener(this);
        }
        // The docs service's availability shows or hides the docs row. If no service is returned,
        // the row keeps its visibility from the layout. A listener is attached either way, but a
        // GONE row cannot be tapped.
        if (docsPanel != null) {
            IZoomDocsService zoomDocsService =
                    (IPtZoomDocsService) ServiceBridge.getInstance().getService(IPtZoomDocsService.class);
            if (zoomDocsService != null) {
                docsPanel.setVisibility(
                        zoomDocsService.isZoomDocsAvailable() ? View.VISIBLE : View.GONE);
            }
            docsPanel.setOnClickListener(this);
        }
        if (otherPanel != null) {
            otherPanel.setOnClickListener(this);
        }

        // The restore happens here because onActivityCreated skips its argument read when saved
        // state exists. The key "mFileType" must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            fileType = savedInstanceState.getInt("mFileType");
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the current type each time the fragment resumes, after the arguments or saved
        // state have set it.
        showSelectedIcon();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreateView reads back.
        outState.putInt("mFileType", fileType);
    }

}
