/*
 * Shows the cancel-subscription page with the plan's expiry date in the subtitle. The cancel
 * button opens the cancel URL through an ACTION_VIEW intent. On each resume, if BillingHelper
 * reports the subscription as cancelled, a dialog is shown whose OK button finishes the host
 * activity, and the flag is then cleared so the dialog appears once.
 */
package com.belrozo.videobox.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SubscriptionCancelFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String LOG_TAG = "SubscriptionCancelFragment";
    private static String ARG_URL = "PARAM_URL";
    private static String ARG_DATE = "PARAM_DATE";
    /**
     * Both default to "" when no arguments arrive. An empty URL makes the cancel button only
     * record the click.
     */
    private String cancelUrl = "";
    private String dateText = "";
    private View backButton;
    private View cancelButton;
    private TextView subtitleView;

    /**
     * Packs the cancel URL and expiry date under ARG_URL and ARG_DATE for onCreateView.
     */
    public static void show2(@NonNull Fragment parentFragment, String url, String expireDate) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_DATE, expireDate);
        SimpleActivity.show(parentFragment, SubscriptionCancelFragment.class.getName(),
                args, 0, 3, false, 1);
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_subscription_cancel, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString with a default yields "" when a key is absent or null.
            cancelUrl = bundle.getString(ARG_URL, "");
            dateText = bundle.getString(ARG_DATE, "");
        }
        subtitleView = v.findViewById(R.id.txtSubTitle2);
        // The expiry date is formatted into the subtitle string.
        subtitleView.setText(getString(R.string.zm_subscription_cancel_subtitle_713672, dateText));
        backButton = v.findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        cancelButton = v.findViewById(R.id.txtBillingCancel);
        cancelButton.setOnClickListener(this);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records the page opening with BillingHelper and the tracker once the view exists.
        BillingHelper.markCancelPageOpened();
        SubscriptionTracker.trackCancelPageShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(LOG_TAG, "onResume ");
        if (getContext() == null) {
            return;
        }
        // The flag is checked on every resume and cleared right after the dialog is shown.
        if (BillingHelper.isSubscriptionCancelled()) {
            Logger2.info(LOG_TAG, "isSubscriptionCancel true ");
            showCancelledDialog(getContext());
            BillingHelper.setSubscriptionCancelled(false);
        } else {
            Logger2.info(LOG_TAG, "isSubscriptionCancel false ");
        }

    }

    private void showCancelledDialog(Context ctx) {
        String msg = getString(R.string.zm_inapp_subscription_plan_cancelled_desc_378649, dateText);
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(ctx);
        builder.setTitle(R.string.zm_inapp_subscription_plan_cancelled_title_287870);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.applyDefaultStyle();
        builder.setCanceledOnTouchOutside(false);
        // OK finishes the whole host activity, not just this fragment.
        builder.setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            dismiss();
        } else if (v == cancelButton) {
            SubscriptionTracker.trackCancelClicked();
            FragmentActivity activity = getActivity();
            // Opens the URL only with an attached activity and a non-empty URL.
            if (activity != null && !StringUtils.isEmptyOrNull(cancelUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cancelUrl));
                ActivityLauncher.startActivity(activity, intent);
            }
        }
    }

}
