/*
 * Builds and fills a rounded card that shows a file's icon, its name and a one-line tip about size
 * and status inside a chat message. createViewHolder assembles the constraint layout in code and
 * wraps it in a FileCardViewHolder, which finds the three child views by the ids set here. bind
 * then fills those views using FileCardType and the tip text. For the tip, FileOwnerHelper
 * supplies a status code, and buildTipText picks a string family from that code and the E2E flag,
 * then a unit from the byte size.
 */
package us.zoom.zmsg.view.mm.message.filecard

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import java.text.DecimalFormat
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.msgapp.FileOwnerHelper
import us.zoom.zmsg.msgapp.MessengerInstance

object FileCardViewHelper {
    /**
     * These are binary units: KB is 1024, MB is 1,048,576 and GB is 1,073,741,824, and all of them
     * fit in an Int.
     */
    private const val BYTE = 1
    private const val KB = 1024
    private const val MB = 1024 * KB
    private const val GB = 1024 * MB

    /**
     * Prints one decimal place. buildTipText divides only when the size is at least the unit, so
     * the quotient is at least 1 and prints as, for example, 1.5 or 2.0. DecimalFormat rounds
     * half-even by default.
     */
    private val sizeFormat = DecimalFormat("#.0")

    /**
     * Each view is reached through a safe call, so a holder that lacks one of the ids skips that
     * view. A null message counts as not E2E and also skips the code-snippet icon check.
     */
    @JvmStatic
    fun bind(context: Context, vh: FileCardViewHolder, model: FileCardInformationModel, inst: MessengerInstance) {
        vh.iconView?.setImageResource(FileCardType.getIcon(model.message, model.zoomFile))
        vh.fileNameView?.text = model.zoomFile.fileName
        vh.descriptionView?.text = getTipText(context, model.message?.isE2E ?: false, model.zoomFile, inst)
    }

    private fun createIconView(context: Context): ImageView {
        return ZMPrismImageView(context).apply { id = R.id.fileCardIcon }
    }

    /**
     * Limits the text to one line ending in an ellipsis, so a long file name never wraps and never
     * pushes the description down.
     */
    private fun createFileNameView(context: Context): TextView {
        return ZMPrismTextView(context).apply {
            id = R.id.fileCardFileName
            setTextAppearance(R.style.ZmTextView_Content_Secondary)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Draws 12 dp corners with a 1 dp border. dpToPx returns an Int, which is widened to Float for
     * the drawable.
     */
    private fun createBackground(context: Context): Drawable {
        return ZMPrismRoundedDrawable().apply {
            cornerRadius = UiUtils.dpToPx(12f).toFloat()
            setStroke(UiUtils.dpToPx(1f).toFloat(), context.getColor(R.color.zm_v2_chat_btn_border))
            setFillColorValue(context.getColor(R.color.zm_white))
        }
    }

    /**
     * Uses the same style as the file name but with the hint color, so the tip reads as secondary
     * text.
     */
    private fun createDescriptionView(context: Context): TextView {
        return ZMPrismTextView(context).apply {
            id = R.id.fileCardDescription
            setTextAppearance(R.style.ZmTextView_Content_Secondary)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(context.getColor(R.color.zm_v2_edit_txt_hint_color))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Pins the icon to the parent's start edge and to both its top and bottom. With the zero
     * height set in createItemLayout, the icon stretches to the card's inner height.
     */
    private fun createIconConstraints(): ConstraintSet {
        return ConstraintSet().apply {
            connect(R.id.fileCardIcon, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.fileCardIcon, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(R.id.fileCardIcon, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
    }

    /**
     * Places the name just after the icon and aligns its top with the icon's top. The 8 dp start
     * margin in createItemLayout provides the gap.
     */
    private fun createFileNameConstraints(): ConstraintSet {
        return ConstraintSet().apply {
            connect(R.id.fileCardFileName, ConstraintSet.START, R.id.fileCardIcon, ConstraintSet.END)
            connect(R.id.fileCardFileName, ConstraintSet.TOP, R.id.fileCardIcon, ConstraintSet.TOP)
        }
    }

    /**
     * Stacks the description under the name on the same start edge and ties its bottom to the
     * icon's bottom, so both text lines stay within the icon's vertical span.
     */
    private fun createDescriptionConstraints(): ConstraintSet {
        return ConstraintSet().apply {
            connect(R.id.fileCardDescription, ConstraintSet.START, R.id.fileCardFileName, ConstraintSet.START)
            connect(R.id.fileCardDescription, ConstraintSet.TOP, R.id.fileCardFileName, ConstraintSet.BOTTOM)
            connect(R.id.fileCardDescription, ConstraintSet.BOTTOM, R.id.fileCardIcon, ConstraintSet.BOTTOM)
        }
    }

    /**
     * The card fills its parent's width and wraps its content's height, with 12 dp of padding on
     * every side inside the rounded background.
     */
    private fun createItemLayout(context: Context): ViewGroup {
        return ZMPrismConstraintLayout(context).apply {
            background = createBackground(context)

            val padding = UiUtils.dpToPx(12f)
            setPadding(padding, padding, padding, padding)

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            // The icon is 32 dp wide. A height of 0 means match constraints, so the height comes
            // from the icon's top and bottom constraints, not from its image.
            val iconParams = ConstraintLayout.LayoutParams(
                UiUtils.dpToPx(32f), 0
            )
            val iconView = createIconView(context)
            createIconConstraints().applyTo(this)
            addView(iconView, iconParams)

            val fileNameParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also { params ->
                params.setMargins(UiUtils.dpToPx(8f), 0, 0, 0)
            }
            val fileNameView = createFileNameView(context)
            createFileNameConstraints().applyTo(this)
            addView(fileNameView, fileNameParams)

            val descriptionParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also { params ->
                params.setMargins(0, UiUtils.dpToPx(4f), 0, 0)
            }
            val descriptionView = createDescriptionView(context)
            createDescriptionConstraints().applyTo(this)
            addView(descriptionView, descriptionParams)
        }
    }

    /**
     * The holder looks up views by the ids set in createIconView, createFileNameView and
     * createDescriptionView, so those ids and FileCardViewHolder must stay in step.
     */
    @JvmStatic
    fun createViewHolder(context: Context): FileCardViewHolder {
        return FileCardViewHolder(createItemLayout(context))
    }

    /**
     * Computes the same text as getTipTextForSize and also returns the raw status code. A caller
     * can then tell, for example, status 2 from status 5.
     */
    @JvmStatic
    fun getStatusAndText(
        context: Context,
        isE2E: Boolean,
        zoomFile: MMZoomFile?,
        fileSize: Int,
        inst: MessengerInstance,
    ): Pair<CharSequence, Int> {
        // A null file skips the lookup and yields status 0.
        val status = zoomFile?.run {
            FileOwnerHelper.getFileStatus(
                inst.getFileStatusProvider(),
                inst.zoomMessenger,
                sessionID,
                messageID,
                fileIndex,
                webID,
            )
        } ?: 0
        return Pair(buildTipText(status, context, isE2E, zoomFile, fileSize, inst), status)
    }

    @JvmStatic
    fun getTipText(
        context: Context,
        isE2E: Boolean,
        zoomFile: MMZoomFile?,
        inst: MessengerInstance,
    ): CharSequence {
        // Takes the size from the file and narrows it to Int. With no file the size is 0, which
        // selects the size-free string of whichever branch applies.
        return getTipTextForSize(context, isE2E, zoomFile, zoomFile?.fileSize?.toInt() ?: 0, inst)
    }

    /**
     * Takes the size apart from the file, so a caller can show a size other than
     * zoomFile.fileSize.
     */
    @JvmStatic
    fun getTipTextForSize(
        context: Context,
        isE2E: Boolean,
        zoomFile: MMZoomFile?,
        fileSize: Int,
        inst: MessengerInstance,
    ): CharSequence {
        // Looks up the status by the file's session, message, file index and web id through the
        // messenger's status provider.
        val status = zoomFile?.run {
            FileOwnerHelper.getFileStatus(
                inst.getFileStatusProvider(),
                inst.zoomMessenger,
                sessionID,
                messageID,
                fileIndex,
                webID,
            )
        } ?: 0
        return buildTipText(status, context, isE2E, zoomFile, fileSize, inst)
    }

    /**
     * @param status [FileOwnerHelper.getFileStatus] output
     * @param isE2E [MessageItem.isE2E]
     * @param zoomFile the file object, may be null
     * @return tip text to be shown in the message item, never null
     */
    @Suppress("NAME_SHADOWING", "UNUSED_PARAMETER")
    private fun buildTipText(
        status: Int,
        context: Context,
        isE2E: Boolean,
        zoomFile: MMZoomFile?,
        fileSize: Int,
        inst: MessengerInstance,
    ): CharSequence {
        // Branch order matters. The checks for status 2 and 5 require a non-null file and run
        // before the status 0 check. Within each branch the size checks run from the largest unit
        // down, so overlapping ranges never both match: a size of exactly GB is caught by the >=
        // GB test before MB..GB.
        return if (!isE2E && zoomFile != null && status == 2) {
            // not end-end, file too large
            if (fileSize >= GB) {
                context.getString(
                    R.string.zm_mm_file_card_file_too_large_tip_in_zoom_with_gb_unit_859454,
                    sizeFormat.format(fileSize.toFloat() / GB)
                )
            } else if (fileSize in MB..GB) {
                // For example, 5,242,880 bytes divided by MB formats as 5.0.
                context.getString(
                    R.string.zm_mm_file_card_file_too_large_tip_in_zoom_with_mb_unit_859454,
                    sizeFormat.format(fileSize.toFloat() / MB)
                )
            } else if (fileSize in KB..MB) {
                // For example, 1,536 bytes falls in KB..MB and formats as 1.5. A size of exactly
                // MB was already taken by the branch above.
                context.getString(
                    R.string.zm_mm_file_card_file_too_large_tip_in_zoom_with_kb_unit_859454,
                    sizeFormat.format(fileSize.toFloat() / KB)
                )
            } else if (fileSize > 0) {
                // Below 1 KB the exact byte count is shown, with no decimal formatting.
                context.getString(R.string.zm_mm_file_card_file_too_large_tip_in_zoom_with_b_unit_859454, fileSize.toString())
            } else {
                // A size of zero or less drops the number and uses a string with no size.
                context.getString(R.string.zm_mm_file_card_file_too_large_tip_in_zoom_838697)
            }
        } else if (!isE2E && zoomFile != null && status == 5) {
            // not end-end, processing for preview
            if (fileSize >= GB) {
                context.getString(
                    R.string.zm_mm_file_card_processing_for_preview_tip_in_zoom_with_gb_unit_915687,
                    sizeFormat.format(fileSize.toFloat() / GB)
                )
            } else if (fileSize in MB..GB) {
                context.getString(
                    R.string.zm_mm_file_card_processing_for_preview_tip_in_zoom_with_mb_unit_915687,
                    sizeFormat.format(fileSize.toFloat() / MB)
                )
            } else if (fileSize in KB..MB) {
                context.getString(
                    R.string.zm_mm_file_card_processing_for_preview_tip_in_zoom_with_kb_unit_915687,
                    sizeFormat.format(fileSize.toFloat() / KB)
                )
            } else if (fileSize > 0) {
                context.getString(R.string.zm_mm_file_card_processing_for_preview_tip_in_zoom_with_b_unit_915687, fileSize.toString())
            } else {
                context.getString(R.string.zm_mm_file_card_processing_for_preview_915687)
            }
        } else if (!isE2E && (zoomFile == null || status == 0)) {
            // not end-end, previewable
            if (fileSize >= GB) {
                // Reached by non-E2E messages whose status is 0, or whose file is null whatever
                // status was passed.
                context.getString(
                    R.string.zm_mm_file_card_previewable_tip_in_zoom_with_gb_unit_859454,
                    sizeFormat.format(fileSize.toFloat() / GB)
                )
            } else if (fileSize in MB..GB) {
                context.getString(
                    R.string.zm_mm_file_card_previewable_tip_in_zoom_with_mb_unit_859454,
                    sizeFormat.format(fileSize.toFloat() / MB)
                )
            } else if (fileSize in KB..MB) {
                context.getString(
                    R.string.zm_mm_file_card_previewable_tip_in_zoom_with_kb_unit_859454,
                    sizeFormat.format(fileSize.toFloat() / KB)
                )
            } else if (fileSize > 0) {
                context.getString(R.string.zm_mm_file_card_previewable_tip_in_zoom_with_b_unit_859454, fileSize.toString())
            } else {
                // With no positive size, this branch shows the same size-free string as the final
                // branch.
                context.getString(R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_859454)
            }
        } else {
            // Every E2E message ends here, as does any non-E2E file whose status is not 0, 2 or 5.
            // Sizes use the unpreviewable strings.
            if (fileSize >= GB) {
                context.getString(
                    R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_with_gb_unit_859454,
                    sizeFormat.format(fileSize.toFloat() / GB)
                )
            } else if (fileSize in MB..GB) {
                context.getString(
                    R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_with_mb_unit_859454,
                    sizeFormat.format(fileSize.toFloat() / MB)
                )
            } else if (fileSize in KB..MB) {
                context.getString(
                    R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_with_kb_unit_859454,
                    sizeFormat.format(fileSize.toFloat() / KB)
                )
            } else if (fileSize > 0) {
                context.getString(R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_with_b_unit_859454, fileSize.toString())
            } else {
                context.getString(R.string.zm_mm_file_card_unpreviewable_tip_in_zoom_859454)
            }
        }
    }
}
