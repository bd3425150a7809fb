// Stand-in: androidx.compose.ui.unit's Density (the project's stand-in unnamed.Density under its real name), IntSize
// (two ints packed, width high) and Velocity (two floats packed, x high, in px/s; Zero and minus).
package androidx.compose.ui.unit

/** Density: pixels per dp and the font scale. */
interface Density : unnamed.Density

@JvmInline
value class IntSize(val packedValue: Long) {
    constructor(width: Int, height: Int) : this((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
}

@JvmInline
value class Velocity(val packedValue: Long) {
    constructor(x: Float, y: Float) : this((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))

    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())
    val y: Float get() = Float.fromBits((packedValue and 0xffffffffL).toInt())

    operator fun minus(other: Velocity): Velocity = Velocity(x - other.x, y - other.y)

    companion object {
        val Zero = Velocity(0.0f, 0.0f)
    }
}
