/*
 * Gives typed access to the nine child views of the call control dialog layout, whose root is a
 * ConstraintLayout. Either inflate overload ends in bind. bind looks up each id in alphabetical
 * order, stops at the first that is absent and throws a NullPointerException carrying its resource
 * name. Only a fully resolved layout produces an instance, and its fields are set once in the
 * private constructor, so every field is non-null for the life of the object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmFragmentCallControlDialogBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so getRoot returns that type. bind casts the given view to it
     * only after all child lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup rgOptions;
    @NonNull
    public final NestedScrollView scrollOptions;
    @NonNull
    public final View splitBottom;
    @NonNull
    public final View splitTitle;
    // The cancel action of the dialog
    @NonNull
    public final TextView tvCancel;
    // The content of the dialog
    @NonNull
    public final TextView tvContent;
    /**
     * Unlike the fields around it, this one carries no comment; like all the others it is
     * required, and bind fails if tvDetails is absent.
     */
    @NonNull
    public final TextView tvDetails;
    // The ok action of the dialog
    @NonNull
    public final TextView tvOk;
    // The title of the dialog
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order matches the argument list in bind. Six of the nine children are TextView or
     * plain View, so two of them swapped by mistake would compile and silently bind the wrong
     * view.
     */
    private ZmFragmentCallControlDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RadioGroup rgOptions,
            @NonNull NestedScrollView scrollOptions,
            @NonNull View splitBottom,
            @NonNull View splitTitle,
            @NonNull TextView tvCancel,
            @NonNull TextView tvContent,
            @NonNull TextView tvDetails,
            @NonNull TextView tvOk,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rgOptions = rgOptions;
        this.scrollOptions = scrollOptions;
        this.splitBottom = splitBottom;
        this.splitTitle = splitTitle;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvDetails = tvDetails;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentCallControlDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentCallControlDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root itself, so the returned view is the layout root and
        // not parent. Attaching happens by hand on the next lines, which require a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_fragment_call_control_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentCallControlDialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Nine checks run in a fixed order, and the first null result breaks out with id still
        // naming that view. Example: if rgOptions and scrollOptions exist but splitBottom does
        // not, the third check breaks and the message names splitBottom, whatever happens to the
        // six views after it.
        missingId:
        {
            id = R.id.rgOptions;
            RadioGroup rgOptions = ViewBindings.findChildViewById(rootView, id);
            if (rgOptions == null) {
                break missingId;
            }

            id = R.id.scrollOptions;
            NestedScrollView scrollOptions = ViewBindings.findChildViewById(rootView, id);
            if (scrollOptions == null) {
                break missingId;
            }

            id = R.id.splitBottom;
            View splitBottom = ViewBindings.findChildViewById(rootView, id);
            if (splitBottom == null) {
                break missingId;
            }

            id = R.id.splitTitle;
            View splitTitle = ViewBindings.findChildViewById(rootView, id);
            if (splitTitle == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDetails;
            TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvDetails == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only if none of the nine lookups broke out of the block. The cast to
            // ConstraintLayout fails with a ClassCastException if the root of the layout has any
            // other type.
            return new ZmFragmentCallControlDialogBinding((ConstraintLayout) rootView, rgOptions,
                    scrollOptions, splitBottom, splitTitle, tvCancel, tvContent, tvDetails, tvOk,
                    tvTitle);
        }
        // getResourceName gives the package:id/entry form of the id that failed. If that id has no
        // name, Resources.NotFoundException is thrown instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
