/*
 * Single-pane host activity. It reads a Contact and a User from its intent extras and adds a
 * RosterPager for them into the activity's content view.
 */
package ca.qualalor.oncallhealthandroid.roster

import android.os.Bundle

import ca.qualalor.oncallhealthandroid.fragments.OCFragmentActivity
import ca.qualalor.oncallhealthandroid.helpers.isTablet
import ca.qualalor.oncallhealthandroid.models.Contact

import com.qualalor.oncallformkit.models.User

class RosterPagerFragmentWrapper : OCFragmentActivity() {
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        // The !! throws if either extra is absent. The keys match those written in
        // RosterTabFragment.didSelectContact.
        val contact = intent.extras?.getParcelable<Contact>("Contact")!!
        val user = intent.extras?.getParcelable<User>(User::class.java.simpleName)!!
        val fragment = RosterPager.newInstance(contact, user, isTablet)
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
    }
}
