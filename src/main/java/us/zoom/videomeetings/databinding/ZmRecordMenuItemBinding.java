/*
 * Gives typed access to the zm_record_menu_item layout, a LinearLayout root with two TextViews and
 * an ImageView. inflate creates the layout, and bind finds menu_desc, menu_icon and menu_text in
 * that order, mapping them to menuDesc, menuIcon and menuText.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmRecordMenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView menuDesc;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView menuText;

    private ZmRecordMenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView menuDesc,
            @NonNull ImageView menuIcon, @NonNull TextView menuText) {
        this.rootView = rootView;
        this.menuDesc = menuDesc;
        this.menuIcon = menuIcon;
        this.menuText = menuText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmRecordMenuItemBinding bind(@NonNull View view) {
        // The field names drop the underscores of the ids; i always holds the id of the lookup in
        // progress so the error can name it.
        int i = R.id.menu_desc;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.menu_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.menu_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // menuDesc and menuText are both TextViews, so only this argument order keeps
                    // them in the right fields.
                    return new ZmRecordMenuItemBinding((LinearLayout) view, textView, imageView, textView2);
                }
            }
        }
        // Reached at the first null lookup; with menu_icon missing, menu_text is never searched
        // and the message names menu_icon.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmRecordMenuItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmRecordMenuItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind receives the item's own LinearLayout; viewGroup, if given,
        // only supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.zm_record_menu_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
