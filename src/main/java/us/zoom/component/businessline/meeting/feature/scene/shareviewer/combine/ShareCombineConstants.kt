/*
 * Declares an empty class with no members beyond its default constructor.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.combine

class ShareCombineConstants
