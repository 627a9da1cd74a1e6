/*
 * Shows a set of files from one session as swipeable full-screen pages, opened through launch at a
 * chosen file. launch packs the session id, the current file id and the id list into arguments and
 * hosts this fragment via SimpleActivity. onCreateView creates the pager and its adapter, reads
 * those arguments and calls setupPages, which builds one PBXContentPreviewFragment per id into the
 * shared fragments list that the adapter serves. The adapter must exist before setupPages runs,
 * because setupPages notifies it.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.SimpleActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PBXContentsViewerFragment extends ZMDialogFragment {

    private static final String SESSION_ID_ARG = "arg_session_id";
    private static final String CURRENT_FILE_ID_ARG = "arg_current_file_id";
    private static final String FILE_IDS_ARG = "arg_file_ids";
    private List<String> fileIds;
    private String currentFileId;
    private String sessionId;
    private ViewPager pager;
    private ContentsPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();

    public static void launch(Fragment fragment, String sessionId, String currentFileId, List<String> fileIds, int requestCode) {
        Bundle args = new Bundle();
        args.putString(SESSION_ID_ARG, sessionId);
        args.putString(CURRENT_FILE_ID_ARG, currentFileId);
        // The cast requires fileIds to be a Serializable list such as ArrayList, or it throws
        // ClassCastException.
        args.putSerializable(FILE_IDS_ARG, (Serializable) fileIds);
        SimpleActivity.show(fragment, PBXContentsViewerFragment.class.getName(), args, requestCode);
    }

    /**
     * Serves the prebuilt page fragments from the outer fragments list instead of creating them,
     * so the list must be filled before notifyDataSetChanged is called.
     */
    class ContentsPagerAdapter extends FragmentPagerAdapter {
        public ContentsPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void setupPages() {
        // A null or empty id list or an empty session id closes the viewer instead of showing an
        // empty pager.
        if (fileIds == null || fileIds.isEmpty() || StringUtils.isEmptyOrNull(sessionId)) {
            finishFragment(false);
            return;
        }

        // Clearing first keeps one page per id when this runs again on a view that is created
        // again.
        fragments.clear();
        for (String fileId: fileIds) {
            Bundle args = new Bundle();
            // These keys are the ones the preview page reads, separate from this fragment's own
            // argument constants.
            args.putString("arg_session_id", sessionId);
            args.putString("arg_file_id", fileId);
            DialogFragment fragment = new PBXContentPreviewFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }

        adapter.notifyDataSetChanged();
        if (pager != null) {
            // indexOf gives -1 when currentFileId is absent or null, and ViewPager clamps that to
            // the first page; with ids [a, b, c] and current b, page 1 opens.
            pager.setCurrentItem(fileIds.indexOf(currentFileId));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_pbx_contents_viewer, container, false);
        pager = rootView.findViewById(R.id.zm_mm_content_view_pager);

        adapter = new ContentsPagerAdapter(getChildFragmentManager());
        if (pager != null) {
            pager.setAdapter(adapter);
        }

        // The cast requires the host activity to be a ZMActivity.
        final ZMActivity zmActivity = (ZMActivity) getActivity();
        if (zmActivity != null) {
            zmActivity.disableFinishActivityByGesture(true);
        }

        // Arguments are read on every view creation, so the pages are always rebuilt from the
        // launch values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sessionId = bundle.getString(SESSION_ID_ARG);
            currentFileId = bundle.getString(CURRENT_FILE_ID_ARG);
            fileIds = (List<String>)bundle.getSerializable(FILE_IDS_ARG);
        }
        setupPages();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current file id and the id list under the same keys as the arguments, so
        // onViewStateRestored can read them back.
        outState.putString(CURRENT_FILE_ID_ARG, currentFileId);
        outState.putSerializable(FILE_IDS_ARG, (Serializable) fileIds);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            currentFileId = savedInstanceState.getString(CURRENT_FILE_ID_ARG);
            fileIds = (List<String>) savedInstanceState.getSerializable(FILE_IDS_ARG);
        }
    }
}
