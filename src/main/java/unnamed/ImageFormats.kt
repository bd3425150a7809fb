package unnamed

import java.security.MessageDigest
import java.util.Locale

/**
 * The image formats the app stores as note assets, and their names. An asset is named by its content
 * (SHA-256, hex) plus the format's extension, so the same image shared twice is one asset.
 */
object ImageFormats {
    /** The canonical extension for an image extension (any case), or null for a format not stored. */
    fun normalizeExtension(extension: String): String? =
        when (extension.trim().lowercase(Locale.ROOT)) {
            "png" -> "png"
            "jpg", "jpeg", "jpe", "jfif" -> "jpg"
            "gif" -> "gif"
            "webp" -> "webp"
            "bmp" -> "bmp"
            "ico" -> "ico"
            "svg" -> "svg"
            "avif" -> "avif"
            "heic" -> "heic"
            "heif" -> "heif"
            "tif", "tiff" -> "tiff"
            else -> null
        }

    /**
     * The asset name for [bytes] claimed to be [format] (a canonical extension), or null when the bytes
     * do not carry that format's signature.
     */
    fun validate(format: String, bytes: ByteArray): String? {
        val canonical = normalizeExtension(format) ?: return null
        if (!hasSignature(canonical, bytes)) return null
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        return digest.joinToString("") { "%02x".format(it) } + "." + canonical
    }

    private fun hasSignature(format: String, bytes: ByteArray): Boolean {
        fun startsWith(offset: Int, vararg signature: Int): Boolean =
            bytes.size >= offset + signature.size &&
                signature.indices.all { bytes[offset + it] == signature[it].toByte() }
        fun ascii(offset: Int, text: String): Boolean = startsWith(offset, *text.map { it.code }.toIntArray())
        fun isoBrand(vararg brands: String): Boolean =
            ascii(4, "ftyp") && bytes.size >= 12 &&
                brands.any { brand -> ascii(8, brand) || compatibleBrand(bytes, brand) }
        return when (format) {
            "png" -> startsWith(0, 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)
            "jpg" -> startsWith(0, 0xFF, 0xD8, 0xFF)
            "gif" -> ascii(0, "GIF87a") || ascii(0, "GIF89a")
            "webp" -> ascii(0, "RIFF") && ascii(8, "WEBP")
            "bmp" -> ascii(0, "BM")
            "ico" -> startsWith(0, 0x00, 0x00, 0x01, 0x00)
            "tiff" -> startsWith(0, 0x49, 0x49, 0x2A, 0x00) || startsWith(0, 0x4D, 0x4D, 0x00, 0x2A)
            "svg" -> String(bytes, 0, minOf(bytes.size, 1024), Charsets.UTF_8).contains("<svg", ignoreCase = true)
            "avif" -> isoBrand("avif", "avis")
            "heic" -> isoBrand("heic", "heix", "hevc", "hevx", "heim", "heis")
            "heif" -> isoBrand("mif1", "msf1", "heif")
            else -> false
        }
    }

    /** Whether the ISO-BMFF ftyp box lists [brand] among its compatible brands. */
    private fun compatibleBrand(bytes: ByteArray, brand: String): Boolean {
        if (bytes.size < 8) return false
        val boxSize = ((bytes[0].toInt() and 0xFF) shl 24) or ((bytes[1].toInt() and 0xFF) shl 16) or
            ((bytes[2].toInt() and 0xFF) shl 8) or (bytes[3].toInt() and 0xFF)
        val end = minOf(boxSize, bytes.size)
        var offset = 16
        while (offset + 4 <= end) {
            if (String(bytes, offset, 4, Charsets.US_ASCII) == brand) return true
            offset += 4
        }
        return false
    }
}

/**
 * How a note body refers to a local asset: a Markdown image whose target is the asset name. The asset
 * gate (NoteGateway.findReferencingNotes) finds a note's assets by their names in its plaintext.
 */
fun String.localAssetContentReference(): String = "![]($this)"
