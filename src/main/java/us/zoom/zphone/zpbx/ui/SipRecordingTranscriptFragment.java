/*
 * A dialog fragment that shows a recording transcript panel for a PBX call history item. show()
 * stores the item in the arguments under CALL_HISTORY_KEY and replaces the content of the given
 * container with a new instance, tagged with the class name. Once the view exists, onViewCreated
 * looks up the loading and transcript views, reads the item back into callHistory, then calls
 * setUpViews.
 */
package us.zoom.zphone.zpbx.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SipRecordingTranscriptFragment extends ZMDialogFragment {
    private static final String TAG = SipRecordingTranscriptFragment.class.getCanonicalName();

    /**
     * Shared by show, which writes the item, and loadCallHistory, which reads it back.
     */
    private static final String CALL_HISTORY_KEY = "pbx_call_history";
    /**
     * Null until loadCallHistory runs, and still null if the fragment has no arguments.
     */
    private PbxCallHistoryItem callHistory;

    private View transcriptPanel;
    private View loadingPanel;

    private ProgressBar loadingProgress;
    private TextView loadingText;
    private RecyclerView transcriptList;
    private RecordingTimelineAdapter transcriptAdapter;
    private MediaPlayer mediaPlayer;

    private boolean flag;

    private List<Long> selectedIds = new ArrayList<>();


    private int counter;

    private static final int MAX_RETRY_COUNT = 3;
    private static final int MSG_RETRY = 3;

    private String transcriptId = null;
    private int index = 0;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            }
        }
    };

    public static void show(@Nullable FragmentManager manager,
                            int containerId,
                            @Nullable PbxCallHistoryItem callHistoryItem) {
        // With no manager or no item, nothing is created, so any instance made through show
        // carries a non-null item.
        if (manager == null) {
            return;
        }

        if (callHistoryItem == null) {
            return;
        }

        SipRecordingTranscriptFragment fragment = new SipRecordingTranscriptFragment();

        Bundle args = new Bundle();
        args.putParcelable(CALL_HISTORY_KEY, callHistoryItem);
        fragment.setArguments(args);

        // Reordering lets the fragment manager merge this transaction with others. Replacing
        // removes any fragments already in containerId.
        new FragmentOperator(manager).execute(operator -> {
            operator.setReorderingAllowed(true);
            operator.replaceInContainerWithTag(containerId, fragment, fragment.getClass().getName());
        });
    }

    private void loadCallHistory() {
        Bundle args = getArguments();
        // Arguments are absent only when the fragment was built without show. In that case
        // callHistory stays null.
        if (args != null) {
            callHistory = args.getParcelable(CALL_HISTORY_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sip_recording_transcript, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        transcriptPanel = view.findViewById(R.id.panelRecordingTranscript);
        loadingPanel = view.findViewById(R.id.panelTranscriptLoading);
        loadingProgress = view.findViewById(R.id.pbTranscriptLoadingProgress);
        loadingText = view.findViewById(R.id.tvTranscriptLoading);
        transcriptList = view.findViewById(R.id.recordingTranscript);

        // Runs after the view lookups and before setUpViews, so setUpViews sees both the views and
        // callHistory.
        loadCallHistory();
        setUpViews();
    }

    private void setUpViews() {

    }
}
