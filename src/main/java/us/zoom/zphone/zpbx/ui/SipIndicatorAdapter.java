/*
 * Binds rows of a popup list of call indicator items. Each row gets its icon and label, and the
 * item's action code picks the extras: a verify button for action 1, a styled label for action 2,
 * and for action 36 a "view details" button plus a chronometer that tracks the current call's
 * billable time. The chronometer follows BillableHoursManager. On bind it is stopped, rebased to
 * the stored billable time and restarted only for START or RESUME. Each tick stops it once the
 * state becomes PAUSE. Rows for any other action stop and hide the chronometer, so a view last
 * bound for action 36 does not keep ticking.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.billing.BillableHoursManager;
import us.zoom.zphone.zpbx.ui.billing.BillableState;
import us.zoom.zphone.zpbx.ui.billing.BillingDetails;
import us.zoom.zphone.zpbx.ui.billing.view.BillingDetailsViewFragment;

public class SipIndicatorAdapter extends ZMMenuAdapter<MenuItem2> {
    /**
     * Action codes compared against MenuItem2.getAction() in onBindView.
     */
    public static final int ACTION_VERIFY_E2EE_CALL = 1;
    public static final int ACTION_CALL_SUMMARY = 2;

    /**
     * Kept so the billing details button can check whether it is a ZMActivity before showing the
     * fragment.
     */
    private final Context context;

    public SipIndicatorAdapter(Context context, boolean isCheckable) {
        super(context, isCheckable);
        this.context = context;
        setShowSelectedStatus(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_sip_call_indicator_status_pop_item;
    }

    @Override
    protected void onBindView(View convertView, MenuItem2 item) {
        TextView txtLabel = convertView.findViewById(R.id.txtLabel);
        ImageView icon = convertView.findViewById(R.id.icon);
        TextView txtAction = convertView.findViewById(R.id.tvAction);
        icon.setImageDrawable(item.getIcon());

        // This sets the action text's visibility for every row. The action 36 branch below shows
        // it again with its own text.
        if (item.getAction() == ACTION_VERIFY_E2EE_CALL) {
            txtAction.setVisibility(View.VISIBLE);
            txtAction.setText(R.string.zm_e2e_meeting_info_verify_171869);
        } else {
            txtAction.setVisibility(View.GONE);
        }

        // call summary items may carry a styled label
        if (item.getAction() == ACTION_CALL_SUMMARY) {
            // For call summary rows, data4 may hold a SpannableStringBuilder with styled text. Any
            // other value falls back to the plain label.
            if (item.getData4() instanceof SpannableStringBuilder) {
                txtLabel.setText((SpannableStringBuilder) item.getData4());
            } else {
                txtLabel.setText(item.getLabel());
            }
        } else {
            txtLabel.setText(item.getLabel());
        }

        // billable hours item
        if (item.getAction() == 36) {
            txtAction.setVisibility(View.VISIBLE);
            txtAction.setText(R.string.zm_pbx_billable_hours_view_details_827443);
            // The call id is read when the button is tapped, not at bind time. If the context is
            // not a ZMActivity, the tap does nothing.
            txtAction.setOnClickListener(view -> {
                String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
                if (context instanceof ZMActivity) {
                    BillingDetailsViewFragment.Companion.show((ZMActivity) context, callId);
                }
            });

            // Reports the text view to accessibility services as a Button, so it is announced as
            // an actionable control.
            ViewCompat.setAccessibilityDelegate(txtAction, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClassName(Button.class.getName());
                }
            });

            Chronometer chronometer = convertView.findViewById(R.id.chronometer);
            chronometer.setVisibility(View.VISIBLE);
            // The tick listener can only stop the chronometer when billing goes to PAUSE.
            // Restarting happens only in the posted bind step below, so a resume shows up after
            // the row is bound again.
            chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
                    BillingDetails billingDetails = BillableHoursManager.INSTANCE.getBillingDetails(callId);

                    if (billingDetails != null) {
                        BillableState billableState = billingDetails.getBillableState();

                        if (BillableState.PAUSE == billableState) {
                            chronometer.stop();
                        }
                    }
                }
            });

            // Posted to the view's message queue, so this runs after the current bind returns. It
            // stops any running count first, then rebases from the latest billing data.
            convertView.post(() -> {
                chronometer.stop();

                String callId = CmmSIPCallManager.getInstance().getCurrentCallId();
                BillableHoursManager billableHoursManager = BillableHoursManager.INSTANCE;
                BillingDetails billingDetails = billableHoursManager.getBillingDetails(callId);

                if (billingDetails != null) {
                    Long billableDetails = billableHoursManager.getBillableHours(callId);

                    if (billableDetails != null) {
                        // The stored hours are treated as milliseconds of elapsed time. For
                        // example, 90000 gives a base 90 s before now, so the chronometer shows
                        // 01:30. A null value leaves the base unchanged.
                        chronometer.setBase(SystemClock.elapsedRealtime() - billableDetails);
                    }

                    BillableState billableState = billingDetails.getBillableState();

                    // Any other state, such as PAUSE, leaves the chronometer stopped and showing
                    // its rebased value.
                    if (BillableState.START == billableState || BillableState.RESUME == billableState) {
                        chronometer.start();
                    }
                }
            });
        } else {
            Chronometer chronometer = convertView.findViewById(R.id.chronometer);
            chronometer.stop();
            chronometer.setVisibility(View.GONE);
        }
    }
}
