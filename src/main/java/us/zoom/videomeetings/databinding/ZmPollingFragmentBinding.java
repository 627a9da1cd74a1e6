/*
 * Binds the main polling screen layout to typed references for its 22 child views: buttons, text
 * labels, two Groups, a recycler view, a title bar, a legal-notice panel and a keyboard detector.
 * The flow is the same as in the other bindings. inflate creates the view tree from
 * R.layout.zm_polling_fragment and can attach it to a parent, then bind walks the children in a
 * fixed order and builds the binding only if every one is present. Because of that check, every
 * public field of a returned instance is non-null. getRoot returns the ConstraintLayout that
 * callers add to the screen.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

public final class ZmPollingFragmentBinding implements ViewBinding {
    @NonNull
    public final ZMCommonTextView banner;
    @NonNull
    public final Group bottomBar;
    @NonNull
    public final Button btnClose;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final Button btnPrevious;
    @NonNull
    public final Button btnRight;
    /**
     * Typed as a plain View, so the lookup in bind accepts any widget class that carries this ID.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ZMKeyboardDetector keyboardDetector;
    @NonNull
    public final ZMCommonTextView maxlengthTip;
    @NonNull
    public final ZmLegelNoticeQuestionPanel panelLegalNotice;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final ZMRecyclerView pollRecyclerView;
    @NonNull
    public final ZMCommonTextView pollTypeText;
    @NonNull
    public final ZMCommonTextView pollingTitle;
    @NonNull
    public final LinearLayout previewBanner;
    @NonNull
    public final ZMCommonTextView progress;
    @NonNull
    public final ZMCommonTextView questionCountTip;
    @NonNull
    public final ZMCommonTextView requiredTip;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final ZMCommonTextView txtTitle;
    @NonNull
    public final Group verticalBottomBar;
    @NonNull
    public final ZMCommonTextView verticalProgress;

    /**
     * Arguments are stored by position. Several parameters share a type (five Buttons, nine text
     * views), so two swapped arguments here or in the call in bind would still compile and would
     * quietly bind the wrong widgets.
     */
    private ZmPollingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ZMCommonTextView banner, @NonNull Group bottomBar, @NonNull Button btnClose, @NonNull Button btnNext, @NonNull Button btnPrevious, @NonNull Button btnRight, @NonNull View divider, @NonNull ZMKeyboardDetector keyboardDetector, @NonNull ZMCommonTextView maxlengthTip, @NonNull ZmLegelNoticeQuestionPanel panelLegalNotice, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMRecyclerView pollRecyclerView, @NonNull ZMCommonTextView pollTypeText, @NonNull ZMCommonTextView pollingTitle, @NonNull LinearLayout previewBanner, @NonNull ZMCommonTextView progress, @NonNull ZMCommonTextView questionCountTip, @NonNull ZMCommonTextView requiredTip, @NonNull Button submitBtn, @NonNull ZMCommonTextView txtTitle, @NonNull Group verticalBottomBar, @NonNull ZMCommonTextView verticalProgress) {
        this.rootView = rootView;
        this.banner = banner;
        this.bottomBar = bottomBar;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.btnRight = btnRight;
        this.divider = divider;
        this.keyboardDetector = keyboardDetector;
        this.maxlengthTip = maxlengthTip;
        this.panelLegalNotice = panelLegalNotice;
        this.panelTitleBar = panelTitleBar;
        this.pollRecyclerView = pollRecyclerView;
        this.pollTypeText = pollTypeText;
        this.pollingTitle = pollingTitle;
        this.previewBanner = previewBanner;
        this.progress = progress;
        this.questionCountTip = questionCountTip;
        this.requiredTip = requiredTip;
        this.submitBtn = submitBtn;
        this.txtTitle = txtTitle;
        this.verticalBottomBar = verticalBottomBar;
        this.verticalProgress = verticalProgress;
    }

    @NonNull
    public static ZmPollingFragmentBinding bind(@NonNull View view) {
        // Lookups run in a fixed order, from banner down to verticalProgress, and each success
        // nests one level deeper. Say banner and bottomBar are found but btnClose is missing. id
        // then still holds R.id.btnClose when control falls through to the throw, so the message
        // names btnClose and none of the 20 later views is searched. To add a view, add a field, a
        // constructor parameter, a nested lookup and a matching constructor argument, all in the
        // same order.
        int id = R.id.banner;
        // findChildViewById returns a plain View. Each cast assumes the layout declares that ID
        // with a compatible class, and a mismatch throws ClassCastException instead of the
        // missing-view exception.
        ZMCommonTextView banner = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
        if (banner != null) {
            id = R.id.bottomBar;
            Group bottomBar = (Group) ViewBindings.findChildViewById(view, id);
            if (bottomBar != null) {
                id = R.id.btnClose;
                Button btnClose = (Button) ViewBindings.findChildViewById(view, id);
                if (btnClose != null) {
                    id = R.id.btnNext;
                    Button btnNext = (Button) ViewBindings.findChildViewById(view, id);
                    if (btnNext != null) {
                        id = R.id.btnPrevious;
                        Button btnPrevious = (Button) ViewBindings.findChildViewById(view, id);
                        if (btnPrevious != null) {
                            id = R.id.btnRight;
                            Button btnRight = (Button) ViewBindings.findChildViewById(view, id);
                            if (btnRight != null) {
                                id = R.id.divider;
                                // No cast is applied here, matching the View-typed field.
                                View divider = ViewBindings.findChildViewById(view, id);
                                if (divider != null) {
                                    id = R.id.keyboardDetector;
                                    ZMKeyboardDetector keyboardDetector = (ZMKeyboardDetector) ViewBindings.findChildViewById(view, id);
                                    if (keyboardDetector != null) {
                                        id = R.id.maxlengthTip;
                                        ZMCommonTextView maxlengthTip = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                        if (maxlengthTip != null) {
                                            id = R.id.panelLegalNotice;
                                            // The legal-notice panel and the title bar below are
                                            // custom widget classes. Their IDs in the layout must
                                            // belong to those exact types or subclasses, or the
                                            // cast fails.
                                            ZmLegelNoticeQuestionPanel panelLegalNotice = (ZmLegelNoticeQuestionPanel) ViewBindings.findChildViewById(view, id);
                                            if (panelLegalNotice != null) {
                                                id = R.id.panelTitleBar;
                                                ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, id);
                                                if (panelTitleBar != null) {
                                                    id = R.id.pollRecyclerView;
                                                    ZMRecyclerView pollRecyclerView = (ZMRecyclerView) ViewBindings.findChildViewById(view, id);
                                                    if (pollRecyclerView != null) {
                                                        id = R.id.pollTypeText;
                                                        ZMCommonTextView pollTypeText = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                        if (pollTypeText != null) {
                                                            id = R.id.pollingTitle;
                                                            ZMCommonTextView pollingTitle = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                            if (pollingTitle != null) {
                                                                id = R.id.previewBanner;
                                                                LinearLayout previewBanner = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (previewBanner != null) {
                                                                    id = R.id.progress;
                                                                    ZMCommonTextView progress = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (progress != null) {
                                                                        id = R.id.questionCountTip;
                                                                        ZMCommonTextView questionCountTip = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (questionCountTip != null) {
                                                                            id = R.id.requiredTip;
                                                                            ZMCommonTextView requiredTip = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (requiredTip != null) {
                                                                                id = R.id.submitBtn;
                                                                                Button submitBtn = (Button) ViewBindings.findChildViewById(view, id);
                                                                                if (submitBtn != null) {
                                                                                    id = R.id.txtTitle;
                                                                                    ZMCommonTextView txtTitle = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (txtTitle != null) {
                                                                                        id = R.id.verticalBottomBar;
                                                                                        Group verticalBottomBar = (Group) ViewBindings.findChildViewById(view, id);
                                                                                        if (verticalBottomBar != null) {
                                                                                            id = R.id.verticalProgress;
                                                                                            ZMCommonTextView verticalProgress = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (verticalProgress != null) {
                                                                                                // This is reached only when all 22 lookups succeed.
                                                                                                // The root is cast to ConstraintLayout without a
                                                                                                // check, and its position as the first argument
                                                                                                // matches the constructor.
                                                                                                return new ZmPollingFragmentBinding((ConstraintLayout) view, banner, bottomBar, btnClose, btnNext, btnPrevious, btnRight, divider, keyboardDetector, maxlengthTip, panelLegalNotice, panelTitleBar, pollRecyclerView, pollTypeText, pollingTitle, previewBanner, progress, questionCountTip, requiredTip, submitBtn, txtTitle, verticalBottomBar, verticalProgress);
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
        // getResourceName turns the int ID into its full resource name, in the form
        // package:id/entry, so the message is readable rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false. The root therefore gets no layout params from a parent
        // and stays detached, and the caller must place getRoot into a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true.
        // LayoutInflater.inflate returns the parent, not the new view, when it attaches, and bind
        // needs the inflated root. viewGroup still supplies layout params, and attaching is done
        // separately below.
        View inflate = layoutInflater.inflate(R.layout.zm_polling_fragment, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, or this call throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        // bind runs after attaching, so a missing child view throws when the root is already in
        // the parent.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
