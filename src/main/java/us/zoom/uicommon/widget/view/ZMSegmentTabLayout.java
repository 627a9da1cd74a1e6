/*
 * Builds one centred, single-line TextView per title in a horizontal row and tracks the selected
 * index. Selection is shown by setting each tab's selected state, which a state-aware background
 * or text colour can then display. Clicks run through onTabClick, which keeps the index and the
 * selected states in step before it tells the listener.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.interfaces.OnItemSelectionListener;

/**
 * Row of segment tabs. Tapping a tab selects it and reports onItemSelected; tapping the selected
 * tab again reports onItemDeselected (a reselect).
 */
public class ZMSegmentTabLayout extends LinearLayout {

    private float tabWidthDp;
    /**
     * Index of the selected tab, 0 at first. It survives setTabData unless the new list is too
     * short for it.
     */
    private int selected;
    @Nullable private OnItemSelectionListener listener;

    public ZMSegmentTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public ZMSegmentTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMSegmentTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** Width of each tab in dp; 0 shares the row equally. Applies to tabs set afterwards. */
    public void setTabWidth(float tabWidthDp) {
        this.tabWidthDp = tabWidthDp;
    }

    public void setTabData(@NonNull String[] titles) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            // With a width of 48 dp at density 2.5, each tab is 120 px wide. At 0 or below, every
            // tab gets weight 1 and an equal share of the row.
            LayoutParams lp = tabWidthDp > 0
                    ? new LayoutParams(Math.round(tabWidthDp * density), LayoutParams.MATCH_PARENT)
                    : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            final int index = i;
            tab.setOnClickListener(v -> onTabClick(index));
            addView(tab, lp);
        }
        // Example: with tab 3 selected, a new list of two titles moves the selection back to the
        // first tab. An empty list also leaves it at 0, with no tab to mark.
        if (selected >= titles.length) {
            selected = 0;
        }
        updateSelection();
    }

    /** Changes the titles of the present tabs and keeps the selection. */
    public void updateTabData(@NonNull String[] titles) {
        // The same count keeps the existing views, listeners and selected states; a different
        // count rebuilds the row through setTabData.
        if (titles.length != getChildCount()) {
            setTabData(titles);
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            ((TextView) getChildAt(i)).setText(titles[i]);
        }
    }

    public void setOnTabSelectListener(@Nullable OnItemSelectionListener listener) {
        this.listener = listener;
    }

    private void onTabClick(int index) {
        if (index == selected) {
            if (listener != null) {
                listener.onItemDeselected(index);
            }
            return;
        }
        // The states are updated before the listener is told, so the listener sees the new tab
        // already selected.
        selected = index;
        updateSelection();
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
        }
    }
}
