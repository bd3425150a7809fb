/*
 * Adds overscroll edge effects to a Compose container: a pointer-input modifier records where the
 * finger is, and normalizedVelocity turns that into a 0–1 position along an edge. The pull methods
 * turn a scroll delta in pixels into a fraction of the container's width or height, feed it to one
 * edge effect and return a pixel amount. performFling first lets stretched edges take velocity,
 * passes the rest to onPostFling, and feeds what is left to onAbsorb before releaseEdges. size
 * must be set before any pull, and every redraw request goes through resetOffset writing
 * offsetState.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import kotlin.math.roundToInt

class FlingPhysics(
    context: Context,
    val density: Density,
    glowColor: Color,
) {
    val enabled = true

    val edgeEffects = EdgeEffectHolder(context, glowColor.toArgb())

    // Written to request a redraw of the edge effects.
    val offsetState = mutableStateOf(Unit, neverEqualPolicy())

    var lastSize = IntSize(-1, -1)

    var released: Boolean = false

    /**
     * Holds the pressed pointer's position in pixels, or Unspecified when no pointer is down;
     * normalizedVelocity reads it.
     */
    var velocity: Offset = Offset.Unspecified

    /**
     * Stays Zero until set from outside; performFling skips edge handling while it is empty, and
     * the pull methods divide by its width and height.
     */
    var size: Size = Size.Zero

    val effectModifier = EdgeEffectModifier(
        Modifier.pointerInput(null, null) {
            // Tracks the pressed pointer so the stretch follows it.
            awaitPointerEventScope {
                // Runs until the pointerInput coroutine is cancelled and looks only at the first
                // change of each event.
                while (true) {
                    val change = awaitPointerEvent().changes.firstOrNull()
                    velocity = if (change != null && change.pressed) change.position else Offset.Unspecified
                }
            }
        },
        this,
        edgeEffects,
    )

    /**
     * True when any created edge reports a nonzero stretch distance; edges not yet created are
     * skipped, and a distance read that throws, as on platform versions without
     * EdgeEffect.getDistance, counts as zero.
     */
    val hasActiveEdge: Boolean
        get() {
            val holder = edgeEffects
            val top = holder.top
            if (top != null) {
                val distance = try {
                    top.distance
                } catch (e: Throwable) {
                    0.0f
                }
                if (distance != 0.0f) {
                    return true
                }
            }
            val bottom = holder.bottom
            if (bottom != null) {
                val distance = try {
                    bottom.distance
                } catch (e: Throwable) {
                    0.0f
                }
                if (distance != 0.0f) {
                    return true
                }
            }
            val left = holder.left
            if (left != null) {
                val distance = try {
                    left.distance
                } catch (e: Throwable) {
                    0.0f
                }
                if (distance != 0.0f) {
                    return true
                }
            }
            val right = holder.right
            if (right != null) {
                val distance = try {
                    right.distance
                } catch (e: Throwable) {
                    0.0f
                }
                if (distance != 0.0f) {
                    return true
                }
            }
            return false
        }

    // Pointer position relative to the container, falling back to its center.
    val normalizedVelocity: Offset
        get() {
            // With size 1000 by 2000 and the pointer at (250, 500), the result is (0.25, 0.25);
            // with no pointer, the center gives (0.5, 0.5).
            var velocity = this.velocity
            if (velocity.isUnspecified) {
                velocity = this.size.center
            }
            val x = velocity.x / this.size.width
            val y = velocity.y / this.size.height
            return Offset(x, y)
        }

    /**
     * enabled is always true, so each call writes offsetState and requests a redraw.
     */
    fun resetOffset() {
        if (enabled) {
            offsetState.value = Unit
        }
    }

    /**
     * Scales delta.x to a fraction of the width, negates it and pulls rightEffect at the pointer's
     * vertical position. With width 1000 and delta.x -50 the pull is 0.05; if onPullDistance
     * reports 0.05, the result is -50 px. Where onPullDistance throws, onPull is used and nothing
     * counts as consumed. The computed pixels are returned only when the edge ends with zero
     * distance; otherwise the whole delta.x comes back.
     */
    fun pullLeft(delta: Offset): Float {
        val displacement = normalizedVelocity.y
        val deltaPx = delta.x
        val pull = deltaPx / size.width
        val edge = edgeEffects.rightEffect()
        var consumed = -pull
        consumed = try {
            edge.onPullDistance(consumed, displacement)
        } catch (e: Throwable) {
            edge.onPull(consumed, displacement)
            0.0f
        }
        val result = size.width * -consumed
        val distance = try {
            edge.distance
        } catch (e: Throwable) {
            0.0f
        }
        return if (distance == 0.0f) result else deltaPx
    }

    /**
     * Same pattern on topEffect, using delta.y over the height without negation, at the pointer's
     * horizontal position.
     */
    fun pullRight(delta: Offset): Float {
        val displacement = normalizedVelocity.x
        val deltaPx = delta.y
        var consumed = deltaPx / size.height
        val edge = edgeEffects.topEffect()
        consumed = try {
            edge.onPullDistance(consumed, displacement)
        } catch (e: Throwable) {
            edge.onPull(consumed, displacement)
            0.0f
        }
        val result = size.height * consumed
        val distance = try {
            edge.distance
        } catch (e: Throwable) {
            0.0f
        }
        return if (distance == 0.0f) result else deltaPx
    }

    fun pullHorizontal(delta: Offset): Float {
        val displacement = normalizedVelocity.x
        val deltaPx = delta.y
        val pull = deltaPx / size.height
        val edge = edgeEffects.bottomEffect()
        var consumed = -pull
        // The position is mirrored, so a pointer at 0.25 of the width pulls bottomEffect at 0.75.
        val position = 1.0f - displacement
        consumed = try {
            edge.onPullDistance(consumed, position)
        } catch (e: Throwable) {
            edge.onPull(consumed, position)
            0.0f
        }
        val result = size.height * -consumed
        val distance = try {
            edge.distance
        } catch (e: Throwable) {
            0.0f
        }
        return if (distance == 0.0f) result else deltaPx
    }

    fun pullVertical(delta: Offset): Float {
        val displacement = normalizedVelocity.y
        val deltaPx = delta.x
        var consumed = deltaPx / size.width
        val edge = edgeEffects.leftEffect()
        // Pulls leftEffect with the width fraction, not negated, at the mirrored vertical
        // position: 0.3 becomes 0.7.
        val position = 1.0f - displacement
        consumed = try {
            edge.onPullDistance(consumed, position)
        } catch (e: Throwable) {
            edge.onPull(consumed, position)
            0.0f
        }
        val result = size.width * consumed
        val distance = try {
            edge.distance
        } catch (e: Throwable) {
            0.0f
        }
        return if (distance == 0.0f) result else deltaPx
    }

    suspend fun performFling(
        velocity: Velocity,
        onPostFling: suspend (Velocity) -> Velocity,
    ) {
        // With no measured size, all velocity goes straight to onPostFling and no edge is touched.
        if (this.size.isEmpty()) {
            onPostFling(velocity)
            return
        }

        val edgeHolder = this.edgeEffects
        // absorbToRelax is called only when that edge is stretched and the velocity has the sign
        // checked here; for right and bottom, the velocity is negated before and after the call,
        // so the helper sees the same sign as for left and top.
        val preVelX = if (EdgeEffectHolder.isStretched(edgeHolder.left) && velocity.x < 0.0f) {
            absorbToRelax(edgeHolder.leftEffect(), velocity.x, this.size.width, this.density)
        } else if (EdgeEffectHolder.isStretched(edgeHolder.right) && velocity.x > 0.0f) {
            -absorbToRelax(edgeHolder.rightEffect(), -velocity.x, this.size.width, this.density)
        } else {
            0.0f
        }

        val preVelY = if (EdgeEffectHolder.isStretched(edgeHolder.top) && velocity.y < 0.0f) {
            absorbToRelax(edgeHolder.topEffect(), velocity.y, this.size.height, this.density)
        } else if (EdgeEffectHolder.isStretched(edgeHolder.bottom) && velocity.y > 0.0f) {
            -absorbToRelax(edgeHolder.bottomEffect(), -velocity.y, this.size.height, this.density)
        } else {
            0.0f
        }

        val preVel = Velocity(preVelX, preVelY)

        // A redraw is requested only when some edge took velocity.
        if (preVel != Velocity.Zero) {
            resetOffset()
        }

        // Example: with velocity (0, -3000) and top stretched, if the top edge takes -1000,
        // onPostFling gets (0, -2000); if it consumes -1500, the leftover -500 makes bottomEffect
        // absorb 500.
        val availableVel = velocity - preVel
        val consumedPost = onPostFling(availableVel)
        val postVel = availableVel - consumedPost

        released = false

        // Leftover positive x goes to leftEffect and negative x to rightEffect, each as a rounded
        // positive magnitude; y is split the same way between top and bottom.
        if (postVel.x > 0.0f) {
            edgeHolder.leftEffect().onAbsorb(postVel.x.roundToInt())
        } else if (postVel.x < 0.0f) {
            edgeHolder.rightEffect().onAbsorb(-postVel.x.roundToInt())
        }
        if (postVel.y > 0.0f) {
            edgeHolder.topEffect().onAbsorb(postVel.y.roundToInt())
        } else if (postVel.y < 0.0f) {
            edgeHolder.bottomEffect().onAbsorb(-postVel.y.roundToInt())
        }
        releaseEdges()
    }

    /**
     * Calls onRelease on every created edge and requests one redraw if any edge is still not
     * finished afterward, so the release animation gets drawn; edges never created are skipped.
     */
    fun releaseEdges() {
        val holder = edgeEffects
        var wasAnimating = false

        val top = holder.top
        if (top != null) {
            top.onRelease()
            wasAnimating = !top.isFinished
        }
        val bottom = holder.bottom
        if (bottom != null) {
            bottom.onRelease()
            wasAnimating = !bottom.isFinished || wasAnimating
        }
        val left = holder.left
        if (left != null) {
            left.onRelease()
            wasAnimating = !left.isFinished || wasAnimating
        }
        val right = holder.right
        if (right != null) {
            right.onRelease()
            wasAnimating = !right.isFinished || wasAnimating
        }

        if (wasAnimating) {
            resetOffset()
        }
    }
}
