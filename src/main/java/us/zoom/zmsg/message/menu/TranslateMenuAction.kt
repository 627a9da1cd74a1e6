/*
 * Opens a language picker sheet for a message and hands the chosen target language to the subclass
 * through onTranslateTo; it logs the action, passes the session and message ids as fragment
 * arguments, and shows the sheet on the calling fragment's parent manager.
 */
package us.zoom.zmsg.message.menu

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import us.zoom.core.helper.Logger2
import us.zoom.zmsg.message.MessageHost
import us.zoom.zmsg.message.core.MessageMenuHandler
import us.zoom.zmsg.translation.MMTranslationActionBottomSheetFragment
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem

abstract class TranslateMenuAction(
    private val context: MessageHost
) : MessageMenuHandler {
    
    override fun populateMenu(
        fragment: Fragment,
        menu: MessageMenuItem,
        message: MessageItem
    ) {
        Logger2.log("MsgOpTranslateToTarget", message.logInfo)
        
        // open translate select list
        val bottomSheet = context.navContext.threadsNavigator.createTranslationActionSheet()
        
        bottomSheet.apply {
            // The tag is the sheet's runtime class name, so every sheet of that type shares it.
            val tag = this.javaClass.simpleName
            val args = bundleOf(
                "sessionID" to message.sessionId,
                "messageID" to message.messageId
            )
            // Arguments and the listener are set before showNow, which commits the transaction at
            // once.
            arguments = args
            
            setListener(object : MMTranslationActionBottomSheetFragment.LanguageSelectListener {
                override fun onLanguageSelected(targetLanguage: String) {
                    onTranslateTo(message, targetLanguage)
                }
            })
            
            showNow(fragment.parentFragmentManager, tag)
        }
    }
    
    override fun getMenuType(): Int = 67
    
    abstract fun onTranslateTo(message: MessageItem, targetLanguage: String)
}
