/*
 * Shows a non-cancelable dialog asking the user to exempt the app from battery optimization, and
 * records its progress in the integer preference "first_open_sip". The value 0 means the dialog
 * has never been shown, 1 means it has been shown at least once, and 2 means the user chose the
 * action on tv1. needsBatteryOptimizationPrompt reads this value to decide whether to prompt.
 * onCreateDialog reads it to choose what to display, then moves it forward.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SipBatteryOptDialog extends ZMDialogFragment {

    /**
     * The flag is stored in the fragment arguments, so it survives the fragment being recreated;
     * newRequestInstance always passes true.
     */
    public static SipBatteryOptDialog createInstance(boolean openResult) {
        SipBatteryOptDialog sipBatteryOptDialog = new SipBatteryOptDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("requestOpen", openResult);
        sipBatteryOptDialog.setArguments(bundle);
        return sipBatteryOptDialog;
    }

    /**
     * Returns false without a context. On Android M and later it also returns false once the app
     * already ignores optimizations; below M that check is skipped. Otherwise only stored values 0
     * or 1 prompt, so a stored 2 yields false.
     */
    public static boolean needsBatteryOptimizationPrompt() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return false;
        }
        if (ZmOsUtils.isAtLeastM()) {
            boolean isIgnoringOptimizations = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName());
            if (isIgnoringOptimizations) {
                return false;
            }
        }
        // 首次拉起应用
        int openResult = PreferenceUtil.readIntValue("first_open_sip", 0);
        if (openResult == 0 || openResult == 1) {
            return true;
        }
        return false;
    }

    public static SipBatteryOptDialog newRequestInstance() {
        return createInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog, so it ends only through the tv1
        // or tv2 handlers.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ZmAlertDialog.Builder ztBuilder = new ZmAlertDialog.Builder(requireActivity());
        String title = getResources().getString(R.string.zm_sip_battery_optimization_dialog_title);
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.zm_sip_battery_opt_dialog, null);
        TextView tv1 = (TextView) customView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) customView.findViewById(R.id.tv2);
        // The state is read before it is overwritten below. On a first showing (0) tv1 is
        // INVISIBLE, which keeps its layout space; on later showings (1) it is visible.
        int openResult = PreferenceUtil.readIntValue("first_open_sip", 0);
        if (openResult == 0) {
            tv1.setVisibility(View.INVISIBLE);
        } else if (openResult == 1) {
            tv1.setVisibility(View.VISIBLE);
        }
        // Whatever value was stored, the dialog now writes 1, so the next showing includes tv1.
        PreferenceUtil.saveIntValue("first_open_sip", 1);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state stays at 1, so the prompt can return until the system reports the app
                // as exempt.
                ActivityUtils.openBatteryOptimizationSettings();
                dismiss();
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing 2 makes needsBatteryOptimizationPrompt return false from now on.
                PreferenceUtil.saveIntValue("first_open_sip", 2);
                dismiss();
            }
        });

        ztBuilder.setView(customView);
        ztBuilder.setTitle(title);
        return ztBuilder.create();
    }

}
