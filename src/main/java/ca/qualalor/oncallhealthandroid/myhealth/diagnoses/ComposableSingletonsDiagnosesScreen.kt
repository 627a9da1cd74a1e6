/*
 * Renders DiagnosesScreen from fixed sample inputs, one composable per screen state, so each state
 * can be drawn without live data. Each odd-numbered lambda builds a paging flow and a
 * ClientRecordUiState and calls DiagnosesScreen. Each even-numbered lambda calls the lambda just
 * before it inside a material Surface. Lambdas 1 to 8 pass a one-record client list, and 9 to 16
 * repeat the same four paging sources with a two-record list. Every lambda passes the same names
 * as the selected record: they match no entry of the one-record list but do match the second entry
 * of the two-record list.
 */
package ca.qualalor.oncallhealthandroid.myhealth.diagnoses

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Diagnosis
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow

@kotlin.Suppress("ktlint")
internal object ComposableSingletonsDiagnosesScreenKt {
  /**
   * Filled-list sample: ten rows plus a lastUpdated time, so both the row content and the update
   * time are drawn.
   */
  @JvmField
  var lambda1: @Composable () -> Unit = @Composable {
    val cal = Calendar.getInstance()
    // Calendar months are zero-based, so 0 is the first month; set does not touch the millisecond
    // field, so the Date keeps the milliseconds from getInstance and can differ by up to 999 ms
    // between runs.
    cal.set(1990, 0, 13, 1, 0, 0)
    // PagingData.from builds static data that keeps list order, so rows show in the order 371,
    // 372, 373, 375, 376, 368, 367, 370, 374, 377 and no source is asked for more pages. Five rows
    // pass null as the date and only the last passes null as the URL. Some code strings join two
    // codes with a slash, while others hold one.
    val diagnoses = MutableStateFlow(PagingData.from(listOf(
      Diagnosis("371", "Sedative, hypnotic, or anxiolytic withdrawal delirium, With moderate or severe use disorder", "292.0/F13.231", null, "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=292.0"), 
      Diagnosis("372", "Unspecified hypersomnolence disorder", "780.54/G47.10", null, "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=780.54"), 
      Diagnosis("373", "Spouse or partner violence, Sexual, Confirmed, Initial encounter", "995.83/T74.21XA", null, "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=995.83"), 
      Diagnosis("375", "Alcohol-induced psychotic disorder, With moderate or severe use disorder", "291.9/F10.259", cal.getTime(), "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=291.9"), 
      Diagnosis("376", "Discord with social service provider, including probation officer, case manager, or social services worker", "V62.89/Z64.4", cal.getTime(), "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=V62.89"), 
      Diagnosis("368", "Amphetamine-type substance (or other stimulant)-induced anxiety disorder, With moderate or severe use disorder", "292.89/F15.280", null, "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=292.89"), 
      Diagnosis("367", "Caffeine-induced anxiety disorder, With mild use disorder", "292.89/F15.180", cal.getTime(), "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=292.89"), 
      Diagnosis("370", "Fatigue fracture of vertebra, lumbosacral region, subsequent encounter for fracture with routine healing", "M48.47xD", null, "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.90&mainSearchCriteria.v.c=M48.47xD"), 
      Diagnosis("374", "Alcohol dependence with alcohol-induced psychotic disorder, unspecified", "F10.259", cal.getTime(), "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.90&mainSearchCriteria.v.c=F10.259"), 
      Diagnosis("377", "MANIC-DEPRESSIVE NEC29", "296.89", cal.getTime(), null)
    )))
    // The StateFlow holds a single PagingData that is never replaced, so after the first
    // collection the item list does not change.
    val diagnosisCodes = diagnoses.collectAsLazyPagingItems()
    // lastUpdated reuses the dated rows' fixed Date, so the state's time and those rows' dates are
    // the same moment.
    DiagnosesScreen(
      uiState = ClientRecordUiState(lastUpdated = cal.getTime(), clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"))), 
      lazyPagingItems = diagnosisCodes, 
      selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe")
    )
  }

  /**
   * Same screen as lambda1, drawn inside a Surface, which supplies the theme's surface background
   * and content colour.
   */
  @JvmField
  var lambda2: @Composable () -> Unit = @Composable {
    Surface() { 
      lambda1()
    }
  }

  /**
   * Sample that reads from the flow named loading. No lastUpdated is passed, so
   * ClientRecordUiState falls back to that parameter's default.
   */
  @JvmField
  var lambda3: @Composable () -> Unit = @Composable {
    val diagnoses = loading.collectAsLazyPagingItems()
    // The client list and the selected record are the same as in lambda1, so only the paging
    // source and lastUpdated differ.
    DiagnosesScreen(
      uiState = ClientRecordUiState(clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"))), 
      lazyPagingItems = diagnoses, 
      selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe")
    )
  }

  /**
   * Wraps lambda3 in a Surface.
   */
  @JvmField
  var lambda4: @Composable () -> Unit = @Composable {
    Surface() { 
      lambda3()
    }
  }

  /**
   * Sample like lambda3, but the paging source is the flow named error. lastUpdated is again left
   * at its default.
   */
  @JvmField
  var lambda5: @Composable () -> Unit = @Composable {
    val diagnoses = error.collectAsLazyPagingItems()
    DiagnosesScreen(
      uiState = ClientRecordUiState(clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"))), 
      lazyPagingItems = diagnoses, 
      selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe")
    )
  }

  /**
   * Wraps lambda5 in a Surface.
   */
  @JvmField
  var lambda6: @Composable () -> Unit = @Composable {
    Surface() { 
      lambda5()
    }
  }

  /**
   * Sample that reads from the flow named empty while passing a fixed lastUpdated. This pairs an
   * update time with a paging source other than the ten-row list.
   */
  @JvmField
  var lambda7: @Composable () -> Unit = @Composable {
    val cal = Calendar.getInstance()
    // Same fixed moment as lambda1, so the time shown matches across the samples.
    cal.set(1990, 0, 13, 1, 0, 0)
    val diagnoses = empty.collectAsLazyPagingItems()
    DiagnosesScreen(
      uiState = ClientRecordUiState(lastUpdated = cal.getTime(), clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"))), 
      lazyPagingItems = diagnoses, 
      selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe")
    )
  }

  /**
   * Wraps lambda7 in a Surface.
   */
  @JvmField
  var lambda8: @Composable () -> Unit = @Composable {
    Surface() { 
      lambda7()
    }
  }

  /**
   * Repeats lambda1 with a two-record client list. The selected record's names match its second
   * entry, which shows the screen when the selection is among the listed clients.
   */
  @JvmField
  var lambda9: @Composable () -> Unit = @Composable {
    val cal = Calendar.getInstance()
    cal.set(1990, 0, 13, 1, 0, 0)
    // Same ten rows as lambda1, so the only difference between the two is the client list.
    val diagnoses = MutableStateFlow(PagingData.from(listOf(
      Diagnosis("371", "Sedative, hypnotic, or anxiolytic withdrawal delirium, With moderate or severe use disorder", "292.0/F13.231", null, "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=292.0"), 
      Diagnosis("372", "Unspecified hypersomnolence disorder", "780.54/G47.10", null, "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=780.54"), 
      Diagnosis("373", "Spouse or partner violence, Sexual, Confirmed, Initial encounter", "995.83/T74.21XA", null, "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=995.83"), 
      Diagnosis("375", "Alcohol-induced psychotic disorder, With moderate or severe use disorder", "291.9/F10.259", cal.getTime(), "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=291.9"), 
      Diagnosis("376", "Discord with social service provider, including probation officer, case manager, or social services worker", "V62.89/Z64.4", cal.getTime(), "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=V62.89"), 
      Diagnosis("368", "Amphetamine-type substance (or other stimulant)-induced anxiety disorder, With moderate or severe use disorder", "292.89/F15.280", null, "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=292.89"), 
      Diagnosis("367", "Caffeine-induced anxiety disorder, With mild use disorder", "292.89/F15.180", cal.getTime(), "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.103&mainSearchCriteria.v.c=292.89"), 
      Diagnosis("370", "Fatigue fracture of vertebra, lumbosacral region, subsequent encounter for fracture with routine healing", "M48.47xD", null, "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.90&mainSearchCriteria.v.c=M48.47xD"), 
      Diagnosis("374", "Alcohol dependence with alcohol-induced psychotic disorder, unspecified", "F10.259", cal.getTime(), "https://connect.medlineplus.gov/application?mainSearchCriteria.v.cs=2.16.840.1.113883.6.90&mainSearchCriteria.v.c=F10.259"), 
      Diagnosis("377", "MANIC-DEPRESSIVE NEC29", "296.89", cal.getTime(), null)
    )))
    val diagnosisCodes = diagnoses.collectAsLazyPagingItems()
    // The list has two entries here, which exercises the screen with more than one client record.
    DiagnosesScreen(
      uiState = ClientRecordUiState(lastUpdated = cal.getTime(), clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"), ClientRecord(firstName = "Jane", lastName = "Doe"))), 
      lazyPagingItems = diagnosisCodes, 
      selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe")
    )
  }

  /**
   * Wraps lambda9 in a Surface.
   */
  @JvmField
  var lambda10: @Composable () -> Unit = @Composable {
    Surface() { 
      lambda9()
    }
  }

  /**
   * Repeats lambda3, reading the flow named loading, with the two-record client list and no
   * lastUpdated.
   */
  @JvmField
  var lambda11: @Composable () -> Unit = @Composable {
    val diagnoses = loading.collectAsLazyPagingItems()
    DiagnosesScreen(
      uiState = ClientRecordUiState(clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"), ClientRecord(firstName = "Jane", lastName = "Doe"))), 
      lazyPagingItems = diagnoses, 
      selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe")
    )
  }

  /**
   * Wraps lambda11 in a Surface.
   */
  @JvmField
  var lambda12: @Composable () -> Unit = @Composable {
    Surface() { 
      lambda11()
    }
  }

  /**
   * Repeats lambda5, reading the flow named error, with the two-record client list and no
   * lastUpdated.
   */
  @JvmField
  var lambda13: @Composable () -> Unit = @Composable {
    val diagnoses = error.collectAsLazyPagingItems()
    DiagnosesScreen(
      uiState = ClientRecordUiState(clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"), ClientRecord(firstName = "Jane", lastName = "Doe"))), 
      lazyPagingItems = diagnoses, 
      selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe")
    )
  }

  /**
   * Wraps lambda13 in a Surface.
   */
  @JvmField
  var lambda14: @Composable () -> Unit = @Composable {
    Surface() { 
      lambda13()
    }
  }

  /**
   * Repeats lambda7, reading the flow named empty, with the two-record client list and the fixed
   * lastUpdated.
   */
  @JvmField
  var lambda15: @Composable () -> Unit = @Composable {
    val cal = Calendar.getInstance()
    cal.set(1990, 0, 13, 1, 0, 0)
    val diagnoses = empty.collectAsLazyPagingItems()
    DiagnosesScreen(
      uiState = ClientRecordUiState(lastUpdated = cal.getTime(), clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"), ClientRecord(firstName = "Jane", lastName = "Doe"))), 
      lazyPagingItems = diagnoses, 
      selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe")
    )
  }

  /**
   * Wraps lambda15 in a Surface.
   */
  @JvmField
  var lambda16: @Composable () -> Unit = @Composable {
    Surface() { 
      lambda15()
    }
  }
}
