/*
 * Maps one tutorial page and the device type to everything needed to render that page: title and
 * subtitle string resources, a text description of the animation, the animation raw resource,
 * key-path root strings for the Primary, Light Primary, Off-white and Dark Primary layer groups,
 * and how the animation is anchored and scaled. Every value is computed once at construction from
 * the two constructor arguments, so an instance never changes. Phone and tablet variants are built
 * side by side, and each public property picks one by isTablet. Margins come from the top-level
 * constants in ComposeTutorialPageUiModelKt.
 */
package ca.qualalor.oncallhealthandroid.compose.tutorial

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity.TutorialPage
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity.TutorialPage.COMPLETE
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity.TutorialPage.DOCUMENTS
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity.TutorialPage.INTRO
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity.TutorialPage.JOIN_VIDEO
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity.TutorialPage.MESSAGING
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity.TutorialPage.PENDING
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity.TutorialPage.PROFILE
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity.TutorialPage.REQUEST

/**
 * isTablet is a plain constructor parameter, not a property, so it is only read while the
 * initialisers below run.
 */
class ComposeTutorialPageUiModel(isTablet: Boolean, val tutorialPage: TutorialPage) {

    // How the page's animation is anchored: unconstrained, to the top, or to the bottom with a margin
    sealed class ConstraintMode {
        /**
         * Normal holds no margin and so is a single object, while Top and Bottom are classes
         * because each instance carries its own margin.
         */
        object Normal : ConstraintMode()
        class Top(val topMargin: Dp) : ConstraintMode()
        class Bottom(val bottomMargin: Dp) : ConstraintMode()
    }

    /**
     * True only for COMPLETE. COMPLETE is also the last entry of TutorialViewModel.pages, so this
     * marks the end whether or not REQUEST is shown.
     */
    val isLastPage: Boolean = tutorialPage == COMPLETE

    @StringRes
    val titleRes: Int = when (tutorialPage) {
        INTRO -> R.string.tutorial_welcome_title
        JOIN_VIDEO -> R.string.tutorial_join_title
        PENDING -> R.string.tutorial_pending_title
        REQUEST -> R.string.tutorial_request_title
        MESSAGING -> R.string.tutorial_chat_title
        DOCUMENTS -> R.string.tutorial_documents_title
        PROFILE -> R.string.tutorial_profile_title
        COMPLETE -> R.string.tutorial_finished_title
    }

    @StringRes
    val subtitleRes: Int = when (tutorialPage) {
        INTRO -> R.string.tutorial_welcome_subtitle
        JOIN_VIDEO -> R.string.tutorial_join_subtitle
        PENDING -> R.string.tutorial_pending_subtitle
        REQUEST -> R.string.tutorial_request_subtitle
        MESSAGING -> R.string.tutorial_chat_subtitle
        DOCUMENTS -> R.string.tutorial_documents_subtitle
        PROFILE -> R.string.tutorial_profile_subtitle
        COMPLETE -> R.string.tutorial_finished_subtitle
    }

    /**
     * This is literal text rather than a string resource, and it is null for INTRO and COMPLETE,
     * so callers must treat it as optional.
     */
    val lottieDescription: String? = when (tutorialPage) {
        INTRO -> null
        JOIN_VIDEO -> "Appointment screen with a “Join” button and a “More” button where users can join video sessions by clicking on the “Join” button"
        PENDING -> "Appointment screen with a “Pending” tab where users can see pending appointment requests, which will be reviewed by their healthcare providers"
        REQUEST -> "Appointment screen with a “+” button that allows users to book an appointment with their healthcare providers"
        MESSAGING -> "Messaging screen with a “Messages” tab on the navigation bar where users will be able to chat with their healthcare providers"
        DOCUMENTS -> "Documents screen with a “Documents” tab on the navigation bar where users will be able to see files and forms shared by their healthcare providers"
        PROFILE -> "Profile screen with a “Profile” tab on the navigation bar where users will be able to tap on “Help” button to seek technical support"
        COMPLETE -> null
    }

    @RawRes
    private val phoneRawRes: Int = when (tutorialPage) {
        INTRO -> R.raw.phone_1_intro
        JOIN_VIDEO -> R.raw.phone_2_join_video
        PENDING -> R.raw.phone_3_pending
        REQUEST -> R.raw.phone_4_request
        MESSAGING -> R.raw.phone_5_messaging
        DOCUMENTS -> R.raw.phone_6_documents
        PROFILE -> R.raw.phone_7_profile
        COMPLETE -> R.raw.phone_8_complete
    }

    @RawRes
    private val tabletRawRes: Int = when (tutorialPage) {
        INTRO -> R.raw.tablet_1_intro
        JOIN_VIDEO -> R.raw.tablet_2_join_video
        PENDING -> R.raw.tablet_3_pending
        REQUEST -> R.raw.tablet_4_request
        MESSAGING -> R.raw.tablet_5_messaging
        DOCUMENTS -> R.raw.tablet_6_documents
        PROFILE -> R.raw.tablet_7_profile
        COMPLETE -> R.raw.tablet_8_complete
    }

    @RawRes
    val rawRes: Int = if (isTablet) tabletRawRes else phoneRawRes

    private val phonePrimaryKeyPathRoot: String = when (tutorialPage) {
        INTRO -> "Primary/Intro-Illustration Outlines"
        JOIN_VIDEO -> "Primary/Join-Video-Buttons Outlines"
        PENDING -> "Primary/Pending-Tab-Pills Outlines"
        REQUEST -> "Primary/RequestApp-Button Outlines"
        MESSAGING -> "Primary/Messaging-Buttons Outlines"
        DOCUMENTS -> "Primary/Documents-Button Outlines"
        PROFILE -> "Primary/iPhone-Primary Outlines"
        COMPLETE -> "Primary/Completion-Illustration Outlines"
    }

    /**
     * INTRO and COMPLETE share their root with the phone table, while the other pages use roots
     * specific to the tablet.
     */
    private val tabletPrimaryKeyPathRoot: String = when (tutorialPage) {
        INTRO -> "Primary/Intro-Illustration Outlines"
        JOIN_VIDEO -> "Primary/iPad_JoinVideo Outlines"
        PENDING -> "Primary/iPad_PendingTab Outlines"
        REQUEST -> "Primary/iPad_RequestApp Outlines"
        MESSAGING -> "Primary/iPad_Messaging Outlines"
        DOCUMENTS -> "Primary/iPad_Documents Outlines"
        PROFILE -> "Primary/iPad-Profile Outlines"
        COMPLETE -> "Primary/Completion-Illustration Outlines"
    }

    /**
     * For example, a phone with MESSAGING yields "Primary/Messaging-Buttons Outlines", and a
     * tablet with the same page yields "Primary/iPad_Messaging Outlines".
     */
    val primaryKeyPathRoot: String = if (isTablet) tabletPrimaryKeyPathRoot else phonePrimaryKeyPathRoot

    /**
     * This is non-null only for PENDING and MESSAGING, and null for every other page.
     */
    private val phoneLightPrimaryKeyPathRoot: String? = when (tutorialPage) {
        PENDING -> "Light Primary/Pending-Tab-RequestMessaging Outlines"
        MESSAGING -> "LightPrimary/Messaging-Buttons Outlines"
        else -> null
    }

    private val tabletLightPrimaryKeyPathRoot: String? = when (tutorialPage) {
        PENDING -> "Light Primary/iPad_PendingTab Outlines"
        MESSAGING -> "Light Primary/iPad_Messaging Outlines"
        else -> null
    }

    val lightPrimaryKeyPathRoot: String? =
        if (isTablet) tabletLightPrimaryKeyPathRoot else phoneLightPrimaryKeyPathRoot

    /**
     * This is non-null only for JOIN_VIDEO and PENDING.
     */
    private val phoneOffWhitePrimaryKeyPathRoot: String? = when (tutorialPage) {
        JOIN_VIDEO -> "Off-white Primary/Join-Video-Buttons Outlines"
        PENDING -> "Off-white Primary/Pending-Tab-Pills Outlines"
        else -> null
    }

    private val tabletOffWhitePrimaryKeyPathRoot: String? = when (tutorialPage) {
        JOIN_VIDEO -> "Off-White Primary/iPad_JoinVideo Outlines"
        PENDING -> "Off-White Primary/iPad_PendingTab Outlines"
        else -> null
    }

    val offWhitePrimaryKeyPathRoot: String? =
        if (isTablet) tabletOffWhitePrimaryKeyPathRoot else phoneOffWhitePrimaryKeyPathRoot

    /**
     * This is non-null only for PENDING, so PENDING is the only page that has all four key-path
     * roots.
     */
    private val phoneDarkPrimaryKeyPathRoot: String? = when (tutorialPage) {
        PENDING -> "Dark Primary/Pending-Tab-RequestMessaging Outlines"
        else -> null
    }

    private val tabletDarkPrimaryKeyPathRoot: String? = when (tutorialPage) {
        PENDING -> "Dark Primary/iPad_PendingTab Outlines"
        else -> null
    }

    val darkPrimaryKeyPathRoot: String? =
        if (isTablet) tabletDarkPrimaryKeyPathRoot else phoneDarkPrimaryKeyPathRoot

    /**
     * JOIN_VIDEO, PENDING and REQUEST pin the animation to the top, MESSAGING, DOCUMENTS and
     * PROFILE pin it to the bottom, and INTRO and COMPLETE are unconstrained. For example, a phone
     * with MESSAGING gives Bottom(55.dp), and a tablet with JOIN_VIDEO gives Top(110.dp).
     */
    val constraintMode: ConstraintMode = when (tutorialPage) {
        INTRO -> ConstraintMode.Normal
        JOIN_VIDEO -> ConstraintMode.Top(topMargin = if (isTablet) TABLET_TOP_MARGIN else PHONE_TOP_MARGIN)
        PENDING -> ConstraintMode.Top(topMargin = if (isTablet) TABLET_TOP_MARGIN else PHONE_TOP_MARGIN)
        REQUEST -> ConstraintMode.Top(topMargin = if (isTablet) TABLET_TOP_MARGIN else PHONE_TOP_MARGIN)
        MESSAGING -> ConstraintMode.Bottom(bottomMargin = if (isTablet) TABLET_BOTTOM_MARGIN else PHONE_BOTTOM_MARGIN)
        DOCUMENTS -> ConstraintMode.Bottom(bottomMargin = if (isTablet) TABLET_BOTTOM_MARGIN else PHONE_BOTTOM_MARGIN)
        PROFILE -> ConstraintMode.Bottom(bottomMargin = if (isTablet) TABLET_BOTTOM_MARGIN else PHONE_BOTTOM_MARGIN)
        COMPLETE -> ConstraintMode.Normal
    }

    /**
     * The isTablet branch is checked first, so a tablet COMPLETE page still gets Fit, and Crop
     * applies only to COMPLETE on a phone.
     */
    val contentScale: ContentScale = when {
        isTablet -> ContentScale.Fit
        tutorialPage == COMPLETE -> ContentScale.Crop
        else -> ContentScale.Fit
    }
}
