/*
 * Abstract base joining OCFragment with the RosterPagable update and loading contract.
 */
package ca.qualalor.oncallhealthandroid.roster

import ca.qualalor.oncallhealthandroid.fragments.OCFragment

abstract class RosterPagerFragment() : OCFragment(), RosterPagable {
}
