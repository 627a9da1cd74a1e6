package us.zoom.presentmode.viewer.usecase

/**
 * The type of the extension unit use case (it declares no members of its own).
 */
interface ExtensionUnitContract
