/*
 * Binds the zm_mm_reminders_header layout: a ZMIOSStyleTitlebarLayout root containing an
 * ImageButton, a Button, a FrameLayout, a LinearLayout and a Material TabLayout. Both inflate
 * overloads pass the new root to bind. bind finds the five children in order, reuses the root for
 * the cmlTitlebar field and builds the binding through the private constructor. A missing child
 * stops bind with an exception that names that id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMmRemindersHeaderBinding implements ViewBinding {
    @NonNull
    private final ZMIOSStyleTitlebarLayout rootView;

    @NonNull
    public final ImageButton cmlBtnBack;

    @NonNull
    public final Button cmlBtnClose;

    @NonNull
    public final FrameLayout cmlTitleFlLeft;

    @NonNull
    public final LinearLayout cmlTitleLlRight;

    /**
     * Same object as rootView, so getRoot and this field return one view.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout cmlTitlebar;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Private; every argument comes from bind, already checked for null, and the first and sixth
     * arguments are the same root.
     */
    private ZmMmRemindersHeaderBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
            @NonNull ImageButton cmlBtnBack, @NonNull Button cmlBtnClose,
            @NonNull FrameLayout cmlTitleFlLeft, @NonNull LinearLayout cmlTitleLlRight,
            @NonNull ZMIOSStyleTitlebarLayout cmlTitlebar, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.cmlBtnBack = cmlBtnBack;
        this.cmlBtnClose = cmlBtnClose;
        this.cmlTitleFlLeft = cmlTitleFlLeft;
        this.cmlTitleLlRight = cmlTitleLlRight;
        this.cmlTitlebar = cmlTitlebar;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ZMIOSStyleTitlebarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmRemindersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmRemindersHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the return value is the layout root; when requested,
        // the add to parent follows, and parent must then be non-null.
        View root = inflater.inflate(R.layout.zm_mm_reminders_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmRemindersHeaderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The ids use underscores (cml_btn_back) while the fields are camelCase (cmlBtnBack);
            // each line fixes that pairing.
            id = R.id.cml_btn_back;
            ImageButton cmlBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (cmlBtnBack == null) {
                break missingId;
            }

            id = R.id.cml_btn_close;
            Button cmlBtnClose = ViewBindings.findChildViewById(rootView, id);
            if (cmlBtnClose == null) {
                break missingId;
            }

            id = R.id.cml_title_fl_left;
            FrameLayout cmlTitleFlLeft = ViewBindings.findChildViewById(rootView, id);
            if (cmlTitleFlLeft == null) {
                break missingId;
            }

            id = R.id.cml_title_ll_right;
            LinearLayout cmlTitleLlRight = ViewBindings.findChildViewById(rootView, id);
            if (cmlTitleLlRight == null) {
                break missingId;
            }

            // The title bar is the root itself, cast and not looked up, because findChildViewById
            // never matches the root. A root of another class fails here with ClassCastException
            // before tabLayout is checked.
            ZMIOSStyleTitlebarLayout cmlTitlebar = (ZMIOSStyleTitlebarLayout) rootView;

            id = R.id.tabLayout;
            // As with the other lookups, a view of another class under this id throws
            // ClassCastException at assignment rather than taking the missing-view path.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument; it is the same object as
            // cmlTitlebar.
            return new ZmMmRemindersHeaderBinding((ZMIOSStyleTitlebarLayout) rootView, cmlBtnBack,
                    cmlBtnClose, cmlTitleFlLeft, cmlTitleLlRight, cmlTitlebar, tabLayout);
        }
        // id holds the id whose lookup broke out of the block, so the message names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
