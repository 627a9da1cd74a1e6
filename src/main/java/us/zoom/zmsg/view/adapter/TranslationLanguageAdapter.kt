/*
 * Lists translation languages from a map keyed by language key, in the map's own key order. Each
 * row shows the language name, a check mark when it is selected, and a spoken "item X of N"
 * description. The click listener reads the key from the row's tag. updateSelection moves the
 * selection between two keys and then redraws every row.
 */
package us.zoom.zmsg.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.LanguageInfo

class TranslationLanguageAdapter(
    val languages: Map<String, LanguageInfo>,
    private val itemClickListener: View.OnClickListener
) :
    RecyclerView.Adapter<TranslationLanguageAdapter.TranslationLanguageViewHolder>() {

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: TranslationLanguageViewHolder, position: Int) {
        // elementAt walks the key set from the start, so each bind costs time in step with its
        // position.
        val key = languages.keys.elementAt(position)
        holder.bind(key, languages[languages.keys.elementAt(position)], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranslationLanguageViewHolder {
        return TranslationLanguageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.zm_translation_language_item, parent, false)
        )
    }

    /**
     * A key missing from the map is skipped. When both keys are the same, it is cleared and then
     * set, so it ends up selected.
     */
    fun updateSelection(oldSelectedLanguageKey: String, newSelectedLanguageKey: String) {
        languages[oldSelectedLanguageKey]?.setSelected(false)
        languages[newSelectedLanguageKey]?.setSelected(true)
        notifyDataSetChanged()
    }

    inner class TranslationLanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * If languageInfo is null, nothing is set and null is returned. The row then keeps
         * whatever an earlier bind left on it.
         */
        fun bind(key: String, languageInfo: LanguageInfo?, position: Int): Unit? = languageInfo?.run {

            val translationText = itemView.findViewById<TextView>(R.id.translation_text)
            val selectedLanguage = itemView.findViewById<ImageView>(R.id.selected_language)
            val languageLayout = itemView.findViewById<ConstraintLayout>(R.id.language_layout)

            translationText.text = getLanguageName()
            // The tag is the map key, the same kind of value updateSelection takes, so a click can
            // hand it straight back.
            languageLayout.tag = key
            languageLayout.setOnClickListener(itemClickListener)

            selectedLanguage.visibility = if (isSelected()) View.VISIBLE else View.GONE
            // The description uses the text just set and a 1-based position, so index 2 of 5 reads
            // "3 of 5".
            if (isSelected()) {
                translationText.contentDescription = itemView.resources.getString(
                    R.string.zm_accessibility_multi_share_selected_item_705928,
                    translationText.text,
                    position + 1,
                    languages.size
                )
            } else {
                translationText.contentDescription = itemView.resources.getString(
                    R.string.zm_accessibility_multi_share_unselected_item_705928,
                    translationText.text,
                    position + 1,
                    languages.size
                )
            }
        }
    }
}
