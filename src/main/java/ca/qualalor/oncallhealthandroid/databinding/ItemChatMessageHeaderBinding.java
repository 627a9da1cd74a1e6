/*
 * Binds the chat section header layout: a LinearLayout root holding one required TextView. inflate
 * always ends in bind, which returns the binding or throws NullPointerException naming the missing
 * ID.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class ItemChatMessageHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chatSectionHeader;

    private ItemChatMessageHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chatSectionHeader) {
        this.rootView = rootView;
        this.chatSectionHeader = chatSectionHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent supplying LayoutParams, then adds the root to parent only when
        // attachToParent is true; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_chat_message_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMessageHeaderBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup, the break jumps past the return to the error path below, with id still
        // holding the failed ID.
        missingId: {
            id = R.id.chat_section_header;
            TextView chatSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (chatSectionHeader == null) {
                break missingId;
            }

            // Casting requires the root to be a LinearLayout; another root type throws
            // ClassCastException rather than the missing-ID exception.
            return new ItemChatMessageHeaderBinding((LinearLayout) rootView, chatSectionHeader);
        }
        // Resolves the failed id into its resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
