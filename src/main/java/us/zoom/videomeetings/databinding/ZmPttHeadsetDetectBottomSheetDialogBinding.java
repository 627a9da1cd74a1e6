/*
 * Gives typed access to twenty views of the zm_ptt_headset_detect_bottom_sheet_dialog layout,
 * whose root is a ConstraintLayout. They are four ZMPrismButton buttons, eight ZMCommonTextView
 * texts, four AppCompatImageView images and four Group helpers. Both inflate overloads load the
 * layout and hand the root to bind. bind checks all twenty ids in a fixed order and constructs the
 * binding only when every one is present, so a caller never holds a binding with a missing view.
 * The Group fields let a caller show or hide whole sets of views in one call instead of touching
 * each view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPttHeadsetDetectBottomSheetDialogBinding implements ViewBinding {

    @NonNull
    public final ZMPrismButton cancelOrRetestBtn;

    @NonNull
    public final ZMCommonTextView content;

    /**
     * Like testFailGroup, testSuccessGroup and testingGroup, this is a ConstraintLayout Group
     * rather than a container. Its views are not nested under it, and changing its visibility
     * applies to every view it references in the root layout.
     */
    @NonNull
    public final Group initGroup;

    @NonNull
    public final AppCompatImageView kleinHeadset;

    @NonNull
    public final AppCompatImageView normalHeadsetImage;

    @NonNull
    public final ZMCommonTextView pressTxt;

    @NonNull
    public final ZMPrismButton restartOrDoneBtn;

    @NonNull
    public final ZMPrismButton runTestBtn;

    @NonNull
    public final ZMPrismButton skipBtn;

    /**
     * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMCommonTextView testFailContent;

    @NonNull
    public final Group testFailGroup;

    @NonNull
    public final ZMCommonTextView testFailTitle;

    @NonNull
    public final AppCompatImageView testFailedImage;

    @NonNull
    public final ZMCommonTextView testSuccessContent;

    @NonNull
    public final Group testSuccessGroup;

    @NonNull
    public final AppCompatImageView testSuccessImage;

    @NonNull
    public final ZMCommonTextView testSuccessTitle;

    @NonNull
    public final Group testingGroup;

    @NonNull
    public final ZMCommonTextView testingTxt;

    @NonNull
    public final ZMCommonTextView title;

    /**
     * Private, so a binding exists only through bind, which has already checked that every
     * argument is non-null. bind passes the arguments by position. Reordering same-typed
     * parameters, such as the four ZMPrismButton or the four Group parameters, would still compile
     * but would silently swap views.
     */
    private ZmPttHeadsetDetectBottomSheetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ZMPrismButton cancelOrRetestBtn, @NonNull ZMCommonTextView content, @NonNull Group initGroup, @NonNull AppCompatImageView kleinHeadset, @NonNull AppCompatImageView normalHeadsetImage, @NonNull ZMCommonTextView pressTxt, @NonNull ZMPrismButton restartOrDoneBtn, @NonNull ZMPrismButton runTestBtn, @NonNull ZMPrismButton skipBtn, @NonNull ZMCommonTextView testFailContent, @NonNull Group testFailGroup, @NonNull ZMCommonTextView testFailTitle, @NonNull AppCompatImageView testFailedImage, @NonNull ZMCommonTextView testSuccessContent, @NonNull Group testSuccessGroup, @NonNull AppCompatImageView testSuccessImage, @NonNull ZMCommonTextView testSuccessTitle, @NonNull Group testingGroup, @NonNull ZMCommonTextView testingTxt, @NonNull ZMCommonTextView title) {
        this.rootView = rootView;
        this.cancelOrRetestBtn = cancelOrRetestBtn;
        this.content = content;
        this.initGroup = initGroup;
        this.kleinHeadset = kleinHeadset;
        this.normalHeadsetImage = normalHeadsetImage;
        this.pressTxt = pressTxt;
        this.restartOrDoneBtn = restartOrDoneBtn;
        this.runTestBtn = runTestBtn;
        this.skipBtn = skipBtn;
        this.testFailContent = testFailContent;
        this.testFailGroup = testFailGroup;
        this.testFailTitle = testFailTitle;
        this.testFailedImage = testFailedImage;
        this.testSuccessContent = testSuccessContent;
        this.testSuccessGroup = testSuccessGroup;
        this.testSuccessImage = testSuccessImage;
        this.testSuccessTitle = testSuccessTitle;
        this.testingGroup = testingGroup;
        this.testingTxt = testingTxt;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmPttHeadsetDetectBottomSheetDialogBinding bind(@NonNull View rootView) {
        // i always holds the id of the view most recently looked up. The shared failure path below
        // uses it to report exactly which view was missing.
        int i = R.id.cancelOrRetestBtn;
        // findChildViewById searches the views below the root, not the root itself, and yields
        // null when no view carries the id. The cast assumes the found view has the declared class
        // and throws ClassCastException otherwise.
        ZMPrismButton cancelOrRetestBtn = (ZMPrismButton) ViewBindings.findChildViewById(rootView, i);
        if (cancelOrRetestBtn != null) {
            i = R.id.content;
            ZMCommonTextView content = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, i);
            if (content != null) {
                // The resource id is init_group, not initGroup. The same holds for
                // test_fail_group, test_success_group and testing_group, so searching the layout
                // by field name will not find these four views.
                i = R.id.init_group;
                Group initGroup = (Group) ViewBindings.findChildViewById(rootView, i);
                if (initGroup != null) {
                    i = R.id.kleinHeadset;
                    AppCompatImageView kleinHeadset = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    if (kleinHeadset != null) {
                        i = R.id.normalHeadsetImage;
                        AppCompatImageView normalHeadsetImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                        if (normalHeadsetImage != null) {
                            i = R.id.pressTxt;
                            ZMCommonTextView pressTxt = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, i);
                            if (pressTxt != null) {
                                i = R.id.restartOrDoneBtn;
                                ZMPrismButton restartOrDoneBtn = (ZMPrismButton) ViewBindings.findChildViewById(rootView, i);
                                if (restartOrDoneBtn != null) {
                                    i = R.id.runTestBtn;
                                    ZMPrismButton runTestBtn = (ZMPrismButton) ViewBindings.findChildViewById(rootView, i);
                                    if (runTestBtn != null) {
                                        i = R.id.skipBtn;
                                        ZMPrismButton skipBtn = (ZMPrismButton) ViewBindings.findChildViewById(rootView, i);
                                        if (skipBtn != null) {
                                            i = R.id.testFailContent;
                                            ZMCommonTextView testFailContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, i);
                                            if (testFailContent != null) {
                                                i = R.id.test_fail_group;
                                                Group testFailGroup = (Group) ViewBindings.findChildViewById(rootView, i);
                                                if (testFailGroup != null) {
                                                    i = R.id.testFailTitle;
                                                    ZMCommonTextView testFailTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (testFailTitle != null) {
                                                        i = R.id.testFailedImage;
                                                        AppCompatImageView testFailedImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                                        if (testFailedImage != null) {
                                                            i = R.id.testSuccessContent;
                                                            ZMCommonTextView testSuccessContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (testSuccessContent != null) {
                                                                i = R.id.test_success_group;
                                                                Group testSuccessGroup = (Group) ViewBindings.findChildViewById(rootView, i);
                                                                if (testSuccessGroup != null) {
                                                                    i = R.id.testSuccessImage;
                                                                    AppCompatImageView testSuccessImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (testSuccessImage != null) {
                                                                        i = R.id.testSuccessTitle;
                                                                        ZMCommonTextView testSuccessTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (testSuccessTitle != null) {
                                                                            i = R.id.testing_group;
                                                                            Group testingGroup = (Group) ViewBindings.findChildViewById(rootView, i);
                                                                            if (testingGroup != null) {
                                                                                i = R.id.testingTxt;
                                                                                ZMCommonTextView testingTxt = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (testingTxt != null) {
                                                                                    i = R.id.title;
                                                                                    ZMCommonTextView title = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (title != null) {
                                                                                        // Reached only when all twenty lookups succeed. The
                                                                                        // root cast additionally requires the inflated root
                                                                                        // to be a ConstraintLayout.
                                                                                        return new ZmPttHeadsetDetectBottomSheetDialogBinding((ConstraintLayout) rootView, cancelOrRetestBtn, content, initGroup, kleinHeadset, normalHeadsetImage, pressTxt, restartOrDoneBtn, runTestBtn, skipBtn, testFailContent, testFailGroup, testFailTitle, testFailedImage, testSuccessContent, testSuccessGroup, testSuccessImage, testSuccessTitle, testingGroup, testingTxt, title);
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
        // Every failed check falls through to here. Example: if the six views before pressTxt
        // exist but pressTxt is missing, i was last set to R.id.pressTxt, so the message names
        // pressTxt's resource and the thirteen later lookups never run.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing instead of returning null means neither bind nor inflate ever hands back a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPttHeadsetDetectBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root gets no layout parameters from a parent.
        // The caller must add it somewhere, for example as the content of a dialog.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPttHeadsetDetectBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the inflater from attaching the view, while a non-null parent still
        // supplies layout parameters. Attachment happens only in the next step.
        View root = inflater.inflate(R.layout.zm_ptt_headset_detect_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, because addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
