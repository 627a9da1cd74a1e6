package us.zoom.zmsg.provider.mobile

import us.zoom.module.api.navigation.IUiPageNavigationService

/** The page navigation executor the service locator serves on phones. */
interface INavigationExecutorForMobile : IUiPageNavigationService
