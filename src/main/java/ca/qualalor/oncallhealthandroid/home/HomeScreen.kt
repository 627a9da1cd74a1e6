/*
 * Renders the home tab from a HomeTabUiState: a header with messages and help buttons, a
 * time-of-day greeting, carousels of appointment cards and form cards with subtitles, and an
 * optional balance section, all in a pull-to-refresh scrolling column. The first HomeScreen
 * overload collects the view model's state and passes its current value to the second overload.
 * The second overload only reads the state and reports every user action through callbacks, so no
 * state changes inside the screen. The previews pass fixed states and a calendar pinned to one
 * moment, so the appointment cards render against a known "now".
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.appointments.card.PatientAppointmentCardDelegate
import ca.qualalor.oncallhealthandroid.compose.components.AppointmentCardV3
import ca.qualalor.oncallhealthandroid.compose.components.DataCardCarousel
import ca.qualalor.oncallhealthandroid.compose.components.FormCardV2
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtilsImpl
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentStatus
import ca.qualalor.oncallhealthandroid.models.Currency
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.models.User

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import java.util.Calendar

/**
 * The fixed date parts below are shared by PreviewCalendarUtils and the preview appointments, so
 * each preview appointment falls on the same day as the preview "now".
 */
private const val YEAR = 2023
/**
 * Calendar months are zero-based, so JANUARY is 0; writing a plain 1 here would mean February.
 */
private const val MONTH = Calendar.JANUARY
private const val DAY = 10
/**
 * Each preview appointment lasts 60 minutes, so it runs 16:00:42 to 17:00:42.
 */
private const val HOUR = 16
private const val MINUTE = 0
/**
 * Both the preview calendar and the preview appointments set this same second, so the appointment
 * start equals the preview "now" down to the second.
 */
private const val SECOND = 42

/**
 * Stateful entry point that takes its data from HomeTabViewModel. It has no calendarUtils
 * parameter, so screens built through it always get the stateless overload's default
 * CalendarUtilsImpl. Every callback defaults to a no-op, and the card delegate defaults to null.
 */
@Composable
fun HomeScreen(modifier: Modifier = Modifier,
               onRefresh: () -> Unit = {},
               onRefreshBalanceClick: () -> Unit = {},
               onMessagesClick: () -> Unit = {},
               onHelpClick: () -> Unit = {},
               appointmentCardDelegate: PatientAppointmentCardDelegate? = null,
               onViewAllAppointmentsClick: () -> Unit = {},
               onFormClick: (formId: Int) -> Unit = {},
               onViewAllFormsClick: () -> Unit = {},
               onMakePaymentClick: () -> Unit = {},
               onViewAllPaymentsClick: () -> Unit = {},
               viewModel: HomeTabViewModel
) {
    // collectAsState is called with no initial value, so uiState is a StateFlow and its current
    // value is shown on first composition. Reading uiState.value below makes each new emission
    // recompose this call with the newer state.
    val uiState = viewModel.uiState.collectAsState()
    // The state and modifier go in by position as the first two parameters of the stateless
    // overload; every callback is passed by name, so reordering that overload's callback
    // parameters cannot swap them.
    return HomeScreen(
        uiState.value,
        modifier,
        onRefresh = onRefresh,
        onRefreshBalanceClick = onRefreshBalanceClick,
        onMessagesClick = onMessagesClick,
        onHelpClick = onHelpClick,
        appointmentCardDelegate = appointmentCardDelegate,
        onViewAllAppointmentsClick = onViewAllAppointmentsClick,
        onFormClick = onFormClick,
        onViewAllFormsClick = onViewAllFormsClick,
        onMakePaymentClick = onMakePaymentClick,
        onViewAllPaymentsClick = onViewAllPaymentsClick,
    )
}

/**
 * Stateless overload that draws everything from uiState. Kotlin evaluates default arguments on
 * each call, so a call that omits calendarUtils builds a new CalendarUtilsImpl on every
 * recomposition. The previews pass their own CalendarUtils here to fix the current time.
 */
@Composable
fun HomeScreen(uiState: HomeTabUiState,
               modifier: Modifier = Modifier,
               calendarUtils: CalendarUtils = CalendarUtilsImpl(),
               onRefresh: () -> Unit = {},
               onRefreshBalanceClick: () -> Unit = {},
               onMessagesClick: () -> Unit = {},
               onHelpClick: () -> Unit = {},
               appointmentCardDelegate: PatientAppointmentCardDelegate? = null,
               onViewAllAppointmentsClick: () -> Unit = {},
               onFormClick: (formId: Int) -> Unit = {},
               onViewAllFormsClick: () -> Unit = {},
               onMakePaymentClick: () -> Unit = {},
               onViewAllPaymentsClick: () -> Unit = {}
) {
    // The header always holds two buttons, because both HeaderIconButton values are non-null. Only
    // the comments button can show a badge, driven by showMessagesBadge. The pull-to-refresh
    // indicator follows only the appointments loading flag, not the forms or balance flags.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(title = stringResource(id = R.string.home),
                iconButtons = listOfNotNull(
                    HeaderIconButton(
                        icon = R.drawable.ic_comments,
                        showBadge = uiState.showMessagesBadge,
                        onClick = onMessagesClick),
                    HeaderIconButton(
                        icon = R.drawable.ic_question_circle,
                        onClick = onHelpClick)
                )
            )
        },
        backgroundColor = colorResource(id = R.color.background),
    ) { innerPadding ->
        SwipeRefresh(state = rememberSwipeRefreshState(uiState.appointmentsUiState.isLoading), onRefresh = onRefresh) {
            // Modifier order matters here: the scaffold's innerPadding is applied outside the
            // scroll container, so the content scrolls below the header instead of under it, while
            // the 16dp horizontal padding applies to the scrolled content itself.
            Column(
                Modifier
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The greeting string is chosen by time of day and formatted with the user's first
                // name. A null user or null first name passes an empty string as the format
                // argument instead of failing.
                Text(
                    text = stringResource(when (uiState.greetingTime) {
                        // This when has no else branch, so it must list every GreetingTime case; a
                        // new case will not compile until it gets its own string here.
                        GreetingTime.MORNING -> R.string.good_morning
                        GreetingTime.AFTERNOON -> R.string.good_afternoon
                        GreetingTime.EVENING -> R.string.good_evening
                    }, uiState.user?.firstName ?: ""),
                    modifier = Modifier.padding(top = 24.dp),
                    color = colorResource(id = R.color.text),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(id = R.string.welcome_to_portal),
                    modifier = Modifier.padding(top = 12.dp),
                    color = colorResource(id = R.color.text),
                    fontSize = 17.sp
                )
                // The divider separates the greeting from the data sections; each section below
                // adds its own 56dp top padding.
                Divider(modifier = Modifier.padding(top = 24.dp))
                // The sealed subtitle is mapped to a localized string. Every case carries text
                // that is already formatted, so no date or time formatting happens on this screen.
                // NoUpcomingAppointments is matched by equality rather than by is, so it carries
                // no data. The future cases pass the date before the times, matching the order of
                // their string's arguments.
                val subtitle = when (val upcomingAppointmentSubtitle = uiState.appointmentsUiState.upcomingAppointmentSubtitle) {
                        UpcomingAppointmentSubtitle.NoUpcomingAppointments -> stringResource(id = R.string.you_have_no_upcoming_appointments)
                        is UpcomingAppointmentSubtitle.SingleAppointmentToday -> stringResource(id = R.string.your_appointments_are_today_singular, upcomingAppointmentSubtitle.formattedTime)
                        is UpcomingAppointmentSubtitle.SingleAppointmentFuture -> stringResource(id = R.string.your_next_appointments_are_future_singular, upcomingAppointmentSubtitle.formattedDate, upcomingAppointmentSubtitle.formattedTime)
                        is UpcomingAppointmentSubtitle.MultipleAppointmentsToday -> stringResource(id = R.string.your_appointments_are_today_multiple, upcomingAppointmentSubtitle.formattedTimes, upcomingAppointmentSubtitle.formattedLastTime)
                        is UpcomingAppointmentSubtitle.MultipleAppointmentsFuture -> stringResource(id = R.string.your_next_appointments_are_future_multiple, upcomingAppointmentSubtitle.formattedDate, upcomingAppointmentSubtitle.formattedTimes, upcomingAppointmentSubtitle.formattedLastTime)
                    }
                // numberOfCards is the size of the appointments list, and buildDataCard indexes
                // that same list, so every index the carousel requests stays in range. Each card
                // gets the user, the optional delegate and calendarUtils, so the previews' fixed
                // clock reaches the cards.
                DataCardCarousel(
                    titleIconRes = R.drawable.ic_calendar_range,
                    titleRes = R.string.t_appointments,
                    subtitle = subtitle,
                    contentTypeRes = R.string.appointment,
                    viewAllRes = R.string.view_all_appointments,
                    modifier = Modifier.padding(top = 56.dp),
                    isLoading = uiState.appointmentsUiState.isLoading,
                    32,
                    numberOfCards = uiState.appointmentsUiState.appointments.count(),
                    buildDataCard = {
                        index, modifier -> AppointmentCardV3(
                            appointment = uiState.appointmentsUiState.appointments[index],
                            user = uiState.user,
                            modifier = modifier,
                            delegate = appointmentCardDelegate,
                            calendarUtils = calendarUtils
                        )
                    },
                    onViewAllClick = onViewAllAppointmentsClick
                )
                // Forms carousel built the same way as the appointments one. Each FormCardV2 gets
                // onFormClick, which reports the id of the form that was tapped.
                DataCardCarousel(
                    titleIconRes = R.drawable.ic_file_pen,
                    titleRes = R.string.forms,
                    subtitle = when (val formSubtitle = uiState.formsUiState.formSubtitle) {
                        // When forms need attention, pluralStringResource is used: count picks the
                        // plural variant and the trailing formSubtitle.count fills its
                        // placeholder. For example, in English a count of 1 picks the "one" text,
                        // and a count of 3 picks the "other" text with 3 inserted.
                        FormSubtitle.NoFormsRequiringAttention ->
                            stringResource(id = R.string.no_forms_requiring_attention)
                        is FormSubtitle.FormsRequiringAttention ->
                            pluralStringResource(
                                id = R.plurals.forms_requiring_attention,
                                count = formSubtitle.count,
                                formSubtitle.count)
                    },
                    contentTypeRes = R.string.form,
                    viewAllRes = R.string.view_all_forms,
                    modifier = Modifier.padding(top = 56.dp),
                    isLoading = uiState.formsUiState.isLoading,
                    32,
                    numberOfCards = uiState.formsUiState.forms.count(),
                    buildDataCard = {
                        i, modifier -> FormCardV2(uiState.formsUiState.forms[i], modifier, onFormClick)
                    },
                    onViewAllClick = onViewAllFormsClick
                )
                // The balance section is drawn only when showBalanceSection is true. In every
                // preview, a balanceUiState without a balance is paired with false.
                if (uiState.showBalanceSection) {
                    // The balance section has its own refresh callback, separate from the
                    // pull-to-refresh onRefresh, so refreshing the balance does not trigger the
                    // whole-screen refresh.
                    BalanceSection(
                        balanceUiState = uiState.balanceUiState,
                        modifier = Modifier.padding(top = 56.dp),
                        onViewAllPaymentsClick = onViewAllPaymentsClick,
                        onMakePaymentClick = onMakePaymentClick,
                        onRefreshClick = onRefreshBalanceClick
                    )
                }
                // The padded Spacer takes up 16dp of height, so the last section is not flush with
                // the bottom of the scrolled content.
                Spacer(modifier = Modifier.padding(top = 16.dp))
            }
        }
    }
}

/**
 * "Now" for the previews: the fixed date parts above.
 */
private class PreviewCalendarUtils : CalendarUtils {
    /**
     * The getter builds a new Calendar on every read, in the default time zone. Changes a caller
     * makes to one returned Calendar therefore never carry over to the next read.
     */
    override val calendar: Calendar
        get() = Calendar.getInstance().apply { set(YEAR, MONTH, DAY, HOUR, MINUTE, SECOND) }
}

/**
 * The subtitle is set directly in the state rather than computed from the appointment list. Its
 * time text and the time shown on the card therefore come from separate values.
 */
@Preview(name = "Single Upcoming Appointment")
@Composable
fun PreviewHomeScreenSingleCard() {
    PreviewTheme {
        // calendarUtils is passed so the card measures the appointment against the pinned preview
        // time instead of the real clock.
        HomeScreen(calendarUtils = PreviewCalendarUtils(), uiState = HomeTabUiState(
            showMessagesBadge = false,
            greetingTime = GreetingTime.MORNING,
            user = User(
                firstName = "Jordan"
            ),
            showBalanceSection = false,
            appointmentsUiState = HomeAppointmentsUiState(
                isLoading = false,
                appointments = listOf(Appointment(
                    // Calendar.set(year, month, day, hour, minute, second) leaves the milliseconds
                    // from getInstance(). The time can therefore differ by under one second
                    // between renders.
                    datetime = Calendar.getInstance().apply {
                        set(YEAR, MONTH, DAY, HOUR, MINUTE, SECOND)
                    }.time,
                    duration = 60,
                    // INCOMPLETE is the status these previews use for an upcoming appointment
                    // card.
                    status = AppointmentStatus.INCOMPLETE
                )),
                upcomingAppointmentSubtitle = UpcomingAppointmentSubtitle.SingleAppointmentToday(
                    formattedTime = "10:00 PM"
                )
            ),
            formsUiState = HomeFormsUiState(
                isLoading = false,
                forms = listOf(Form(
                    id = 1,
                    title = "Sample Form 1",
                    skippable = false
                )),
                formSubtitle = FormSubtitle.NoFormsRequiringAttention
            ),
            balanceUiState = HomeBalanceUiState(isLoading = false)
        ))
    }
}

/**
 * showMessagesBadge is true here, so the comments icon shows its badge. The subtitle is the
 * multiple-today case while the list holds one appointment, so the carousel shows a single card
 * under a multiple-appointment subtitle.
 */
@Preview(name = "Multiple Upcoming Appointments")
@Composable
fun PreviewHomeScreenMultipleCards() {
    PreviewTheme {
        HomeScreen(calendarUtils = PreviewCalendarUtils(), uiState = HomeTabUiState(
            showMessagesBadge = true,
            greetingTime = GreetingTime.MORNING,
            user = User(
                firstName = "Jordan"
            ),
            showBalanceSection = false,
            appointmentsUiState = HomeAppointmentsUiState(
                isLoading = false,
                appointments = listOf(Appointment(
                    datetime = Calendar.getInstance().apply {
                        set(YEAR, MONTH, DAY, HOUR, MINUTE, SECOND)
                    }.time,
                    duration = 60,
                    status = AppointmentStatus.INCOMPLETE
                )),
                upcomingAppointmentSubtitle = UpcomingAppointmentSubtitle.MultipleAppointmentsToday(
                    formattedTimes = "10:00 PM",
                    formattedLastTime = "11:00 PM",
                )
            ),
            formsUiState = HomeFormsUiState(
                isLoading = false,
                forms = listOf(Form(
                    id = 1,
                    title = "Sample Form 1",
                    skippable = false
                )),
                formSubtitle = FormSubtitle.NoFormsRequiringAttention
            ),
            balanceUiState = HomeBalanceUiState(isLoading = false)
        ))
    }
}

/**
 * Both carousels are loading with empty lists, so each gets numberOfCards 0. Because the
 * appointments flag is true, the pull-to-refresh indicator is also shown as refreshing.
 */
@Preview(name = "Loading State")
@Composable
fun PreviewHomeScreenLoading() {
    PreviewTheme {
        HomeScreen(calendarUtils = PreviewCalendarUtils(), uiState = HomeTabUiState(
            showMessagesBadge = false,
            greetingTime = GreetingTime.MORNING,
            user = User(
                firstName = "Jordan"
            ),
            showBalanceSection = false,
            appointmentsUiState = HomeAppointmentsUiState(
                isLoading = true,
                appointments = listOf(),
                upcomingAppointmentSubtitle = UpcomingAppointmentSubtitle.NoUpcomingAppointments
            ),
            formsUiState = HomeFormsUiState(
                isLoading = true,
                forms = listOf(),
                formSubtitle = FormSubtitle.NoFormsRequiringAttention
            ),
            balanceUiState = HomeBalanceUiState(isLoading = false)
        ))
    }
}

/**
 * Same empty lists as the loading preview, but neither carousel is loading, so only the
 * empty-state subtitles remain.
 */
@Preview(name = "Empty State")
@Composable
fun PreviewHomeScreenEmpty() {
    PreviewTheme {
        HomeScreen(calendarUtils = PreviewCalendarUtils(), uiState = HomeTabUiState(
            showMessagesBadge = false,
            greetingTime = GreetingTime.MORNING,
            user = User(
                firstName = "Jordan"
            ),
            showBalanceSection = false,
            appointmentsUiState = HomeAppointmentsUiState(
                isLoading = false,
                appointments = listOf(),
                upcomingAppointmentSubtitle = UpcomingAppointmentSubtitle.NoUpcomingAppointments
            ),
            formsUiState = HomeFormsUiState(
                isLoading = false,
                forms = listOf(),
                formSubtitle = FormSubtitle.NoFormsRequiringAttention
            ),
            balanceUiState = HomeBalanceUiState(isLoading = false)
        ))
    }
}

/**
 * showBalanceSection is true and the subtitle names a single balance of 60 in CAD.
 */
@Preview(name = "Single Outstanding Balance")
@Composable
fun PreviewHomeScreenSingleOutstandingBalance() {
    PreviewTheme {
        HomeScreen(calendarUtils = PreviewCalendarUtils(), uiState = HomeTabUiState(
            showMessagesBadge = false,
            greetingTime = GreetingTime.MORNING,
            user = User(
                firstName = "Jordan"
            ),
            showBalanceSection = true,
            appointmentsUiState = HomeAppointmentsUiState(
                isLoading = false,
                appointments = listOf(),
                upcomingAppointmentSubtitle = UpcomingAppointmentSubtitle.NoUpcomingAppointments
            ),
            formsUiState = HomeFormsUiState(
                isLoading = false,
                forms = listOf(),
                formSubtitle = FormSubtitle.NoFormsRequiringAttention
            ),
            balanceUiState = HomeBalanceUiState(
                isLoading = false,
                balanceSubtitle = BalanceSubtitle.SingleOutstandingBalance(
                    name = "Jordan",
                    balance = 60f,
                    currency = Currency.CAD,
                    statementId = "",
                    paymentAttemptId = ""
                )
            )
        ))
    }
}

/**
 * This preview shows several outstanding balances instead of the single one, with
 * showBalanceSection true.
 */
@Preview(name = "Multiple Outstanding Balances")
@Composable
fun PreviewHomeScreenMultipleOutstandingBalances() {
    // MultipleOutstandingBalance is used as a value with no arguments, so it carries no amount,
    // currency or name.
    PreviewTheme {
        HomeScreen(
            calendarUtils = PreviewCalendarUtils(), uiState = HomeTabUiState(
            showMessagesBadge = false,
            greetingTime = GreetingTime.MORNING,
            user = User(
                firstName = "Jordan"
            ),
            showBalanceSection = true,
            appointmentsUiState = HomeAppointmentsUiState(
                isLoading = false,
                appointments = listOf(),
                upcomingAppointmentSubtitle = UpcomingAppointmentSubtitle.NoUpcomingAppointments
            ),
            formsUiState = HomeFormsUiState(
                isLoading = false,
                forms = listOf(),
                formSubtitle = FormSubtitle.NoFormsRequiringAttention
            ),
            balanceUiState = HomeBalanceUiState(
                isLoading = false,
                balanceSubtitle = BalanceSubtitle.MultipleOutstandingBalance
            )
        ))
    }
}
