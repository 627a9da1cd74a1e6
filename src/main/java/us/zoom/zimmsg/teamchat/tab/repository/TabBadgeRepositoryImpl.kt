/*
 * Implements the empty TabBadgeRepository interface and adds no members.
 */
package us.zoom.zimmsg.teamchat.tab.repository

class TabBadgeRepositoryImpl : TabBadgeRepository
