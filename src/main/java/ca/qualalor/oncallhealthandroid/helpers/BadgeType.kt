/*
 * Sealed choice of badge display: plain, numbered with a count, or none.
 */
package ca.qualalor.oncallhealthandroid.helpers

sealed class BadgeType {
    class BasicBadge(): BadgeType()
    class NumericBadge(val badgeNumber: Int): BadgeType()
    class NoBadge(): BadgeType()
}
