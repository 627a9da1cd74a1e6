/*
 * Binds the template-style preview row, giving typed access to two RoundedSpanBgTextViews, a
 * MMMessageTemplateSectionGroupView, an ImageView and two LinearLayouts. An inflate overload
 * creates the row from its layout and hands the root to bind, and bind can also be called directly
 * on an existing view. bind looks up all six children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so every public field of a returned
 * binding is non-null. The root must be a LinearLayout for the final cast to succeed.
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
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;
import us.zoom.zmsg.view.mm.message.MMMessageTemplateSectionGroupView;

public final class ZmMmMessagePreviewTemplateItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedSpanBgTextView subTitleTxt;

    @NonNull
    public final RoundedSpanBgTextView titleTxt;

    @NonNull
    public final MMMessageTemplateSectionGroupView unfuringGroup;

    @NonNull
    public final LinearLayout unfuringLinear;

    @NonNull
    public final ImageView unfuringSidebar;

    @NonNull
    public final LinearLayout unfuringTitle;

    private ZmMmMessagePreviewTemplateItemBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedSpanBgTextView subTitleTxt, @NonNull RoundedSpanBgTextView titleTxt,
            @NonNull MMMessageTemplateSectionGroupView unfuringGroup,
            @NonNull LinearLayout unfuringLinear, @NonNull ImageView unfuringSidebar,
            @NonNull LinearLayout unfuringTitle) {
        this.rootView = rootView;
        this.subTitleTxt = subTitleTxt;
        this.titleTxt = titleTxt;
        this.unfuringGroup = unfuringGroup;
        this.unfuringLinear = unfuringLinear;
        this.unfuringSidebar = unfuringSidebar;
        this.unfuringTitle = unfuringTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessagePreviewTemplateItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessagePreviewTemplateItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row itself, which bind needs as its root;
        // attaching, if asked for, is done by hand on the next lines and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.zm_mm_message_preview_template_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessagePreviewTemplateItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a check fails and control leaves the
        // block, id names the missing child; if subTitleTxt and titleTxt exist but unfuring_group
        // does not, the message names unfuring_group.
        missingId: {
            id = R.id.subTitleTxt;
            RoundedSpanBgTextView subTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTxt != null) {
                id = R.id.titleTxt;
                RoundedSpanBgTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
                if (titleTxt != null) {
                    id = R.id.unfuring_group;
                    MMMessageTemplateSectionGroupView unfuringGroup = ViewBindings.findChildViewById(rootView, id);
                    if (unfuringGroup != null) {
                        id = R.id.unfuringLinear;
                        LinearLayout unfuringLinear = ViewBindings.findChildViewById(rootView, id);
                        if (unfuringLinear != null) {
                            id = R.id.unfuring_sidebar;
                            ImageView unfuringSidebar = ViewBindings.findChildViewById(rootView, id);
                            if (unfuringSidebar != null) {
                                id = R.id.unfuringTitle;
                                LinearLayout unfuringTitle = ViewBindings.findChildViewById(rootView, id);
                                if (unfuringTitle != null) {
                                    // Only reached after all six lookups return views; the
                                    // arguments must follow the constructor's parameter order.
                                    return new ZmMmMessagePreviewTemplateItemBinding((LinearLayout) rootView,
                                            subTitleTxt, titleTxt, unfuringGroup, unfuringLinear, unfuringSidebar,
                                            unfuringTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a failed check, because a successful bind returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
