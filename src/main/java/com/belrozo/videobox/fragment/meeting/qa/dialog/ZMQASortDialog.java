/*
 * Shows a bottom sheet that offers two sort orders, where 0 marks the recent row and 1 the upvote
 * row. showSortDialog puts the current order in the arguments and keeps the listener in a field.
 * onViewCreated reads the order back, shows the check on the matching row, recovers a lost
 * listener from the activity's fragments and sets the accessibility descriptions. Tapping a row
 * dismisses the sheet, announces the choice and calls the listener only when the choice differs
 * from the order it opened with.
 */
package com.belrozo.videobox.fragment.meeting.qa.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMNewBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZMQASortDialog extends ZMNewBaseBottomSheetFragment {

    private static final String TAG = "ZMQASortDialog";
    private static final String ARG_SORT_TYPE = "sortType";
    private LinearLayout recentLayout;
    private LinearLayout upvoteLayout;
    private ImageView recentImage;
    private ImageView upvoteImage;
    /**
     * Order the sheet opened with, compared against selectedSort to decide whether the listener is
     * called.
     */
    private int sortType;
    private SortListener sortListener;
    private int selectedSort;

    public interface SortListener {
        void onSortChanged(int sortType);
    }

    public static void showSortDialog(FragmentManager fragmentManager, int sortType, SortListener sortListener) {
        // Nothing is shown when shouldShow rejects this TAG for the given manager.
        if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        ZMQASortDialog dialog = new ZMQASortDialog();
        // The order goes in the arguments, so a sheet the system recreates opens with it too.
        Bundle args = new Bundle();
        args.putInt(ARG_SORT_TYPE, sortType);
        dialog.setArguments(args);
        dialog.sortListener = sortListener;
        // Because the sheet is not cancelable, back or an outside touch does not close it, so it
        // closes only through a row or the close button.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, TAG);
    }

    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_qa_sort_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View bottomSheetIcon = view.findViewById(R.id.zm_bottom_sheet_top_img);
        // The top icon of the bottom sheet is hidden for this sheet.
        bottomSheetIcon.setVisibility(View.GONE);

        recentLayout = view.findViewById(R.id.zm_qa_sort_by_recent);
        upvoteLayout = view.findViewById(R.id.zm_qa_sort_by_upvote);
        recentImage = view.findViewById(R.id.zm_qa_sort_img_recent);
        upvoteImage = view.findViewById(R.id.zm_qa_sort_img_upvote);
        // If any of the four views is missing, the method returns before any click listener is
        // set, and the rows do nothing.
        if (recentLayout == null || upvoteLayout == null || recentImage == null || upvoteImage == null) {
            return;
        }
        // requireArguments throws when no arguments were set; sheets opened through showSortDialog
        // always have them.
        sortType = requireArguments().getInt(ARG_SORT_TYPE);
        // A value other than 0 or 1 leaves both check images as the layout defines them.
        if (sortType == 0) {
            recentImage.setVisibility(View.VISIBLE);
            upvoteImage.setVisibility(View.INVISIBLE);
        } else if (sortType == 1) {
            recentImage.setVisibility(View.INVISIBLE);
            upvoteImage.setVisibility(View.VISIBLE);
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The listener is a plain field, so a sheet the system recreates takes it again from the
        // activity's fragments, where the fragment that opened it is restored as well.
        if (sortListener == null) {
            // The loop does not stop at the first match, so when several fragments implement
            // SortListener the last one in the list becomes the listener.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SortListener) {
                    sortListener = (SortListener) fragment;
                }
            }
        }
        selectedSort = sortType;
        updateContentDescriptions(activity);

        recentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For example, opened with sortType 1, a tap here sets selectedSort to 0; because
                // 0 differs from 1, onSortChanged(0) runs. Opened with 0, the same tap dismisses
                // the sheet without calling the listener.
                selectedSort = 0;
                recentImage.setVisibility(View.VISIBLE);
                upvoteImage.setVisibility(View.INVISIBLE);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    dismiss(activity.getSupportFragmentManager());
                    AccessibilityUtils.announceForAccessibility(recentLayout,
                            String.format("%s,%s",
                                    activity.getString(R.string.zm_lbl_search_sort_by_recent_119637),
                                    activity.getString(R.string.zm_accessibility_icon_item_selected_19247)));
                }
                // The listener is still called when getActivity returns null; only the dismissal
                // and the announcement are skipped.
                if (sortListener != null && sortType != selectedSort) {
                    sortListener.onSortChanged(selectedSort);
                }
            }
        });

        upvoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSort = 1;
                recentImage.setVisibility(View.INVISIBLE);
                upvoteImage.setVisibility(View.VISIBLE);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    dismiss(activity.getSupportFragmentManager());
                    AccessibilityUtils.announceForAccessibility(upvoteLayout,
                            String.format("%s,%s",
                                    activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413),
                                    activity.getString(R.string.zm_accessibility_icon_item_selected_19247)));
                }
                // A tap on the order already in use, such as upvote when sortType is 1, only
                // dismisses the sheet.
                if (sortListener != null && sortType != selectedSort) {
                    sortListener.onSortChanged(selectedSort);
                }
            }
        });
        // The close button dismisses the sheet without calling the listener.
        view.findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    dismiss(activity.getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Labels each row with its name plus selected or unselected, based on the order the sheet
     * opened with rather than on later taps. A value other than 0 or 1 leaves the descriptions
     * unchanged.
     */
    private void updateContentDescriptions(FragmentActivity activity) {
        if (recentLayout == null || upvoteLayout == null) {
            return;
        }
        if (sortType == 0) {
            recentLayout.setContentDescription(String.format("%s,%s",
                    activity.getString(R.string.zm_lbl_search_sort_by_recent_119637),
                    activity.getString(R.string.zm_accessibility_icon_item_selected_19247)));
            upvoteLayout.setContentDescription(String.format("%s,%s",
                    activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413),
                    activity.getString(R.string.zm_accessibility_icon_item_unselected_151495)));
        } else if (sortType == 1) {
            upvoteLayout.setContentDescription(String.format("%s,%s",
                    activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413),
                    activity.getString(R.string.zm_accessibility_icon_item_selected_19247)));
            recentLayout.setContentDescription(String.format("%s,%s",
                    activity.getString(R.string.zm_lbl_search_sort_by_recent_119637),
                    activity.getString(R.string.zm_accessibility_icon_item_unselected_151495)));
        }
    }
}
