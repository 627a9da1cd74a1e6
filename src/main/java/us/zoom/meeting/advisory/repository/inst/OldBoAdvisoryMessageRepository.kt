package us.zoom.meeting.advisory.repository.inst

class OldBoAdvisoryMessageRepository : DefaultAdvisoryMessageRepository()
