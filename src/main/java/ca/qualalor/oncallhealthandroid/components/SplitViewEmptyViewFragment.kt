/*
 * Fragment showing an empty-state note, an image and an optional action button, built from
 * resource ids stored in its arguments by newInstance. The view binding exists only between
 * onCreateView and onDestroyView, and a tap on the action is forwarded to the delegate.
 */
package ca.qualalor.oncallhealthandroid.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.qualalor.oncallhealthandroid.databinding.SplitViewEmptyViewBinding
import ca.qualalor.oncallhealthandroid.fragments.OCFragment

class SplitViewEmptyViewFragment: OCFragment(){
    companion object {
        const val NOTE_ID = "note_id"
        const val ACTION_ID = "action_id"
        const val TAB_IMAGE_ID = "tab_image_id"

        /**
         * The ids go into the arguments bundle, so the framework keeps them when it recreates the
         * fragment.
         */
        fun newInstance(
            noteId: Int,
            actionId: Int,
            tabImageId: Int
        ): SplitViewEmptyViewFragment {
            val args = Bundle().apply {
                putInt(NOTE_ID, noteId)
                putInt(ACTION_ID, actionId)
                putInt(TAB_IMAGE_ID, tabImageId)
            }
            return SplitViewEmptyViewFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Null outside the view's lifetime.
     */
    private var binding: SplitViewEmptyViewBinding? = null

    var delegate: SplitViewEmptyViewFragmentDelegate? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SplitViewEmptyViewBinding.inflate(inflater, container, false)

        // Missing arguments fall back to 0.
        val noteId = arguments?.getInt(NOTE_ID) ?: 0
        val actionId = arguments?.getInt(ACTION_ID) ?: 0
        val tabImageId = arguments?.getInt(TAB_IMAGE_ID) ?: 0

        binding?.note?.setText(noteId)
        binding?.tabImage?.setImageResource(tabImageId)

        // An actionId of 0 acts as "no action", so the button is hidden; any other id is shown as
        // its text.
        if (actionId != 0) {
            binding?.action?.setText(actionId)
            binding?.action?.visibility = View.VISIBLE
        } else {
            binding?.action?.visibility = View.GONE
        }

        binding?.action?.setOnClickListener {
            delegate?.didClickActionButton()
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

}
