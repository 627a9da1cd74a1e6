package us.zoom.meeting.advisory.repository.inst

class PboAdvisoryMessageRepository : DefaultAdvisoryMessageRepository()
