package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.TabletUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;

/**
 * Shows the inherited session-and-buddy picker as a floating dialog with its own sizing rules. The
 * launcher flattens many options into arguments, and some of those arguments can also fix the
 * window size. onCreate sets a fade animation style before the dialog exists. onCreateDialog takes
 * the superclass dialog and sizes it right away, and onViewCreated sets the inherited view as the
 * content. Within this class, adjustDialogSize is called only from onCreateDialog; there is no
 * layout listener here.
 */
public class MMSelectSessionAndBuddyDialogFragment extends MMSelectSessionAndBuddyFragment {

    /**
     * The default tablet height is this multiple of the computed width.
     */
    private static final float heightRatio = 1.24f;


    public static void showSessionAndBuddyDialog(@NonNull FragmentManager fragmentManager, String requestKey, @Nullable Bundle userData,
                                                 boolean containE2E, boolean containBlock, boolean containMyNotes, boolean contactAndChannel,
                                                 int uiModeSelectSession, boolean Contain3rdGroup, int request_code, boolean showOnlyNonFileIntegrationChannels,
                                                 boolean hasFiles, String fromSessionId, String fromMessageId, String fileid) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSelectSessionAndBuddyFragment", null)) {
            MMSelectSessionAndBuddyDialogFragment fragment = new MMSelectSessionAndBuddyDialogFragment();
            Bundle args = new Bundle();
            // userData is flattened first and the option keys are written after it. A userData key
            // that matches an option is therefore overwritten: with "hasFiles" true in userData
            // and hasFiles false, the argument ends up false. The nested "resultData" copy
            // likewise replaces any flat key of that name.
            if (userData != null) {
                args.putAll(userData);
                args.putBundle("resultData", userData);
            }
            args.putBoolean("contactAndChannel", contactAndChannel);
            args.putBoolean("containE2E", containE2E);
            args.putBoolean("containBlock", containBlock);
            args.putBoolean("containMyNotes", containMyNotes);
            args.putInt("uiModeSelectSession", uiModeSelectSession);
            args.putBoolean("Contain3rdGroup", Contain3rdGroup);
            args.putBoolean("showOnlyNonFileIntegrationChannels", showOnlyNonFileIntegrationChannels);
            args.putBoolean("hasFiles", hasFiles);
            // The three id strings are stored only when they are non-empty, so a reader finds the
            // key missing rather than an empty value.
            if (!StringUtils.isEmptyOrNull(fromSessionId)) {
                args.putString("fromSessionId", fromSessionId);
            }
            if (!StringUtils.isEmptyOrNull(fromMessageId)) {
                args.putString("fromMessageId", fromMessageId);
            }
            // The request code is stored under "requestCode" and also passed to putResultTarget on
            // the next call.
            args.putInt("requestCode", request_code);
            if (!StringUtils.isEmptyOrNull(fileid)) {
                args.putString("fileid", fileid);
            }
            FragmentResultHelper.putResultTarget(args, requestKey, request_code);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMSelectSessionAndBuddyFragment");
        }
    }

    @Override
    public void adjustDialogSize(@Nullable Dialog dialog) {
        // The method returns without changes when there is no dialog, when the fragment has no
        // context, or when the dialog has no window yet.
        if (dialog == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        int currentWidth = window.getAttributes().width;
        int currentHeight = window.getAttributes().height;

        float widthRatio = 0.7f;
        int width, height;

        // On tablets, explicit "arg_window_width" and "arg_window_height" win only when both are
        // present. Otherwise the width comes from a scale ("arg_window_scale", default 0.7) and
        // the height is derived. For example, a computed width of 700 px gives a height of
        // (int)(700 * 1.24) = 868. On other devices the dialog takes the full screen width and the
        // content height.
        if (ZmDeviceUtils.isTabletNew(context)) {
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("arg_window_width")
                    && bundle.containsKey("arg_window_height")) {
                width = bundle.getInt("arg_window_width");
                height = bundle.getInt("arg_window_height");
            } else {
                if (bundle != null) {
                    widthRatio = bundle.getFloat("arg_window_scale", 0.7f);
                }
                width = UiUtils.smallestWidthDpToPx(context, widthRatio);
                height = (int) (width * heightRatio);
            }
        } else {
            width = UiUtils.getScreenWidth(context);
            height = UiUtils.getContentHeight(context);
        }


        // The window is touched only when its current attribute size differs from the target, so
        // repeated calls with the same result do nothing.
        if (currentWidth != width ||  currentHeight != height) {
            TabletUtils.applyWindowSize(window, context, width, height);
        }
    }

    @Override
    public void dismiss() {
        // Closing is routed through finishFragment(true).
        finishFragment(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before onCreateDialog builds the dialog, for the
        // animation theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ZMDialogFadeInFadeOutAnimation);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The superclass builds the dialog, not DialogUtils, and it is sized before it is
        // returned.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        adjustDialogSize(dialog);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // The view becomes the dialog's content only in dialog mode; when embedded, the view is
        // left where the fragment placed it.
        if (this.getShowsDialog()) {
            dialog.setContentView(view);
        }

    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle resultData) {
        // The superclass always runs first; only non-null results are forwarded through
        // FragmentResultHelper.
        super.setTabletFragmentResult(resultData);
        if (resultData == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, resultData);
    }
}
