package us.zoom.libtools.utils

/** The same helpers as [NetworkUtils], under the name some callers use. */
typealias NetworkUtil = NetworkUtils
