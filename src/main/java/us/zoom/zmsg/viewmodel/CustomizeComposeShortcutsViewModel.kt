/*
 * View model that keeps a messenger instance and a navigation component as private properties and
 * adds no members of its own.
 */
package us.zoom.zmsg.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent

class CustomizeComposeShortcutsViewModel(
    application: Application,
    private val inst: MessengerInstance,
    private val iNav: NavigationComponent,
) : AndroidViewModel(application)
