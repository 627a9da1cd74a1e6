/*
 * Binds a host caption settings screen rooted in a LinearLayout. It holds a title bar with a back
 * image and title text, plus caption options made of checked text views, their labels and the
 * containers around them, one of which is a settings category. After inflate creates the tree,
 * bind resolves ten required children in a fixed order. If any is missing, it throws a
 * NullPointerException naming the first absent id. The resulting fields are final references into
 * that single view tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmHostCaptionSettingsFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * btnBack is an AppCompatImageView, not a Button, and the binding attaches no click listener
     * to it.
     */
    public final AppCompatImageView btnBack;

    /**
     * captionChx and captionTxt, like captionLockChx and captionLockTxt, are separate views, each
     * found by its own id. The binding links none of them together.
     */
    public final ZMCheckedTextView captionChx;

    /**
     * captionLock is a LinearLayout, while optionLockCaption is a ZMSettingsCategory. The two are
     * looked up independently, and neither is assumed to contain the other.
     */
    public final LinearLayout captionLock;

    public final ZMCheckedTextView captionLockChx;

    public final TextView captionLockTxt;

    public final TextView captionTxt;

    public final LinearLayout optionAllowCaption;

    public final ZMSettingsCategory optionLockCaption;

    /**
     * btnBack and txtTitle are found by searching from the root, not from within this title bar.
     */
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    public final TextView txtTitle;

    private ZmHostCaptionSettingsFragmentBinding(LinearLayout rootView, AppCompatImageView btnBack, ZMCheckedTextView captionChx, LinearLayout captionLock, ZMCheckedTextView captionLockChx, TextView captionLockTxt, TextView captionTxt, LinearLayout optionAllowCaption, ZMSettingsCategory optionLockCaption, ZMIOSStyleTitlebarLayout panelTitleBar, TextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.captionChx = captionChx;
        this.captionLock = captionLock;
        this.captionLockChx = captionLockChx;
        this.captionLockTxt = captionLockTxt;
        this.captionTxt = captionTxt;
        this.optionAllowCaption = optionAllowCaption;
        this.optionLockCaption = optionLockCaption;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
    }

    /**
     * The order of the nested checks matches field order, so the reported id is the first missing
     * field in that order. Example: with btnBack and captionChx present but captionLock absent, id
     * becomes captionLock and the seven later lookups are skipped. A view with the expected id but
     * a different class makes the cast throw ClassCastException before the null check.
     */
    public static ZmHostCaptionSettingsFragmentBinding bind(View view) {
        int id = R.id.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            ZMCheckedTextView captionChx = (ZMCheckedTextView)ViewBindings.findChildViewById(view, R.id.captionChx);
            if (captionChx != null) {
                LinearLayout captionLock = (LinearLayout)ViewBindings.findChildViewById(view, R.id.captionLock);
                if (captionLock != null) {
                    ZMCheckedTextView captionLockChx = (ZMCheckedTextView)ViewBindings.findChildViewById(view, R.id.captionLockChx);
                    if (captionLockChx != null) {
                        TextView captionLockTxt = (TextView)ViewBindings.findChildViewById(view, R.id.captionLockTxt);
                        if (captionLockTxt != null) {
                            TextView captionTxt = (TextView)ViewBindings.findChildViewById(view, R.id.captionTxt);
                            if (captionTxt != null) {
                                LinearLayout optionAllowCaption = (LinearLayout)ViewBindings.findChildViewById(view, R.id.optionAllowCaption);
                                if (optionAllowCaption != null) {
                                    ZMSettingsCategory optionLockCaption = (ZMSettingsCategory)ViewBindings.findChildViewById(view, R.id.optionLockCaption);
                                    if (optionLockCaption != null) {
                                        ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout)ViewBindings.findChildViewById(view, R.id.panelTitleBar);
                                        if (panelTitleBar != null) {
                                            TextView txtTitle = (TextView)ViewBindings.findChildViewById(view, R.id.txtTitle);
                                            if (txtTitle != null)
                                                return new ZmHostCaptionSettingsFragmentBinding((LinearLayout)view, btnBack, captionChx, captionLock, captionLockChx, captionLockTxt, captionTxt, optionAllowCaption, optionLockCaption, panelTitleBar, txtTitle);
                                            id = R.id.txtTitle;
                                        } else {
                                            id = R.id.panelTitleBar;
                                        }
                                    } else {
                                        id = R.id.optionLockCaption;
                                    }
                                } else {
                                    id = R.id.optionAllowCaption;
                                }
                            } else {
                                id = R.id.captionTxt;
                            }
                        } else {
                            id = R.id.captionLockTxt;
                        }
                    } else {
                        id = R.id.captionLockChx;
                    }
                } else {
                    id = R.id.captionLock;
                }
            } else {
                id = R.id.captionChx;
            }
        } else {
            id = R.id.btnBack;
        }
        // Reached only from a failed lookup. At this point id names the first missing child, never
        // a later one.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With no parent, the root receives no parent-derived layout params.
     */
    public static ZmHostCaptionSettingsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent only supplies layout params. The manual addView keeps the returned view the
     * inflated LinearLayout rather than the parent, which bind's cast relies on.
     */
    public static ZmHostCaptionSettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_host_caption_settings_fragment, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
