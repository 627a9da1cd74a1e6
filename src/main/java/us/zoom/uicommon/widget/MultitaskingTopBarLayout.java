package us.zoom.uicommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.interfaces.ToolbarItemClickListener;
import us.zoom.uicommon.interfaces.TopBarView;
import us.zoom.videomeetings.databinding.ZmLayoutMultitaskingTopbarBinding;

/** Base of the multitasking top bars: keeps their click listeners and shows or hides the bar. */
public abstract class MultitaskingTopBarLayout extends FrameLayout implements TopBarView {

    /** The action the multitasking container closes its sheet on. */
    private static final int ACTION_CLOSE = 0;

    private final List<ToolbarItemClickListener> listeners = new ArrayList<>();

    protected MultitaskingTopBarLayout(Context context) {
        super(context);
    }

    protected MultitaskingTopBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected MultitaskingTopBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected MultitaskingTopBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void addListener(ToolbarItemClickListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ToolbarItemClickListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    /** Tells every listener, on a copy of the list, that the bar's item with this action was clicked. */
    protected void notifyClick(int action) {
        for (ToolbarItemClickListener listener : new ArrayList<>(listeners)) {
            listener.onClick(action);
        }
    }

    /** Inflates the shared top bar into this view, its close button telling the listeners ACTION_CLOSE. */
    protected ZmLayoutMultitaskingTopbarBinding inflateBar(Context context) {
        ZmLayoutMultitaskingTopbarBinding binding = ZmLayoutMultitaskingTopbarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ibtnTopbarLeftClose.setOnClickListener(v -> notifyClick(ACTION_CLOSE));
        return binding;
    }

    /** inflateBar with only the title and the close button shown; returns the title. */
    protected TextView inflateTitleAndCloseBar(Context context) {
        ZmLayoutMultitaskingTopbarBinding binding = inflateBar(context);
        binding.btnTopbarLeftAction.setVisibility(View.GONE);
        binding.btnTopbarRightAction.setVisibility(View.GONE);
        binding.btnTextTopbarRight.setVisibility(View.GONE);
        binding.btnShowAllGroups.setVisibility(View.GONE);
        binding.ibtnTopbarRightMore.setVisibility(View.GONE);
        binding.tvTopbarSubtitle.setVisibility(View.GONE);
        return binding.tvTopbarTopTitle;
    }
}
