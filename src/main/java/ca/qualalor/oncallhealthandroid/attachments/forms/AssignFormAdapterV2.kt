/*
 * Binds a list of forms to assign-form cards and passes card taps and preview taps on to an
 * optional delegate.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.AssignFormCard
import ca.qualalor.oncallhealthandroid.components.AssignFormCardDelegate
import com.qualalor.oncallformkit.models.Form

class AssignFormAdapterV2(val context: Context, private val userProvider: UserProvider, var forms: List<Form>) :
    RecyclerView.Adapter<AssignFormAdapterV2.FormCardViewHolder>(), AssignFormCardDelegate {

    var delegate: AssignFormAdapterDelegateV2? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormCardViewHolder {
        val formCard = LayoutInflater.from(context).inflate(R.layout.assign_form_card, parent, false) as AssignFormCard
        return FormCardViewHolder(formCard)
    }

    override fun getItemCount(): Int {
        return forms.size
    }

    override fun onBindViewHolder(holder: FormCardViewHolder, position: Int) {
        val form = forms[position]
        // The flag is true unless a logged-in user exists and has native forms enabled, so a null
        // user also yields true.
        holder.card.configure(
            AssignFormCard.AssignFormCardData(
                form,
                userProvider.getLoggedInUser()?.isNativeFormsEnabled != true,
            )
        )
        // The adapter is each card's delegate, so preview taps reach didTapPreviewButton below and
        // are passed on to this adapter's delegate.
        holder.card.delegate = this
        // The listener captures the form for this position and is set again on each bind, so a
        // recycled card reports the form it now shows.
        holder.card.setOnClickListener{
            delegate?.didTapCard(form)
        }
    }

    override fun didTapPreviewButton(formId: Int) {
        delegate?.didTapPreviewButton(formId)
    }


    class FormCardViewHolder(val card: AssignFormCard): RecyclerView.ViewHolder(card)

}
