/*
 * Builds a typed holder for the views of the mm_new_personal_contact_fragment layout, giving
 * direct field access to its buttons, input fields, labels, dividers and a ConstraintLayout
 * Barrier. Both inflate overloads produce the root view and hand it to bind. bind resolves each id
 * in a fixed order and constructs the holder only when every one is found. Otherwise it throws,
 * naming the first id that was absent. The root of the layout must be a LinearLayout. The holder
 * keeps no state of its own beyond these view references, which stay valid as long as the inflated
 * hierarchy does.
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

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Final, with a private constructor, so instances exist only after bind has confirmed that every
 * required view is present.
 */
public final class MmNewPersonalContactFragmentBinding implements ViewBinding {
    /**
     * The public fields are final, set once in the constructor, and non-null, since bind throws
     * before construction whenever any lookup returns null.
     */
    public final Button btnBack;
    public final Button btnDone;
    public final ZMSettingsCategory catClientCode;
    public final ZMSettingsCategory catCompany;
    public final ZMSettingsCategory catEmail;
    public final ZMSettingsCategory catName;
    public final ZMSettingsCategory catNumber;
    /**
     * The five dividers are typed as plain View, so bind looks them up without a cast and accepts
     * any view class with these ids.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    /**
     * Nine EditText fields are bound; bind casts each result to EditText, so a view of another
     * class under one of these ids raises a ClassCastException rather than the missing-view
     * exception.
     */
    public final EditText edtClientCode;
    public final EditText edtCompany;
    public final EditText edtEmail;
    public final EditText edtFaxNumber;
    public final EditText edtHomeNumber;
    public final EditText edtMobileNumber;
    public final EditText edtName;
    public final EditText edtOfficeNumber;
    public final EditText edtOtherNumber;
    public final ScrollView panelScroll;
    /**
     * Private, and returned only by getRoot; the other fields point to descendants found beneath
     * this view.
     */
    private final LinearLayout rootView;
    /**
     * A Barrier from ConstraintLayout is a View subclass, which is why it can be found by id and
     * held here like the other views.
     */
    public final Barrier tagBarrier;
    /**
     * The five tag TextViews are looked up after tagBarrier and before titleBar, which matters
     * only for which id the exception names when several are missing.
     */
    public final TextView tagFax;
    public final TextView tagHome;
    public final TextView tagMobile;
    public final TextView tagOffice;
    public final TextView tagOther;
    public final ZMIOSStyleTitlebarLayout titleBar;
    public final TextView titleClientCode;
    public final TextView titleCompany;
    public final TextView titleEmail;
    public final TextView titleName;
    public final TextView titleNumber;
    public final TextView txtTitle;
    public final View viewRight;

    /**
     * Takes 37 references in the same order in which bind passes them. Because many parameters
     * share a type, swapping two arguments would still compile but would wire fields to the wrong
     * views.
     */
    private MmNewPersonalContactFragmentBinding(LinearLayout rootView, Button btnBack, Button btnDone, ZMSettingsCategory catClientCode, ZMSettingsCategory catCompany, ZMSettingsCategory catEmail, ZMSettingsCategory catName, ZMSettingsCategory catNumber, View divider1, View divider2, View divider3, View divider4, View divider5, EditText edtClientCode, EditText edtCompany, EditText edtEmail, EditText edtFaxNumber, EditText edtHomeNumber, EditText edtMobileNumber, EditText edtName, EditText edtOfficeNumber, EditText edtOtherNumber, ScrollView panelScroll, Barrier tagBarrier, TextView tagFax, TextView tagHome, TextView tagMobile, TextView tagOffice, TextView tagOther, ZMIOSStyleTitlebarLayout titleBar, TextView titleClientCode, TextView titleCompany, TextView titleEmail, TextView titleName, TextView titleNumber, TextView txtTitle, View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.catClientCode = catClientCode;
        this.catCompany = catCompany;
        this.catEmail = catEmail;
        this.catName = catName;
        this.catNumber = catNumber;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.edtClientCode = edtClientCode;
        this.edtCompany = edtCompany;
        this.edtEmail = edtEmail;
        this.edtFaxNumber = edtFaxNumber;
        this.edtHomeNumber = edtHomeNumber;
        this.edtMobileNumber = edtMobileNumber;
        this.edtName = edtName;
        this.edtOfficeNumber = edtOfficeNumber;
        this.edtOtherNumber = edtOtherNumber;
        this.panelScroll = panelScroll;
        this.tagBarrier = tagBarrier;
        this.tagFax = tagFax;
        this.tagHome = tagHome;
        this.tagMobile = tagMobile;
        this.tagOffice = tagOffice;
        this.tagOther = tagOther;
        this.titleBar = titleBar;
        this.titleClientCode = titleClientCode;
        this.titleCompany = titleCompany;
        this.titleEmail = titleEmail;
        this.titleName = titleName;
        this.titleNumber = titleNumber;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    /**
     * Returns the LinearLayout root rather than the View declared by ViewBinding, so callers need
     * no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived layout params, and nothing is
     * attached until the caller does so.
     */
    public static MmNewPersonalContactFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates, optionally attaches, then binds; the holder always wraps the layout's own root
     * regardless of attachToParent.
     */
    public static MmNewPersonalContactFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout root instead of parent, while a
        // non-null parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.mm_new_personal_contact_fragment, parent, false);
        // parent.addView is called directly, so attachToParent true with a null parent is not
        // supported.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves 36 required views one by one, each guarded by a null check that nests the next
     * lookup. On full success it casts rootView to LinearLayout and returns a new holder. On the
     * first null, every remaining branch is skipped and execution reaches the throw at the end,
     * reporting that view. Views present under the right id but of the wrong class fail at their
     * cast instead.
     */
    public static MmNewPersonalContactFragmentBinding bind(View rootView) {
        // id is updated just before each lookup and never after a failure, so once control falls
        // out of the nesting it identifies the first view that was not found.
        int id = R.id.btnBack;
        // findChildViewById yields null when rootView holds no view with this id beneath it; each
        // following if depends on that null.
        Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnDone;
            Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDone != null) {
                id = R.id.catClientCode;
                ZMSettingsCategory catClientCode = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                if (catClientCode != null) {
                    id = R.id.catCompany;
                    ZMSettingsCategory catCompany = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                    if (catCompany != null) {
                        id = R.id.catEmail;
                        ZMSettingsCategory catEmail = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                        if (catEmail != null) {
                            id = R.id.catName;
                            ZMSettingsCategory catName = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                            if (catName != null) {
                                id = R.id.catNumber;
                                ZMSettingsCategory catNumber = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                                if (catNumber != null) {
                                    id = R.id.divider1;
                                    // The dividers need no cast because their fields are plain
                                    // View.
                                    View divider1 = ViewBindings.findChildViewById(rootView, id);
                                    if (divider1 != null) {
                                        id = R.id.divider2;
                                        View divider2 = ViewBindings.findChildViewById(rootView, id);
                                        if (divider2 != null) {
                                            id = R.id.divider3;
                                            View divider3 = ViewBindings.findChildViewById(rootView, id);
                                            if (divider3 != null) {
                                                id = R.id.divider4;
                                                View divider4 = ViewBindings.findChildViewById(rootView, id);
                                                if (divider4 != null) {
                                                    id = R.id.divider5;
                                                    View divider5 = ViewBindings.findChildViewById(rootView, id);
                                                    if (divider5 != null) {
                                                        id = R.id.edtClientCode;
                                                        EditText edtClientCode = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                        if (edtClientCode != null) {
                                                            id = R.id.edtCompany;
                                                            EditText edtCompany = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                            if (edtCompany != null) {
                                                                id = R.id.edtEmail;
                                                                EditText edtEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                if (edtEmail != null) {
                                                                    id = R.id.edtFaxNumber;
                                                                    EditText edtFaxNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                    if (edtFaxNumber != null) {
                                                                        id = R.id.edtHomeNumber;
                                                                        EditText edtHomeNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                        if (edtHomeNumber != null) {
                                                                            id = R.id.edtMobileNumber;
                                                                            EditText edtMobileNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                            if (edtMobileNumber != null) {
                                                                                id = R.id.edtName;
                                                                                EditText edtName = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                                if (edtName != null) {
                                                                                    id = R.id.edtOfficeNumber;
                                                                                    EditText edtOfficeNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (edtOfficeNumber != null) {
                                                                                        id = R.id.edtOtherNumber;
                                                                                        EditText edtOtherNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (edtOtherNumber != null) {
                                                                                            id = R.id.panelScroll;
                                                                                            ScrollView panelScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (panelScroll != null) {
                                                                                                // The resource id is tag_barrier while the field is
                                                                                                // tagBarrier, so renaming the id in the layout means
                                                                                                // updating this reference as well as any code that
                                                                                                // uses R.id.tag_barrier.
                                                                                                id = R.id.tag_barrier;
                                                                                                // Found in the same way as ordinary views; if the
                                                                                                // layout's Barrier were replaced by another view
                                                                                                // class under this id, this cast would throw.
                                                                                                Barrier tagBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tagBarrier != null) {
                                                                                                    id = R.id.tagFax;
                                                                                                    TextView tagFax = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tagFax != null) {
                                                                                                        id = R.id.tagHome;
                                                                                                        TextView tagHome = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tagHome != null) {
                                                                                                            id = R.id.tagMobile;
                                                                                                            TextView tagMobile = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tagMobile != null) {
                                                                                                                id = R.id.tagOffice;
                                                                                                                TextView tagOffice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tagOffice != null) {
                                                                                                                    id = R.id.tagOther;
                                                                                                                    TextView tagOther = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tagOther != null) {
                                                                                                                        // The id title_bar maps to the camel-case field
                                                                                                                        // titleBar, like tag_barrier above.
                                                                                                                        id = R.id.title_bar;
                                                                                                                        ZMIOSStyleTitlebarLayout titleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (titleBar != null) {
                                                                                                                            id = R.id.titleClientCode;
                                                                                                                            TextView titleClientCode = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (titleClientCode != null) {
                                                                                                                                id = R.id.titleCompany;
                                                                                                                                TextView titleCompany = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (titleCompany != null) {
                                                                                                                                    id = R.id.titleEmail;
                                                                                                                                    TextView titleEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (titleEmail != null) {
                                                                                                                                        id = R.id.titleName;
                                                                                                                                        TextView titleName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (titleName != null) {
                                                                                                                                            id = R.id.titleNumber;
                                                                                                                                            TextView titleNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (titleNumber != null) {
                                                                                                                                                id = R.id.txtTitle;
                                                                                                                                                TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (txtTitle != null) {
                                                                                                                                                    id = R.id.viewRight;
                                                                                                                                                    // Last lookup; because the field is a plain View, no
                                                                                                                                                    // cast is needed.
                                                                                                                                                    View viewRight = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (viewRight != null) {
                                                                                                                                                        // Runs only after all 36 lookups succeed. The
                                                                                                                                                        // LinearLayout cast is the final check and throws
                                                                                                                                                        // ClassCastException if the inflated root has
                                                                                                                                                        // another type.
                                                                                                                                                        return new MmNewPersonalContactFragmentBinding((LinearLayout) rootView, btnBack, btnDone, catClientCode, catCompany, catEmail, catName, catNumber, divider1, divider2, divider3, divider4, divider5, edtClientCode, edtCompany, edtEmail, edtFaxNumber, edtHomeNumber, edtMobileNumber, edtName, edtOfficeNumber, edtOtherNumber, panelScroll, tagBarrier, tagFax, tagHome, tagMobile, tagOffice, tagOther, titleBar, titleClientCode, titleCompany, titleEmail, titleName, titleNumber, txtTitle, viewRight);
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
        // Converts the leftover id to its full resource name. For example, if every view up to
        // divider2 is found but divider3 is not, id is still R.id.divider3, no later lookups run,
        // and the message ends with the resource name of divider3.
        String missingId = rootView.getResources().getResourceName(id);
        // One exception type covers every missing view, and only the first absent id in lookup
        // order appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
