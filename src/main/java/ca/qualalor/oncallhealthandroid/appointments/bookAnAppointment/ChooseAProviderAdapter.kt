/*
 * Backs the provider list with one card per entry in the landing config's
 * previousProvidersWithUrls, followed by one fixed text row saying no other providers are
 * available. The providers are read from the user provider each time the count or a row is needed.
 * No notify calls are made here. Tapping a card passes that provider's booking URL to the
 * delegate.
 */
package ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.IconTextCard
import ca.qualalor.oncallhealthandroid.components.TextComponent
import ca.qualalor.oncallhealthandroid.models.PreviousProvider
import ca.qualalor.oncallhealthandroid.models.previousProvidersWithUrls

class ChooseAProviderAdapter(
    val context: Context,
    private val userProvider: UserProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var delegate: ChooseAProviderAdapterDelegate? = null

    /**
     * This is a getter, not a stored copy, so every access reads the list again.
     */
    private val previousProviders : List<PreviousProvider> get() = this.userProvider.landingConfig.previousProvidersWithUrls

    // The last row is a text row, all others are providers
    override fun getItemViewType(position: Int): Int {
        // With 2 providers, itemCount is 3: positions 0 and 1 are providers and position 2 is
        // text. With none, position 0 is the lone text row.
        return if (position == itemCount - 1) ViewHolderType.TEXT.value else ViewHolderType.PROVIDER.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        val viewHolder: RecyclerView.ViewHolder


        if (viewType == ViewHolderType.TEXT.value) {
            val row = inflater.inflate(R.layout.text_component, parent, false) as TextComponent
            viewHolder = TextRowViewHolder(row)
        } else {
            val row = inflater.inflate(R.layout.icon_text_card, parent, false) as IconTextCard
            viewHolder = IconTextCardViewHolder(row)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is IconTextCardViewHolder) {
            val card = holder.card
            // Provider rows occupy positions 0 to size minus 1, so the position indexes the list
            // directly.
            val provider = previousProviders[position]

            card.configure(IconTextCard.IconTextCardData(
                provider.providerFullName,
                IconTextCard.ImageType.REMOTE(provider.providerProfilePhotoUrl ?: ""),
                R.drawable.ic_arrow_right
            ))

            card.setOnClickListener {
                // The !! throws if this provider's bookingUrl is null.
                delegate?.openProviderBookingPage(provider.bookingUrl!!)
            }
        }

        if (holder is TextRowViewHolder) {
            val row = holder.row

            row.configure(
                TextComponent.TextComponentData(
                context.getString(R.string.no_other_providers_available),
                R.dimen.text_size_regular,
                textColorId = Color.BLACK,
                centerText = true
                )
            )
        }
    }

    override fun getItemCount(): Int {
        // The extra item is the trailing text row, so the list always shows at least one row.
        return previousProviders.size + 1
    }

    private class IconTextCardViewHolder(val card: IconTextCard)
        : RecyclerView.ViewHolder(card)

    private class TextRowViewHolder(val row: TextComponent)
        : RecyclerView.ViewHolder(row)

    /**
     * value is what getItemViewType returns and what onCreateViewHolder compares against.
     */
    enum class ViewHolderType(val value: Int) {
        PROVIDER(0),
        TEXT(1);
    }
}
