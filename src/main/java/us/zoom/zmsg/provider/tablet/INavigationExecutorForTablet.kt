package us.zoom.zmsg.provider.tablet

import us.zoom.module.api.navigation.IUiPageNavigationService

/** The page navigation executor the service locator serves on tablets. */
interface INavigationExecutorForTablet : IUiPageNavigationService
