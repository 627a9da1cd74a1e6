/*
 * Adds or removes one chip per selected contacts-list item in an EditText. A chip is the item's
 * label covered by an EmailChipSpan that holds the item, and chips are matched by item id. A new
 * chip is inserted right after the last existing chip, and the caret then moves to the end of the
 * text.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.StringUtils;

/** Keeps one EmailChipSpan chip per selected item (matched by item id) at the front of the input. */
public final class ContactChipHelper {

    private ContactChipHelper() {
    }

    public static void updateChip(@Nullable Context context, @Nullable EditText edit, boolean checked, @Nullable MMSelectContactsListItem item) {
        updateChip(context, edit, checked, item, null);
    }

    /** checked adds the item's chip (once) after the last chip; unchecked removes it. clickSpan, if any, covers the chip. */
    public static void updateChip(@Nullable Context context, @Nullable EditText edit, boolean checked, @Nullable MMSelectContactsListItem item, @Nullable ClickableSpan clickSpan) {
        if (context == null || edit == null || item == null) {
            return;
        }
        Editable text = edit.getText();
        // Snapshot of the chips before any edit. In the checked case nothing is deleted before the
        // insert, so its last element still marks the insert point.
        EmailChipSpan[] spans = text.getSpans(0, text.length(), EmailChipSpan.class);
        for (EmailChipSpan span : spans) {
            MMSelectContactsListItem chipItem = span.getItem();
            if (chipItem == null || !StringUtils.isSameString(chipItem.getItemId(), item.getItemId())) {
                continue;
            }
            // A checked item that already has a chip is left alone, so an item never gets two
            // chips.
            if (checked) {
                return;
            }
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // A click span given when the chip was added covers exactly the chip's range, so it is
            // found here and removed along with the chip.
            for (ClickableSpan click : text.getSpans(start, end, ClickableSpan.class)) {
                text.removeSpan(click);
            }
            text.removeSpan(span);
            text.delete(start, end);
        }
        if (!checked) {
            return;
        }
        // The label falls back to the item id when there is no screen name; with neither, no chip
        // is added.
        String label = StringUtils.isEmptyOrNull(item.getScreenName()) ? item.getItemId() : item.getScreenName();
        if (StringUtils.isEmptyOrNull(label)) {
            return;
        }
        SpannableString chip = new SpannableString(label);
        chip.setSpan(new EmailChipSpan(context, item), 0, chip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (clickSpan != null) {
            chip.setSpan(clickSpan, 0, chip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // With chips "Ann" at 0..3 and "Bo" at 3..5, the new chip goes in at 5. With no chips it
        // goes in at 0, ahead of any typed text. Math.max guards a -1 span end.
        int insertAt = spans.length == 0 ? 0 : text.getSpanEnd(spans[spans.length - 1]);
        text.insert(Math.max(insertAt, 0), chip);
        edit.setSelection(text.length());
    }
}
