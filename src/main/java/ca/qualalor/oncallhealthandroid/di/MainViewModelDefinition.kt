/*
 * Builds the MainViewModel for Koin from four lookups in the invoking scope: UserProvider,
 * UserService, MessageService and GmpStatementsService. All of them are requested by these
 * declared types rather than by concrete classes.
 */
package ca.qualalor.oncallhealthandroid.di

import androidx.lifecycle.ViewModel

import ca.qualalor.oncallhealthandroid.MainViewModel
import ca.qualalor.oncallhealthandroid.api.GmpStatementsService
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The declared result type is the ViewModel base class, not MainViewModel.
 */
class MainViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {
        val userProvider: UserProvider = scope.get()
        val userService: UserService = scope.get()
        val messageService: MessageService = scope.get()
        // Koin resolves by type, so a definition exposing GmpStatementsService must be reachable
        // here, or this lookup throws before the view model exists.
        val gmpStatementsService: GmpStatementsService = scope.get()
        return MainViewModel(
            userProvider,
            userService,
            messageService,
            gmpStatementsService,
        )
    }
}
