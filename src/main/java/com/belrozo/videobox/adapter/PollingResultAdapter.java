/*
 * Binds each polling result row to the layout registered for its item type, fills that layout's
 * views from the item, and builds one read-out string per row. The constructor fixes the
 * type-to-layout pairs and the spoken-feedback switch before any row is bound. convert then sets
 * texts by type and, with spoken feedback on, hands the read-out string to the row's view as its
 * content description. Row ids come from the item objects themselves, not their positions.
 */
package com.belrozo.videobox.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.entity.AnsweredCountItem;
import com.belrozo.videobox.entity.GroupItem;
import com.belrozo.videobox.entity.ListItem;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.BaseMultiItemRecyclerAdapter;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewHolder;
import us.zoom.videomeetings.R;

/**
 * The rows of the polling results (ZmBasePollingResultFragment), as PollingDataProvider builds them:
 * a question's text (HeaderItem), an answer with its share of the votes (GroupItem), how many
 * answered a typed-answer question (AnsweredCountItem), my answer (AnswerItem) and a quiz's right
 * answers (TextItem). With spoken feedback on, each row is read out as one text.
 */
public class PollingResultAdapter extends BaseMultiItemRecyclerAdapter<ListItem, BaseRecyclerViewHolder> {

    /**
     * Each code must equal the value getItemType returns for that kind of row; the constructor
     * pairs every code with one layout.
     */
    private static final int TYPE_ANSWER = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_GROUP = 20;
    private static final int TYPE_TEXT = 25;
    private static final int TYPE_ANSWERED_COUNT = 26;

    /**
     * Fixed for the adapter's lifetime; when false, convert never touches content descriptions.
     */
    private final boolean spokenFeedback;

    public PollingResultAdapter(@Nullable List<ListItem> data, boolean spokenFeedback) {
        super(data);
        this.spokenFeedback = spokenFeedback;
        addItemType(TYPE_ANSWER, R.layout.zm_polling_list_item_my_answer);
        addItemType(TYPE_HEADER, R.layout.zm_polling_list_item_question_result);
        addItemType(TYPE_GROUP, R.layout.zm_polling_list_item_custom_result);
        addItemType(TYPE_TEXT, R.layout.zm_polling_list_item_correct_answers);
        addItemType(TYPE_ANSWERED_COUNT, R.layout.zm_polling_list_item_answer_precent);
    }

    @Override
    public long getItemId(int position) {
        ListItem item = getItem(position);
        // Identity hash, not equals: two equal but distinct items get different ids, and an item
        // keeps its id while the same instance stays in the list; a null item falls back to the
        // base id.
        return item == null ? super.getItemId(position) : System.identityHashCode(item);
    }

    @Override
    protected void convert(@NonNull BaseRecyclerViewHolder holder, ListItem item) {
        // Title is the default read-out; only group and answered-count rows replace it.
        String readOut = item.getTitle();
        switch (item.getItemType()) {
            case TYPE_ANSWER:
                holder.setText(R.id.myAnswer, item.getTitle());
                break;
            case TYPE_HEADER:
                holder.setText(R.id.questionText, item.getTitle());
                break;
            case TYPE_GROUP: {
                // A TYPE_GROUP row must be a GroupItem, or this cast throws ClassCastException.
                GroupItem group = (GroupItem) item;
                holder.setText(R.id.answerContent, group.getTitle());
                holder.setText(R.id.answerPercent, group.getLabel());
                // The right answers are listed in their own row.
                holder.setGone(R.id.imgCorrect, true);
                // For example, title "Yes" with label "40%" reads out "Yes 40%".
                readOut = group.getTitle() + " " + group.getLabel();
                break;
            }
            case TYPE_TEXT:
                holder.setText(R.id.correctAnswers, item.getTitle());
                holder.setGone(R.id.imgCorrect, true);
                break;
            case TYPE_ANSWERED_COUNT: {
                // The count fills the format string, and the same text is both shown and read out.
                readOut = mContext.getString(R.string.zm_msg_polling_answered_count_e,
                        ((AnsweredCountItem) item).getAnsweredCount());
                holder.setText(R.id.answerPercent, readOut);
                break;
            }
            // Unknown types bind no views, and the read-out stays the title.
            default:
                break;
        }
        if (spokenFeedback) {
            holder.itemView.setContentDescription(readOut);
        }
    }
}
