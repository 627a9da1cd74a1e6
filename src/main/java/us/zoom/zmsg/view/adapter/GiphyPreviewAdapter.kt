/*
 * Shows a list of GIF previews. Each row shows a file already on disk, or else asks the messenger
 * to download the GIF. Every row is sized to a shared width, giphyWidth, and its height follows
 * the GIF's mobile size spec. A ready row has rounded corners and is named by its file name. One
 * click listener serves all rows, and it finds the item from the row's tag. SpaceItemDecoration
 * spaces the rows evenly.
 */
package us.zoom.zmsg.view.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.view.ZMGifView
import java.io.File
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.GiphyPreviewView.GiphyItem

class GiphyPreviewAdapter(val context: Context?,
                          private var giphyList: ArrayList<GiphyItem>,
                          val itemClickListener: View.OnClickListener,
                          var giphyWidth: Int) : RecyclerView.Adapter<GiphyPreviewAdapter.GiphyViewHolder>() {

    override fun getItemCount(): Int {
        return giphyList.size
    }

    /**
     * getOrNull returns null for an index out of range instead of throwing.
     */
    fun getItem(index: Int): GiphyItem? {
        return giphyList.getOrNull(index)
    }

    /**
     * notifyDataSetChanged rebinds every row, so each one is laid out again with the new width.
     */
    fun updateGiphyWidth(width: Int) {
        giphyWidth = width
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GiphyViewHolder, position: Int) {
        holder.bind(giphyList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiphyViewHolder {
        return GiphyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.zm_mm_giphy_preview_item, parent, false))
    }

    inner class GiphyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val root: View = view

        val gifView: ZMGifView? = itemView.findViewById(R.id.giphy_preview_item_gifView)
        val progressBar: View? = itemView.findViewById(R.id.progressBarDownload)
        val itemLayout: View? = itemView.findViewById(R.id.giphy_preview_item_layout)

        /**
         * Shows the downloaded gif if present, otherwise requests its download.
         */
        fun bind(giphy: GiphyItem?) {
            // A recycled row may still show an earlier GIF, so it is reset to a gray fill before
            // anything loads.
            gifView?.setImageResource(R.color.zm_gray_2)
            // The shared click listener reads the clicked GiphyItem back from this tag.
            itemLayout?.tag = giphy
            itemLayout?.setOnClickListener(itemClickListener)

            // The progress bar is hidden only when a file is found. While the download is
            // requested it stays visible.
            progressBar?.visibility = View.VISIBLE

            giphy?.apply {
                load()
                val sizeItem = getGiphyInfo()
                sizeItem?.apply {
                    // The big picture is tried first and the local file second. If neither exists
                    // on disk, a download is requested for this id.
                    val bigPicPath = sizeItem.bigPicPath
                    val localPath = sizeItem.localPath
                    val file = File(bigPicPath)
                    if (file.exists()) {
                        gifView?.apply {
                            setRadius(UiUtils.dpToPxWithContext(context, 10f))
                            setGifResourse(bigPicPath)
                            layoutParams.width = giphyWidth
                            // Height keeps the spec's shape, scaling the spec height by the ratio
                            // of the shared width to the spec width. The outer layout gets the
                            // same height.
                            val radio = layoutParams.width / sizeItem.mobileSizeSpec.width
                            layoutParams.height = (radio * sizeItem.mobileSizeSpec.height).toInt()
                            itemLayout?.layoutParams?.height = (radio * sizeItem.mobileSizeSpec.height).toInt()
                            // The spoken name is the text after the last "/", so "dir/a.gif"
                            // becomes "a.gif". With no "/", the index is -1 + 1 = 0 and the whole
                            // path is used.
                            contentDescription = bigPicPath.substring(bigPicPath.lastIndexOf("/") + 1)
                        }
                        progressBar?.visibility = View.GONE
                    } else if (File(localPath).exists()) {
                        progressBar?.visibility = View.GONE
                        gifView?.apply {
                            setRadius(UiUtils.dpToPxWithContext(context, 10f))
                            setGifResourse(localPath)
                            layoutParams.width = giphyWidth
                            val radio = layoutParams.width / sizeItem.mobileSizeSpec.width
                            layoutParams.height = (radio * sizeItem.mobileSizeSpec.height).toInt()
                            itemLayout?.layoutParams?.height = (radio * sizeItem.mobileSizeSpec.height).toInt()
                            contentDescription = localPath.substring(localPath.lastIndexOf("/") + 1)
                        }
                    } else {
                        // The check runs with the holder's context and the item's session, and
                        // false is passed as its last argument.
                        messengerInst.zoomMessenger?.checkGiphyAutoDownload(root.context, getSessionId(), sizeItem.id, false)
                    }
                }
            }

        }

    }

    /**
     * Only the first row gets space above it. Every row gets half the space on its left, right and
     * bottom, so rows end up half the space apart.
     */
    class SpaceItemDecoration(private val spaceHeight: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spaceHeight
            }
            // This is integer division, so spaceHeight 10 gives 5 and spaceHeight 9 gives 4.
            val half = spaceHeight / 2
            outRect.left = half
            outRect.right = half
            outRect.bottom = half
        }

    }

}
