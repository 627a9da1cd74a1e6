package us.zoom.zmsg.dataflow

/**
 * A screen or helper that a view model hands its native calls to (see [IZMViewModel.getHelper]).
 */
interface NativeCallController
