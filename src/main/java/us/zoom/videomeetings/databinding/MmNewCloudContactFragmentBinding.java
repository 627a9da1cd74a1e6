/*
 * Builds a typed holder for the views of the mm_new_cloud_contact_fragment layout, so callers can
 * reach each view through a field instead of repeated id lookups. The inflate overloads create the
 * layout and pass its root to bind. bind looks up each required view by id, and then either builds
 * the holder or throws. The holder is immutable once built, and its fields point to the live views
 * in the inflated hierarchy. The layout's root must be a LinearLayout, and each listed id must be
 * present, for binding to succeed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Final, with a private constructor, so every instance comes from bind, either called directly or
 * reached through one of the inflate overloads.
 */
public final class MmNewCloudContactFragmentBinding implements ViewBinding {
    /**
     * Each public field is assigned once in the constructor and never null, because bind rejects
     * the layout before construction if any of these views is missing.
     */
    public final Button btnBack;
    public final Button btnDone;
    public final ZMSettingsCategory catClientCode;
    public final ZMSettingsCategory catEmail;
    public final ZMSettingsCategory catFirstName;
    public final ZMSettingsCategory catFolder;
    public final ZMSettingsCategory catLastName;
    public final ZMSettingsCategory catPhoneNumber;
    public final ZMSettingsCategory catPhoneType;
    public final EditText edtClientCode;
    public final EditText edtEmail;
    public final EditText edtFirstName;
    public final EditText edtLastName;
    public final EditText edtPhoneNumber;
    public final ScrollView panelScroll;
    /**
     * Kept private and exposed only through getRoot, so callers attach or return the whole
     * hierarchy through the ViewBinding contract.
     */
    private final LinearLayout rootView;
    public final ZMIOSStyleTitlebarLayout titleBar;
    public final TextView titleClientCode;
    public final TextView titleEmail;
    public final TextView titleFirstName;
    public final TextView titleLastName;
    public final TextView txtFolder;
    public final TextView txtPhoneType;
    public final TextView txtTitle;
    public final View viewRight;

    /**
     * Only stores the references it receives; all lookup and validation happen in bind before this
     * runs.
     */
    private MmNewCloudContactFragmentBinding(LinearLayout rootView, Button btnBack, Button btnDone, ZMSettingsCategory catClientCode, ZMSettingsCategory catEmail, ZMSettingsCategory catFirstName, ZMSettingsCategory catFolder, ZMSettingsCategory catLastName, ZMSettingsCategory catPhoneNumber, ZMSettingsCategory catPhoneType, EditText edtClientCode, EditText edtEmail, EditText edtFirstName, EditText edtLastName, EditText edtPhoneNumber, ScrollView panelScroll, ZMIOSStyleTitlebarLayout titleBar, TextView titleClientCode, TextView titleEmail, TextView titleFirstName, TextView titleLastName, TextView txtFolder, TextView txtPhoneType, TextView txtTitle, View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.catClientCode = catClientCode;
        this.catEmail = catEmail;
        this.catFirstName = catFirstName;
        this.catFolder = catFolder;
        this.catLastName = catLastName;
        this.catPhoneNumber = catPhoneNumber;
        this.catPhoneType = catPhoneType;
        this.edtClientCode = edtClientCode;
        this.edtEmail = edtEmail;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
        this.edtPhoneNumber = edtPhoneNumber;
        this.panelScroll = panelScroll;
        this.titleBar = titleBar;
        this.titleClientCode = titleClientCode;
        this.titleEmail = titleEmail;
        this.titleFirstName = titleFirstName;
        this.titleLastName = titleLastName;
        this.txtFolder = txtFolder;
        this.txtPhoneType = txtPhoneType;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root's
     * concrete type without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; the root then gets no layout params
     * from a parent until the caller adds it somewhere.
     */
    public static MmNewCloudContactFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, and then binds it; the returned holder
     * wraps the inflated root, not parent.
     */
    public static MmNewCloudContactFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which bind needs; parent, when non-null, still supplies layout params for that root.
        View root = inflater.inflate(R.layout.mm_new_cloud_contact_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds all 24 required views in a fixed order, then casts rootView to LinearLayout and builds
     * the holder. The first lookup that returns null ends the nested checks early, and control
     * falls through to the exception below. A view found with an unexpected class fails at its
     * cast with a ClassCastException instead.
     */
    public static MmNewCloudContactFragmentBinding bind(View rootView) {
        // id always holds the most recently requested id. When a lookup fails, no later assignment
        // runs, so id still names the view that was missing when the exception is built.
        int id = R.id.btnBack;
        // findChildViewById returns null when no view with the given id exists under rootView, and
        // that null is what each following if tests.
        Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnDone;
            Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDone != null) {
                id = R.id.catClientCode;
                ZMSettingsCategory catClientCode = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                if (catClientCode != null) {
                    id = R.id.catEmail;
                    ZMSettingsCategory catEmail = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                    if (catEmail != null) {
                        id = R.id.catFirstName;
                        ZMSettingsCategory catFirstName = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                        if (catFirstName != null) {
                            id = R.id.catFolder;
                            ZMSettingsCategory catFolder = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                            if (catFolder != null) {
                                id = R.id.catLastName;
                                ZMSettingsCategory catLastName = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                                if (catLastName != null) {
                                    id = R.id.catPhoneNumber;
                                    ZMSettingsCategory catPhoneNumber = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                                    if (catPhoneNumber != null) {
                                        id = R.id.catPhoneType;
                                        ZMSettingsCategory catPhoneType = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                                        if (catPhoneType != null) {
                                            id = R.id.edtClientCode;
                                            EditText edtClientCode = (EditText) ViewBindings.findChildViewById(rootView, id);
                                            if (edtClientCode != null) {
                                                id = R.id.edtEmail;
                                                EditText edtEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                if (edtEmail != null) {
                                                    id = R.id.edtFirstName;
                                                    EditText edtFirstName = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                    if (edtFirstName != null) {
                                                        id = R.id.edtLastName;
                                                        EditText edtLastName = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                        if (edtLastName != null) {
                                                            id = R.id.edtPhoneNumber;
                                                            EditText edtPhoneNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                            if (edtPhoneNumber != null) {
                                                                id = R.id.panelScroll;
                                                                ScrollView panelScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                if (panelScroll != null) {
                                                                    id = R.id.title_bar;
                                                                    ZMIOSStyleTitlebarLayout titleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (titleBar != null) {
                                                                        id = R.id.titleClientCode;
                                                                        TextView titleClientCode = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (titleClientCode != null) {
                                                                            id = R.id.titleEmail;
                                                                            TextView titleEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (titleEmail != null) {
                                                                                id = R.id.titleFirstName;
                                                                                TextView titleFirstName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (titleFirstName != null) {
                                                                                    id = R.id.titleLastName;
                                                                                    TextView titleLastName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (titleLastName != null) {
                                                                                        id = R.id.txtFolder;
                                                                                        TextView txtFolder = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (txtFolder != null) {
                                                                                            id = R.id.txtPhoneType;
                                                                                            TextView txtPhoneType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (txtPhoneType != null) {
                                                                                                id = R.id.txtTitle;
                                                                                                TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtTitle != null) {
                                                                                                    id = R.id.viewRight;
                                                                                                    // No cast here, because this field is typed as a
                                                                                                    // plain View, so any view class carrying this id is
                                                                                                    // accepted.
                                                                                                    View viewRight = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (viewRight != null) {
                                                                                                        // Reached only when all 24 lookups succeeded. The
                                                                                                        // cast fails if the inflated root is not a
                                                                                                        // LinearLayout.
                                                                                                        return new MmNewCloudContactFragmentBinding((LinearLayout) rootView, btnBack, btnDone, catClientCode, catEmail, catFirstName, catFolder, catLastName, catPhoneNumber, catPhoneType, edtClientCode, edtEmail, edtFirstName, edtLastName, edtPhoneNumber, panelScroll, titleBar, titleClientCode, titleEmail, titleFirstName, titleLastName, txtFolder, txtPhoneType, txtTitle, viewRight);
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
        // Turns the leftover id into its full resource name for the message. For example, if
        // btnBack and btnDone are found but catClientCode is not, id still equals
        // R.id.catClientCode, and the text ends with the resource name of catClientCode.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing required view is reported through this one exception type, and the message
        // names only the first absent id in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
