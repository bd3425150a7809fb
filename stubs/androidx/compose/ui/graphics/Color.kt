// Stand-in: androidx.compose.ui.graphics.Color for sRGB colours: the ARGB int in the high 32 bits of value; toArgb
// gives it back.
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: ULong)

/** The colour as an ARGB int. */
fun Color.toArgb(): Int = (value shr 32).toInt()
