/*
 * Shows a bottom sheet with a contact's name and email and a send button that adds that email as a
 * messenger buddy. show checks its inputs and packs them into the fragment arguments, and
 * onViewCreated reads them back to fill the views, word the description and wire the button. The
 * description and the self-email check both read the messenger from MessengerModule at the moment
 * they run. A successful add is reported to a parent fragment implementing ContactAddedListener,
 * and the sheet then dismisses itself by the same TAG used to show it.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class IMAddToZoomContactBottomSheet extends ZMBaseBottomSheetFragment {
    /**
     * TAG is both the transaction tag given to showNow and the tag dismiss looks up, so the two
     * must stay identical.
     */
    private static final String TAG = "IMAddToZoomContactBottomSheet";
    private static final String ARG_USERNAME = "arg_username";
    private static final String ARG_EMAIL = "arg_email";

    /**
     * Implemented by the parent fragment, not the activity, and called only after
     * addBuddyByEmailToXmpp returns true.
     */
    public interface ContactAddedListener {
        void onContactAdded(@Nullable String email);
    }

    public static void show(@Nullable FragmentManager fragmentManager, String username, String email) {
        // A null manager or an empty name or email shows nothing, so a sheet opened through this
        // method always has non-empty arguments.
        if (fragmentManager == null || TextUtils.isEmpty(username) || TextUtils.isEmpty(email)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        args.putString(ARG_EMAIL, email);
        // The same arguments go to shouldShow; when it returns false no new sheet is created.
        if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, args)) {
            return;
        }
        IMAddToZoomContactBottomSheet bottomSheet = new IMAddToZoomContactBottomSheet();
        bottomSheet.setArguments(args);
        bottomSheet.showNow(fragmentManager, TAG);
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_im_add_to_zoom_contact_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the layout keeps its default texts and the send button gets no click
        // listener.
        if (args == null) {
            return;
        }
        String username = args.getString(ARG_USERNAME);
        String email = args.getString(ARG_EMAIL);

        ((TextView) view.findViewById(R.id.textContactName)).setText(username);
        ((TextView) view.findViewById(R.id.textContactEmail)).setText(email);

        String desc;
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // Both branches use one format string and differ only in the inserted phrase; a null
        // messenger falls through to the exclude-status wording.
        if (zoomMessenger != null && zoomMessenger.isShowPresenceToExternalContacts()) {
            desc = getString(R.string.zm_im_add_to_zoom_contact_send_desc_224840,
                    getString(R.string.zm_mm_lbl_add_contact_include_status_168698));
        } else {
            desc = getString(R.string.zm_im_add_to_zoom_contact_send_desc_224840,
                    getString(R.string.zm_mm_lbl_add_contact_exclude_status_168698));
        }
        ((TextView) view.findViewById(R.id.textDesc)).setText(desc);

        Button button = view.findViewById(R.id.btnSend);
        // The line count is known only after layout, so the padding check is posted to run once
        // the button has been laid out; the activity check covers a sheet detached before then.
        button.post(new Runnable() {
            @Override
            public void run() {
                Context context = getActivity();
                if (context == null) {
                    return;
                }
                // Use a smaller vertical padding when the button text wraps onto several lines
                int padding = context.getResources().getDimensionPixelSize(R.dimen.zm_padding_smallest_minus_size);
                if (button.getLineCount() > 1) {
                    button.setPadding(button.getPaddingLeft(), padding, button.getPaddingRight(), padding);
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An invalid email or the user's own email returns before the dismiss call below,
                // so the sheet stays open with no feedback.
                if (!StringUtils.isValidEmail(email) || isSelfEmail(email)) {
                    return;
                }
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    // On a failed add or a null messenger no listener is called, but the sheet
                    // still closes.
                    if (zoomMessenger.addBuddyByEmailToXmpp(email)) {
                        Fragment fragment = getParentFragment();
                        if (fragment instanceof ContactAddedListener) {
                            ((ContactAddedListener) fragment).onContactAdded(email);
                        }
                    }
                }
                dismiss(getFragmentManager());
            }
        });
    }

    private boolean isSelfEmail(String email) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
        if (zoomBuddy == null) {
            return false;
        }
        String myEmail = zoomBuddy.getEmail();
        if (myEmail == null) {
            return false;
        }
        return email != null && StringUtils.isSameString(email.toLowerCase(Locale.US), myEmail.toLowerCase(Locale.US));
    }
}
