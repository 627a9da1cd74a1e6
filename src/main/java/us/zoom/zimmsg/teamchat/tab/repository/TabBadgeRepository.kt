package us.zoom.zimmsg.teamchat.tab.repository

/** Source of the team chat tabs' badges; TabsControllerFactory creates it. */
interface TabBadgeRepository
