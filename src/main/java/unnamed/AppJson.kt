package unnamed

import kotlinx.serialization.json.Json

/**
 * The app's configured Json for its own files (notes, folders.json, local-state.json).
 *
 * Unknown keys are ignored, so a file written by a newer version still loads; values equal to
 * their defaults are left out (the kotlinx default, encodeDefaults = false), so the files stay
 * small and a default that changes later reaches old files too.
 */
object AppJson {
    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }
}

/**
 * The Json used for core-settings.json and for the maker's cloud responses (OIDC discovery,
 * tokens): the same configuration as [AppJson.json], since both must read what a newer writer
 * added.
 */
val kbJson: Json get() = AppJson.json
