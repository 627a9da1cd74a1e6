package us.zoom.zimmsg.chats

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The vertical layout manager of the bookmark list. */
class BookmarkLayoutManager(context: Context) : LinearLayoutManager(context)
