/*
 * Binds the zm_domains_bottom_sheet layout: a RelativeLayout root with a close text view, a
 * recycler view, two ZMTextView titles, an image view and an inner RelativeLayout held as top. The
 * inflate overloads inflate this layout and pass it to bind. bind looks up the six children in
 * turn and returns a holder only when all of them exist; otherwise it throws with the resource
 * name of the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmDomainsBottomSheetBinding implements ViewBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final ZMRecyclerView list;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ZMTextView title;

    @NonNull
    public final ZMTextView titleBtn;

    @NonNull
    public final ImageView titleIcon;

    /**
     * This is a child found by R.id.top, separate from rootView, which is the cast root.
     */
    @NonNull
    public final RelativeLayout top;

    /**
     * titleView feeds title and titleBtnView feeds titleBtn. Both are ZMTextView, so swapping
     * these two arguments would still compile.
     */
    private ZmDomainsBottomSheetBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull ZMRecyclerView recyclerView, @NonNull ZMTextView titleView, @NonNull ZMTextView titleBtnView, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.btnClose = textView;
        this.list = recyclerView;
        this.title = titleView;
        this.titleBtn = titleBtnView;
        this.titleIcon = imageView;
        this.top = relativeLayout2;
    }

    @NonNull
    public static ZmDomainsBottomSheetBinding bind(@NonNull View view) {

        // Lookups run btnClose, list, title, titleBtn, titleIcon, then top. For example, if
        // titleIcon is missing, i holds R.id.titleIcon at the throw and top is never searched.
        int i = R.id.btnClose;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.list;
            ZMRecyclerView recyclerView = (ZMRecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.title;
                ZMTextView titleView = (ZMTextView) ViewBindings.findChildViewById(view, i);
                if (titleView != null) {
                    i = R.id.titleBtn;
                    ZMTextView titleBtnView = (ZMTextView) ViewBindings.findChildViewById(view, i);
                    if (titleBtnView != null) {
                        i = R.id.titleIcon;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = R.id.top;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout != null) {
                                // The root is cast only here, after all six children have
                                // resolved. A root that is not a RelativeLayout throws
                                // ClassCastException at this point instead.
                                return new ZmDomainsBottomSheetBinding((RelativeLayout) view, textView, recyclerView, titleView, titleBtnView, imageView, relativeLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmDomainsBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmDomainsBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated without attaching so that its root is returned for bind. When z
        // is true, viewGroup must be non-null and receives the view before bind runs.
        View inflate = layoutInflater.inflate(R.layout.zm_domains_bottom_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
