/*
 * Shows a bottom sheet with an end-to-end encryption security code spread across eight text views
 * for the user to verify. showSecurityCodeDialog stores the code in the fragment arguments and
 * shows the sheet immediately, unless shouldShow refuses. onViewCreated reads the code back and
 * closes the sheet when it is missing or empty. Otherwise it wires the back button and hands the
 * code to displayCode, which slices it into five-character groups.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class PbxE2EEVerifySecurityCodeDialog extends ZMBaseBottomSheetFragment {

    /**
     * The same tag is passed to shouldShow and to showNow.
     */
    public static final String FRAGMENT_TAG = "PbxE2EEVerifySecurityCodeDialog";

    private static final String ARG_SECURITY_CODE = "ARGS_SECURITY_CODE";
    private List<TextView> codeViews;
    private TextView backButton;

    public static void showSecurityCodeDialog(FragmentManager manager, String securityCode) {
        // When shouldShow refuses, no fragment is created or shown.
        if (!ZMBaseBottomSheetFragment.shouldShow(manager, FRAGMENT_TAG, null)) {
            return;
        }

        PbxE2EEVerifySecurityCodeDialog dialog = new PbxE2EEVerifySecurityCodeDialog();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_SECURITY_CODE, securityCode);
        dialog.setArguments(bundle);
        dialog.setTopbar(false);
        // showNow commits the fragment transaction immediately instead of scheduling it.
        dialog.showNow(manager, FRAGMENT_TAG);
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_pbx_e2ee_verify_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle data = getArguments();
        // Without a code there is nothing to verify, so the sheet closes before any view is set
        // up.
        if (data == null || TextUtils.isEmpty(data.getString(ARG_SECURITY_CODE))) {
            dismiss();
            return;
        }

        backButton = view.findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        String securityCode = data.getString(ARG_SECURITY_CODE);
        if (securityCode != null) {
            displayCode(view, securityCode);
        }
    }


    private void displayCode(View view, String code) {
        TextView codeR1C1 = view.findViewById(R.id.codeR1C1);
        TextView codeR1C2 = view.findViewById(R.id.codeR1C2);
        TextView codeR1C3 = view.findViewById(R.id.codeR1C3);
        TextView codeR1C4 = view.findViewById(R.id.codeR1C4);
        TextView codeR2C1 = view.findViewById(R.id.codeR2C1);
        TextView codeR2C2 = view.findViewById(R.id.codeR2C2);
        TextView codeR2C3 = view.findViewById(R.id.codeR2C3);
        TextView codeR2C4 = view.findViewById(R.id.codeR2C4);
        // List order decides which slice each view gets: row 1 columns 1 to 4 take characters 0 to
        // 19, row 2 takes characters 20 to 39.
        codeViews = new ArrayList<>();
        codeViews.add(codeR1C1);
        codeViews.add(codeR1C2);
        codeViews.add(codeR1C3);
        codeViews.add(codeR1C4);
        codeViews.add(codeR2C1);
        codeViews.add(codeR2C2);
        codeViews.add(codeR2C3);
        codeViews.add(codeR2C4);

        // Each view shows the next group of five characters of the code.
        for (int i = 0; i < codeViews.size(); i++) {
            // Cleared first so a view whose slice is skipped below shows nothing.
            codeViews.get(i).setText("");

            int startIndex = i * 5;
            int endIndex = Math.min(startIndex + 5, code.length());
            // For a 12-character code, view 0 gets 0 to 5, view 1 gets 5 to 10, and view 2 gets
            // the last two characters (10 to 12). View 3 starts at 15 but ends at 12, so it stays
            // blank, as do the views after it.
            if (endIndex >= startIndex) {
                codeViews.get(i).setText(code.substring(startIndex, endIndex));
            }

        }
    }

}
