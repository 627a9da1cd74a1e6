/*
 * Models the two states of the center info component, each choosing a light or dark layout from
 * its flag. The icon variant shows text and an optional icon, and a click on either sends More;
 * the text-only variant binds no actions. Each isSameState checks exact type and content before
 * the base comparison, so update re-renders only when that compared data changes.
 */
package us.zoom.zapp.customview.titlebar.components.centerunit

import android.view.View
import us.zoom.uicommon.widget.view.ZMSquareImageView
import us.zoom.uicommon.widget.view.ZMTextView
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.titlebar.action.TitleBarAction
import us.zoom.zapp.customview.titlebar.action.ViewActionPair
import us.zoom.zapp.customview.titlebar.components.base.BaseComponentState
import us.zoom.zapp.customview.titlebar.components.base.ComponentState
import us.zoom.zapp.helper.ImageLoader

abstract class CenterInfoState
/**
 * The private constructor limits subclasses to the nested classes below.
 */
private constructor(private val layoutId2: Int, private val actionList2: List<ViewActionPair>)
    : BaseComponentState(layoutId2, actionList2) {

    // Rejects non-CenterInfoState values before the base layout and action comparison.
    override fun isSameState(anotherState: ComponentState?): Boolean {
        return if (anotherState == null || anotherState !is CenterInfoState) {
            false
        } else {
            super.isSameState(anotherState)
        }
    }

    /**
     * The state of the center info component.
     * It has a icon and text.
     */
    class CenterInfoIconState(text: String, iconPath: String, isDark : Boolean = false) :
        CenterInfoState(
            if(isDark) R.layout.zm_zapp_openning_app_center_info_dark_view
                else R.layout.zm_zapp_openning_app_center_info_view,
                arrayListOf(
                    ViewActionPair(R.id.zm_zapp_openning_app_icon, TitleBarAction.More),
                    ViewActionPair(R.id.zm_zapp_openning_app_text, TitleBarAction.More)
                )
        ) {

        private val text: String
        private val iconPath: String
        /**
         * Equal only to another icon state with the same text, icon path, layout and actions; a
         * dark state and a light state differ by layout.
         */
        override fun isSameState(anotherState: ComponentState?): Boolean {
            return if (anotherState == null || anotherState !is CenterInfoIconState) {
                false
            } else this.text == anotherState.text && this.iconPath == anotherState.iconPath && super.isSameState(
                anotherState
            )
        }

        /**
         * The content description appends a localized suffix to the text, separated by a comma.
         */
        fun bindView(parent : View) {
            val context = parent.context ?: return
            val tv = parent.findViewById<ZMTextView>(R.id.zm_zapp_openning_app_text)
            tv?.text = text
            tv?.contentDescription = text + "," + context.getString(R.string.zm_zapp_switch_button_content_description_suffix)
            val iv = parent.findViewById<ZMSquareImageView>(R.id.zm_zapp_openning_app_icon)
            iv?.let {
                // A blank or empty icon path hides the icon; any other path is loaded and shown.
                var path : String?
                if (iconPath.isBlank()) {
                    path = null
                } else {
                    path = iconPath
                }
                if(path != null) {
                    ImageLoader.loadImage(iv, path)
                    iv.visibility = View.VISIBLE
                } else {
                    iv.visibility = View.GONE
                }
            }
        }

        fun getIconPath(): String? {
            return iconPath
        }

        fun getText(): String? {
            return text
        }

        /**
         * Runs after the superclass constructor, which has already received the layout and the
         * action pairs.
         */
        init {
            this.text = text
            this.iconPath = iconPath
        }
    }

    /**
     * The state of the center info component.
     * It has only a text.
     */
    class CenterInfoTextState : CenterInfoState {

        /**
         * Text from a string resource; text stays null, so bindView uses the resource.
         */
        constructor(textResId: Int, isDark : Boolean = false) : this(isDark)  {
            this.textResId = textResId
            this.text = null
        }

        constructor(text : String, isDark : Boolean = false) : this(isDark)  {
            this.text = text
            this.textResId = null
        }

        /**
         * Shared by both public constructors; with an empty action list, bindActions attaches no
         * click listeners to this layout.
         */
        private constructor(isDark : Boolean) : super(
            if(isDark) R.layout.zm_zapp_text_style_center_info_dark_view
                else R.layout.zm_zapp_text_style_center_info_view,
            emptyList()
        )

        private var textResId: Int? = null

        private var text: String? = null
        /**
         * Matches when the resource id, the string and the layout agree, so a resource-built state
         * and a string-built state showing the same words still differ.
         */
        override fun isSameState(anotherState: ComponentState?): Boolean {
            return if (anotherState == null || anotherState !is CenterInfoTextState) {
                false
            } else this.textResId == anotherState.textResId && this.text == anotherState.text && super.isSameState(
                anotherState
            )
        }

        /**
         * A resource id takes priority over the string; each public constructor sets exactly one
         * of the two.
         */
        fun bindView(parent : View) {
            // Falls back to the plain text when the resource text could not be shown.
            textResId?.let {
                val tv = parent.findViewById<ZMTextView>(R.id.zm_zapp_single_text)
                if (tv != null) {
                    tv.setText(it)
                    return
                }
            }
            text?.let {
                val tv = parent.findViewById<ZMTextView>(R.id.zm_zapp_single_text)
                tv?.setText(it)
                return
            }
        }
    }
}
