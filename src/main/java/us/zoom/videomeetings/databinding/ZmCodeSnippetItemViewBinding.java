/*
 * Gives typed access to two TextView children, content and txtLineNo, of a layout whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind, which looks up
 * each child by ID once and then creates the holder, so callers never search the tree again.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmCodeSnippetItemViewBinding implements ViewBinding {
    @NonNull
    public final TextView content;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtLineNo;

    private ZmCodeSnippetItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull TextView txtLineNo) {
        this.rootView = rootView;
        this.content = content;
        this.txtLineNo = txtLineNo;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmCodeSnippetItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCodeSnippetItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so a parent only supplies layout params for the
        // root and does not receive it; attaching happens below, and only on request.
        View root = inflater.inflate(R.layout.zm_code_snippet_item_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCodeSnippetItemViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it holds the first child not found;
        // for example, if content is found but txtLineNo is not, the exception names txtLineNo.
        int id = R.id.content;
        TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.txtLineNo;
            TextView txtLineNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtLineNo != null) {
                return new ZmCodeSnippetItemViewBinding((LinearLayout) rootView, content, txtLineNo);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
