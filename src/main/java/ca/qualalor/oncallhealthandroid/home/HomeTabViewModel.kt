/*
 * Builds the home tab's screen state: a greeting picked from the current hour, plus appointment,
 * form and balance sections that each load through a callback-based service. Each load first marks
 * its own section as loading. It then replaces that section on success, or clears the loading flag
 * on failure. All sections are copied into one MutableStateFlow, so results can arrive in any
 * order without overwriting each other's fields. Construction recreates the statements service and
 * then starts all three loads, and updateBadges writes the messages badge into the same state.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.FormService
import ca.qualalor.oncallhealthandroid.api.GmpStatementsService
import ca.qualalor.oncallhealthandroid.api.HomeAppointmentService
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateWithoutYear
import ca.qualalor.oncallhealthandroid.helpers.getFormattedTime
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.PaymentStatus
import ca.qualalor.oncallhealthandroid.models.hasOutstandingBalance
import ca.qualalor.oncallhealthandroid.viewmodels.UpdateMessagesBadge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class HomeTabViewModel(
   private val userProvider: UserProvider,
   override val messageService: MessageService,
   private val homeAppointmentService: HomeAppointmentService,
   private val formService: FormService,
   private val calendarUtils: CalendarUtils,
   private val whitelabelHelper: WhitelabelHelper,
   private val gmpStatementsService: GmpStatementsService
) : UpdateMessagesBadge, ViewModel() {
   /**
    * Evaluated once, when _uiState is built, so the greeting stays fixed for the ViewModel's
    * lifetime. Hour 11 gives MORNING, 12 gives AFTERNOON, and both 17 and 4 fall to EVENING.
    */
   private val greetingTime by lazy {
      when (calendarUtils.currentDateTime.hours) {
         in 5..11 -> GreetingTime.MORNING
         in 12..16 -> GreetingTime.AFTERNOON
         else -> GreetingTime.EVENING
      }
   }

   private val _uiState = MutableStateFlow(
      HomeTabUiState(user = userProvider.loggedInUser, greetingTime = greetingTime)
   )
   val uiState: StateFlow<HomeTabUiState>
      get() = _uiState.asStateFlow()

   init {
      // Called before reload() so that it runs ahead of the first getGmpStatements call in
      // reloadBalance.
      gmpStatementsService.recreateApiService()
      reload()
   }

   fun reload() {
      // The three loads are independent, and each one writes only its own section of the state.
      reloadAppointments()
      reloadForms()
      reloadBalance()
   }

   fun reloadAppointments() {
      // Replaces the section with a fresh loading state, so previously shown appointments are
      // cleared until the response arrives.
      _uiState.value = _uiState.value.copy(appointmentsUiState = HomeAppointmentsUiState(isLoading = true))
      homeAppointmentService.getHomeAppointments { res ->
         res.onSuccess { response ->
            val appointments = response.appointments
            _uiState.value = _uiState.value.copy(
               appointmentsUiState = HomeAppointmentsUiState(
                  isLoading = false,
                  appointments = appointments,
                  upcomingAppointmentSubtitle = getAppointmentSubtitle(appointments)
               )
            )
         }
         // loading failures are not surfaced here
         res.onFailure {
            // The section falls back to its defaults with loading off; unlike the balance section,
            // no error flag is set.
            _uiState.update { it.copy(appointmentsUiState = HomeAppointmentsUiState(isLoading = false)) }
         }
      }
   }

   fun reloadForms() {
      // Same pattern as appointments: the section is reset to loading, then filled or reset when
      // the callback fires.
      _uiState.value = _uiState.value.copy(formsUiState = HomeFormsUiState(isLoading = true))
      formService.getUnactionedPatientForms { res ->
         res.onSuccess { page ->
            val forms = page.results
            _uiState.value = _uiState.value.copy(
               formsUiState = HomeFormsUiState(
                  isLoading = false,
                  forms = forms,
                  formSubtitle = if (forms.isEmpty()) FormSubtitle.NoFormsRequiringAttention
                  else FormSubtitle.FormsRequiringAttention(forms.size)
               )
            )
         }
         // loading failures are not surfaced here
         res.onFailure {
            _uiState.update { it.copy(formsUiState = HomeFormsUiState(isLoading = false)) }
         }
      }
   }

   fun reloadBalance() {
      _uiState.value = _uiState.value.copy(balanceUiState = HomeBalanceUiState(isLoading = true))
      // The balance section needs both a non-null, non-empty organization id and at least one
      // client record; more than one record switches the subtitles to their multiple forms.
      val organizationAllowsBalanceView = !whitelabelHelper.organizationId.isNullOrEmpty()
      val clientRecords = userProvider.clientRecords
      val hasClientRecords = clientRecords.isNotEmpty()
      val isMultipleClientRecords = clientRecords.size > 1
      reloadBalance(organizationAllowsBalanceView && hasClientRecords, isMultipleClientRecords)
   }

   private fun reloadBalance(showBalanceSection: Boolean, hasMultipleClientRecords: Boolean) {
      // No statements request is made in this case; the section is hidden and loading is turned
      // off at once.
      if (!showBalanceSection) {
         _uiState.value = _uiState.value.copy(
            balanceUiState = HomeBalanceUiState(isLoading = false),
            showBalanceSection = false
         )
         return
      }
      gmpStatementsService.getGmpStatements { res ->
         res.onSuccess { response ->
            val statements = response.results
            // True when no statement has a positive amount, which includes an empty list. An empty
            // list still hides the section below, because showBalanceSection comes from
            // statements.isNotEmpty().
            val noBalance = statements.none { it.amount > 0f }
            // Each single flag needs exactly one matching statement and at most one client record.
            // The when below checks them in order, so an outstanding balance wins over a pending
            // payment, and a pending payment wins over a successful one. For example, with one
            // client record, amounts [0, 25] and only the 25 outstanding, the result is
            // SingleOutstandingBalance(balance = 25). With two records, the same list falls
            // through to MultipleOutstandingBalance.
            val singleOutstandingBalance = statements.count { it.hasOutstandingBalance() } == 1 && !hasMultipleClientRecords
            val singlePendingPayment = statements.count { it.lastPayment?.status == PaymentStatus.PENDING } == 1 && !hasMultipleClientRecords
            val singleSuccessfulPayment = statements.count { it.lastPayment?.status == PaymentStatus.SUCCESSFUL } == 1 && !hasMultipleClientRecords
            val subtitle = when {
               noBalance && !hasMultipleClientRecords -> {
                  BalanceSubtitle.SingleNoBalance
               }
               noBalance -> {
                  BalanceSubtitle.MultipleNoBalance
               }
               singleOutstandingBalance -> {
                  // first cannot fail here, because the count check above found exactly one match.
                  statements.first { it.hasOutstandingBalance() }.let {
                     BalanceSubtitle.SingleOutstandingBalance(
                        name = it.clientName ?: "",
                        balance = it.amount,
                        currency = it.currency,
                        statementId = it.id,
                        paymentAttemptId = it.paymentAttempt ?: ""
                     )
                  }
               }
               singlePendingPayment -> {
                  BalanceSubtitle.SinglePendingPayment
               }
               singleSuccessfulPayment -> {
                  statements.first { it.lastPayment?.status == PaymentStatus.SUCCESSFUL }.let {
                     BalanceSubtitle.SingleSuccessfulPayment(
                        balance = it.amount,
                        currency = it.currency
                     )
                  }
               }
               else -> {
                  BalanceSubtitle.MultipleOutstandingBalance
               }
            }
            _uiState.value = _uiState.value.copy(
               balanceUiState = HomeBalanceUiState(
                  isLoading = false,
                  balanceSubtitle = subtitle
               ),
               showBalanceSection = statements.isNotEmpty()
            )
         }
         // Only a failed result reaches this branch, and it marks the section as errored instead
         // of showing a subtitle.
         if (res.exceptionOrNull() != null)
            _uiState.update { it.copy(balanceUiState = HomeBalanceUiState(isLoading = false, isError = true)) }
      }
   }

   /**
    * Picks the subtitle by count. With three appointments at times A, B and C, the start-time list
    * is "A, B" (joinToString's default separator) and C is passed separately as the last time.
    */
   private fun getAppointmentSubtitle(appointments: List<Appointment>) =
      when (appointments.size) {
         0 -> UpcomingAppointmentSubtitle.NoUpcomingAppointments
         1 -> if (areAllToday(appointments)) {
            UpcomingAppointmentSubtitle.SingleAppointmentToday(appointments.first().datetime.getFormattedTime())
         } else {
            // Only the first appointment's date is shown.
            UpcomingAppointmentSubtitle.SingleAppointmentFuture(
               appointments.first().datetime.getFormattedDateWithoutYear(),
               appointments.first().datetime.getFormattedTime()
            )
         }
         else -> {
            // start times of every appointment except the last one
            val appointmentStartTimes = appointments.filterIndexed { index, _ -> index < appointments.size - 1 }
               .joinToString { it.datetime.getFormattedTime() }
            if (areAllToday(appointments)) {
               UpcomingAppointmentSubtitle.MultipleAppointmentsToday(
                  appointmentStartTimes,
                  appointments.last().datetime.getFormattedTime()
               )
            } else {
               // The date comes from the first appointment, even if later appointments fall on
               // other days.
               UpcomingAppointmentSubtitle.MultipleAppointmentsFuture(
                  appointments.first().datetime.getFormattedDateWithoutYear(),
                  appointmentStartTimes,
                  appointments.last().datetime.getFormattedTime()
               )
            }
         }
   }

   /**
    * Compares each appointment's date with the current date. An appointment with a null datetime
    * gives null, which does not match a non-null today and makes the whole check false.
    */
   private fun areAllToday(appointments: List<Appointment>): Boolean {
      val today = calendarUtils.currentDateTime.date
      return appointments.all { it.datetime?.date == today }
   }

   fun updateBadges() {
      // The value passed to the callback becomes showMessagesBadge. update is an atomic
      // read-modify-write on the flow, so it keeps section changes written at the same time.
      updateMessagesBadge {
         _uiState.update { old -> old.copy(showMessagesBadge = it) }
      }
   }
}
