/*
 * Feeds a RecyclerView with a list of forms, optionally preceded by an assign-form button and a
 * bold header, and followed by a loading row and, when the list is empty, a no-forms message.
 * getItemViewType and getItemCount must agree on the same row layout, and onBindViewHolder
 * subtracts positionOffset to map rows back onto forms. Card taps arrive through
 * FormCardV2Delegate and, like assign-button taps, are passed on to the optional delegate.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.FormCard
import ca.qualalor.oncallhealthandroid.components.FormCardV2Delegate
import ca.qualalor.oncallhealthandroid.components.LoadingRow
import ca.qualalor.oncallhealthandroid.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.components.TextComponent
import ca.qualalor.oncallhealthandroid.helpers.DensityCalculator

import com.qualalor.oncallformkit.models.Form

/**
 * Margin for the left, top and right sides of the assign button and the section header, passed
 * through DensityCalculator before use.
 */
private const val PADDING_DP = 16

/**
 * Assigning forms does not refresh the list by itself; only the loading setter calls
 * notifyDataSetChanged.
 */
class FormsListAdapter(
    private val context: Activity,
    private val userProvider: UserProvider,
    var forms: List<Form>,
    private val showLinkedAppointment: Boolean = true,
    private val allowAssigning: Boolean = false): RecyclerView.Adapter<RecyclerView.ViewHolder>(), FormCardV2Delegate {

    /**
     * Each constant's ordinal is the view type id that getItemViewType returns and
     * onCreateViewHolder compares against.
     */
    private enum class ViewHolderType {
        ASSIGN_FORM, FORM_SECTION_HEADER, FORM_CARD, LOADING_ROW, NO_FORMS
    }

    /**
     * Receives assign-button, form and menu taps; while it is null, those taps are dropped.
     */
    var delegate: FormListAdapterDelegate? = null

    var loading: Boolean = false
        set(value) {
            field = value
            // Toggling adds or removes the loading row, which changes the item count and
            // positions, so the whole data set is refreshed.
            notifyDataSetChanged()
        }

    /**
     * Number of rows ahead of the first form; it must match the 2 added in getItemCount and
     * positions 0 and 1 in getItemViewType.
     */
    private val positionOffset: Int
        get() = if (allowAssigning) 2 else 0

    override fun getItemViewType(position: Int): Int {
        // View Holder Type mapping when assigning is allowed
        // 0 - Assign forms button
        // 1 - Forms section header
        // 2..n+1 - Forms (n = formsCount)
        // n+2 - Loading row

        // First two indexes are reserved for assign forms button and forms section header
        if (allowAssigning) {
            if (position == 0) return ViewHolderType.ASSIGN_FORM.ordinal
            if (position == 1) return ViewHolderType.FORM_SECTION_HEADER.ordinal
            // Example: with 3 forms and loading, the count is 6 and the loading row sits at
            // position 5.
            if (loading && position == forms.size+2) return ViewHolderType.LOADING_ROW.ordinal
        } else {
            if (loading && position == forms.size) return ViewHolderType.LOADING_ROW.ordinal
        }

        // With an empty list, any position not claimed above is the single extra row counted in
        // getItemCount. Example, without assigning and while loading: position 0 is the loading
        // row and position 1 is the no-forms row.
        if (forms.isEmpty()) {
            return ViewHolderType.NO_FORMS.ordinal
        }

        return ViewHolderType.FORM_CARD.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inf = LayoutInflater.from(context)

        if (viewType == ViewHolderType.FORM_CARD.ordinal) {
            val v = inf.inflate(R.layout.form_card, parent, false) as FormCard
            return FormCardViewHolder(v)
        } else if (viewType == ViewHolderType.NO_FORMS.ordinal) {
            val v = inf.inflate(R.layout.text_component, parent, false) as TextComponent
            return NoFormsRowViewHolder(v)
        } else if (viewType == ViewHolderType.ASSIGN_FORM.ordinal) {
            val v = inf.inflate(R.layout.primary_button_item, parent, false) as PrimaryButton
            val margin = DensityCalculator.calculate(context, PADDING_DP)
            val params = (v.layoutParams as ViewGroup.MarginLayoutParams)
            params.setMargins(margin, margin, margin, 0)
            return AssignFormViewHolder(v)
        } else if (viewType == ViewHolderType.FORM_SECTION_HEADER.ordinal) {
            val v = inf.inflate(R.layout.text_component, parent, false) as TextComponent
            val margin = DensityCalculator.calculate(context, PADDING_DP)
            val params = (v.layoutParams as ViewGroup.MarginLayoutParams)
            params.setMargins(margin, margin, margin, 0)
            return FormSectionHeaderViewHolder(v)
        }

        // Any view type not matched above, which from getItemViewType can only be LOADING_ROW,
        // gets the loading row.
        val v = inf.inflate(R.layout.loading_row, parent, false) as LoadingRow
        return LoadingRowViewHolder(v)
    }

    override fun getItemCount(): Int {
        // Example: with assigning, 3 forms and not loading, this gives 3+0+2+0 = 5 rows, with
        // cards at positions 2 to 4.
        return forms.size + (if (loading) 1 else 0) + (if (allowAssigning) 2 else 0) + (if (forms.isEmpty()) 1 else 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FormCardViewHolder) {
            // Position 2 with assigning maps to forms[0].
            val form = (forms[position - positionOffset])
            holder.card.configure(FormCard.FormCardData(
                form,
                showLinkedAppointment,
                userProvider.loggedInUser?.isPatient() == true)
            )
            // Sends this card's taps back to didTapFormCard and didTapOptions below.
            holder.card.delegate = this
        }

        if (holder is AssignFormViewHolder) {
            holder.button.setText(context.getString(R.string.assign_form))
            holder.button.setIcon(R.drawable.ic_plus)

            holder.button.setButtonOnClickListener {
                delegate?.didTapAssignFormButton()
            }
        }

        if (holder is FormSectionHeaderViewHolder) {
            holder.header.configure(
                TextComponent.TextComponentData(
                    context.getString(R.string.forms),
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                )
            )
        }

        // Loading rows need no binding, so no branch handles them.
        if (holder is NoFormsRowViewHolder) {
            holder.row.configure(TextComponent.TextComponentData(context.getString(R.string.no_forms), centerText = true))
        }
    }

    /**
     * Passes a card tap on to the delegate as a form selection.
     */
    override fun didTapFormCard(form: Form) {
        delegate?.didTapForm(form)
    }

    override fun didTapOptions(form: Form) {
        delegate?.didTapMenu(form)
    }

    private class FormSectionHeaderViewHolder(val header: TextComponent) : RecyclerView.ViewHolder(header)

    private class FormCardViewHolder(val card: FormCard): RecyclerView.ViewHolder(card)

    private class NoFormsRowViewHolder(val row: TextComponent) : RecyclerView.ViewHolder(row)

    private class AssignFormViewHolder(val button: PrimaryButton) : RecyclerView.ViewHolder(button)

    /**
     * Keeps no reference to the row because the loading row is never configured.
     */
    private class LoadingRowViewHolder(row: LoadingRow) : RecyclerView.ViewHolder(row)
}
