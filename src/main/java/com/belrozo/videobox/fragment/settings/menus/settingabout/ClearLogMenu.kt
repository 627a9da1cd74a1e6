/*
 * Settings row that, when clicked, shows a success toast and then deletes the files in the log
 * directory that LogFileUtil.LogFileFilter accepts. The other overrides describe the row to the
 * settings list: a fixed view type, title and menu name in the about section. The row is always
 * available and never checked or toggled.
 */
package com.belrozo.videobox.fragment.settings.menus.settingabout

import android.widget.Toast
import androidx.fragment.app.Fragment

import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.settings.SettingMenuItem
import com.belrozo.videobox.util.LogFileUtil

import java.io.File

import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R

class ClearLogMenu : SettingMenuItem {

    override fun onClick(fragment: Fragment) {
        ZmToast.show(fragment.getString(R.string.zm_mm_clear_log_success_65868), Toast.LENGTH_LONG)
        // Nothing is deleted if LogFileUtil reports no directory, whether as null here or as an
        // empty string just below.
        val path = LogFileUtil.getLogDir() ?: return
        if (StringUtils.isEmptyOrNull(path)) {
            return
        }

        File(path).apply {
            if(!isDirectory) {
                return
            }

            // listFiles returns null when the path cannot be listed, and in that case the let
            // block and its deletions are skipped.
            listFiles(LogFileUtil.LogFileFilter())?.let {
                if ((it.isEmpty())) {
                    return
                }

                it.forEach { logFile ->
                    logFile.delete()
                }
            }
        }
    }

    override fun isChecked(): Boolean = false

    override fun isToggle(): Boolean = false

    override fun getViewType(): Int = ZmSettingEnums.ZmSettingViewType.VIEW_TYPE_SETING_OPEN_CLEAR_LOG.ordinal

    override fun getTitleRes(): Int = R.string.zm_title_clear_log_65868

    override fun getMenuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.SETTING_ABOUT_CLEAR_LOG

    override fun getSection(): ZmSettingEnums.SettingSection = ZmSettingEnums.SettingSection.SECTION_SETTING_ABOUT

    override fun isAvailable(fragment: Fragment): Boolean = true

    override fun getItemStyle(): Int = 0
}
