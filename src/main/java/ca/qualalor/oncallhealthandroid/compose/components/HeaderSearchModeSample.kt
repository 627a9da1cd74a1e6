/*
 * Renders a sample Header with a back button, four icon buttons, four tabs and a filter field,
 * keeping the query text and filter visibility in local state. The search icon flips the filter's
 * visibility, and Header writes text and visibility changes back through its callbacks, so the
 * shown values follow user input. The second value wraps the same sample in a Surface.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import ca.qualalor.oncallhealthandroid.R

/**
 * Sample "Appointments" header with search state and tabs.
 */
val headerSearchModeSample: @Composable() () -> Unit = @Composable {
      // The query starts empty, and remember keeps its value across recompositions.
      val searchQuery = remember { mutableStateOf("") }
      // Starting at true means the sample first appears with the filter shown.
      val searching = remember { mutableStateOf(true) }
      // Each callback is wrapped in remember, so Header gets the same lambda instance on every
      // recomposition while reading the current state values.
      Header(
          title = "Appointments",
          backButton = HeaderIconButton(
              icon = R.drawable.ic_chevron_left,
              onClick = {}
          ),
          iconButtons = listOf(
              HeaderIconButton(
                  icon = R.drawable.ic_search,
                  onClick = remember { { searching.value = !searching.value } }
              ),
              HeaderIconButton(
                  icon = R.drawable.ic_ellipsis_v,
                  onClick = {}
              ),
              HeaderIconButton(
                  icon = R.drawable.ic_close,
                  onClick = {}
              ),
              HeaderIconButton(
                  icon = R.drawable.ic_question_circle,
                  onClick = {}
              )
          ),
          tabData = listOf(
              TabData(
                  title = "Upcoming",
                  selected = true,
                  onClick = {}
              ),
              TabData(
                  title = "Pending",
                  selected = false,
                  badgeCount = 3,
                  onClick = {}
              ),
              TabData(
                  title = "Incomplete",
                  selected = false,
                  onClick = {}
              ),
              TabData(
                  title = "Past",
                  selected = false,
                  onClick = {}
              )
          ),
          filterText = searchQuery.value,
          onFilterTextChange = remember { { searchQuery.value = it } },
          showFilter = searching.value,
          onShowFilterChange = remember { { searching.value = it } }
      )
    }
/**
 * Surface gives the sample a themed background behind the header.
 */
val headerSearchModeSampleSurface: @Composable() () -> Unit = {
      Surface(
          content = headerSearchModeSample
      )
    }
