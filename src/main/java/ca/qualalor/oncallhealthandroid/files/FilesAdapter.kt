/*
 * Feeds a RecyclerView with an optional attach-file button and a bold files header, then one card
 * per attachment or a single empty-state row, plus a loading row while loading is set.
 * getItemCount and getItemViewType must agree on this row layout, and onBindViewHolder subtracts
 * positionOffset to map a card position back into files. Card taps arrive through FileCardDelegate
 * and, like button taps, are forwarded to the optional FilesAdapterDelegate.
 */
package ca.qualalor.oncallhealthandroid.files

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.components.FileCard
import ca.qualalor.oncallhealthandroid.components.FileCardDelegate
import ca.qualalor.oncallhealthandroid.components.LoadingRow
import ca.qualalor.oncallhealthandroid.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.components.TextComponent
import ca.qualalor.oncallhealthandroid.helpers.DensityCalculator

import com.qualalor.oncallformkit.models.Attachment

/**
 * The adapter reads files on every count and bind call, so assigning a new list shows only after
 * the caller notifies a change.
 */
class FilesAdapter(
    val context: Activity,
    var files: List<Attachment>,
    private val allowUploads: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FileCardDelegate {
    /**
     * Receives taps from the upload button and the cards; while it is null, those taps are
     * dropped.
     */
    var delegate: FilesAdapterDelegate? = null
    var loading = false
        set(value) {
            field = value
            // Toggling loading adds or removes a row, so the whole list is rebound rather than one
            // item.
            notifyDataSetChanged()
        }

    // The upload button and the section header come before the files when uploads are allowed
    private val positionOffset: Int
        get() {
            return if (allowUploads) {
                2
            } else {
                0
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // The type ints come from getItemViewType; any value not matched, which includes
        // LOADING_ROW, builds a loading row.
        return when (viewType) {
            ViewHolderType.FILE_CARD.value -> {
                FileCardViewHolder(inflater.inflate(R.layout.file_card, parent, false) as FileCard)
            }
            ViewHolderType.NO_FILES.value -> {
                NoFilesRowViewHolder(inflater.inflate(R.layout.text_component, parent, false) as TextComponent)
            }
            ViewHolderType.UPLOAD_FILE.value -> {
                val button = inflater.inflate(R.layout.primary_button_item, parent, false) as PrimaryButton
                // Button and header get the same margin of 16, passed through DensityCalculator,
                // on top and both sides with none below; the cast needs the inflated layout params
                // to support margins.
                val margin = DensityCalculator.calculate(context, 16)
                val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(margin, margin, margin, 0)
                UploadFileViewHolder(button)
            }
            ViewHolderType.FILE_SECTION_HEADER.value -> {
                val header = inflater.inflate(R.layout.text_component, parent, false) as TextComponent
                val margin = DensityCalculator.calculate(context, 16)
                val layoutParams = header.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(margin, margin, margin, 0)
                FileSectionHeaderViewHolder(header)
            }
            else -> {
                LoadingRowViewHolder(inflater.inflate(R.layout.loading_row, parent, false) as LoadingRow)
            }
        }
    }

    override fun getItemCount(): Int {
        // Example with uploads, loading and three files: 1 + 2 + 3 = 6 rows; an empty list still
        // counts one row for the empty-state message.
        var count = if (loading) 1 else 0
        if (allowUploads) {
            count += 2
        }
        count += if (files.isEmpty()) 1 else files.size

        return count
    }

    override fun getItemViewType(position: Int): Int {
        if (allowUploads) {
            return when {
                position == 0 -> ViewHolderType.UPLOAD_FILE.value
                position == 1 -> ViewHolderType.FILE_SECTION_HEADER.value
                // With three files, the cards fill positions 2 to 4 and the loading row sits at 5,
                // one past the last card.
                loading && position == files.size + 2 -> ViewHolderType.LOADING_ROW.value
                else -> {
                    if (files.isEmpty()) ViewHolderType.NO_FILES.value else ViewHolderType.FILE_CARD.value
                }
            }
        } else {
            // Without uploads there is no offset, so with three files the loading row is at
            // position 3.
            return if (position == files.size && loading) {
                ViewHolderType.LOADING_ROW.value
            } else if (files.isEmpty()) {
                ViewHolderType.NO_FILES.value
            } else {
                ViewHolderType.FILE_CARD.value
            }
        }
    }

    /**
     * Dispatches on the holder class rather than the view type; loading rows have no branch, since
     * their layout needs no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileCardViewHolder) {
            // Undoes the two leading rows, so position 2 with uploads maps to files[0]; only card
            // holders reach this index.
            val file = files[position - positionOffset]
            (holder.card as FileCard).configure(file)
            // Setting the adapter as card delegate routes taps into didTapFileCard and
            // didTapOptionsButton below.
            holder.card.delegate = this
        }
        if (holder is UploadFileViewHolder) {
            val button = holder.button
            button.setText(context.getString(R.string.attach_file))
            button.setIcon(R.drawable.ic_plus)
            // The listener is reattached on every bind and reads delegate at tap time, so a
            // delegate set after binding still receives the tap.
            button.setButtonOnClickListener {
                delegate?.didTapAttachFileButton()
            }
        }
        if (holder is FileSectionHeaderViewHolder) {
            (holder.header as TextComponent).configure(
                TextComponent.TextComponentData(
                    text = context.getString(R.string.files),
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD),
                ),
            )
        }
        if (holder is NoFilesRowViewHolder) {
            (holder.row as TextComponent).configure(
                TextComponent.TextComponentData(
                    text = context.getString(R.string.no_files_yet),
                    centerText = true,
                ),
            )
        }
    }

    /**
     * Forwards card callbacks to the adapter's delegate, passing the same attachment through.
     */
    override fun didTapFileCard(file: Attachment) {
        delegate?.didTapFile(file)
    }

    override fun didTapOptionsButton(file: Attachment) {
        delegate?.didTapFileOptions(file)
    }

    /**
     * These ints are what getItemViewType returns and onCreateViewHolder matches, so each must
     * stay distinct.
     */
    private enum class ViewHolderType(val value: Int) {
        UPLOAD_FILE(0),
        FILE_SECTION_HEADER(1),
        FILE_CARD(2),
        LOADING_ROW(3),
        NO_FILES(4),
    }

    private class UploadFileViewHolder(val button: PrimaryButton) : RecyclerView.ViewHolder(button)

    private class FileSectionHeaderViewHolder(val header: TextComponent) : RecyclerView.ViewHolder(header)

    private class FileCardViewHolder(val card: FileCard) : RecyclerView.ViewHolder(card)

    private class NoFilesRowViewHolder(val row: TextComponent) : RecyclerView.ViewHolder(row)

    /**
     * Keeps no reference to its row, since nothing is ever bound to it.
     */
    private class LoadingRowViewHolder(row: LoadingRow) : RecyclerView.ViewHolder(row)
}
