/*
 * Shows a bottom sheet for choosing between two Q&A sort orders: 0, marked by the "recent" check
 * icon, and 1, marked by the "upvote" check icon. showSortDialog puts the starting order in the
 * fragment arguments and keeps the listener in a field. onViewCreated then reads the order back,
 * marks the matching row, sets the accessibility labels and wires the click handlers. Tapping a
 * row closes the sheet and announces the choice. Only if the choice differs from the starting
 * order is it saved to shared storage and passed to the listener.
 */
package us.zoom.feature.qa.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMNewBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class QASortDialog extends ZMNewBaseBottomSheetFragment {

  private static final String TAG = "ZMQASortDialog";
  private static final String ARG_SORT_METHOD = "sortMethod";

  private SortListener sortListener;
  private int initialSortMethod;
  private int currentSortMethod;
  private LinearLayout recentOption;
  private LinearLayout upvoteOption;
  private ImageView recentIcon;
  private ImageView upvoteIcon;

  public static void showSortDialog(
      FragmentManager fm,
      int initialSortMethod,
      SortListener sortListener
  ) {
    // When shouldShow declines under this TAG, nothing is created and the listener is never
    // stored.
    if (ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
      QASortDialog dialog = new QASortDialog();
      // The order goes in the arguments, so a sheet the system recreates opens with it too.
      Bundle args = new Bundle();
      args.putInt(ARG_SORT_METHOD, initialSortMethod);
      dialog.setArguments(args);
      dialog.sortListener = sortListener;
      // Back presses and outside taps do not close the sheet, so it closes only through one of the
      // two rows or the close button.
      dialog.setCancelable(false);
      dialog.show(fm, TAG);
    }
  }

  public static boolean dismiss(FragmentManager fm) {
    return ZMBaseBottomSheetFragment.dismiss(fm, TAG);
  }

  @Override
  protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.zm_qa_sort_dialog, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // hide top view
    View topView = view.findViewById(R.id.zm_bottom_sheet_top_img);
    topView.setVisibility(View.GONE);

    recentOption = (LinearLayout) view.findViewById(R.id.zm_qa_sort_by_recent);
    upvoteOption = (LinearLayout) view.findViewById(R.id.zm_qa_sort_by_upvote);
    recentIcon = (ImageView) view.findViewById(R.id.zm_qa_sort_img_recent);
    upvoteIcon = (ImageView) view.findViewById(R.id.zm_qa_sort_img_upvote);

    // If any row or icon is missing, the method returns before any click handler is attached,
    // which leaves the rows inert.
    if (recentOption == null || upvoteOption == null ||
        recentIcon == null || upvoteIcon == null) {
      return;
    }

    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    initialSortMethod = requireArguments().getInt(ARG_SORT_METHOD);
    // The listener is a plain field, so a sheet the system recreates takes it again from the
    // activity's fragments, where the Q&A fragment that opened it is restored as well.
    if (sortListener == null) {
      // The loop does not stop at the first match, so when several fragments implement
      // SortListener, the last one in the manager's list is used.
      for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
        if (fragment instanceof SortListener) {
          sortListener = (SortListener) fragment;
        }
      }
    }

    // Only 0 and 1 are handled. Any other value leaves both icons as the layout defines them and
    // skips the content descriptions in updateContentDescriptions.
    if (initialSortMethod == 0) {
      recentIcon.setVisibility(View.VISIBLE);
      upvoteIcon.setVisibility(View.INVISIBLE);
    } else if (initialSortMethod == 1) {
      recentIcon.setVisibility(View.INVISIBLE);
      upvoteIcon.setVisibility(View.VISIBLE);
    }

    // currentSortMethod starts equal to initialSortMethod and is changed only by the row handlers,
    // so comparing the two tells whether the user picked a different order.
    currentSortMethod = initialSortMethod;

    updateContentDescriptions(activity);

    recentOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        currentSortMethod = 0;
        recentIcon.setVisibility(View.VISIBLE);
        upvoteIcon.setVisibility(View.INVISIBLE);

        FragmentActivity activity = getActivity();
        if (activity != null) {
          dismiss(activity.getSupportFragmentManager());

          AccessibilityUtils.announceForAccessibility(recentOption,
              String.format("%s,%s",
                  activity.getString(R.string.zm_lbl_search_sort_by_recent_119637),
                  activity.getString(R.string.zm_accessibility_icon_item_selected_19247)));
        }

        // For example, with a starting order of 0, tapping this row gives current 0, which equals
        // the start, so nothing is saved or reported. The storage write comes before
        // onSortChanged, so the stored value is already updated when the listener runs.
        if (sortListener != null && initialSortMethod != currentSortMethod) {
          ConfMultiInstStorageManagerForJava
              .getSharedStorage()
              .setQaSortMethod(currentSortMethod);

          sortListener.onSortChanged(currentSortMethod);
        }
      }
    });

    upvoteOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        currentSortMethod = 1;
        recentIcon.setVisibility(View.INVISIBLE);
        upvoteIcon.setVisibility(View.VISIBLE);

        FragmentActivity activity = getActivity();
        if (activity != null) {
          dismiss(activity.getSupportFragmentManager());

          AccessibilityUtils.announceForAccessibility(upvoteOption, String.format("%s,%s",
              activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413),
              activity.getString(R.string.zm_accessibility_icon_item_selected_19247)));
        }

        // For example, with a starting order of 0, tapping this row gives 1, which differs from 0,
        // so 1 is stored and onSortChanged(1) is called. A starting value other than 0 or 1 makes
        // either row count as a change.
        if (sortListener != null && initialSortMethod != currentSortMethod) {
          ConfMultiInstStorageManagerForJava
              .getSharedStorage()
              .setQaSortMethod(currentSortMethod);

          sortListener.onSortChanged(currentSortMethod);
        }
      }
    });

    View closeButton = view.findViewById(R.id.closeDialog);
    closeButton.setOnClickListener(new View.OnClickListener() {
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
   * The labels follow initialSortMethod, not the row tapped. This is safe because a tap always
   * closes the sheet, so the labels never need to change while it is open.
   */
  private void updateContentDescriptions(FragmentActivity activity) {
    if (recentOption == null || upvoteOption == null) {
      return;
    }

    if (initialSortMethod == 0) {
      recentOption.setContentDescription(String.format("%s,%s",
          activity.getString(R.string.zm_lbl_search_sort_by_recent_119637),
          activity.getString(R.string.zm_accessibility_icon_item_selected_19247)));
      upvoteOption.setContentDescription(String.format("%s,%s",
          activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413),
          activity.getString(R.string.zm_accessibility_icon_item_unselected_151495)));
    } else if (initialSortMethod == 1) {
      upvoteOption.setContentDescription(String.format("%s,%s",
          activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413),
          activity.getString(R.string.zm_accessibility_icon_item_selected_19247)));
      recentOption.setContentDescription(String.format("%s,%s",
          activity.getString(R.string.zm_lbl_search_sort_by_recent_119637),
          activity.getString(R.string.zm_accessibility_icon_item_unselected_151495)));
    }
  }

  public interface SortListener {
    void onSortChanged(int sortMethod);
  }
}
