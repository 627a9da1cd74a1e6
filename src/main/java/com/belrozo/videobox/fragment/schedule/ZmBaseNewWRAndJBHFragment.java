/*
 * Provides a screen for editing the waiting-room switch, the admit type and the join-before-host
 * time, and hands the chosen values to a subclass through saveWaitingRoomSettings. Values come in
 * through the fragment arguments, are kept in fields across recreation through the saved-instance
 * bundle, and refreshOptions draws them once the views are found. Each click changes a field and
 * then redraws only the rows it affects. loadJbhTime replaces a time the current admit type does
 * not accept with the user's default from PTUserSetting.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseNewWRAndJBHFragment
        extends ZMDialogFragment
        implements View.OnClickListener, SimpleActivity.ActivityEventListener {
    private static final String TAG = "ZmBaseNewWRAndJBHFragment";

    /**
     * Minutes for the join-before-host option, with -1 meaning when the host joins and 0 meaning
     * unlimited. The start value -10 lies outside the -1 to 15 range that loadJbhTime accepts, so
     * a time that was never supplied is replaced by the user's default.
     */
    private int jbhTime = -10;
    private boolean wrEnabled = false;
    private boolean supportJbh = false;
    /**
     * Set by refreshOptions from the user setting. When true, the admit-type and time panels get
     * no click listener, so they cannot be changed.
     */
    private boolean isLocked = false;

    /**
     * These keys are used only for the saved-instance bundle; onCreateView reads the fragment
     * arguments under different strings.
     */
    private static final String KEY_JBH_TYPE = "jbh_type";

    private static final String KEY_WR_STATE = "wr_state";

    private static final String KEY_SUPPORT_JBH = "is_support_jbh";

    private static final String KEY_USER_ID = "user_id";

    private static final String KEY_E2EE = "is_e2ee";

    private static final String KEY_WR_TYPE = "wr_type";

    private static final String KEY_EXT_WR_TYPE = "ext_wr_type";

    private String userId;

    /**
     * Admit type. 1 is automatic and 2 to 4 are manual, with 2 also hiding the time options. -1
     * and any other value are reset to 1 by updateWrTypeIcons.
     */
    private int wrType = -1;

    /**
     * Chooses the manual label and becomes wrType when the manual panel is tapped. Values outside
     * 1 to 4 are derived from wrType in updateWrTypeText.
     */
    private int extWrType;

    private boolean isE2ee = false;

    /**
     * Possible values of jbhTime; the three minute constants also fill in the labels of their
     * panels.
     */
    public static final int JBH_TIME_WHEN_HOST_JOIN = - 1;
    public static final int JBH_TIME_UNLIMITED = 0;
    public static final int JBH_TIME_5_MIN = 5;
    public static final int JBH_TIME_10_MIN = 10;
    public static final int JBH_TIME_15_MIN = 15;

    private View optionEnableWr;
    private CheckedTextView chkEnableWr;
    private View subOption;
    private View optionWr;
    private View panelAuto;
    private ImageView imgAuto;
    private View panelManually;
    private ImageView imgManually;
    private TextView textManually;
    private View wrTypeOption;

    private View optionJbhTime;
    private View jbhTypeOption;
    private View panelWhenHostJoin;
    private View panel5Min;
    private View panel10Min;
    private View panel15Min;
    private View panelUnlimited;
    private ImageView imgWhenHostJoin;
    private ImageView img5Min;
    private ImageView img10Min;
    private ImageView img15Min;
    private ImageView imgUnlimited;
    private TextView textWhenHostJoin;
    private TextView text5Min;
    private TextView text10Min;
    private TextView text15Min;
    private TextView textUnlimited;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void refreshOptions() {
        PTUserSetting setting = ZmPTApp.getInstance().getUserApp().getUserSetting();
        // With no user settings the method returns before anything is drawn, so no click listener
        // is bound, not even on the enable row.
        if (setting == null) {
            return;
        }
        if (chkEnableWr != null) {
            chkEnableWr.setChecked(wrEnabled);
        }

        // updateWrTypeIcons must run before loadJbhTime, because it may reset wrType to 1, and
        // that changes which times loadJbhTime accepts.
        if (wrEnabled) {
            this.applyViewVisibility(wrTypeOption, View.VISIBLE);
            // For an encrypted meeting the enable row is disabled, so the waiting room cannot be
            // switched off.
            if (isE2ee && optionEnableWr != null) {
                optionEnableWr.setEnabled(false);
            }
            updateWrTypeIcons();
            updateWrTypeText();
            loadJbhTime();
            updateVisibilities();
        } else {
            this.applyViewVisibility(jbhTypeOption, View.GONE);
            this.applyViewVisibility(wrTypeOption, View.GONE);
        }

        // This check sits after the branch so the lock applies whether the waiting room is on or
        // off.
        if (optionEnableWr != null && setting.isEnableWaitingRoomLocked(userId)) {
            optionEnableWr.setEnabled(false);
        }

        isLocked = setting.isJoinBeforeHostCannotEdit(userId);
        if (!this.isLocked) {
            this.bindClickListener(panel5Min);
            this.bindClickListener(panel10Min);
            this.bindClickListener(panel15Min);
            this.bindClickListener(panelUnlimited);
            this.bindClickListener(panelWhenHostJoin);
            this.bindClickListener(panelAuto);
            this.bindClickListener(panelManually);
        }
        // The enable row is bound even when the panels are locked; only its own disabled state
        // stops it.
        this.bindClickListener(optionEnableWr);
    }

    /**
     * Sets the manual panel's label from extWrType. Cases 1 and 2 share one string.
     */
    private void updateWrTypeText() {
        switch (this.extWrType) {
            case 1:
                if (textManually != null) {
                    textManually.setText(R.string.zm_waiting_room_admitted_type_manually_1_394387);
                }
                break;
            case 3:
                if (textManually != null) {
                    textManually.setText(R.string.zm_waiting_room_admitted_type_manually_394387);
                }
                break;
            case 2:
                if (textManually != null) {
                    textManually.setText(R.string.zm_waiting_room_admitted_type_manually_1_394387);
                }
                break;
            case 4:
                if (textManually != null) {
                    textManually.setText(R.string.zm_waiting_room_admitted_type_manually_3_394387);
                }
                break;
            // Any other value is replaced by the schedule type derived from wrType and the label
            // is left unchanged. A later tap on the manual panel then copies this derived value
            // into wrType.
            default:
                this.extWrType = MeetingUtils.convertWRToScheduleType(this.wrType);
                break;
        }
    }

    /**
     * Shows the check mark on either the automatic or the manual panel according to wrType.
     */
    private void updateWrTypeIcons() {
        switch (this.wrType) {
            case 1:
                setViewVisibility(imgAuto, View.VISIBLE);
                setViewVisibility(imgManually, View.INVISIBLE);
                break;
            case 2:
            case 3:
            case 4:
                setViewVisibility(imgAuto, View.INVISIBLE);
                setViewVisibility(imgManually, View.VISIBLE);
                break;
            // An unknown wrType, such as the start value -1 or 0 from missing arguments, becomes
            // automatic, and the manual label is reset to match.
            default:
                this.wrType = 1;
                setViewVisibility(imgAuto, View.VISIBLE);
                setViewVisibility(imgManually, View.INVISIBLE);
                if (textManually != null) {
                    textManually.setText(R.string.zm_waiting_room_admitted_type_manually_1_394387);
                }
                break;
        }
    }

    /**
     * Decides which join-before-host panels appear and which one carries the check mark. It reads
     * wrType, isE2ee, supportJbh and jbhTime, so callers set those first.
     */
    private void updateVisibilities() {
        if (this.wrType == 2) {
            setJbhTypeVisible(false);
        } else {
            setJbhTypeVisible(true);
            // Unlimited is hidden for automatic admission, which matches loadJbhTime rejecting 0
            // when wrType is 1.
            if (this.wrType == 1) {
                setViewVisibility(panelUnlimited, View.GONE);
            } else {
                setViewVisibility(panelUnlimited, View.VISIBLE);
            }

            // Encrypted meetings offer only the when-host-joins choice and mark it at once. The
            // early return skips clearing the other check marks.
            if (this.isE2ee) {
                setViewVisibility(panel5Min, View.GONE);
                setViewVisibility(panel10Min, View.GONE);
                setViewVisibility(panel15Min, View.GONE);
                setViewVisibility(panelUnlimited, View.GONE);
                setViewVisibility(panelWhenHostJoin, View.VISIBLE);
                setViewVisibility(imgWhenHostJoin, View.VISIBLE);
                return;
            }

            // Without time support only unlimited (for manual types) and when-host-joins remain.
            // The marks below are still set from jbhTime.
            if (!this.supportJbh) {
                setViewVisibility(panel5Min, View.GONE);
                setViewVisibility(panel10Min, View.GONE);
                setViewVisibility(panel15Min, View.GONE);
                if (this.wrType != 1) {
                    setViewVisibility(panelUnlimited, View.VISIBLE);
                }
                setViewVisibility(panelWhenHostJoin, View.VISIBLE);
            }

            setViewVisibility(imgWhenHostJoin, View.INVISIBLE);
            setViewVisibility(img5Min, View.INVISIBLE);
            setViewVisibility(img10Min, View.INVISIBLE);
            setViewVisibility(img15Min, View.INVISIBLE);
            setViewVisibility(imgUnlimited, View.INVISIBLE);
            switch (this.jbhTime) {
                case JBH_TIME_5_MIN:
                    setViewVisibility(img5Min, View.VISIBLE);
                    break;
                case JBH_TIME_10_MIN:
                    setViewVisibility(img10Min, View.VISIBLE);
                    break;
                case JBH_TIME_15_MIN:
                    setViewVisibility(img15Min, View.VISIBLE);
                    break;
                case JBH_TIME_UNLIMITED:
                    setViewVisibility(imgUnlimited, View.VISIBLE);
                    break;
                case JBH_TIME_WHEN_HOST_JOIN:
                    setViewVisibility(imgWhenHostJoin, View.VISIBLE);
                    break;
                // A time such as 7 passes the range check in loadJbhTime but matches no panel, so
                // no panel is marked.
                default:
                    break;
            }
        }
    }

    // Falls back to the user's default join-before-host time when the current one is not valid for the admit type.
    private void loadJbhTime() {
        // The accepted range is -1 to 15 for every type except 1, which also rejects 0. For
        // example, wrType 1 with jbhTime 0 falls through to the fallback, while wrType 3 with
        // jbhTime 0 returns here.
        if (
            (this.wrType != 1
            && jbhTime >= -1 && jbhTime <= 15)
            || (this.wrType == 1
            && (jbhTime >= -1 && jbhTime <= 15 && jbhTime != JBH_TIME_UNLIMITED)
        )) {
            return;
        }

        // Only types 1, 3 and 4 have a default. For type 2, or when settings are missing, the
        // out-of-range value stays and updateVisibilities marks nothing.
        PTUserSetting setting = ZmPTApp.getInstance().getUserApp().getUserSetting();
        switch (this.wrType) {
            case 1:
                if (setting != null) {
                    jbhTime = setting.getAutoAdmitJbhTime(userId);
                }
                break;
            case 3:
                if (setting != null) {
                    jbhTime = setting.getManualAdmitJbhTime(userId);
                }
                break;
            case 4:
                if (setting != null) {
                    jbhTime = setting.getManualAdmitExtJbhTime(userId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Finds every view, then reads the arguments and draws. The arguments must be read before
        // refreshOptions, which depends on them.
        View ret =  inflater.inflate(R.layout.zm_njf_waiting_room_scheule, container, false);
        ret.findViewById(R.id.btnBack).setOnClickListener(this);

        optionEnableWr = ret.findViewById(R.id.optionEnableWR);
        chkEnableWr = (CheckedTextView) ret.findViewById(R.id.chkEnableWR);
        subOption = ret.findViewById(R.id.subOption);
        optionWr = ret.findViewById(R.id.optionWR);
        panelAuto = ret.findViewById(R.id.panelAuto);
        imgAuto = (ImageView) ret.findViewById(R.id.imgAuto);
        panelManually = ret.findViewById(R.id.panelManually);
        imgManually = (ImageView) ret.findViewById(R.id.imgManually);
        textManually = (TextView) ret.findViewById(R.id.txtManually);

        wrTypeOption = ret.findViewById(R.id.wrTypeOption);

        optionJbhTime = ret.findViewById(R.id.optionJBHTime);
        jbhTypeOption = ret.findViewById(R.id.jbhTypeOption);
        panelWhenHostJoin = ret.findViewById(R.id.panelWhenHostJoin);
        panel5Min = ret.findViewById(R.id.panel5Min);
        panel10Min = ret.findViewById(R.id.panel10Min);
        panel15Min = ret.findViewById(R.id.panel15Min);
        panelUnlimited = ret.findViewById(R.id.panelUnlimited);
        text5Min = (TextView) ret.findViewById(R.id.txt5Min);
        text10Min = (TextView) ret.findViewById(R.id.txt10Min);
        text15Min = (TextView) ret.findViewById(R.id.txt15Min);
        textUnlimited = (TextView) ret.findViewById(R.id.txtUnlimited);
        textWhenHostJoin = (TextView) ret.findViewById(R.id.txtWhenHostJoin);
        imgWhenHostJoin = (ImageView) ret.findViewById(R.id.imgWhenHostJoin);
        img5Min = (ImageView) ret.findViewById(R.id.img5Min);
        img10Min = (ImageView) ret.findViewById(R.id.img10Min);
        img15Min = (ImageView) ret.findViewById(R.id.img15Min);
        imgUnlimited = (ImageView) ret.findViewById(R.id.imgUnlimited);

        // Fills one string resource with each minute count, so the labels always match the
        // constants.
        if (text5Min != null) {
            text5Min.setText(getString(R.string.zm_waiting_room_time_394387, String.valueOf(JBH_TIME_5_MIN)));
        }
        if (text10Min != null) {
            text10Min.setText(getString(R.string.zm_waiting_room_time_394387, String.valueOf(JBH_TIME_10_MIN)));
        }
        if (text15Min != null) {
            text15Min.setText(getString(R.string.zm_waiting_room_time_394387, String.valueOf(JBH_TIME_15_MIN)));
        }

        Bundle arg = getArguments();
        if (arg != null) {
            // Only the time has an explicit default, -10. Missing ints otherwise read as 0, so an
            // absent wrType becomes 0 and updateWrTypeIcons turns it into automatic when the
            // waiting room is on.
            jbhTime = arg.getInt("njf_selected_jbh_time", -10);
            wrEnabled = arg.getBoolean("njf_selected_wr_state");
            supportJbh = arg.getBoolean("support_jbh_time");
            userId = arg.getString("arg_user_id");
            wrType = arg.getInt("njf_selected_wr_type");
            isE2ee = arg.getBoolean("is_e2ee_meeting");
            extWrType = arg.getInt("njf_ext_wr_type");
        }

        refreshOptions();
        return ret;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_JBH_TYPE, jbhTime);
        outState.putBoolean(KEY_WR_STATE, wrEnabled);
        outState.putBoolean(KEY_SUPPORT_JBH, supportJbh);
        outState.putString(KEY_USER_ID, userId);
        outState.putInt(KEY_WR_TYPE, wrType);
        outState.putInt(KEY_EXT_WR_TYPE, extWrType);
        outState.putBoolean(KEY_E2EE, isE2ee);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            jbhTime = savedInstanceState.getInt(KEY_JBH_TYPE);
            wrEnabled = savedInstanceState.getBoolean(KEY_WR_STATE);
            supportJbh = savedInstanceState.getBoolean(KEY_SUPPORT_JBH);
            userId = savedInstanceState.getString(KEY_USER_ID);
            wrType = savedInstanceState.getInt(KEY_WR_TYPE);
            extWrType = savedInstanceState.getInt(KEY_EXT_WR_TYPE);
            isE2ee = savedInstanceState.getBoolean(KEY_E2EE);
            refreshOptions();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Closes the screen without calling saveWaitingRoomSettings, so edits are handed on only
        // through the layout's back button.
        this.finishFragment(true);
        return false;
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onKeyboardOpen() {}

    @Override
    public void onKeyboardClosed() {}

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            this.saveWaitingRoomSettings(jbhTime, wrEnabled, wrType, extWrType);
        } else if (id == R.id.optionEnableWR) {
            if (chkEnableWr != null) {
                // The check box is toggled first and wrEnabled is read back from it, so the field
                // and the box cannot disagree.
                chkEnableWr.setChecked(!chkEnableWr.isChecked());
                wrEnabled = chkEnableWr.isChecked();
                updateWrEnabledViews();
            }
        } else if (id == R.id.panel5Min) {
            // Tapping a time only moves the check mark. It does not run loadJbhTime, because each
            // visible panel offers a time that is already valid.
            jbhTime = JBH_TIME_5_MIN;
            updateSelectedJbhTime(JBH_TIME_5_MIN);
        } else if (id == R.id.panel10Min) {
            jbhTime = JBH_TIME_10_MIN;
            updateSelectedJbhTime(JBH_TIME_10_MIN);
        } else if (id == R.id.panel15Min) {
            jbhTime = JBH_TIME_15_MIN;
            updateSelectedJbhTime(JBH_TIME_15_MIN);
        } else if (id == R.id.panelUnlimited) {
            jbhTime = JBH_TIME_UNLIMITED;
            updateSelectedJbhTime(JBH_TIME_UNLIMITED);
        } else if (id == R.id.panelWhenHostJoin) {
            jbhTime = JBH_TIME_WHEN_HOST_JOIN;
            updateSelectedJbhTime(JBH_TIME_WHEN_HOST_JOIN);
        } else if (id == R.id.panelAuto) {
            this.wrType = 1;
            updateAdmitTypeSelection();
        } else if (id == R.id.panelManually) {
            // The manual panel restores the remembered manual variant. For example, extWrType 4
            // makes wrType 4, and loadJbhTime then falls back to the extended manual default when
            // the time is out of range.
            this.wrType = extWrType;
            updateAdmitTypeSelection();
        }
    }

    /**
     * Receives the final values when the back button is tapped. The last argument carries
     * extWrType.
     */
    protected abstract void saveWaitingRoomSettings(int jbhTime, boolean wrEnabled, int wrType, int specificUsers);

    /**
     * Speaks the chosen label followed by a selected suffix, but only when accessibility is
     * enabled and there is a view to announce from.
     */
    private void announceSelection(@Nullable View sourceView, @Nullable String text) {
        Context context = getContext();
        if (sourceView != null && AccessibilityUtils.isAccessibilityEnabled(context)) {
            AccessibilityUtils.announceForAccessibility(sourceView, text + " " + context.getString(R.string.zm_accessibility_icon_item_selected_19247));
        }
    }

    /**
     * Clears all five check marks and shows the one for time, picking up its label for the
     * announcement. An unmatched time leaves no mark and announces an empty label.
     */
    private void updateSelectedJbhTime(int time) {
        String text = "";
        setViewVisibility(img5Min, View.INVISIBLE);
        setViewVisibility(img10Min, View.INVISIBLE);
        setViewVisibility(img15Min, View.INVISIBLE);
        setViewVisibility(imgUnlimited, View.INVISIBLE);
        setViewVisibility(imgWhenHostJoin, View.INVISIBLE);
        if (time == 5) {
            setViewVisibility(img5Min, View.VISIBLE);
            if (text5Min != null) {
                text = text5Min.getText().toString();
            }
        } else if (time == 10) {
            setViewVisibility(img10Min, View.VISIBLE);
            if (text10Min != null) {
                text = text10Min.getText().toString();
            }
        } else if (time == 15) {
            setViewVisibility(img15Min, View.VISIBLE);
            if (text15Min != null) {
                text = text15Min.getText().toString();
            }
        } else if (time == 0) {
            setViewVisibility(imgUnlimited, View.VISIBLE);
            if (textUnlimited != null) {
                text = textUnlimited.getText().toString();
            }
        } else if (time == -1) {
            setViewVisibility(imgWhenHostJoin, View.VISIBLE);
            if (textWhenHostJoin != null) {
                text = textWhenHostJoin.getText().toString();
            }
        }

        // The announcement comes from the whole time section, not from the tapped panel.
        announceSelection(optionJbhTime, text);
    }

    /**
     * Moves the admit-type check mark and announces the chosen label. The manual label is read
     * from the view because it depends on extWrType.
     */
    private void updateAdmitTypeSelection() {
        String text = "";
        View tempView = null;
        if (this.wrType == 1) {
            setViewVisibility(imgAuto, View.VISIBLE);
            setViewVisibility(imgManually, View.INVISIBLE);
            text = getString(R.string.zm_waiting_room_admitted_type_auto_394387);
            tempView = panelAuto;
        } else {
            setViewVisibility(imgAuto, View.INVISIBLE);
            setViewVisibility(imgManually, View.VISIBLE);
            if (textManually != null) {
                text = textManually.getText().toString();
            }
            tempView = panelManually;
        }

        // The accepted times differ by admit type, so the time is revalidated before the panels
        // are redrawn. For example, switching to automatic while unlimited is chosen loads the
        // automatic default.
        loadJbhTime();
        updateVisibilities();
        announceSelection(tempView, text);
    }

    /**
     * Follows the enabled branch of refreshOptions, but also shows the time section, since turning
     * the waiting room off had hidden it.
     */
    private void updateWrEnabledViews() {
        if (this.wrEnabled) {
            setViewVisibility(wrTypeOption, View.VISIBLE);
            // updateVisibilities below may hide this section again when wrType is 2.
            setViewVisibility(jbhTypeOption, View.VISIBLE);
            updateWrTypeIcons();
            updateWrTypeText();
            loadJbhTime();
            updateVisibilities();
        } else {
            setViewVisibility(wrTypeOption, View.GONE);
            setViewVisibility(jbhTypeOption, View.GONE);
        }
    }

    /**
     * Ignores views missing from the layout; applyViewVisibility below does the same.
     */
    private void setViewVisibility(@Nullable View view, int visibility) {
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Hides the time section with GONE so it takes no space.
     */
    private void setJbhTypeVisible(boolean visible) {
        if (this.jbhTypeOption != null) {
            this.jbhTypeOption.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void applyViewVisibility(@Nullable View target, int visibility) {
        if (target != null) {
            target.setVisibility(visibility);
        }
    }

    /**
     * Binds this fragment as the listener so onClick can dispatch on the view id.
     */
    private void bindClickListener(@Nullable View target) {
        if (target != null) {
            target.setOnClickListener(this);
        }
    }
}
