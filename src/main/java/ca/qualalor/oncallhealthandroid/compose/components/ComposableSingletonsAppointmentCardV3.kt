/*
 * Holds forty-eight composable lambdas as vals of one Kotlin object, so each lambda is created
 * once, when the object is initialized, and the same instance is returned on every access. Each
 * lambda takes no arguments and does nothing but call one top-level composable function. Callers
 * can therefore pass a fixed reference as a content or slot parameter. Several entries come in
 * pairs: the first calls a function, and the second calls the function of the same name with the
 * suffix Surface, like BadgeSingleDigit and BadgeSingleDigitSurface.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

// Composable lambda cache for AppointmentCardV3
internal object ComposableSingletonsAppointmentCardV3 {
    /**
     * From lambda1 through lambda15, the number in each called function's name matches the field's
     * own index; for example, lambda7 calls AppointmentCardV3Lambda7.
     */
    internal val lambda1: @Composable () -> Unit = { AppointmentCardV3Lambda1() }
    internal val lambda2: @Composable () -> Unit = { AppointmentCardV3Lambda2() }
    internal val lambda3: @Composable () -> Unit = { AppointmentCardV3Lambda3() }
    internal val lambda4: @Composable () -> Unit = { AppointmentCardV3Lambda4() }

    internal val lambda5: @Composable () -> Unit = { AppointmentCardV3Lambda5() }
    internal val lambda6: @Composable () -> Unit = { AppointmentCardV3Lambda6() }
    internal val lambda7: @Composable () -> Unit = { AppointmentCardV3Lambda7() }
    internal val lambda8: @Composable () -> Unit = { AppointmentCardV3Lambda8() }
    internal val lambda9: @Composable () -> Unit = { AppointmentCardV3Lambda9() }
    internal val lambda10: @Composable () -> Unit = { AppointmentCardV3Lambda10() }
    internal val lambda11: @Composable () -> Unit = { AppointmentCardV3Lambda11() }
    internal val lambda12: @Composable () -> Unit = { AppointmentCardV3Lambda12() }
    internal val lambda13: @Composable () -> Unit = { AppointmentCardV3Lambda13() }
    internal val lambda14: @Composable () -> Unit = { AppointmentCardV3Lambda14() }
    internal val lambda15: @Composable () -> Unit = { AppointmentCardV3Lambda15() }
    /**
     * From lambda16 through lambda29, the targets are named variants rather than numbered ones, so
     * the field index says nothing about which function a field calls.
     */
    internal val lambda16: @Composable () -> Unit = { AppointmentCardV3CompletedWithInvoice() }
    /**
     * lambda17 calls the Surface-suffixed counterpart of lambda16's target. Fields 19, 21, 24, 26
     * and 28 follow the same pairing with the entry just before each of them.
     */
    internal val lambda17: @Composable () -> Unit = { AppointmentCardV3CompletedWithInvoiceSurface() }
    internal val lambda18: @Composable () -> Unit = { AppointmentCardV3CompletedWithoutCost() }
    internal val lambda19: @Composable () -> Unit = { AppointmentCardV3CompletedWithoutCostSurface() }
    internal val lambda20: @Composable () -> Unit = { AppointmentCardV3PatientCancelledWithInvoice() }
    internal val lambda21: @Composable () -> Unit = { AppointmentCardV3PatientCancelledWithInvoiceSurface() }
    /**
     * lambda22 has no Surface partner, so lambda23 starts a new pair; lambda29 also stands alone.
     */
    internal val lambda22: @Composable () -> Unit = { AppointmentCardV3ProviderCancelledWithInvoice() }
    internal val lambda23: @Composable () -> Unit = { AppointmentCardV3IncompleteOneParticipant() }
    internal val lambda24: @Composable () -> Unit = { AppointmentCardV3IncompleteOneParticipantSurface() }
    internal val lambda25: @Composable () -> Unit = { AppointmentCardV3GmpFeeNoStatus() }
    internal val lambda26: @Composable () -> Unit = { AppointmentCardV3GmpFeeNoStatusSurface() }
    internal val lambda27: @Composable () -> Unit = { AppointmentCardV3GmpNoShow() }
    internal val lambda28: @Composable () -> Unit = { AppointmentCardV3GmpNoShowSurface() }
    internal val lambda29: @Composable () -> Unit = { AppointmentCardV3GmpParticipantCancelled() }
    /**
     * Numbered targets resume with lambda30 through lambda41, and each name again matches the
     * field index.
     */
    internal val lambda30: @Composable () -> Unit = { AppointmentCardV3Lambda30() }
    internal val lambda31: @Composable () -> Unit = { AppointmentCardV3Lambda31() }
    internal val lambda32: @Composable () -> Unit = { AppointmentCardV3Lambda32() }
    internal val lambda33: @Composable () -> Unit = { AppointmentCardV3Lambda33() }
    internal val lambda34: @Composable () -> Unit = { AppointmentCardV3Lambda34() }
    internal val lambda35: @Composable () -> Unit = { AppointmentCardV3Lambda35() }
    internal val lambda36: @Composable () -> Unit = { AppointmentCardV3Lambda36() }
    internal val lambda37: @Composable () -> Unit = { AppointmentCardV3Lambda37() }
    internal val lambda38: @Composable () -> Unit = { AppointmentCardV3Lambda38() }
    internal val lambda39: @Composable () -> Unit = { AppointmentCardV3Lambda39() }
    internal val lambda40: @Composable () -> Unit = { AppointmentCardV3Lambda40() }
    internal val lambda41: @Composable () -> Unit = { AppointmentCardV3Lambda41() }
    /**
     * lambda42 and lambda43 form another plain-and-Surface pair of named targets.
     */
    internal val lambda42: @Composable () -> Unit = { AppointmentCardV3GroupSixParticipants() }
    internal val lambda43: @Composable () -> Unit = { AppointmentCardV3GroupSixParticipantsSurface() }
    /**
     * The last five entries, lambda44 through lambda48, return to numbered targets whose numbers
     * match their own field index.
     */
    internal val lambda44: @Composable () -> Unit = { AppointmentCardV3Lambda44() }
    internal val lambda45: @Composable () -> Unit = { AppointmentCardV3Lambda45() }
    internal val lambda46: @Composable () -> Unit = { AppointmentCardV3Lambda46() }
    internal val lambda47: @Composable () -> Unit = { AppointmentCardV3Lambda47() }
    internal val lambda48: @Composable () -> Unit = { AppointmentCardV3Lambda48() }
}
