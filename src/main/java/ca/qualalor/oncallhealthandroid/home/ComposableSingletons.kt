/*
 * Holds twelve composable lambdas as single shared instances, created once when the object is
 * first accessed, so every caller reuses the same lambda. Each is built by
 * composableLambdaInstance with its own integer key and tracked set to false. Every body is the
 * same: it emits nothing and, when the composer reports it may skip, jumps to the end of its
 * group. The fields are internal, so only code in this module can read them.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The result of each composableLambdaInstance call is cast to a plain (Composer, Int) -> Unit
 * function type, and that cast cannot be checked at runtime, so the warning is suppressed.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsHomeScreenKt {

    /**
     * The key identifies this lambda's group in the composition, and each of the twelve keys here
     * differs from the others. tracked is false because the body reads no state that would need
     * tracking.
     */
    internal val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1266354549,
        tracked = false,
        block = { composer: Composer, _: Int ->
            if (composer.skipping) {
                // Skipping to the group end leaves whatever this group already holds untouched.
                // When the composer is not skipping, nothing runs and nothing is emitted.
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal val lambda2: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -465786545,
        tracked = false,
        block = { composer: Composer, _: Int ->
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal val lambda3: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -360748762,
        tracked = false,
        block = { composer: Composer, _: Int ->
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal val lambda4: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -592736286,
        tracked = false,
        block = { composer: Composer, _: Int ->
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal val lambda5: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 2008164463,
        tracked = false,
        block = { composer: Composer, _: Int ->
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal val lambda6: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -322892757,
        tracked = false,
        block = { composer: Composer, _: Int ->
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal val lambda7: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1955489856,
        tracked = false,
        block = { composer: Composer, _: Int ->
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal val lambda8: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1189201284,
        tracked = false,
        block = { composer: Composer, _: Int ->
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal val lambda9: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1829737437,
        tracked = false,
        block = { composer: Composer, _: Int ->
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal val lambda10: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1402658911,
        tracked = false,
        block = { composer: Composer, _: Int ->
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal val lambda11: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1466108908,
        tracked = false,
        block = { composer: Composer, _: Int ->
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    /**
     * Like the eleven lambdas above, this one has its own key and the same empty body.
     */
    internal val lambda12: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -323968560,
        tracked = false,
        block = { composer: Composer, _: Int ->
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit
}
