package us.zoom.component.sdk.meetingsdk.api.buddy

/**
 * Buddy information accessor.
 */
interface BuddyInfoAccessor {
  /**
   * Get buddy name
   * @param info Buddy information
   */
  fun getBuddyName(info: BuddyInfo): String?

  /**
   * Check if buddy is online
   * @param info Buddy information
   */
  fun isBuddyOnline(info: BuddyInfo): Boolean

  /**
   * Check if buddy is blocked
   * @param info Buddy information
   */
  fun isBuddyBlocked(info: BuddyInfo): Boolean

  /**
   * Check if buddy is favorite
   * @param info Buddy information
   */
  fun isBuddyFavorite(info: BuddyInfo): Boolean

  /**
   * Check if buddy is visible
   * @param info Buddy information
   */
  fun isBuddyVisible(info: BuddyInfo): Boolean

  /**
   * Check if buddy is away
   * @param info Buddy information
   */
  fun isBuddyAway(info: BuddyInfo): Boolean

  /**
   * Check if buddy is invited
   * @param info Buddy information
   */
  fun isBuddyInvited(info: BuddyInfo): Boolean

  /**
   * Get buddy status
   * @param info Buddy information
   */
  fun getBuddyStatus(info: BuddyInfo): Int

  /**
   * Check if buddy is muted
   * @param info Buddy information
   */
  fun isBuddyMuted(info: BuddyInfo): Boolean

  /**
   * Check if buddy is host
   * @param info Buddy information
   */
  fun isBuddyHost(info: BuddyInfo): Boolean

  /**
   * Check if buddy is guest
   * @param info Buddy information
   */
  fun isBuddyGuest(info: BuddyInfo): Boolean

  /**
   * Check if buddy is bot
   * @param info Buddy information
   */
  fun isBuddyBot(info: BuddyInfo): Boolean

  /**
   * Get buddy jid
   * @param info Buddy information
   */
  fun getBuddyJid(info: BuddyInfo): String?

  /**
   * Get buddy avatar
   * @param info Buddy information
   */
  fun getBuddyAvatar(info: BuddyInfo): String?

  /**
   * Get buddy join time
   * @param info Buddy information
   */
  fun getBuddyJoinTime(info: BuddyInfo): Long

  /**
   * Check if buddy is removed
   * @param info Buddy information
   */
  fun isBuddyRemoved(info: BuddyInfo): Boolean

  /**
   * Check if buddy is pending
   * @param info Buddy information
   */
  fun isBuddyPending(info: BuddyInfo): Boolean

  /**
   * Check if buddy is ready
   * @param info Buddy information
   */
  fun isBuddyReady(info: BuddyInfo): Boolean

  /**
   * Get buddy native handle
   * @param info Buddy information
   */
  fun getBuddyNativeHandle(info: BuddyInfo): Long

  /**
   * Check if buddy is self
   * @param info Buddy information
   */
  fun isBuddySelf(info: BuddyInfo): Boolean

  /**
   * Get buddy role
   * @param info Buddy information
   */
  fun getBuddyRole(info: BuddyInfo): Int

  /**
   * Check if buddy is deleted
   * @param info Buddy information
   */
  fun isBuddyDeleted(info: BuddyInfo): Boolean

  /**
   * Check if buddy is local
   * @param info Buddy information
   */
  fun isBuddyLocal(info: BuddyInfo): Boolean
}
