/*
 * Wraps an inflated message-preview row so callers get typed references to its child views instead
 * of looking each one up by id. Both inflate overloads lead into bind, which finds each child
 * under the root and passes them to the private constructor, so a binding exists only after every
 * required child has been found. Only previewItemContent may be null; any other absent child stops
 * bind with a NullPointerException naming the first missing id. The root view must be a
 * LinearLayout, because bind casts it before building the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;

public final class ZmMmMessagePreviewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accessibilityTalkbackText;

    @NonNull
    public final LinearLayout faviconLinear;

    @NonNull
    public final ImageView imgFavicon;

    @NonNull
    public final ZMGifView imgLinkIcon;

    @NonNull
    public final LinearLayout linkUnfuringGroup;

    /**
     * The only nullable child: bind stores whatever its lookup returns here, null included, so
     * callers must check it before use.
     */
    @Nullable
    public final LinearLayout previewItemContent;

    @NonNull
    public final ImageView sideBar;

    @NonNull
    public final TextView txtLinkDes;

    @NonNull
    public final TextView txtLinkTitle;

    @NonNull
    public final TextView txtSiteName;

    @NonNull
    public final LinearLayout unfuringMsgGroup;

    @NonNull
    public final ConstraintLayout unfuringMsgLayout;

    /**
     * Private, so bind is the only way to build an instance, which keeps the non-null promise on
     * every required field true.
     */
    private ZmMmMessagePreviewItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView accessibilityTalkbackText, @NonNull LinearLayout faviconLinear,
            @NonNull ImageView imgFavicon, @NonNull ZMGifView imgLinkIcon,
            @NonNull LinearLayout linkUnfuringGroup, @Nullable LinearLayout previewItemContent,
            @NonNull ImageView sideBar, @NonNull TextView txtLinkDes,
            @NonNull TextView txtLinkTitle, @NonNull TextView txtSiteName,
            @NonNull LinearLayout unfuringMsgGroup, @NonNull ConstraintLayout unfuringMsgLayout) {
        this.rootView = rootView;
        this.accessibilityTalkbackText = accessibilityTalkbackText;
        this.faviconLinear = faviconLinear;
        this.imgFavicon = imgFavicon;
        this.imgLinkIcon = imgLinkIcon;
        this.linkUnfuringGroup = linkUnfuringGroup;
        this.previewItemContent = previewItemContent;
        this.sideBar = sideBar;
        this.txtLinkDes = txtLinkDes;
        this.txtLinkTitle = txtLinkTitle;
        this.txtSiteName = txtSiteName;
        this.unfuringMsgGroup = unfuringMsgGroup;
        this.unfuringMsgLayout = unfuringMsgLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the row comes back detached and its layout params are not
     * resolved against any container.
     */
    @NonNull
    public static ZmMmMessagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the row's own root rather than the parent, which is
        // the view bind needs; a given parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.zm_mm_message_preview_item, parent, false);
        // A true flag needs a non-null parent, since the root is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child still throws even though the row may
        // already sit inside the parent.
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere, as long as it is a LinearLayout holding the
     * expected ids.
     */
    @NonNull
    public static ZmMmMessagePreviewItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup; on the first null the nested ifs fall through
        // to the code after this block, where id still names the missing view.
        missingId: {
            id = R.id.accessibility_talkback_text;
            TextView accessibilityTalkbackText = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityTalkbackText != null) {
                id = R.id.faviconLinear;
                LinearLayout faviconLinear = ViewBindings.findChildViewById(rootView, id);
                if (faviconLinear != null) {
                    // If this lookup returns null, id stays R.id.imgFavicon, the remaining checks
                    // are skipped and the exception names this entry.
                    id = R.id.imgFavicon;
                    ImageView imgFavicon = ViewBindings.findChildViewById(rootView, id);
                    if (imgFavicon != null) {
                        id = R.id.imgLinkIcon;
                        ZMGifView imgLinkIcon = ViewBindings.findChildViewById(rootView, id);
                        if (imgLinkIcon != null) {
                            id = R.id.linkUnfuringGroup;
                            LinearLayout linkUnfuringGroup = ViewBindings.findChildViewById(rootView, id);
                            if (linkUnfuringGroup != null) {
                                // optional view, may be absent in some layout variants
                                LinearLayout previewItemContent = ViewBindings.findChildViewById(rootView, R.id.preview_item_content);
                                // The optional lookup above never writes to id, so a missing
                                // preview_item_content can never be the view named in the error;
                                // id moves straight from linkUnfuringGroup to sideBar.
                                id = R.id.sideBar;
                                ImageView sideBar = ViewBindings.findChildViewById(rootView, id);
                                if (sideBar != null) {
                                    id = R.id.txtLinkDes;
                                    TextView txtLinkDes = ViewBindings.findChildViewById(rootView, id);
                                    if (txtLinkDes != null) {
                                        id = R.id.txtLinkTitle;
                                        TextView txtLinkTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (txtLinkTitle != null) {
                                            id = R.id.txtSiteName;
                                            TextView txtSiteName = ViewBindings.findChildViewById(rootView, id);
                                            if (txtSiteName != null) {
                                                id = R.id.unfuring_msg_group;
                                                LinearLayout unfuringMsgGroup = ViewBindings.findChildViewById(rootView, id);
                                                if (unfuringMsgGroup != null) {
                                                    id = R.id.unfuring_msg_layout;
                                                    ConstraintLayout unfuringMsgLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (unfuringMsgLayout != null) {
                                                        // Reached only when all eleven required lookups
                                                        // succeeded; the cast needs a LinearLayout root,
                                                        // otherwise a ClassCastException is thrown instead
                                                        // of the missing-view error.
                                                        return new ZmMmMessagePreviewItemBinding((LinearLayout) rootView,
                                                                accessibilityTalkbackText, faviconLinear, imgFavicon,
                                                                imgLinkIcon, linkUnfuringGroup, previewItemContent,
                                                                sideBar, txtLinkDes, txtLinkTitle, txtSiteName,
                                                                unfuringMsgGroup, unfuringMsgLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry resource name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
