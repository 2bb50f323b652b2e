package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/** The Model Lab run: one slot per chosen model, and whether the run is still streaming. */
object StreamRegistry {
    @JvmField
    val slots = mutableStateListOf<LabSlot>()

    @JvmField
    val streaming = mutableStateOf(false)

    /** The prompt of the last Model Lab run (the model-lab.md export shows it). */
    @JvmField
    val prompt = mutableStateOf("")
}
