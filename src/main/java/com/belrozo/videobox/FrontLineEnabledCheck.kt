/*
 * Answers whether ZmPTApp's common app reports front line enabled, as a Boolean function.
 */
package com.belrozo.videobox

import com.belrozo.videobox.ptapp.ZmPTApp

object FrontLineEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean = ZmPTApp.getInstance().commonApp.isFrontLineEnabled
}
