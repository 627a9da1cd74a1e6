/*
 * Shows a bottom sheet that lists call queue opt-out reasons, lets the user pick one, and reports
 * the choice to the fragment that opened it. show55 packs the reason list and the parent's
 * fragment tag into arguments, and onViewCreated reads them back and builds the list. Tapping a
 * row only moves the adapter's selection. Pressing close copies the selected row's string into
 * selectedReason and dismisses. Each time the sheet stops, onStop looks up the parent by tag and
 * hands it the reason together with a flag that is true when no reason was chosen.
 */
package us.zoom.zphone.zpbx.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.adapter.BaseChannelAdapter;
import us.zoom.uicommon.adapter.BaseChannelViewHolder;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;

public class CallQueueOptOutReasonFragment extends ZMBaseBottomSheetFragment implements Button.OnClickListener {
    private static final String TAG = "CallQueueOptOutReasonFragment";
    private static final String REASON_LIST_KEY = "reason_list";
    private static final String PARENT_FRAGMENT_TAG_KEY = "parent_fragment_tag";

    private ZMRecyclerView reasonList;
    private Button closeButton;
    private List<String> reasons;
    /**
     * Starts empty, so if the sheet stops before close is pressed the parent receives an empty
     * reason and a true empty flag.
     */
    private String selectedReason = "";

    private BaseChannelAdapter adapter;
    private String parentFragmentTag;

    /**
     * Reads the data of the row at the adapter's selected position. If that data is a String it
     * becomes selectedReason; otherwise the previous value stays. The sheet dismisses in every
     * case.
     */
    private void addSelected() {
        if (adapter != null) {
            Object mchannelViewHolder = adapter.getItemAt(adapter.getSelectedPosition());
            if (mchannelViewHolder instanceof BaseChannelViewHolder) {
                BaseChannelViewHolder<?> viewHolder = (BaseChannelViewHolder<?>) mchannelViewHolder;

                Object object = viewHolder.getData();
                if (object instanceof String) {
                    selectedReason = (String) object;
                }
            }
        }

        dismiss();
    }

    /**
     * 刷新列表
     */
    private void setupList() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        if (reasonList == null || reasons == null) {
            return;
        }

        // An anonymous adapter subclass gives each bound row a click listener that selects that
        // position. When spoken feedback is on, the listener also announces the row title followed
        // by the selected phrase.
        adapter = new BaseChannelAdapter(false) {
            @Override
            public void onBindViewHolder(BaseChannelAdapter.CheckInTask viewHolder, int position) {
                super.onBindViewHolder(viewHolder, position);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the adapter's selection changes here; selectedReason is set later,
                        // when close is pressed.
                        setSelectedPosition(position);
                        announceItem(v, getChannelItem(position));
                    }

                    private void announceItem(View v, BaseChannelViewHolder<?> viewHolder) {
                        if (v != null && viewHolder != null) {
                            if (AccessibilityUtils.isSpokenFeedbackEnabled(CallQueueOptOutReasonFragment.this.getContext())) {
                                AccessibilityUtils.announceForAccessibility(v, viewHolder.getTitle() + ", " + CallQueueOptOutReasonFragment.this.getString(R.string.zm_accessibility_icon_item_selected_19247));
                            }
                        }

                    }
                });
            }
        };

        reasonList.setAdapter(adapter);
        reasonList.setLayoutManager(new LinearLayoutManager(ctx));

        // Each row is built from its reason string, and addSelected later expects getData on the
        // selected row to return a String.
        List<BaseChannelViewHolder> objectList = new ArrayList<>();
        for (String reason : reasons) {
            objectList.add(new BaseChannelViewHolder(reason, reason, R.drawable.ic_cq_opt_out_reason_selected, getString(R.string.zm_accessibility_icon_item_selected_19247), false));
        }

        adapter.setData(objectList);
    }

    /**
     * 通知父Fragment
     */
    private void notifyParentFragment() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The parent is looked up by the tag stored in the arguments. If no fragment of either
        // handled type is found, the else branch dismisses the sheet.
        Fragment currentFragment = fragmentManager.findFragmentByTag(parentFragmentTag);

        if (currentFragment instanceof IntergreatedPhoneFragment) {
            IntergreatedPhoneFragment fragment = (IntergreatedPhoneFragment) currentFragment;
            // The second argument is true when no reason was chosen; for example, selectedReason
            // "" gives true.
            fragment.setReceiveSharedCallsState(selectedReason, StringUtils.isEmptyOrNull(selectedReason));
        } else if (currentFragment instanceof PhoneSettingReceiveSharedCallsDetailFragment) {
            PhoneSettingReceiveSharedCallsDetailFragment fragment = (PhoneSettingReceiveSharedCallsDetailFragment) currentFragment;
            // A null reason is replaced with an empty string before it is submitted, and the flag
            // uses the same empty test.
            fragment.submitOptOutReason(selectedReason != null ? selectedReason : "", StringUtils.isEmptyOrNull(selectedReason));
        } else {
            dismiss();
        }
    }

    @Override
    protected View onGetContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.zm_call_queue_opt_out_reason, viewGroup, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Arguments come from show55. Without them, reasons stays null and setupList builds
        // nothing.
        Bundle args = getArguments();
        if (args != null) {
            reasons = args.getStringArrayList(REASON_LIST_KEY);
            parentFragmentTag = args.getString(PARENT_FRAGMENT_TAG_KEY);
        }

        this.reasonList = (ZMRecyclerView) v.findViewById(R.id.reasonList);
        this.closeButton = (Button) v.findViewById(R.id.btnClose);

        // Must run after the views and reasons are assigned, because setupList returns early when
        // either of them is null.
        setupList();

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            addSelected();
        }
    }

    @Override
    public void onStop() {
        // The parent is notified before the superclass call, so it is told the current result
        // every time the sheet stops, not only after close.
        notifyParentFragment();

        super.onStop();
    }

    /**
     * A sheet is created only when shouldShow allows it for TAG, and showNow adds it immediately.
     * The cast requires the caller to pass an ArrayList; any other List type throws
     * ClassCastException.
     */
    public static void show55(FragmentManager fragmentManager, List<String> reasons, String parentFragmentTag) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            CallQueueOptOutReasonFragment fragment = new CallQueueOptOutReasonFragment();
            Bundle args = new Bundle();
            args.putStringArrayList(REASON_LIST_KEY, (ArrayList<String>) reasons);
            args.putString(PARENT_FRAGMENT_TAG_KEY, parentFragmentTag);

            fragment.setArguments(args);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Dismisses whatever sheet is registered under TAG and returns the base class's result.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }
}
