package us.zoom.zmsg.view.mm.sticker;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The tip sticker of the meeting chat pages: a bubble with an optional title and a content text (and an optional
 * footer view) next to an anchor, shown through {@link StickerViewHelper}. One bubble at a time.
 */
public class StickerPanel {
    @Nullable
    private final Context context;
    @NonNull
    private final StickerViewHelper helper = new StickerViewHelper();

    public StickerPanel(@Nullable Context context) {
        this.context = context;
    }

    public boolean isShowing() {
        return helper.isShowing();
    }

    public void hide() {
        helper.dismiss();
    }

    /** Title and content as string resources; 0 for no title. */
    public void show(@NonNull View anchor, int titleResId, int contentResId, @Nullable View footerView,
            @NonNull PMCStickerView.StickerDirection direction, @Nullable Boolean outsideTouchable, boolean focusable) {
        Context ctx = context != null ? context : anchor.getContext();
        show(anchor, titleResId != 0 ? ctx.getString(titleResId) : null, ctx.getString(contentResId), footerView,
                direction, outsideTouchable, focusable);
    }

    public void show(@NonNull View anchor, @Nullable CharSequence title, @Nullable CharSequence content,
            @Nullable View footerView, @NonNull PMCStickerView.StickerDirection direction,
            @Nullable Boolean outsideTouchable, boolean focusable) {
        helper.show(footerView, title != null ? title.toString() : "", content != null ? content : "", anchor,
                direction, Boolean.TRUE.equals(outsideTouchable), focusable);
    }
}
