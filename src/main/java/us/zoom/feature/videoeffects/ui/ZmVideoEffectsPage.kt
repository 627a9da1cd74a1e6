package us.zoom.feature.videoeffects.ui

import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.feature.videoeffects.di.ZmVideoEffectsDiContainer

/**
 * The video effects home page: its controller is built on the container's page dependencies and
 * follows the page's lifecycle through the base [ZmAbsComposePage]. It draws no content of its own.
 */
class ZmVideoEffectsPage private constructor(
    private val pageController: ZmVideoEffectsHomePageController,
    private val composeHost: PageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(pageController, composeHost, parentPage) {

    constructor(
        dependencies: ZmVideoEffectsDiContainer.PageDependencies,
        host: PageHost,
        parent: ZmAbsComposePage?,
    ) : this(dependencies.createHomePageController(), host, parent)
}
