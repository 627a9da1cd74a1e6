package ca.qualalor.oncallhealthandroid.profile.notification.push

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.components.TextComponent
import ca.qualalor.oncallhealthandroid.components.ToggleCard
import ca.qualalor.oncallhealthandroid.components.ToggleCardDelegate
import ca.qualalor.oncallhealthandroid.helpers.DensityCalculator
import kotlin.text.toIntOrNull

class PushNotificationPreferencesAdapter(
    val context: Context,
    val viewModel: PushNotificationPreferencesViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ToggleCardDelegate {

    // Used to define the view holder type for specific positions
    override fun getItemViewType(position: Int): Int {

        // If index is section title, then return the section title view holder
        // otherwise, return the toggle card view holder
        return if (viewModel.getTitleIndexes().contains(position)) {
            ViewHolderType.TEXT.value
        } else {
            ViewHolderType.TOGGLE.value
        }
    }

    // Construct the view and necessary view holder of a particular view type
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(context)
        // Any view type other than TEXT builds a toggle card, so this check must stay in step with
        // getItemViewType.
        return if (viewType == ViewHolderType.TEXT.value) {
            val view = from.inflate(R.layout.text_component, parent, false) as TextComponent

            // Add margin to the text component view layout params
            val margin = DensityCalculator.calculate(context, 16)
            (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, margin, margin, 0)
            TextViewHolder(view)
        } else {
            val view = from.inflate(R.layout.toggle_card, parent, false)
            ToggleViewHolder(view as ToggleCard)
        }
    }

    // Bind a particular type of view holder to a position depending on the type
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TextViewHolder) {
            holder.row.configure(TextComponent.TextComponentData(
                text = viewModel.sectionTitle(position),
                textSize = R.dimen.text_size_20,
                typeface = Typeface.defaultFromStyle(Typeface.BOLD),
                textColorId = Color.BLACK
            ))
        }

        if (holder is ToggleViewHolder) {
            // The identifier is the adapter position as a string, so didToggle can parse it back
            // to the same index.
            holder.card.configure(ToggleCard.ToggleCardData(
                title = viewModel.titleAt(position),
                subtitle = viewModel.subtitleAt(position),
                isOn = viewModel.isToggleEnabled(position),
                identifier = "${position}"
            ))

            // Holders are recycled, so the delegate is set again on every bind rather than once at
            // creation.
            holder.card.delegate = this
        }
    }

    override fun getItemCount(): Int {
        return viewModel.getNumberOfRows()
    }

    // Called when a particular toggle card is toggled, and passes the identifier associated to it
    // Which should relate to the item at the index of that position
    override fun didToggle(isOn: Boolean, identifier: String) {
        // An identifier that is not a whole number is ignored, and no toggle reaches the view
        // model.
        identifier.toIntOrNull()?.let {
            viewModel.didToggle(it, isOn)
        }
    }

    private class TextViewHolder(val row: TextComponent) : RecyclerView.ViewHolder(
        row
    )

    private class ToggleViewHolder(val card: ToggleCard) : RecyclerView.ViewHolder(
        card
    )

    /**
     * These values only need to be distinct. getItemViewType and onCreateViewHolder compare
     * against them.
     */
    private enum class ViewHolderType(val value: Int) {
        TEXT(0),
        TOGGLE(1)
    }
}
