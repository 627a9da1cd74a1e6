/*
 * Shows a message TextView that can be cut to a fixed number of lines, with a toggle view below it
 * that switches between expanded and collapsed. Both views come from an inflated layout; a toggle
 * click flips the expanded flag, reapplies the line cap and label, then forwards the click to an
 * optional listener. The setters only store flags, so callers must call refresh for them to reach
 * the views. During measurement the layout decides whether the toggle shows by comparing the
 * measured line count with collapsedLines and checking for an ellipsis on the last line.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZmViewWrapper;

public class ExpandableTextLayout extends LinearLayout {
    private TextView messageView;
    private TextView showMoreView;
    private boolean expanded = false;
    /**
     * Line cap used while collapsed; setCollapsedLines accepts only positive values, so it stays
     * at least one.
     */
    private int collapsedLines = 4;
    private boolean showMoreEnabled = true;
    private boolean ellipsizeEnabled = false;
    private static final int DEFAULT_MAX_LINES = 4;
    private View.OnClickListener showMoreListener;

    public ExpandableTextLayout(Context context) {
        this(context, null);
    }

    public ExpandableTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the template's children, so the lookups below find
        // them; either lookup may still return null, hence the null checks throughout.
        LayoutInflater.from(getContext()).inflate(R.layout.zm_mm_message_template_message_text_layout, this);
        messageView = findViewById(R.id.message);
        showMoreView = findViewById(R.id.showMore);

        if (showMoreView != null) {
            showMoreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips before applyState so the label and line cap match the new
                    // state, and the listener, called afterwards, already sees the updated
                    // isExpanded.
                    expanded = !expanded;
                    applyState();
                    if (showMoreListener != null) {
                        showMoreListener.onClick(v);
                    }
                }
            });
            // Sets only the initial label; the line cap is not applied until refresh or a measure
            // pass.
            updateShowMoreText(showMoreView, expanded);
        }
    }

    private void updateShowMoreText(@NonNull TextView showMoreView, boolean expanded) {
        showMoreView.setText(
                expanded ? R.string.zm_mm_template_message_show_less_68416 : R.string.zm_mm_template_message_show_more_68416);
    }

    private void applyState() {
        boolean inner_expanded = expanded;
        applyMaxLines(inner_expanded);
        boolean inner_showMoreEnabled = showMoreEnabled;
        if (showMoreView != null) {
            updateShowMoreText(showMoreView, inner_expanded);
        }
        // Visibility here follows showMoreEnabled alone; onMeasure later hides the toggle again
        // when the text fits.
        ZmViewWrapper.setVisibility(inner_showMoreEnabled ? VISIBLE : GONE, showMoreView);
        requestLayout();
    }

    /**
     * If <code>ellipsizeEnabled</code> is enabled, the text view will append ellipsize at the end when collapsed.
     * <p>If expanded is enabled, the ellipsize will be removed.
     */
    public ExpandableTextLayout setEllipsizeEnabled(boolean ellipsizeEnabled) {
        this.ellipsizeEnabled = ellipsizeEnabled;
        return this;
    }

    /**
     * Toggle if {@link #showMoreView} is visible.
     *
     * @param showMoreEnabled true to allow showMoreView to be visible.
     * @return {@link #ExpandableTextLayout}
     */
    public ExpandableTextLayout setShowMoreEnabled(boolean showMoreEnabled) {
        this.showMoreEnabled = showMoreEnabled;
        return this;
    }

    /**
     * Set if message view is expanded.
     *
     * @param expanded <code>true</code> to expand the text view and show all text.
     * @return {@link #ExpandableTextLayout}
     */
    public ExpandableTextLayout setExpanded(boolean expanded) {
        // Only stores the flag; call refresh to apply it to the views.
        this.expanded = expanded;
        return this;
    }

    /**
     * Return if the layout is expanded.
     */
    public boolean isExpanded() {
        return this.expanded;
    }

    private void applyMaxLines(boolean expanded) {
        if (messageView == null) {
            return;
        }
        if (expanded) {
            // Integer.MAX_VALUE lifts the line cap so all text shows.
            messageView.setMaxLines(Integer.MAX_VALUE);
            if (ellipsizeEnabled) {
                messageView.setEllipsize(null);
            }
        } else {
            // Collapsing truncates the text to collapsedLines.
            messageView.setMaxLines(collapsedLines);
            if (ellipsizeEnabled) {
                // The ellipsize mode is touched only when ellipsizeEnabled is set; otherwise
                // whatever the view already has is left as it is.
                messageView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    public ExpandableTextLayout setCollapsedLines(int lines) {
        // Zero or negative values, e.g. 0 or -1, are ignored and the previous cap is kept.
        if (lines > 0) {
            collapsedLines = lines;
        }
        return this;
    }

    /**
     * Force refresh the view.
     */
    public void refresh() {
        applyState();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean shouldShowShowMore = false;
        if (messageView != null) {
            // The message is measured first so its Layout reflects the current width and cap
            // before its lines are counted.
            measureChild(messageView, widthMeasureSpec, heightMeasureSpec);
            Layout layout = messageView.getLayout();
            int lineCount = layout.getLineCount();
            int maxLines = messageView.getMaxLines();
            // While collapsed, if the text has more lines than the view's current cap, the
            // collapsed cap and ellipsis are reapplied; an expanded layout is left as it is.
            if (lineCount > maxLines && !expanded) {
                // Make expanded to false.
                // If initialized state is expanded already, so keep the current.
                applyMaxLines(false);
            }
            // The toggle is needed when the text is longer than the collapsed cap or its last line
            // was ellipsized; e.g. with collapsedLines 4, a six-line text gives true.
            shouldShowShowMore = lineCount > collapsedLines || layout.getEllipsisCount(lineCount - 1) > 0;
        }

        if (showMoreView != null) {
            // The toggle shows only when it is both enabled and needed.
            showMoreView.setVisibility(!showMoreEnabled || !shouldShowShowMore ? GONE : VISIBLE);
        }
        // The parent pass measures all children after the toggle's visibility is set, so a GONE
        // toggle adds no height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnClickShowMoreListener(OnClickListener onClickListener) {
        showMoreListener = onClickListener;
    }
}
