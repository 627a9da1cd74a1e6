/*
 * Declares the Koin module that wires the app's helpers, network services, payment components and
 * screen view models. Helpers and services are singletons, built on first request and then shared,
 * and most are also registered under an interface through bind, so consumers can ask for the
 * interface type. View models are registered with viewModelOf, which fills each constructor
 * parameter by type from the graph. Every such dependency must therefore be resolvable when the
 * view model is first requested. The payment card manager is chosen once, when it is first
 * resolved, by whether the native library returns a Stripe key.
 */
package ca.qualalor.oncallhealthandroid.di

import ca.qualalor.oncallhealthandroid.MainViewModel
import ca.qualalor.oncallhealthandroid.accountrecovery.AccountRecoveryViewModel
import ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword.ResetPasswordViewModel
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.AttachmentService
import ca.qualalor.oncallhealthandroid.api.ClientSyncService
import ca.qualalor.oncallhealthandroid.api.DataExportService
import ca.qualalor.oncallhealthandroid.api.DataExportServiceImpl
import ca.qualalor.oncallhealthandroid.api.DataRestrictionsService
import ca.qualalor.oncallhealthandroid.api.DataRestrictionsServiceImpl
import ca.qualalor.oncallhealthandroid.api.FormService
import ca.qualalor.oncallhealthandroid.api.FormServiceImpl
import ca.qualalor.oncallhealthandroid.api.GmpDocumentsService
import ca.qualalor.oncallhealthandroid.api.GmpDocumentsServiceImpl
import ca.qualalor.oncallhealthandroid.api.GmpPaymentsService
import ca.qualalor.oncallhealthandroid.api.GmpPaymentsServiceImpl
import ca.qualalor.oncallhealthandroid.api.GmpStatementsService
import ca.qualalor.oncallhealthandroid.api.GmpStatementsServiceImpl
import ca.qualalor.oncallhealthandroid.api.HomeAppointmentService
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.api.LoginServiceImpl
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.MessageServiceImpl
import ca.qualalor.oncallhealthandroid.api.OrganizationService
import ca.qualalor.oncallhealthandroid.api.OrganizationServiceImpl
import ca.qualalor.oncallhealthandroid.api.ReceiptService
import ca.qualalor.oncallhealthandroid.api.ReceiptServiceImpl
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.api.UserServiceImpl
import ca.qualalor.oncallhealthandroid.api.pushnotifications.NotificationService
import ca.qualalor.oncallhealthandroid.api.pushnotifications.FirebasePushTokenProvider
import ca.qualalor.oncallhealthandroid.api.pushnotifications.PushTokenProvider
import ca.qualalor.oncallhealthandroid.api.pushnotifications.NotificationServiceImpl
import ca.qualalor.oncallhealthandroid.appointments.pager.AppointmentsPagerViewModel
import ca.qualalor.oncallhealthandroid.appointments.summary.viewmodels.AppointmentSummaryInfoViewModel
import ca.qualalor.oncallhealthandroid.billing.BillingViewModel
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelperImpl
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtilsImpl
import ca.qualalor.oncallhealthandroid.helpers.InAppUpdater
import ca.qualalor.oncallhealthandroid.home.HomeTabViewModel
import ca.qualalor.oncallhealthandroid.login.LoginViewModel
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import ca.qualalor.oncallhealthandroid.monitoring.MonitorImpl
import ca.qualalor.oncallhealthandroid.more.MoreViewModel
import ca.qualalor.oncallhealthandroid.myhealth.MyHealthTabViewModel
import ca.qualalor.oncallhealthandroid.myhealth.careteam.CareTeamViewModel
import ca.qualalor.oncallhealthandroid.myhealth.clinicalforms.ClinicalFormsViewModel
import ca.qualalor.oncallhealthandroid.myhealth.diagnoses.DiagnosesViewModel
import ca.qualalor.oncallhealthandroid.myhealth.labresults.LabResultsViewModel
import ca.qualalor.oncallhealthandroid.myhealth.medications.MedicationsViewModel
import ca.qualalor.oncallhealthandroid.myhealth.personal.PersonalInformationViewModel
import ca.qualalor.oncallhealthandroid.myhealth.treatmentplans.TreatmentPlansViewModel
import ca.qualalor.oncallhealthandroid.payment.MakePaymentViewModel
import ca.qualalor.oncallhealthandroid.payment.PaymentCardManager
import ca.qualalor.oncallhealthandroid.payment.LocalPaymentCardManager
import ca.qualalor.oncallhealthandroid.payment.StripePaymentCardManager
import ca.qualalor.oncallhealthandroid.profile.ProfileViewModel
import ca.qualalor.oncallhealthandroid.profile.mydata.export.ExportDataViewModel
import ca.qualalor.oncallhealthandroid.profile.mydata.export.request.RequestDataExportViewModel
import ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.DataRestrictionsViewModel
import ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.request.RequestDataRestrictionViewModel
import ca.qualalor.oncallhealthandroid.profile.notification.reminders.AppointmentRemindersViewModel

import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.scope.Scope
import org.koin.dsl.module

// Stripe publishable key, provided by the native library.
external fun getStripeApiKey(): String

/**
 * UserProvider takes no dependencies, so a plain constructor call builds the single shared
 * instance.
 */
private fun userProvider() = UserProvider()

/**
 * This is written as an extension on Scope so that the InAppUpdater constructor argument can be
 * resolved by type with get().
 */
private fun Scope.inAppUpdater() = InAppUpdater(get())

/**
 * The cast widens MonitorImpl to Monitor, so the value matches the type of the Monitor single and
 * callers only see the interface.
 */
private fun monitor() = MonitorImpl() as Monitor

/**
 * Reads the key from the native library twice and resolves the Android Context by type for both
 * uses.
 */
private fun Scope.stripe(): Stripe {
    // Initialising the process-wide PaymentConfiguration first gives Stripe SDK components that
    // read the global configuration the same key as the client below. Because this runs inside a
    // single, it happens once, when Stripe is first resolved.
    PaymentConfiguration.init(
        get(),
        getStripeApiKey()
    )
    return Stripe(
        get(),
        getStripeApiKey()
    )
}

// A factory builds a fresh view model on every request. The caller must pass the appointment
// via parametersOf, or get() fails.
private fun Scope.appointmentSummaryInfoViewModel() =
    AppointmentSummaryInfoViewModel(
        context = get(),
        userProvider = get(),
        appointment = get(),
        calendarUtils = get()
    )

/**
 * Declarations are lazy: nothing is built until it is first requested. A missing dependency
 * therefore surfaces at the first get() that needs it, not when the module loads.
 */
val appModule = module {
	// Core helpers
    single<UserProvider> { userProvider() }
	single<InAppUpdater> { inAppUpdater() }
	// CalendarUtilsImpl is registered under both its own class and CalendarUtils, with one
	// instance behind each, so the summary view model's calendarUtils = get() resolves through the
	// bind.
	singleOf(::CalendarUtilsImpl) { bind<CalendarUtils>() }
	single<Monitor> { monitor() }
	singleOf(::WhitelabelHelperImpl) { bind<WhitelabelHelper>() }
	// The Stripe client is declared even when the key is empty, but it is only built if something
	// requests Stripe. For the card manager, the cast to String? lets isNullOrEmpty apply to the
	// non-null return type. An empty key yields LocalPaymentCardManager, while any non-empty key
	// yields StripePaymentCardManager, and that choice is kept for the life of the singleton.
	single<Stripe> { stripe() }
	// Without a Stripe key (the keys stand-in holds none) cards get local tokens from the stand-in.
	single<PaymentCardManager> { if ((getStripeApiKey() as String?).isNullOrEmpty()) LocalPaymentCardManager(get()) else StripePaymentCardManager(get()) }

	// Services
	singleOf(::AppointmentService) { bind<HomeAppointmentService>() }
	// AttachmentService, ClientSyncService and RosterService have no bind, so they can only be
	// resolved by their concrete class.
	singleOf(::AttachmentService)
	singleOf(::ClientSyncService)
	singleOf(::FormServiceImpl) { bind<FormService>() }
	singleOf(::GmpDocumentsServiceImpl) { bind<GmpDocumentsService>() }
	singleOf(::GmpStatementsServiceImpl) { bind<GmpStatementsService>() }
	singleOf(::GmpPaymentsServiceImpl) { bind<GmpPaymentsService>() }
	singleOf(::MessageServiceImpl) { bind<MessageService>() }
	singleOf(::LoginServiceImpl) { bind<LoginService>() }
	singleOf(::NotificationServiceImpl) { bind<NotificationService>() }
	// A request for PushTokenProvider receives this Firebase-backed single, which is the same
	// instance returned for FirebasePushTokenProvider.
	singleOf(::FirebasePushTokenProvider) { bind<PushTokenProvider>() }
	singleOf(::OrganizationServiceImpl) { bind<OrganizationService>() }
	singleOf(::RosterService)
	singleOf(::UserServiceImpl) { bind<UserService>() }
	singleOf(::ReceiptServiceImpl) { bind<ReceiptService>() }
	singleOf(::DataRestrictionsServiceImpl) { bind<DataRestrictionsService>() }
	singleOf(::DataExportServiceImpl) { bind<DataExportService>() }

	// ViewModels
	viewModelOf(::MainViewModel)

	// Appointments
	viewModelOf(::AppointmentsPagerViewModel)

	// Appointment Reminders
	viewModelOf(::AppointmentRemindersViewModel)

	// Profile
	viewModelOf(::ProfileViewModel)

	// Home
	viewModelOf(::HomeTabViewModel)

	// MyHealth
	viewModelOf(::MyHealthTabViewModel)
	// Koin ties each view model instance to the requesting ViewModelStoreOwner, so screens sharing
	// an owner share one instance and it survives configuration changes.
	viewModelOf(::PersonalInformationViewModel)
	viewModelOf(::MedicationsViewModel)
	viewModelOf(::CareTeamViewModel)
	viewModelOf(::LabResultsViewModel)
	viewModelOf(::DiagnosesViewModel)
	viewModelOf(::TreatmentPlansViewModel)
	viewModelOf(::ClinicalFormsViewModel)

	// Authentication/Onboarding
	viewModelOf(::LoginViewModel)
	// Recovery and reset are separate registrations, so each step gets its own instance. Any state
	// they share must live in one of the singletons above.
	viewModelOf(::AccountRecoveryViewModel)
	viewModelOf(::ResetPasswordViewModel)

	// More
	viewModelOf(::MoreViewModel)

	// Payment
	viewModelOf(::MakePaymentViewModel)

	// Billing
	viewModelOf(::BillingViewModel)

	// Appointment Summary Info
	factory<AppointmentSummaryInfoViewModel> { appointmentSummaryInfoViewModel() }

	// My Data
	viewModelOf(::DataRestrictionsViewModel)
	// The list and request screens for restrictions and exports are registered separately, so each
	// gets an independent view model instance.
	viewModelOf(::RequestDataRestrictionViewModel)
	viewModelOf(::ExportDataViewModel)
	viewModelOf(::RequestDataExportViewModel)
}
