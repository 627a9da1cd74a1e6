package us.zoom.zimmsg.view.mm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The read-receipt header of a message's reaction menu: "seen by" when every counted reader is
 * known, else the known readers out of the total (the title the readers list opens with).
 */
@SuppressLint("ViewConstructor")
public class ReactionContextMenuItemView extends TextView {

    public ReactionContextMenuItemView(@NonNull MessageItem item, @NonNull Context context) {
        super(context);
        if (!CollectionUtils.isEmpty(item.readReceiptJids) && item.readReceiptTotalCount >= 1) {
            if (item.readReceiptJids.size() == item.readReceiptTotalCount) {
                setText(context.getString(R.string.zm_mm_read_receipt_seen_by_635840));
            } else {
                setText(context.getString(R.string.zm_mm_read_receipt_588707,
                        item.readReceiptJids.size(), item.readReceiptTotalCount));
            }
        }
    }
}
