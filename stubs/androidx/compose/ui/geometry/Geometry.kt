// Stand-in: androidx.compose.ui.geometry's Offset and Size (two floats packed in one long, x or width high) with the
// members that the code uses: Offset.Unspecified and isUnspecified, Size.Zero, isEmpty and center.
package androidx.compose.ui.geometry

private fun packFloats(a: Float, b: Float): Long =
    (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xffffffffL)

/** An offset in pixels. */
@JvmInline
value class Offset(val packedValue: Long) {
    constructor(x: Float, y: Float) : this(packFloats(x, y))

    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())
    val y: Float get() = Float.fromBits((packedValue and 0xffffffffL).toInt())

    companion object {
        /** An offset that is not given: both halves NaN. */
        val Unspecified = Offset(Float.NaN, Float.NaN)
    }
}

/** True for Offset.Unspecified. */
val Offset.isUnspecified: Boolean get() = packedValue == Offset.Unspecified.packedValue

/** A size in pixels. */
@JvmInline
value class Size(val packedValue: Long) {
    constructor(width: Float, height: Float) : this(packFloats(width, height))

    val width: Float get() = Float.fromBits((packedValue shr 32).toInt())
    val height: Float get() = Float.fromBits((packedValue and 0xffffffffL).toInt())

    /** True when either side is zero or less. */
    fun isEmpty(): Boolean = width <= 0.0f || height <= 0.0f

    companion object {
        val Zero = Size(0.0f, 0.0f)
    }
}

/** The centre of a rectangle of this size at the origin. */
val Size.center: Offset get() = Offset(width / 2.0f, height / 2.0f)
