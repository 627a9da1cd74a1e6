/*
 * Every apply method fetches one boolean query result, by policy id through the policy helper or
 * from a native query. It passes that result with the toggle and its row to the shared apply step,
 * which does nothing when the result is null or failed. isMirrorEffectEnabled and
 * isAutoCopyMeetingLinkOn read the same ids their apply methods use, while isMdmEnabled asks the
 * MDM manager for the device's state.
 */
package us.belrozo.mdm;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

/**
 * Applies the policy store's settings to the settings screens: a toggle shows the policy's value, and a
 * policy the administrator made mandatory locks its toggle.
 */
public class MdmControlHelper {

    public static boolean isMdmEnabled() {
        ZMMdmManager mdm = ZMMdmManager.getInstance();
        // The device counts as managed when the restrictions bundle has any entry or some active
        // admin owns the profile; either alone is enough.
        return !mdm.getApplicationRestrictions().isEmpty() || mdm.getProfileOwnerApp() != null;
    }

    public static boolean isDisableDeviceAudio() {
        return MeetingCommonUtils.isDeviceAudioDisabled();
    }

    public static boolean isMirrorEffectEnabled() {
        return query(199).getResult();
    }

    public static boolean isAutoCopyMeetingLinkOn() {
        return query(449).getResult();
    }

    /** Hidden when the administrator turned diagnostics off. */
    public static boolean isDiagnosticsAvailable() {
        ZMPolicyDataHelper.BooleanQueryResult r = query(94);
        // Available unless the query succeeded and the policy is mandatory and false. For example,
        // success, mandatory and false gives false; a failed query, or false without mandatory,
        // gives true.
        return !r.isSuccess() || !(r.isMandatory() && !r.getResult());
    }

    public static void applyDiagnosticsPolicy(@Nullable CheckedTextView checkBox, @Nullable View option, @Nullable View detailsOption) {
        apply(query(94), checkBox, option);
        if (checkBox != null && detailsOption != null) {
            // The details row follows the checkbox after the policy is applied and is hidden
            // whenever the box ends up unchecked. Without both views nothing changes.
            detailsOption.setVisibility(checkBox.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    public static void applyHDVideoPolicy(@Nullable CheckedTextView checkBox, @Nullable View option) {
        apply(query(170), checkBox, option);
    }

    public static void applyMeetingControlsPolicy(@Nullable CheckedTextView checkBox, @Nullable View option) {
        apply(query(174), checkBox, option);
    }

    /** Checked means non-video participants are hidden (policy 179). */
    public static void applyShowNoVideoPolicy(@Nullable CheckedTextView checkBox, @Nullable View option) {
        apply(query(179), checkBox, option);
    }

    public static void applyMirrorEffectPolicy(@Nullable CheckedTextView checkBox, @Nullable View option) {
        apply(query(199), checkBox, option);
    }

    public static void applyShowJoinLeaveTipPolicy(@Nullable CheckedTextView checkBox, @Nullable View option) {
        apply(query(444), checkBox, option);
    }

    public static void applyAutoCopyMeetingLinkPolicy(@Nullable CheckedTextView checkBox, @Nullable View option) {
        apply(query(449), checkBox, option);
    }

    public static void applyNotOpenCameraPolicy(@Nullable CheckedTextView checkBox, @Nullable View option) {
        // This and the next three methods take their result from native code instead of a policy
        // id.
        apply(queryNotOpenCameraImpl(), checkBox, option);
    }

    public static void applyAnimatedReactionPolicy(@Nullable CheckedTextView checkBox, @Nullable View option) {
        apply(queryAnimatedReactionImpl(), checkBox, option);
    }

    public static void applyBlurSnapshotPolicy(@Nullable CheckedTextView checkBox, @Nullable View option) {
        apply(queryBlurSnapshotImpl(), checkBox, option);
    }

    public static void bindHardwareAccCheckBox(@Nullable CheckedTextView checkBox) {
        // With no row view, a mandatory result disables only the checkbox.
        apply(queryUseHardwareAccReceiveImpl(), checkBox, null);
    }

    private static ZMPolicyDataHelper.BooleanQueryResult query(int id) {
        return ZMPolicyDataHelper.getInstance().queryBooleanPolicy(id);
    }

    private static void apply(@Nullable ZMPolicyDataHelper.BooleanQueryResult r, @Nullable CheckedTextView checkBox, @Nullable View option) {
        // A null or failed result or a missing checkbox leaves the toggle in whatever state it
        // already had.
        if (r == null || !r.isSuccess() || checkBox == null) {
            return;
        }
        checkBox.setChecked(r.getResult());
        // Nothing here calls setEnabled(true), so a non-mandatory result sets the value but does
        // not re-enable views an earlier call disabled.
        if (r.isMandatory()) {
            checkBox.setEnabled(false);
            if (option != null) {
                option.setEnabled(false);
            }
        }
    }

    private static native ZMPolicyDataHelper.BooleanQueryResult queryNotOpenCameraImpl();
    private static native ZMPolicyDataHelper.BooleanQueryResult queryAnimatedReactionImpl();
    private static native ZMPolicyDataHelper.BooleanQueryResult queryBlurSnapshotImpl();
    private static native ZMPolicyDataHelper.BooleanQueryResult queryUseHardwareAccReceiveImpl();
}
