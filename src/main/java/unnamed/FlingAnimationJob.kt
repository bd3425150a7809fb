/*
 * Moves the scroll position toward a target that can change while it runs, looping until no
 * further pass is requested. Each pass measures the gap between target and the current f value in
 * animationState. A settled state or a small gap is dispatched in one jump. A larger gap gets one
 * threshold-sized step, an ld rebuilt with the stepped value, and a ui1.f run toward the target.
 * The pending flag, target and settleState refs are shared with ScrollCallbacks and
 * Animate.delayAndCheck, and these decide whether another pass starts.
 */
package unnamed

import kotlin.jvm.internal.Ref

/**
 * 惯性过滚的动画协程。
 *
 * 每轮计算目标值与当前动画值的偏差：
 *  1. 已处于 settled 状态或偏差小于步长阈值时，直接按偏差滚动，等待 50ms 后判断是否继续
 *  2. 否则先按阈值步进一次，再以「剩余位移 / 速度」为时长（上限 100ms）动画到目标值，
 *     之后等待 50ms 减去动画时长，再判断是否继续
 */
class FlingAnimationJob(
    private val target: Ref.FloatRef,
    private val animationState: Ref.ObjectRef<ld>,
    private val settleState: Ref.ObjectRef<SettleState>,
    private val stepThreshold: Float,
    private val animate: Animate,
    private val speed: Float,
    private val timeout: CoroutineTimeoutException,
) {
    suspend operator fun invoke(scope: ScrollReceiver) {
        val pending = Ref.BooleanRef()
        pending.element = true
        while (pending.element) {
            pending.element = false
            // The sign of delta sets the step direction; for example, target 250 and current 100
            // give delta 150.
            val delta = target.element - (animationState.element.f.value as Number).toFloat()
            val settled = settleState.element.isSettled
            // The stepped path runs only when not settled and |delta| is at least stepThreshold;
            // with threshold 40, delta 150 takes it and delta 30 does not.
            if (!settled && !(Math.abs(delta) < stepThreshold)) {
                val step = Math.signum(delta) * stepThreshold
                animate.dispatchDelta(scope, step)
                val current = animationState.element
                // Copies the current ld with only f advanced by the step (100 + 40 = 140), while
                // g's a is rewrapped in a new md and the other fields are carried over unchanged.
                val stepped = ld(
                    current.e,
                    (current.f.value as Number).toFloat() + step,
                    md((current.g as md).a),
                    current.h,
                    current.i,
                    current.j,
                )
                animationState.element = stepped
                // The remaining distance is measured from the stepped value, so 250 − 140 = 110 at
                // speed 2 gives 55 to ir1.P; whatever ir1.P returns is capped at 100.
                var duration = ir1.P(Math.abs(target.element - (stepped.f.value as Number).toFloat()) / speed)
                if (duration > 100) {
                    duration = 100
                }
                val state = animationState.element
                val targetValue = target.element
                // ScrollCallbacks receives the same pending ref as the loop, so its value is read
                // again after ui1.f returns.
                val onFrame = ScrollCallbacks(animate, settleState, target, timeout, pending, 3.toByte())
                val previous = Ref.FloatRef()
                previous.element = (state.f.value as Number).toFloat()
                val spec = r83(duration, qn0.b)
                val block = FrameCallbacks(previous, animate, scope, onFrame, 4.toByte())
                ui1.f(state, u13(spec, state.e, state.f.value, targetValue, state.g), state.h, block)
                // The extra wait is shortened by the animation duration, and delayAndCheck's
                // result decides whether the loop runs another pass.
                if (!pending.element) {
                    pending.element = Animate.delayAndCheck(animate, settleState, target, timeout, animationState, 50L - duration)
                }
            } else {
                // Gaps under the threshold, or a settled state, are sent in one call with no
                // per-frame animation, followed by a fixed 50 ms check.
                animate.dispatchDelta(scope, delta)
                pending.element = Animate.delayAndCheck(animate, settleState, target, timeout, animationState, 50L)
            }
        }
    }
}
