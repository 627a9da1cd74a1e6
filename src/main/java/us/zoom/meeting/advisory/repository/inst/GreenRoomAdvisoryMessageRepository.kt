package us.zoom.meeting.advisory.repository.inst

class GreenRoomAdvisoryMessageRepository : DefaultAdvisoryMessageRepository()
