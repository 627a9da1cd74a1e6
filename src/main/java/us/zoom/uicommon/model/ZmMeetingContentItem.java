package us.zoom.uicommon.model;

import android.util.SparseArray;

import androidx.annotation.Nullable;

/**
 * An action-sheet row for one piece of meeting content (a shared screen, a document ...), with
 * keyed extras that tell the sheet which content the row stands for.
 */
public class ZmMeetingContentItem extends MenuItem2 {
    private final SparseArray<Object> extras = new SparseArray<>();

    public ZmMeetingContentItem(String label, int action, int textColor) {
        super(action, label, textColor);
    }

    public void putExtra(int key, @Nullable Object value) {
        extras.put(key, value);
    }

    @Nullable
    public Object getExtra(int key) {
        return extras.get(key);
    }
}
