/*
 * Shows the available call options for one app as a radio group. It preselects the option whose
 * label matches the name passed in, or the forever option when no name is given. The selection is
 * tracked as the user changes it. Every exit path (system back press, top bar back or cancel) ends
 * the screen with RESULT_CODE. The result intent carries the app id and the selected option's
 * value only when the selected label differs from the starting name, and the caller uses that to
 * decide whether to update anything.
 */
package us.zoom.zphone.zpbx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CallControlManager;

public class PhoneSettingCallControlOptionFragment extends ZMDialogFragment implements SimpleActivity.ActivityEventListener {

    /**
     * Both codes are 1, and the list screen checks this exact pair in onActivityResult.
     */
    public static final int REQUEST_CODE = 1;
    public static final int RESULT_CODE = 1;
    /**
     * These extra keys are shared by the launch arguments and the result intent.
     */
    public static final String KEY_CURRENT_DURATION = "ARGS_CURRENT_DURATION";

    public static final String KEY_CURRENT_OPTION_NAME = "ARGS_CURRENT_OPTION_NAME";
    public static final String KEY_APP_ID = "ARGS_APP_ID";

    private View rootView;
    private RadioGroup optionGroup;
    /**
     * Stays null until a button matches the starting choice or the user checks one. While it is
     * null, no change is reported.
     */
    private CallControlManager.CallOption selectedOption;
    private List<CallControlManager.CallOption> options;
    private long currentDuration;
    private String currentOptionName;
    private String appId;

    /**
     * Packs the current duration, app id and label into arguments and launches the screen in
     * SimpleActivity with REQUEST_CODE, the code the caller's onActivityResult checks.
     */
    public static void show(Fragment callerFragment, String appId,  String name, long duration) {
        if (callerFragment == null) {
            return ;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CURRENT_DURATION, duration);
        bundle.putString(KEY_APP_ID, appId);
        bundle.putString(KEY_CURRENT_OPTION_NAME, name);

        SimpleActivity.show(callerFragment, PhoneSettingCallControlOptionFragment.class.getName(), bundle, REQUEST_CODE, 3, false, 0);
    }

    /**
     * For example, if the screen started with a label and that same label is still selected, the
     * intent is empty and the caller finds no app id. Choosing a different option adds the app id
     * and that option's value.
     */
    private void finishWithResult() {
        Intent result = new Intent();
        if (null != selectedOption && !StringUtils.isSameString(selectedOption.getLabel(), currentOptionName)) {
            result.putExtra(KEY_APP_ID, appId);
            result.putExtra(KEY_CURRENT_DURATION, selectedOption.getValue());
        }
        // RESULT_CODE is sent even when nothing changed, so the caller tells the two cases apart
        // only by the extras.
        finishFragment(RESULT_CODE, result);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        finishWithResult();
        // Returning true marks the back press as handled once the result has been sent.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read before the buttons are built, because preselection compares each
        // label against currentOptionName.
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentDuration = bundle.getLong(KEY_CURRENT_DURATION);
            appId = bundle.getString(KEY_APP_ID);
            currentOptionName = bundle.getString(KEY_CURRENT_OPTION_NAME);
        }
        View layout = inflater.inflate(R.layout.zm_fragment_call_control_setting_option, container, false);

        ZMPrismDefaultTopBar topBar = layout.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    finishWithResult();
                }

                @Override
                public void onCancel() {
                    finishWithResult();
                }
            });
        }

        optionGroup = layout.findViewById(R.id.rgOptions);
        // Options come from the CallControlManager singleton. The list is kept in a field so the
        // checked-change listener can index into it.
        options = CallControlManager.getInstance().getCallOptions();
        for (int i = 0; i < options.size(); i++) {
            CallControlManager.CallOption option = options.get(i);
            // A null option gets no button, but its index is still consumed, so button ids always
            // equal list indexes.
            if (option == null) {
                continue;
            }
            RadioButton radioButton = new RadioButton(requireContext(), null, 0, R.style.CallControlSettingOptionsRadio);
            int position = i;
            ViewCompat.setAccessibilityDelegate(radioButton, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // Reports each button to accessibility services as one cell, at row position,
                    // in a single-column collection.
                    info.setCollectionItemInfo(
                            AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(position, 1, 0, 1,
                                    false));
                }
            });
            // Using the list index as the view id lets the listener map checkedId straight back to
            // an entry in options.
            radioButton.setId(i);
            radioButton.setText(option.getLabel());
            radioButton.setClickable(true);
            // With a non-empty starting name, the button whose label equals that name is checked;
            // with no name, the forever option is checked. If several buttons match,
            // selectedOption keeps the last one.
            if (!StringUtils.isEmptyOrNull(currentOptionName) ? currentOptionName.equals(option.getLabel()) : option.isForever() ) {
                radioButton.setChecked(true);
                selectedOption = option;
            }
            optionGroup.addView(radioButton, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ViewCompat.setAccessibilityDelegate(optionGroup, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Describes the group as options.size() rows in one column with single selection;
                // null options are included in that count.
                info.setCollectionInfo(
                        AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(options.size(),
                                1, false, AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE));
            }
        });
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the list index that was assigned as the button's id.
                selectedOption = options.get(checkedId);
            }
        });
        return layout;
    }

    @Override
    public void onKeyboardOpen() {

    }

    @Override
    public void onKeyboardClosed() {

    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }
}
