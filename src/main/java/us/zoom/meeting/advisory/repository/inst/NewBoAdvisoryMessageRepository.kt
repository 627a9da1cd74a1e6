package us.zoom.meeting.advisory.repository.inst

class NewBoAdvisoryMessageRepository : DefaultAdvisoryMessageRepository()
