package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

/**
 * Represents an individual option item in the breakout rooms configuration.
 *
 * It may or may not include user input.
 *
 * @property optionType The type of the option.
 * @property optionTitle The display title of the option.
 * @property isChecked Whether the switch for this option is currently on.
 * @property hasInputOption Whether this option includes an editable input field.
 * @property inputOptionTitle The label for the input field (if applicable).
 * @property maxInput Maximum input allowed.
 * @property inputValue The current input value.
 * @property hintInput The hint text for the input field.
 * @property onInputChanged Callback for when input value changes.
 * @property onSwitcherClicked Callback for when the switch is toggled.
 */
public data class ZmBoOptionsItem(
    val optionType: Int = 0,
    var optionTitle: String = "",
    var isChecked: Boolean = false,
    val hasInputOption: Boolean = false,
    val inputOptionTitle: String = "",
    val maxInput: Int = 10000,
    val inputValue: String = "",
    val hintInput: String = "",
    val onInputChanged: (String) -> Unit = {},
    val onSwitcherClicked: () -> Unit = {},
)
