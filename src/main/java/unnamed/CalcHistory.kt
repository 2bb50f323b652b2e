package unnamed

import androidx.compose.runtime.mutableStateListOf

/** The calculator's history for this process: (expression, result), newest first. */
object CalcHistory {
    @JvmField
    val entries = mutableStateListOf<Pair<String, String>>()
}
