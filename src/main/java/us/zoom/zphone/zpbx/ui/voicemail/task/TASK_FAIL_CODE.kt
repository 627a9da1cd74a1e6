/*
 * Enumerates failure kinds for voicemail task generation, editing, saving and absence.
 */
package us.zoom.zphone.zpbx.ui.voicemail.task

enum class TASK_FAIL_CODE{
    ERR_GENERATE,
    ERR_EDIT,
    ERR_SAVE,
    ERR_NO_TASK,
}
