/*
 * Renders one tutorial page: a Lottie animation placed above a bottom section that holds the
 * title, subtitle and buttons, all driven by a ComposeTutorialPageUiModel. Layers under the
 * model's key path roots are recolored with theme colors, and the animation's vertical placement
 * follows the model's constraint mode. Both button callbacks pass straight through to the bottom
 * section.
 */
package ca.qualalor.oncallhealthandroid.compose.tutorial

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayout

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.materialColorPrimaryDark
import ca.qualalor.oncallhealthandroid.compose.ui.theme.materialColorPrimaryLight
import ca.qualalor.oncallhealthandroid.compose.ui.theme.materialColorPrimaryOffWhite

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperty
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

@Composable
fun TutorialPage(
    uiModel: ComposeTutorialPageUiModel,
    onSecondaryButtonClick: () -> Unit = {},
    onPrimaryButtonClick: () -> Unit = {}
) {
    // Loaded from the model's raw resource; the composition stays null until loading finishes, and
    // the animation draws nothing until then.
    val lottieComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(uiModel.rawRes)
    )

    // Key paths that are not set are skipped
    val lottieDynamicProperties =
        rememberLottieDynamicProperties(
            *listOfNotNull(
                getRecoloredDynamicProperty(uiModel.primaryKeyPathRoot, MaterialTheme.colors.primary),
                getRecoloredDynamicProperty(uiModel.lightPrimaryKeyPathRoot, materialColorPrimaryLight),
                getRecoloredDynamicProperty(uiModel.offWhitePrimaryKeyPathRoot, materialColorPrimaryOffWhite),
                getRecoloredDynamicProperty(uiModel.darkPrimaryKeyPathRoot, materialColorPrimaryDark)
            ).toTypedArray()
        )

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // topC is the animation and bottomC the bottom section, so the animation can be anchored
        // to the bottom section's top edge.
        val (topC, bottomC) = createRefs()

        LottieAnimation(
            composition = lottieComposition,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // The description is only set when the model has one, so the animation
                    // otherwise gets no content description.
                    uiModel.lottieDescription?.let { contentDescription = it }
                }
                .constrainAs(topC) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Normal links both vertical edges, centering the animation between the parent
                    // top and the bottom section. Top pins only the top edge with a margin. Bottom
                    // pins only the bottom edge, a margin above the bottom section.
                    when (val constraintMode = uiModel.constraintMode) {
                        is ComposeTutorialPageUiModel.ConstraintMode.Normal -> {
                            top.linkTo(parent.top)
                            bottom.linkTo(bottomC.top)
                        }
                        is ComposeTutorialPageUiModel.ConstraintMode.Top -> {
                            top.linkTo(parent.top, constraintMode.topMargin)
                        }
                        is ComposeTutorialPageUiModel.ConstraintMode.Bottom -> {
                            bottom.linkTo(bottomC.top, constraintMode.bottomMargin)
                        }
                    }
                },
            dynamicProperties = lottieDynamicProperties,
            contentScale = uiModel.contentScale
        )

        // On the INTRO page the title resource is formatted with the app name as its argument;
        // every other page uses the title string unformatted.
        TutorialBottomSection(
            Modifier.constrainAs(bottomC) {
                // Only the bottom edge is linked, so the section sits at the parent's bottom and
                // takes its height from its content.
                bottom.linkTo(parent.bottom)
            },
            title =
            if (uiModel.tutorialPage == ComposeTutorialActivity.TutorialPage.INTRO)
                stringResource(
                    id = uiModel.titleRes, stringResource(id = R.string.app_name)
                )
            else
                stringResource(id = uiModel.titleRes),
            subtitle = stringResource(id = uiModel.subtitleRes),
            isLastPage = uiModel.isLastPage,
            onSecondaryButtonClick = onSecondaryButtonClick,
            onPrimaryButtonClick = onPrimaryButtonClick
        )

    }
}

/**
 * Returns null when keyPathRoot is null, so listOfNotNull in the caller drops it. Otherwise it
 * remembers a COLOR override whose key path is the root followed by "**", which matches that layer
 * and all of its descendants.
 */
@Composable
private fun getRecoloredDynamicProperty(
    keyPathRoot: String?,
    color: Color
): LottieDynamicProperty<Int>? {
    return keyPathRoot?.let {
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = color.toArgb(),
            keyPath = arrayOf(
                it,
                "**"
            )
        )
    }
}
