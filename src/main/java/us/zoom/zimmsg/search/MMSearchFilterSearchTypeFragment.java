/*
 * Lets the user choose a search scope from the all, chat and SMS rows and returns it as an int
 * code. open shows the dialog subclass on tablets and otherwise starts this fragment in
 * SimpleActivity. The scope comes from the arguments on a first start or from saved state after a
 * restore, and onResume marks it with one icon. onClick changes it. applySelection then either
 * just closes when the choice equals the argument value, or sets the activity result and the
 * tablet result before closing.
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

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Search-page filter fragment for choosing the scope (search type) of the search.
 * On tablets it is shown as {@link MMSearchFilterSearchTypeDialogFragment}.
 * @see MMSearchFilterFileTypeFragment
 */
public class MMSearchFilterSearchTypeFragment extends ZMDialogFragment implements View.OnClickListener {

    /**
     * The result key has the same name as in the file-type fragment, so callers read the scope
     * under selectedFileType.
     */
    public static final String KEY_SELECTED_FILE_TYPE = "selectedFileType";
    public static final String KEY_SEARCH_TYPE = "searchType";
    /**
     * Scope code as set in onClick: 1 all, 2 chat, 3 SMS. It starts at 1 until the arguments are
     * read.
     */
    private int searchType = 1;

    private ImageView allTypeIcon;
    private ImageView chatIcon;
    private ImageView smsIcon;

    private LinearLayout allTypePanel;
    private LinearLayout chatPanel;
    private LinearLayout smsPanel;

    private ImageButton backButton;

    /**
     * A null caller is ignored. On tablets the dialog is shown through the caller's parent
     * manager, together with the request key.
     */
    public static void open(Fragment fromFragment, int searchType, int requestCode, @Nullable String requestKey) {
        if (fromFragment == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMSearchFilterSearchTypeDialogFragment.showSearchTypeDialog(
                    fromFragment.getParentFragmentManager(), searchType, requestCode, requestKey);
            return;
        }
        Bundle args = new Bundle();
        args.putInt(KEY_SEARCH_TYPE, searchType);
        SimpleActivity.show(fromFragment, MMSearchFilterSearchTypeFragment.class.getName(), args, requestCode, 3, false, 1);
    }

    private void close() {
        dismiss();
    }

    private void applySelection() {
        Bundle args = getArguments();
        // Example: opened with searchType 2 and chat tapped again, the arguments give 2, so the
        // fragment closes with no result. A missing key reads as 0, which no tap assigns, so a
        // result is then always sent. With no arguments at all the comparison is skipped.
        if (args != null && args.getInt(KEY_SEARCH_TYPE) == searchType) {
            // User tapped the already-selected option — nothing to change, just close.
            dismiss();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(KEY_SELECTED_FILE_TYPE, searchType);

        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            // The copy keeps the original searchType and the result target next to the new value.
            Bundle tabletResult = new Bundle(args);
            tabletResult.putInt(KEY_SELECTED_FILE_TYPE, searchType);
            setTabletFragmentResult(tabletResult);
        }
        dismiss();
    }

    private void showSelectedIcon() {
        // Code 0 is treated like 1 and marks the all row. Codes outside 0–3 mark nothing.
        switch (searchType) {
            case 0:
            case 1:
                if (allTypeIcon != null) {
                    allTypeIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (chatIcon != null) {
                    chatIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (smsIcon != null) {
                    smsIcon.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && savedInstanceState == null) {
            // Defaults to 1 when the key is missing. Only on a first start, so a value restored in
            // onCreateView is kept.
            searchType = bundle.getInt(KEY_SEARCH_TYPE, 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == backButton) {
            close();
            return;
        }
        // Any view other than the three rows leaves searchType unchanged and still goes through
        // applySelection.
        if (v == allTypePanel) {
            searchType = 1;
        } else if (v == chatPanel) {
            searchType = 2;
        } else if (v == smsPanel) {
            searchType = 3;
        }
        applySelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_mm_search_filter_search_type_fragment, container, false);

        backButton = rootView.findViewById(R.id.btnBack);

        allTypePanel = rootView.findViewById(R.id.panelAllType);
        allTypeIcon = rootView.findViewById(R.id.imgAllType);

        chatPanel = rootView.findViewById(R.id.panelChat);
        chatIcon = rootView.findViewById(R.id.imgChat);

        smsPanel = rootView.findViewById(R.id.panelSMS);
        smsIcon = rootView.findViewById(R.id.imgSMS);

        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (allTypePanel != null) {
            allTypePanel.setOnClickListener(this);
        }
        if (chatPanel != null) {
            chatPanel.setOnClickListener(this);
        }
        if (smsPanel != null) {
            smsPanel.setOnClickListener(this);
        }

        // The restored value uses the same key as the arguments. A missing key gives 0, which
        // showSelectedIcon treats as all.
        if (savedInstanceState != null) {
            searchType = savedInstanceState.getInt(KEY_SEARCH_TYPE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the current scope each time the fragment resumes.
        showSelectedIcon();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SEARCH_TYPE, searchType);
    }
}
