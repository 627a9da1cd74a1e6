/*
 * Builds a WhitelabelHelperImpl for Koin from the Context resolved in the invoking scope. Other
 * definitions here request WhitelabelHelper by its interface, so they depend on this instance
 * being exposed under that type.
 */
package ca.qualalor.oncallhealthandroid.di

import android.content.Context

import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WhitelabelHelperDefinition : Function2<Scope, ParametersHolder, WhitelabelHelperImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): WhitelabelHelperImpl {
        val context: Context = scope.get()

        return WhitelabelHelperImpl(
            context
        )
    }
}
