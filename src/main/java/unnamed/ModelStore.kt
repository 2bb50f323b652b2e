package unnamed

import androidx.compose.runtime.mutableStateOf

/** The model ids the coding agent can use (op `models` → `all`), fetched once while empty. */
object ModelStore {
    @JvmField val models = mutableStateOf<List<String>>(emptyList())
}
