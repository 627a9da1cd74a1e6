/*
 * Shows a list of problem categories for one feature and returns the one the user picks. The
 * caller passes a feature number and a preselected reason type through open. onCreateView queries
 * the app's feedback issues for that feature, keeps only the issue types that have a label in
 * issueTypeStringIds, and hands them to the adapter. The adapter's callback writes the user's
 * choice into reasonType, onSaveInstanceState keeps it across recreation, and the back button
 * returns it as the result.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class DiagnosticsProblemFragment extends ZMDialogFragment implements View.OnClickListener, SimpleActivity.ActivityEventListener {

    /**
     * Packs feature and reasonType into the fragment arguments and starts the fragment for a
     * result under requestCode; a null fragment opens nothing.
     */
    public static void open(Fragment fragment, int requestCode, int feature, int reasonType) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(STATE_FEATURE_KEY, feature);
        args.putInt(STATE_REASON_TYPE_KEY, reasonType);
        SimpleActivity.show(fragment,
                DiagnosticsProblemFragment.class.getName(), args, requestCode, 3, false, 0);
    }

    private static final String STATE_FEATURE_KEY = "State_Feature";
    private static final String STATE_REASON_TYPE_KEY = "State_Reason_Type";

    /**
     * Both stay -1 until arguments or saved state are read, and reasonType goes back to -1 when
     * the user unchecks an item.
     */
    private int feature = -1;
    private int reasonType = -1;

    private Button backButton;
    private RecyclerView issueList;

    private AlignmentSpanState adapter;
    /**
     * Maps an issue type number to the label shown for it. Several types share one label: for
     * example, 30 and 40 both use the audio string. Types absent here, such as 48 to 50, are never
     * listed.
     */
    private Map<Integer, Integer> issueTypeStringIds = new HashMap<Integer, Integer>() {{
            put(30, R.string.zm_sip_send_log_opt_audio_101987);
            put(31, R.string.zm_sip_send_log_opt_video_114606);
            put(32, R.string.zm_sip_send_log_opt_screen_sharing_114606);
            put(33, R.string.zm_sip_send_log_opt_record_114606);
            put(34, R.string.zm_sip_send_log_opt_register_101987);
            put(35, R.string.zm_sip_send_log_opt_calling_101987);
            put(36, R.string.zm_sip_send_log_opt_message_114606);
            put(37, R.string.zm_sip_send_log_opt_contacts_114606);
            put(38, R.string.zm_sip_send_log_opt_fileTransfer_114606);
            put(39, R.string.zm_sip_send_log_opt_join_meeting_154762);
            put(40, R.string.zm_sip_send_log_opt_audio_101987);
            put(41, R.string.zm_report_problem_opt_contact_center_708262);

            put(42, R.string.zm_sip_send_log_opt_in_meeting_491022);
            put(43, R.string.zm_sip_send_log_opt_out_of_meeting_491022);
            put(44, R.string.zm_sip_send_log_opt_in_meeting_491022);
            put(45, R.string.zm_sip_send_log_opt_out_of_meeting_491022);
            put(46, R.string.zm_sip_send_log_opt_in_meeting_491022);
            put(47, R.string.zm_sip_send_log_opt_out_of_meeting_491022);

            put(51, R.string.zm_sip_send_log_opt_compose_new_mail_829056);
            put(53, R.string.zm_sip_send_log_opt_label_operations_829056);
            put(52, R.string.zm_sip_send_log_opt_search_result_829056);
            put(55, R.string.zm_sip_send_log_opt_unread_filter_829056);
            put(54, R.string.zm_sip_send_log_opt_unread_count_829056);
            put(56, R.string.zm_sip_send_log_opt_schedule_829056);
            put(57, R.string.zm_sip_send_log_opt_event_card_829056);
            put(58, R.string.zm_sip_send_log_opt_calendar_event_829056);

            put(59, R.string.zm_sip_send_log_opt_others_101987);
		}};
    private TextView problemTipView;

    /**
     * Hides the soft keyboard, then finishes with RESULT_OK and an Intent carrying reasonType,
     * which is -1 if nothing is checked.
     */
    private void returnResult() {
        KeyboardUtils.hideSoftInput(getActivity(), getView());

        Intent data = new Intent();
        data.putExtra(STATE_REASON_TYPE_KEY, reasonType);
        finishFragment(Activity.RESULT_OK, data);

        // On tablets the result is also sent as a copy of the original arguments, so it keeps the
        // feature value while the reason type key is overwritten with the current choice.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            Bundle result = new Bundle(getArguments());
            result.putInt(STATE_REASON_TYPE_KEY, reasonType);
            setTabletFragmentResult( result);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            returnResult();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_sip_diagnostics_problem, null);
        // A Bundle lacking either key yields 0 from getInt, not -1.
        Bundle args = getArguments();
        if (args != null) {
            this.feature = args.getInt(STATE_FEATURE_KEY);
            this.reasonType = args.getInt(STATE_REASON_TYPE_KEY);
        }

        backButton = view.findViewById(R.id.btnBack);
        issueList = view.findViewById(R.id.list_problem_issue);

        backButton.setOnClickListener(this);

        problemTipView = view.findViewById(R.id.zm_problem_tip_view);
        problemTipView.setText(Html.fromHtml(getString(R.string.zm_report_problem_what_problem_title_708262)));

        // This is read after the arguments, so after recreation the saved choice wins over the
        // type passed to open.
        if (savedInstanceState != null) {
            reasonType = savedInstanceState.getInt(STATE_REASON_TYPE_KEY);
            feature = savedInstanceState.getInt(STATE_FEATURE_KEY);
        }

        Context context = getContext();
        // Without a context no adapter or list is set up, and adapter stays null.
        if (context != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            // Checking an item records its type, and unchecking any item clears the choice to -1,
            // so at most one type is kept.
            adapter = new AlignmentSpanState(new AlignmentSpanState.Companion() {
                @Override
                public void onItemChecked(boolean checked, int type) {
                    if (checked) {
                        reasonType = type;
                    } else {
                        reasonType = -1;
                    }
                }
            });
            if (issueList != null) {
                issueList.addItemDecoration(dividerItemDecoration);
                issueList.setAdapter(adapter);
                issueList.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            PTAppProtos.FeedbackIssuesProto issuesProto = ZmPTApp.getInstance().getCommonApp().queryFeedbackIssues();
            // containsIssues is checked first, so getIssuesOrThrow does not throw for a feature
            // with no entry.
            if (issuesProto != null && issuesProto.containsIssues(feature)) {
                PTAppProtos.FeedbackTypeList typeList = issuesProto.getIssuesOrThrow(feature);
                List<ZMReportIssueMapping> items = new ArrayList<>();
                // For example, if the feature's list holds types 31, 48 and 59, items become 31
                // with the video label and 59 with the others label, and 48 is dropped. setData
                // also receives reasonType, so the adapter gets the current choice. An empty type
                // list leaves the adapter without data.
                if (typeList != null && typeList.getFeedbackTypeListCount() > 0) {
                    for (PTAppProtos.FeedbackIssueType issueType : typeList.getFeedbackTypeListList()) {
                        if (issueTypeStringIds.containsKey(issueType.getType())) {
                            items.add(new ZMReportIssueMapping(issueType.getType(),
                                    issueTypeStringIds.get(issueType.getType())));
                        }
                    }
                    adapter.setData(items, reasonType);
                }
            }
        }

        // Tablets get a white title bar and a primary text color on the back button.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            view.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            backButton.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));

        }

        setupUi();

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
        // Saving both values lets onCreateView restore the selection when the fragment is
        // recreated.
        outState.putInt(STATE_REASON_TYPE_KEY, reasonType);
        outState.putInt(STATE_FEATURE_KEY, feature);
        super.onSaveInstanceState(outState);
    }

    private void setupUi() {

    }

    /**
     * Back, tip-layer and search events are not consumed here; each of these handlers returns
     * false.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onKeyboardOpen() {

    }

    @Override
    public void onKeyboardClosed() {

    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }
}
