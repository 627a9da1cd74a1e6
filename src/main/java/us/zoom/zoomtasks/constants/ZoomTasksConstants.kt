/*
 * Holds shared constants, including the router path that ZmTasksFragment's path interceptor
 * rewrites the TASKS page path to.
 */
package us.zoom.zoomtasks.constants

class ZoomTasksConstants {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Router path
         */
        const val ZOOM_TASKS_MAIN_PATH = "/zoomtasks/fragment/zoomTasksMain"

        const val PATH_REPLACE_PATH = "/zoomtasks/service/pathReplaceForZoomTasks"
    }
}
