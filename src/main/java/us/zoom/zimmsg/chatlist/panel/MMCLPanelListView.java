/*
 * A ListView subclass used as the root list of the chat list panel layout. Each constructor passes
 * straight to ListView.
 */
package us.zoom.zimmsg.chatlist.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Root list of the chat list panel layout. */
public class MMCLPanelListView extends ListView {
    public MMCLPanelListView(@NonNull Context context) {
        super(context);
    }

    public MMCLPanelListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMCLPanelListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
