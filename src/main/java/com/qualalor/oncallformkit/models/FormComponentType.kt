/*
 * Defines the kinds of form components and whether each one collects an answer, plus the string
 * identifiers for component kinds. The identifier strings live apart from the enum constants, so
 * the two sets need not line up one to one.
 */
package com.qualalor.oncallformkit.models

enum class FormComponentType {
  singleChoice,
  multipleChoice,
  scale,
  checkbox,
  dropdown,
  shortAnswer,
  longAnswer,
  file,
  signature,
  markdownText,
  media,
  horizontalBar,
  pageBreak,
  mediaImage,
  mediaVideo,
  header,
  unknown;

  /**
   * Only these nine kinds are answerable; layout and display kinds, and unknown, give false.
   */
  val isQuestionType: Boolean
    get() = when(this) {
      singleChoice,
      multipleChoice,
      scale,
      checkbox,
      dropdown,
      shortAnswer,
      longAnswer,
      file,
      signature -> true

      markdownText,
      media,
      horizontalBar,
      pageBreak,
      mediaImage,
      mediaVideo,
      header,
      unknown -> false
    }

  /**
   * String identifiers of the component types.
   */
  class Identifiers {
    companion object {
      /**
       * The single- and multiple-choice kinds share this one identifier.
       */
      val singleChoiceOrMultiChoice = "mc vertical"
      val scale = "mc horizontal"
      val checkbox = "checkbox"
      val dropdown = "dropdown"
      val shortAnswer = "textfield"
      val longAnswer = "textarea"
      val file = "file"
      val media = "media"
      val markdownText = "markdown"
      val horizontalBar = "hbar"
      val pageBreak = "page break"
      val signature = "signature"
    }
  }
}
