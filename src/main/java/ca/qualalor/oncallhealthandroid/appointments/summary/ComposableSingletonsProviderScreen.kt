/*
 * Holds composable lambdas for ProviderScreen: one Row-scoped slot with a bold label and a
 * trailing link icon, plus two sample provider states. The first sample has a short name and
 * title, and the second has a very long name, a title with no spaces and a multi-paragraph
 * description. Each sample also has a Surface-wrapped form that reuses the earlier lambda as its
 * content, so the bare and surfaced forms show the same screen. Object properties are set up top
 * to bottom, so lambda2 and lambda4 already exist when lambda3 and lambda5 read them.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

// Shared composable content for the provider screen and its sample states.
object ComposableSingletonsProviderScreen {

    /**
     * The RowScope receiver means this only runs inside a Row-scoped slot, where Text and Icon sit
     * side by side in call order. A null contentDescription leaves the icon out of accessibility
     * output, so the text is the only label; the 8 dp start padding separates the icon from the
     * text.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.schedule_appointment),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Icon(
            painterResource(R.drawable.ic_external_link_alt),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(16.dp),
        )
    }

    /**
     * Only name and title are passed, so every other ProviderScreen parameter keeps its default.
     */
    internal val lambda2: @Composable () -> Unit = {
        ProviderScreen(
            providerName = "Dr. Jordan Ellis",
            providerTitle = "MSW, RSW, Phys.D",
        )
    }

    /**
     * Surface places lambda2's screen on the theme's surface background and content color.
     */
    internal val lambda3: @Composable () -> Unit = {
        Surface(
            content = lambda2,
        )
    }

    /**
     * These values test wrapping: a long name, a title with no spaces that cannot break at a word,
     * and a description split into three paragraphs by its "\n\n" breaks.
     */
    internal val lambda4: @Composable () -> Unit = {
        ProviderScreen(
            providerName = "Dr. Salvador Domingo Felipe Jacinto Dalí i Domènech",
            providerTitle = "salvador.domingo.felipe.jacinto.dalí.i.domènech@gmail.com",
            providerDescription =
                "Jordan Ellis, MSW, RSW, Phys.D, Mindfulness " +
                    "Professional, and CEO of Clearwater Group, does groundbreaking " +
                    "work with organizations, individuals, and families and children. " +
                    "\n\nAs an expert in leadership and emotional competence, she has been " +
                    "consulted by researchers in several countries, and her unique and " +
                    "highly effective leadership, mindfulness, conflict management, and " +
                    "emotional competence tools have been downloaded thousands of times by " +
                    "professionals all over the world. Dr. Avery is adept at working with " +
                    "organizations, groups, individuals, and families to use the Clearwater " +
                    "Group Mindfulness Model - awareness, acceptance, compassion, and " +
                    "balance - to build productive relationships and systems. \n\nLearn " +
                    "more about her work at clearwatergroup.example. Whether you are looking for " +
                    "effective, sustainable ways to improve your organization's health or " +
                    "your own well-being, Dr. Avery has the experience and tools to " +
                    "facilitate positive growth and change.",
        )
    }

    /**
     * This is the same Surface wrapping as lambda3, applied to the long-text sample.
     */
    internal val lambda5: @Composable () -> Unit = {
        Surface(
            content = lambda4,
        )
    }
}
