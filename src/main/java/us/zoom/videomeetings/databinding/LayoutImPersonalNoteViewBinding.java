/*
 * Binds a layout that pairs an ImageFilterButton with a CommonEmojiTextView under a LinearLayout
 * root. Either inflate method produces the root and passes it to bind. bind finds the two children
 * by id and fails with a NullPointerException naming the first id it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class LayoutImPersonalNoteViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageFilterButton btnMore;

    @NonNull
    public final CommonEmojiTextView tvPersonalNote;

    private LayoutImPersonalNoteViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageFilterButton btnMore, @NonNull CommonEmojiTextView tvPersonalNote) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.tvPersonalNote = tvPersonalNote;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutImPersonalNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutImPersonalNoteViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. addView below does so only when asked, and then parent
        // must be non-null.
        View root = inflater.inflate(R.layout.layout_im_personal_note_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutImPersonalNoteViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named.
        int id;
        // btn_more is checked first, so if both children are missing, the error names btn_more.
        missingId: {
            id = R.id.btn_more;
            ImageFilterButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.tv_personalNote;
            CommonEmojiTextView tvPersonalNote = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalNote == null) {
                break missingId;
            }

            // This cast requires a LinearLayout at the root of the layout.
            return new LayoutImPersonalNoteViewBinding((LinearLayout) rootView, btnMore,
                    tvPersonalNote);
        }
        // id still holds the failed lookup; for example, it is R.id.tv_personalNote when only the
        // text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
