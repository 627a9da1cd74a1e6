package us.zoom.meeting.advisory.data.message

/**
 * A message held by the advisory message repositories.
 */
interface Message2
