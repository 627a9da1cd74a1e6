/*
 * Shows a reminder permission notice with linked text and a close button. Only the three-argument
 * constructor stores the context and flags and builds the view. The attribute-set constructors
 * only call super, so the context stays null and nothing is inflated or wired. Closing hides the
 * panel and, when rememberChoice is set, saves false under meeting_reminder_permission_check.
 * Tapping the text opens ReminderPermissionDialogFragment with the finishActivity flag, but only
 * when the context is a ZMActivity.
 */
package com.belrozo.videobox.view.panel;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.fragment.ReminderPermissionDialogFragment;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ZmAlertPermissionCheckPanel extends LinearLayout implements View.OnClickListener {

    private View permissionPanel;
    private TextView permissionTextView;
    private boolean finishActivity;
    private boolean rememberChoice;
    private Context context;

    public ZmAlertPermissionCheckPanel(Context context, boolean rememberChoice, boolean finishActivity) {
        super(context);
        // The field must be set before initView, because updateText reads the field and not the
        // parameter.
        this.context = context;
        this.finishActivity = finishActivity;
        this.rememberChoice = rememberChoice;
        initView(context);
    }

    public ZmAlertPermissionCheckPanel(Context context, AttributeSet attrs) {
        // Here the context field stays null and initView is not called, so the panel has no
        // content and clicks do nothing.
        super(context, attrs);
    }

    public ZmAlertPermissionCheckPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ZmAlertPermissionCheckPanel(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    private void initView(Context context) {
        if (context == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context); 
        if (inflater == null) {
            return;
        }
        
        // With attachToRoot set to true, the layout is added inside this LinearLayout, and the
        // returned view is this panel itself.
        View view = inflater.inflate(R.layout.zm_reminder_permission_check_alert, this, true);
        permissionPanel = view.findViewById(R.id.panelPermissionCheck);
        if (permissionPanel != null) {
            // The panel is forced visible every time it is built, whatever the layout declares.
            permissionPanel.setVisibility(View.VISIBLE);
        }

        permissionTextView = (TextView)view.findViewById(R.id.txtPermissionCheck);
        if (permissionTextView != null) {
            permissionTextView.setOnClickListener(this);
        }
        View close = view.findViewById(R.id.imClosePermissionCheck);
        if (close != null) {
            close.setOnClickListener(this);
        }
    
        // This must run after the lookups above, because the text is applied to the TextView found
        // there.
        updateText();
    }

    /**
     * Update the content.
     */
    private void updateText() {
        if (context == null) {
            return;
        }

        String reminderPermissionCheck = context.getResources().getString(R.string.zm_lbl_reminder_permission_check_908242);
        // The link listener's body is empty, so a link click starts no action of its own here.
        SpannableStringBuilder builder = TextUtil.buildLinkText(context, reminderPermissionCheck, new TextUtil.OnLinkClickListener() {

            @Override
            public void onLinkClick(View view, String url, String textForLink) {                
            }

        }, R.color.zm_v2_txt_action, true);

        if (permissionTextView != null) {
            permissionTextView.setText(builder);
            // LinkMovementMethod lets the link spans receive touches; the transparent highlight
            // removes the colored background on a pressed link.
            permissionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            permissionTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
            // The built text is wrapped in the accessibility button string, so a screen reader
            // reads the notice as a button.
            permissionTextView.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142,
                builder));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imClosePermissionCheck) {
            if (permissionPanel != null) {
                permissionPanel.setVisibility(View.GONE);
                // The preference is written only when the panel exists and rememberChoice was set;
                // otherwise closing only hides the panel for this view.
                if (rememberChoice)
                    PreferenceUtil.saveBooleanValue("meeting_reminder_permission_check", false);
            }
        } else if (id == R.id.txtPermissionCheck) {
            // The instanceof test also rules out null, so a panel created with a non-activity
            // context ignores taps on the text.
            if (context != null && context instanceof ZMActivity) {
                ReminderPermissionDialogFragment.showDialog((ZMActivity)context, finishActivity);
            }
        }
    }
}
