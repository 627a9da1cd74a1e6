package ca.qualalor.oncallhealthandroid.myhealth

/**
 * Single shared instance; invoke does nothing, so calls are harmless.
 */
internal object PersonalInformationSectionLambda1 : Function0<Unit> {
    override fun invoke() {}
}
