/*
 * Binds the zm_polling_lists layout: a ConstraintLayout root holding two nested ConstraintLayouts,
 * a RecyclerView, an EditText with two ImageViews, three Buttons, an ImageButton, a CheckBox, five
 * ZMCommonTextView labels, a ZMIOSStyleTitlebarLayout, a ZMKeyboardDetector and two
 * ConstraintLayout Groups. inflate creates the hierarchy without attaching it, adds it to the
 * parent if asked, and passes the root to bind. bind resolves 21 children one after another in
 * alphabetical id order, and each one is required. The first missing child stops the rest of the
 * lookups and is reported by resource name, after which callers reach every child through the
 * public final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

public final class ZmPollingListsBinding implements ViewBinding {
    /**
     * Each public field is final and, once bind has returned, is never null; the CheckBox is cast
     * exactly as typed here.
     */
    public final CheckBox actionChecker;
    public final ZMCommonTextView actionName;
    /**
     * Typed as ImageView, not Button, despite its prefix; the cast in bind has to match the view
     * type the layout declares for this id.
     */
    public final ImageView btnClearSearchView;
    public final Button btnClose;
    public final Button btnRight;
    /**
     * R.id.divider is the same id constant the other bindings use, but the lookup searches only
     * under this root, so it resolves to this layout's divider.
     */
    public final View divider;
    public final EditText edtSearch;
    public final ImageView imgSearch;
    /**
     * bind only looks this view up and casts it; it registers no listener on it.
     */
    public final ZMKeyboardDetector keyboardDetector;
    /**
     * An ImageButton, unlike the three plain Buttons btnClose, btnRight and launchPoll.
     */
    public final ImageButton launchMore;
    public final Button launchPoll;
    /**
     * listContainer and panelSearchBar are nested ConstraintLayouts separate from rootView; bind
     * finds them by id, never by type.
     */
    public final ConstraintLayout listContainer;
    public final ZMCommonTextView noPollTxt;
    public final ConstraintLayout panelSearchBar;
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    /**
     * bind only locates the list; adapter and layout manager are left to the code holding the
     * binding.
     */
    public final RecyclerView pollRecyclerView;
    public final ZMCommonTextView relaunchTipTxt;
    /**
     * ConstraintLayout Groups apply their visibility to every view they reference, so changing the
     * visibility of these fields can change views that no field here holds.
     */
    public final Group showPollingGroup;
    public final Group showWebinarAction;
    public final ZMCommonTextView topHint;
    public final ZMCommonTextView txtTitle;
    /**
     * Private and exposed through getRoot as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Takes 22 arguments, rootView first and then the fields in declaration order; only bind calls
     * it, after all 21 lookups returned non-null.
     */
    private ZmPollingListsBinding(ConstraintLayout rootView, CheckBox actionChecker2, ZMCommonTextView actionName2, ImageView btnClearSearchView2, Button btnClose2, Button btnRight2, View divider2, EditText edtSearch2, ImageView imgSearch2, ZMKeyboardDetector keyboardDetector2, ImageButton launchMore2, Button launchPoll2, ConstraintLayout listContainer2, ZMCommonTextView noPollTxt2, ConstraintLayout panelSearchBar2, ZMIOSStyleTitlebarLayout panelTitleBar2, RecyclerView pollRecyclerView2, ZMCommonTextView relaunchTipTxt2, Group showPollingGroup2, Group showWebinarAction2, ZMCommonTextView topHint2, ZMCommonTextView txtTitle2) {
        this.rootView = rootView;
        this.actionChecker = actionChecker2;
        this.actionName = actionName2;
        this.btnClearSearchView = btnClearSearchView2;
        this.btnClose = btnClose2;
        this.btnRight = btnRight2;
        this.divider = divider2;
        this.edtSearch = edtSearch2;
        this.imgSearch = imgSearch2;
        this.keyboardDetector = keyboardDetector2;
        this.launchMore = launchMore2;
        this.launchPoll = launchPoll2;
        this.listContainer = listContainer2;
        this.noPollTxt = noPollTxt2;
        this.panelSearchBar = panelSearchBar2;
        this.panelTitleBar = panelTitleBar2;
        this.pollRecyclerView = pollRecyclerView2;
        this.relaunchTipTxt = relaunchTipTxt2;
        this.showPollingGroup = showPollingGroup2;
        this.showWebinarAction = showWebinarAction2;
        this.topHint = topHint2;
        this.txtTitle = txtTitle2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ZmPollingListsBinding inflate(LayoutInflater inflater) {
        // A null parent gives the root no parent layout params and leaves it detached.
        return inflate(inflater, null, false);
    }

    public static ZmPollingListsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; addView attaches,
        // and attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.zm_polling_lists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmPollingListsBinding bind(View rootView) {
        // The nested ifs form one chain in which each lookup runs only if all earlier ones
        // succeeded, with id tracking the current step; e.g. if topHint is absent, id is left as
        // R.id.topHint and txtTitle is never searched.
        int id = R.id.actionChecker;
        CheckBox actionChecker2 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (actionChecker2 != null) {
            id = R.id.actionName;
            ZMCommonTextView actionName2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionName2 != null) {
                id = R.id.btnClearSearchView;
                ImageView btnClearSearchView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (btnClearSearchView2 != null) {
                    id = R.id.btnClose;
                    // Each cast throws ClassCastException if the layout puts a different view type
                    // under that id, which fails here rather than at the null check; e.g. a
                    // TextView under R.id.btnClose would throw on this line.
                    Button btnClose2 = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (btnClose2 != null) {
                        id = R.id.btnRight;
                        Button btnRight2 = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (btnRight2 != null) {
                            id = R.id.divider;
                            View divider2 = ViewBindings.findChildViewById(rootView, id);
                            if (divider2 != null) {
                                id = R.id.edtSearch;
                                EditText edtSearch2 = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (edtSearch2 != null) {
                                    id = R.id.imgSearch;
                                    ImageView imgSearch2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imgSearch2 != null) {
                                        id = R.id.keyboardDetector;
                                        // Looked up and cast like a standard widget; only its type
                                        // and id must match.
                                        ZMKeyboardDetector keyboardDetector2 = (ZMKeyboardDetector) ViewBindings.findChildViewById(rootView, id);
                                        if (keyboardDetector2 != null) {
                                            id = R.id.launchMore;
                                            ImageButton launchMore2 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                            if (launchMore2 != null) {
                                                id = R.id.launchPoll;
                                                Button launchPoll2 = (Button) ViewBindings.findChildViewById(rootView, id);
                                                if (launchPoll2 != null) {
                                                    id = R.id.listContainer;
                                                    ConstraintLayout listContainer2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (listContainer2 != null) {
                                                        id = R.id.noPollTxt;
                                                        ZMCommonTextView noPollTxt2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (noPollTxt2 != null) {
                                                            id = R.id.panelSearchBar;
                                                            ConstraintLayout panelSearchBar2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (panelSearchBar2 != null) {
                                                                id = R.id.panelTitleBar;
                                                                // The title bar is cast to ZMIOSStyleTitlebarLayout,
                                                                // so the layout has to declare that exact class, or
                                                                // a subclass of it, under R.id.panelTitleBar.
                                                                ZMIOSStyleTitlebarLayout panelTitleBar2 = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (panelTitleBar2 != null) {
                                                                    id = R.id.pollRecyclerView;
                                                                    RecyclerView pollRecyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (pollRecyclerView2 != null) {
                                                                        id = R.id.relaunchTipTxt;
                                                                        ZMCommonTextView relaunchTipTxt2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (relaunchTipTxt2 != null) {
                                                                            id = R.id.showPollingGroup;
                                                                            // Groups are found by id like ordinary children;
                                                                            // bind does not read or change the ids they
                                                                            // reference.
                                                                            Group showPollingGroup2 = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                            if (showPollingGroup2 != null) {
                                                                                id = R.id.showWebinarAction;
                                                                                Group showWebinarAction2 = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                                if (showWebinarAction2 != null) {
                                                                                    id = R.id.topHint;
                                                                                    ZMCommonTextView topHint2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (topHint2 != null) {
                                                                                        id = R.id.txtTitle;
                                                                                        ZMCommonTextView txtTitle2 = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (txtTitle2 != null) {
                                                                                            // Reached only at full depth, after all 21 checks
                                                                                            // passed; the root cast throws ClassCastException if
                                                                                            // the root is not a ConstraintLayout.
                                                                                            return new ZmPollingListsBinding((ConstraintLayout) rootView, actionChecker2, actionName2, btnClearSearchView2, btnClose2, btnRight2, divider2, edtSearch2, imgSearch2, keyboardDetector2, launchMore2, launchPoll2, listContainer2, noPollTxt2, panelSearchBar2, panelTitleBar2, pollRecyclerView2, relaunchTipTxt2, showPollingGroup2, showWebinarAction2, topHint2, txtTitle2);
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
        // Reached from any of the 21 failed checks, with id holding the first one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
