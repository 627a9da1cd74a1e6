/*
 * Groups the arguments, context, manager, tag, container and transaction options for one fragment
 * navigation.
 */
package us.zoom.uicommon.model

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager

data class FragmentNavItem(
    val bundle: Bundle?,
    val context: Context,
    val fm: FragmentManager,
    val tag: String?,
    val containerId: Int = 0,
    val transactionItem: TransactionItem
)
