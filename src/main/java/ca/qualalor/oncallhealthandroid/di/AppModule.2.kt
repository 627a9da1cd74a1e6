package ca.qualalor.oncallhealthandroid.di

import ca.qualalor.oncallhealthandroid.api.GmpPaymentsService
import ca.qualalor.oncallhealthandroid.api.GmpPaymentsServiceImpl
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.api.LoginServiceImpl
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.MessageServiceImpl
import ca.qualalor.oncallhealthandroid.api.OrganizationService
import ca.qualalor.oncallhealthandroid.api.OrganizationServiceImpl
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.api.UserServiceImpl
import ca.qualalor.oncallhealthandroid.api.pushnotifications.NotificationService
import ca.qualalor.oncallhealthandroid.api.pushnotifications.NotificationServiceImpl
import ca.qualalor.oncallhealthandroid.appointments.summary.viewmodels.AppointmentSummaryInfoViewModel
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtilsImpl
import ca.qualalor.oncallhealthandroid.helpers.InAppUpdater
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import ca.qualalor.oncallhealthandroid.monitoring.MonitorImpl
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

// Stripe publishable key, provided by the native library.
external fun getStripeApiKey(): String

val appModule = module {

    single<Monitor> { MonitorImpl() as Monitor }

    single<UserProvider> { UserProvider() }

    // bind lets the one instance be injected as CalendarUtils as well as its concrete type.
    singleOf(::CalendarUtilsImpl) bind CalendarUtils::class

    // A factory builds a fresh view model on every request. The caller must pass the appointment
    // via parametersOf, or params.get() fails.
    factory { params ->
        AppointmentSummaryInfoViewModel(
            context = get(),
            userProvider = get(),
            appointment = params.get(),
            calendarUtils = get()
        )
    }

    single { InAppUpdater(get()) }

    // Runs once, on first resolution of Stripe. PaymentConfiguration is initialised with the same
    // key before the client is built, so both share one publishable key.
    single {
        PaymentConfiguration.init(
            get(),
            getStripeApiKey()
        )
        Stripe(
            get(),
            getStripeApiKey()
        )
    }

    singleOf(::LoginServiceImpl) bind LoginService::class

    singleOf(::UserServiceImpl) bind UserService::class

    singleOf(::MessageServiceImpl) bind MessageService::class

    singleOf(::GmpPaymentsServiceImpl) bind GmpPaymentsService::class

    // Registered only under its concrete class, so consumers must ask for RosterService itself.
    singleOf(::RosterService)

    singleOf(::OrganizationServiceImpl) bind OrganizationService::class

    singleOf(::NotificationServiceImpl) bind NotificationService::class
}
