/*
 * Empty-state block whose image and note come from resource ids. configure may be called before
 * the XML children exist; in that case the ids are held and applied in onFinishInflate.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ca.qualalor.oncallhealthandroid.databinding.NoItemsComponentBinding

class NoItemsComponent(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var finishedInflating = false

    private var pendingTabImageId: Int? = null
    private var pendingNoteTextId: Int? = null

    private lateinit var binding: NoItemsComponentBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This uses bind, not inflate, because the children come from this view's XML content, so
        // binding is only usable from this point on.
        binding = NoItemsComponentBinding.bind(this)

        finishedInflating = true

        val storedValues = listOfNotNull(pendingTabImageId, pendingNoteTextId)
        // configure stores both ids together, so either both are set or neither is; first is the
        // image and last is the note because listOfNotNull keeps order.
        if (storedValues.size == 2) {
            configure(storedValues.first(), storedValues.last())
        }
    }

    fun configure(@DrawableRes tabImageId: Int, @StringRes noteTextId: Int) {
        if (finishedInflating) {

            binding.tabImage.setImageResource(tabImageId)
            binding.note.setText(noteTextId)

        } else {
            pendingTabImageId = tabImageId
            pendingNoteTextId = noteTextId
        }
    }
}
