/*
 * Binds the statistic_panel_sheet resource, whose RelativeLayout root must contain a LinearLayout,
 * a ViewPager and a TabLayout with the expected IDs. inflate builds the tree and delegates to
 * bind. bind checks the three IDs in order and builds the holder only if all are found. Otherwise
 * it throws with the resource name of the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import us.zoom.videomeetings.R;

public final class StatisticPanelSheetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomTabParent;

    @NonNull
    public final ViewPager statisticalPanel;

    @NonNull
    public final TabLayout tabLayout;

    private StatisticPanelSheetBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomTabParent, @NonNull ViewPager statisticalPanel,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.bottomTabParent = bottomTabParent;
        this.statisticalPanel = statisticalPanel;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatisticPanelSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticPanelSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so inflate returns this layout's root. When attaching is
        // requested, addView below does it, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.statistic_panel_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatisticPanelSheetBinding bind(@NonNull View rootView) {
        // Tracks the ID under lookup, so the error path reports the view that was not found.
        int id;
        // A failed lookup breaks out of this block, skipping the return and reaching the
        // exception.
        missingId: {
            id = R.id.bottom_tab_parent;
            LinearLayout bottomTabParent = ViewBindings.findChildViewById(rootView, id);
            if (bottomTabParent == null) {
                break missingId;
            }

            id = R.id.statistical_panel;
            // If the view with this ID is not a ViewPager, the assignment throws
            // ClassCastException.
            ViewPager statisticalPanel = ViewBindings.findChildViewById(rootView, id);
            if (statisticalPanel == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The RelativeLayout cast matches getRoot's return type; a root of another class fails
            // here even after all three lookups passed.
            return new StatisticPanelSheetBinding((RelativeLayout) rootView, bottomTabParent,
                    statisticalPanel, tabLayout);
        }
        // Converts the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
