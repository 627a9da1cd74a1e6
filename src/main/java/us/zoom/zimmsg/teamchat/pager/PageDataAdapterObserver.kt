/*
 * Base type for observers of RecyclerView adapter data changes in the pager.
 */
package us.zoom.zimmsg.teamchat.pager

import androidx.recyclerview.widget.RecyclerView

abstract class PageDataAdapterObserver : RecyclerView.AdapterDataObserver()
