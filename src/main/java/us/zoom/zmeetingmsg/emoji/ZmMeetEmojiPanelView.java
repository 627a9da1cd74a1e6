/*
 * Builds the emoji grid during construction: initView inflates the chosen layout into this
 * vertical LinearLayout, sets up a GridLayoutManager and an adapter, then fills it from
 * getEmojiCategories. The adapter flattens the categories into one row list in which category
 * titles and emojis are mixed, and the span lookup widens title rows to the full grid.
 * setVisibility filters show requests through isPanelAllowed and reports real changes through
 * notifyPanelShown and notifyPanelHidden. A tapped emoji goes to the base class's listener.
 */
package us.zoom.zmeetingmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.common.emoji.ConfEmojiHelper;
import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;

/**
 * Emoji panel of the meeting: the emojis of {@link #getEmojiCategories()} in a grid of
 * {@link #getSpanCount()} spans laid out along {@link #getRecyclerViewOrientation()}. A tapped
 * emoji goes to the listener set with setOnCommonEmojiClickListener. Subclasses pick the layout,
 * the grid and the categories.
 */
public class ZmMeetEmojiPanelView extends CommonIEmojiPanelView {

    /**
     * Cached categories; they stay null or empty until getEmojiCategories loads them, and a
     * subclass may edit the list that method returns.
     */
    @Nullable
    protected List<EmojiCatalog> mCategories;

    public ZmMeetEmojiPanelView(Context context) {
        super(context);
        // initView runs inside construction, so subclass overrides of getLayoutResourceId,
        // getSpanCount, getRecyclerViewOrientation, isTitleHidden and getEmojiCategories are
        // called before the subclass's own fields are set and must not depend on them.
        initView();
    }

    public ZmMeetEmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        View.inflate(getContext(), getLayoutResourceId(), this);
        RecyclerView recyclerView = findViewById(R.id.panelEmojiRecyclerView);
        // A layout without the grid view leaves the panel inflated but empty, with no adapter
        // attached.
        if (recyclerView == null) {
            return;
        }
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getSpanCount(),
                getRecyclerViewOrientation(), false);
        final EmojiAdapter emojiAdapter = new EmojiAdapter();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows take every span, so each category starts on a fresh row. With 4
                // spans, a category of 6 emojis fills one row of 4 and one of 2, and the next
                // title starts a new row. With titles hidden, every span size is 1 and emojis of
                // consecutive categories share rows.
                return emojiAdapter.isTitle(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(emojiAdapter);
        emojiAdapter.setEmojis(getEmojiCategories());
    }

    /** Span count the meeting chat panels use. */
    protected int getSpanCount() {
        return 4;
    }

    protected boolean isCustomEmojiEnabled() {
        return false;
    }

    protected boolean isMeetingPanel() {
        return true;
    }

    @LayoutRes
    protected int getLayoutResourceId() {
        return R.layout.zm_mm_emoji_common_panel;
    }

    /**
     * The categories loaded once from the meeting's emoji data, copied so subclasses may change
     * the list; loaded again while empty.
     */
    @NonNull
    protected List<EmojiCatalog> getEmojiCategories() {
        if (CollectionUtils.isEmpty((Collection) mCategories)) {
            mCategories = new ArrayList<>(ConfEmojiHelper.getInstance().getCategories());
        }
        return mCategories;
    }

    protected int getRecyclerViewOrientation() {
        return RecyclerView.VERTICAL;
    }

    protected void onCustomEmojiSettingClick() {
    }

    /** Whether the panel may be shown now; a panel that may not stays gone. */
    protected boolean isPanelAllowed() {
        return true;
    }

    /** Whether the grid leaves out the category titles. */
    protected boolean isTitleHidden() {
        return true;
    }

    protected void notifyPanelShown() {
    }

    protected void notifyPanelHidden() {
    }

    @Override
    public void setVisibility(int visibility) {
        // A request to show a panel that is not allowed becomes GONE, both for the view and for
        // the change check below.
        if (visibility == VISIBLE && !isPanelAllowed()) {
            visibility = GONE;
        }
        int oldVisibility = getVisibility();
        super.setVisibility(visibility);
        // Setting the visibility the view already has notifies nobody.
        if (oldVisibility == visibility) {
            return;
        }
        if (visibility == VISIBLE) {
            notifyPanelShown();
        } else if (oldVisibility == VISIBLE) {
            notifyPanelHidden();
        }
    }

    protected void onCustomEmojiAddClick() {
    }

    private void onEmojiClick(@NonNull EmojiData emojiData) {
        // With no listener set, taps are dropped.
        if (onCommonEmojiClickListener != null) {
            onCommonEmojiClickListener.onEmojiSelected(emojiData);
        }
    }

    /** Rows of the grid: the emojis, each category led by its title unless titles are hidden. */
    private class EmojiAdapter extends RecyclerView.Adapter<EmojiViewHolder> {
        private static final int TYPE_EMOJI = 0;
        private static final int TYPE_TITLE = 1;

        /**
         * A String row is a category title and any other row is an EmojiData; isTitle and
         * onBindViewHolder tell them apart by type alone.
         */
        @NonNull
        private final List<Object> rows = new ArrayList<>();

        void setEmojis(@Nullable List<EmojiCatalog> categories) {
            rows.clear();
            if (categories != null) {
                boolean withTitles = !isTitleHidden();
                for (EmojiCatalog category : categories) {
                    if (category == null) {
                        continue;
                    }
                    if (withTitles) {
                        // The label is tried first, then the name, then an empty string, so a
                        // category with neither still gets a String row and stays a title.
                        String title = category.getLabel() != null ? category.getLabel() : category.getName();
                        rows.add(title != null ? title : "");
                    }
                    rows.addAll(category.getEmojis());
                }
            }
            // The whole list is replaced, so the grid rebinds every row rather than diffing.
            notifyDataSetChanged();
        }

        boolean isTitle(int position) {
            // Out-of-range positions count as emojis, so the span lookup gives them width 1
            // instead of failing on the list.
            return position >= 0 && position < rows.size() && rows.get(position) instanceof String;
        }

        @Override
        public int getItemViewType(int position) {
            return isTitle(position) ? TYPE_TITLE : TYPE_EMOJI;
        }

        @NonNull
        @Override
        public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                // Title rows are plain TextViews built in code, not inflated from a layout.
                return new EmojiViewHolder(new TextView(parent.getContext()));
            }
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewstub_im_simple_emoji_text_view, parent, false);
            return new EmojiViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                ((TextView) holder.itemView).setText((String) row);
                return;
            }
            final EmojiData emojiData = (EmojiData) row;
            // Text is set only when the emoji layout's root is a TextView; the content description
            // and the click handler are set either way.
            if (holder.itemView instanceof TextView) {
                ((TextView) holder.itemView).setText(emojiData.getText());
            }
            holder.itemView.setContentDescription(emojiData.getName());
            // The listener is replaced on every bind, so a recycled view always reports the emoji
            // that is bound to it now.
            holder.itemView.setOnClickListener(v -> onEmojiClick(emojiData));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    private static class EmojiViewHolder extends RecyclerView.ViewHolder {
        EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
