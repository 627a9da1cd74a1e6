/*
 * Bottom sheet that warns before opening a link, showing its displayed text and real target, which
 * are passed in through createArguments. onViewCreated reads both and fills the description. Visit
 * opens the real link, Cancel closes the sheet, and a check box stores a boolean under a
 * preference key built from the messenger instance.
 */
package us.zoom.zmsg.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;

public abstract class ZMSuspiciousLinkAlertDialog extends ZMBaseBottomSheetFragment implements ChatContext {
    private static final String TAG = "ZMSuspiciousLinkAlertDialog";

    private static final String ARG_TEXT = "arg_text";
    private static final String ARG_REAL_LINK = "arg_real_link";

    /**
     * The arguments bundle read back in onViewCreated.
     */
    public static Bundle createArguments(String text, String realLink) {
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        args.putString(ARG_REAL_LINK, realLink);
        return args;
    }

    /**
     * Finds the sheet by its class-name tag, so it works only when shown with that tag.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, ZMSuspiciousLinkAlertDialog.class.getName());
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_suspicious_link_alert_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the sheet keeps its layout but gets no text or click handlers.
        if (args == null) {
            return;
        }

        final MessengerInstance messengerInstance = getMessengerInst();
        final String text = args.getString(ARG_TEXT);
        // Both strings are cut with StringUtils.truncate at a limit of 40 before being formatted
        // into the description.
        final String realLink = args.getString(ARG_REAL_LINK);
        ((TextView) v.findViewById(R.id.textDesc)).setText(
                getString(R.string.zm_suspicious_link_desc_268214, StringUtils.truncate(text, 40), StringUtils.truncate(realLink, 40)));

        v.findViewById(R.id.btnVisit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only when openUrl reports success, so a failed open leaves the sheet up.
                if (ActivityUtils.openUrl(getContext(), realLink)) {
                    dismiss(getFragmentManager());
                }
            }
        });
        v.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(getFragmentManager());
            }
        });
        ZMCheckedTextView checkedTextView = v.findViewById(R.id.chkNotRemind);
        // The check state mirrors the stored value and is false when nothing has been saved.
        checkedTextView.setChecked(PreferenceUtil.readBooleanValue(
                FileOwnerHelper.buildPreferenceKey("FTE_SUSPICIOUS_LINK_REMIND", messengerInstance), false));
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both lines use the negation of the current state, so the saved value and the new
                // check state match.
                saveRemindPreference(!checkedTextView.isChecked());
                checkedTextView.setChecked(!checkedTextView.isChecked());
            }
        });
    }

    private void saveRemindPreference(boolean isRemind) {
        MessengerInstance messengerInst = getMessengerInst();
        // Nothing is saved once the fragment has no context.
        if (getContext() == null) {
            return;
        }
        PreferenceUtil.saveBooleanValue(FileOwnerHelper.buildPreferenceKey("FTE_SUSPICIOUS_LINK_REMIND", messengerInst), isRemind);
    }
}
