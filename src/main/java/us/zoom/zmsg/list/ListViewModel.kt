/*
 * A ViewModel with no state or methods of its own.
 */
package us.zoom.zmsg.list

import androidx.lifecycle.ViewModel

class ListViewModel : ViewModel()
