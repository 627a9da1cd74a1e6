/*
 * Binds the consolidated system-message row: a LinearLayout root with an ImageView, a
 * CommonEmojiTextView and two inner LinearLayouts. Both inflate overloads create the row and hand
 * the root to bind, which finds all four children in a fixed order. Any absent child stops bind
 * with a NullPointerException naming the first one missing, so each field of a returned binding is
 * non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmMessageSystemConsolidationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView historyArrow;

    @NonNull
    public final CommonEmojiTextView subtxtMessage;

    @NonNull
    public final LinearLayout systemMessageButtonLayout;

    @NonNull
    public final LinearLayout systemMessagesContainer;

    private ZmMmMessageSystemConsolidationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView historyArrow, @NonNull CommonEmojiTextView subtxtMessage,
            @NonNull LinearLayout systemMessageButtonLayout,
            @NonNull LinearLayout systemMessagesContainer) {
        this.rootView = rootView;
        this.historyArrow = historyArrow;
        this.subtxtMessage = subtxtMessage;
        this.systemMessageButtonLayout = systemMessageButtonLayout;
        this.systemMessagesContainer = systemMessagesContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageSystemConsolidationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageSystemConsolidationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row itself; when attachToParent is
        // true the row is added to parent afterwards, which then must not be null.
        View root = inflater.inflate(R.layout.zm_mm_message_system_consolidation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageSystemConsolidationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so leaving the block after a failed check leaves id
        // naming the missing view; a row holding the first two children but lacking
        // systemMessageButtonLayout reports systemMessageButtonLayout.
        missingId: {
            id = R.id.historyArrow;
            ImageView historyArrow = ViewBindings.findChildViewById(rootView, id);
            if (historyArrow != null) {
                id = R.id.subtxtMessage;
                CommonEmojiTextView subtxtMessage = ViewBindings.findChildViewById(rootView, id);
                if (subtxtMessage != null) {
                    id = R.id.systemMessageButtonLayout;
                    LinearLayout systemMessageButtonLayout = ViewBindings.findChildViewById(rootView, id);
                    if (systemMessageButtonLayout != null) {
                        id = R.id.systemMessagesContainer;
                        LinearLayout systemMessagesContainer = ViewBindings.findChildViewById(rootView, id);
                        if (systemMessagesContainer != null) {
                            // Reached only when all four lookups succeed; the cast requires a
                            // LinearLayout root.
                            return new ZmMmMessageSystemConsolidationBinding((LinearLayout) rootView, historyArrow,
                                    subtxtMessage, systemMessageButtonLayout, systemMessagesContainer);
                        }
                    }
                }
            }
        }
        // Converts the numeric id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
