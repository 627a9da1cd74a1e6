/*
 * Linear layout that inflates the authentication panel as its single child on construction and
 * lets callers attach a click listener to its authenticate button. Every constructor chains to the
 * four-argument one, so initViews runs once per instance.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import us.zoom.videomeetings.R;

public class CSEAuthenticationAlertView extends LinearLayout {

    private Button authButton;

    public CSEAuthenticationAlertView(Context context) {
        this(context, null);
    }

    public CSEAuthenticationAlertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSEAuthenticationAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CSEAuthenticationAlertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Inflating with a null root ignores the panel root's layout_ attributes, so addView gives
        // it LinearLayout's default parameters.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.zm_mm_threads_ces_auth_panel, null);

        authButton = inflate.findViewById(R.id.btn_authenticate);
        addView(inflate);
    }

    public void setAuthButtonClickListener(View.OnClickListener onAuthButtonClickListener) {
        // If the panel has no such button, the listener is dropped.
        if (authButton != null) {
            authButton.setOnClickListener(onAuthButtonClickListener);
        }
    }
}
