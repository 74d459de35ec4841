package dalvivan.me.lightbookkeeping

import com.google.android.material.chip.Chip

/** Shows the date that the search screen's date picker returns on the chip that opened it. */
class ChipDateTimeListener(private val chip: Chip) : (String, Long) -> Unit {
    override fun invoke(text: String, millis: Long) {
        chip.text = text
    }
}
