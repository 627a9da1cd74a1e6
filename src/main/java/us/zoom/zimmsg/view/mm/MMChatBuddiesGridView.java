/*
 * Adds nothing to GridView beyond its own type. Each of the three constructors forwards its
 * context, attribute set and default style attribute unchanged, so layouts can inflate the member
 * grid by this class name.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Member grid of the chat info screen. */
public class MMChatBuddiesGridView extends GridView {
    public MMChatBuddiesGridView(@NonNull Context context) {
        super(context);
    }

    public MMChatBuddiesGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMChatBuddiesGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
