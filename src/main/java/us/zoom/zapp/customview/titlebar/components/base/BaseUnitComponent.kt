package us.zoom.zapp.customview.titlebar.components.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import us.zoom.core.helper.Logger2
import us.zoom.zapp.customview.titlebar.action.ActionListener
import us.zoom.zapp.customview.titlebar.action.ViewActionPair

/**
 * Renders a ComponentState into a parent ViewGroup and forwards button clicks to actionListener.
 * Subclasses decide which states they accept.
 */
abstract class BaseUnitComponent(private val actionListener: ActionListener) : UnitComponent {

    private var parentRef : WeakReference<ViewGroup>? = null
    private var currentStyle : ComponentState? = null

    /**
     * To attach the view of the component to a parent view.
     *
     * @param parent the parent of a view
     * @param style  the [ComponentState]
     */
    final override fun attach(parent: ViewGroup, style: ComponentState) {
        // An invalid state only logs. The current view, parent and style are left unchanged.
        if(isValidState(style)) {
            renderStyle(parent, style)
            // Weak, so the component never keeps the parent view alive. Once the parent is
            // collected, update() does nothing.
            parentRef = WeakReference(parent)
        } else {
            Logger2.error(TAG, "Use invalid component state." )
        }
    }

    /**
     * To inflate the xml layout.
     *
     * @param parent     the parent of a view
     * @param styleState the [ComponentState]
     */
    private fun renderStyle(parent: ViewGroup, styleState: ComponentState) {
        // Inflating with attachToRoot true adds to the parent. Without this clear, each render
        // would stack another layout.
        parent.removeAllViews()
        // With attachToRoot true, inflate returns the parent itself. So both binding steps search
        // all of the parent's children.
        val view: View? = LayoutInflater.from(parent.getContext()).inflate(
            styleState.getLayoutId(), parent, true
        )
        if (view != null) {
            bindActions(styleState, view)
            onBindView(view, parent, styleState)
        }
        // Recorded even when the inflated view is null, so later updates compare against this
        // state.
        currentStyle = styleState
    }

    /**
     * To bind user defined actions to buttons.
     *
     * @param style the [ComponentState], which contains a list of ViewActionPair
     * @param view  the attached view
     */
    private fun bindActions(style: ComponentState, view: View) {
        val bindActionList = style.getActionList().orEmpty()
        for (action in bindActionList) {
               // Ids not found in the layout are skipped. A state may list actions for views its
               // layout lacks.
               val viewById = view.findViewById<View>(action.viewId)
               if(viewById != null) {
                   viewById.setOnClickListener { v -> handleClick(action, v) }
               }
        }
    }

    private fun handleClick(viewActionPair: ViewActionPair, view: View) {
        actionListener.onActionClick(viewActionPair.action)
    }

    /**
     * To update the component with a new style.
     *
     * @param newStyle the [ComponentState]
     */
    final override fun update(newStyle: ComponentState) {
        if(isValidState(newStyle)) {
            val group: ViewGroup? = parentRef?.get()
            // Re-inflates only when the state differs. After clear() there is no parent, so update
            // does nothing until attach is called again.
            if (!newStyle.isSameState(currentStyle) && group != null) {
                renderStyle(
                    group, newStyle
                )
            }
        } else {
            Logger2.error(TAG, "Update with an invalid component state." )
        }
    }

    abstract fun onBindView(view: View, parent: ViewGroup, newStyle: ComponentState)

    /**
     * Views and click listeners stay in the parent. Only the references are dropped.
     */
    override fun clear() {
        parentRef = null
        currentStyle = null
    }

    abstract fun isValidState(state: ComponentState): Boolean

    companion object {

        private const val TAG: String = "BaseUnitComponent"

    }
}
