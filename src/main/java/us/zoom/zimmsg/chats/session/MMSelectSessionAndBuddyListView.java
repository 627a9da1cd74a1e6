/*
 * Keeps a ListView in multiple-choice mode and turns its checked rows into the keys to share to.
 * Each constructor calls init after the ListView setup so checks are tracked from the start, and
 * getSelectedList reads the checked positions back as keys.
 */
package us.zoom.zimmsg.chats.session;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.ListView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.dataflow.KeyedItem;

/**
 * Multiple-choice list of sessions and buddies to share to. The selection is the keys (session ids
 * or jids) of the checked rows.
 */
public class MMSelectSessionAndBuddyListView extends ListView {

    public MMSelectSessionAndBuddyListView(Context context) {
        super(context);
        init();
    }

    public MMSelectSessionAndBuddyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MMSelectSessionAndBuddyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Without multiple-choice mode the ListView tracks no checked positions, and getSelectedList
     * would return an empty list.
     */
    private void init() {
        setChoiceMode(CHOICE_MODE_MULTIPLE);
    }

    @NonNull
    public List<String> getSelectedList() {
        List<String> selected = new ArrayList<>();
        SparseBooleanArray checked = getCheckedItemPositions();
        if (checked == null) {
            return selected;
        }
        for (int i = 0; i < checked.size(); i++) {
            // Unchecked rows can stay in the array as false, so only true entries count: {2: true,
            // 5: false} yields only row 2's key.
            if (!checked.valueAt(i)) {
                continue;
            }
            Object item = getItemAtPosition(checked.keyAt(i));
            // Rows that are not a KeyedItem with a String key are skipped instead of failing the
            // cast.
            if (item instanceof KeyedItem && ((KeyedItem<?>) item).getKey() instanceof String) {
                selected.add((String) ((KeyedItem<?>) item).getKey());
            }
        }
        return selected;
    }
}
