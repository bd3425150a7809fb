/*
 * Adapts an AutoLockController to a FlowSource callback: invoke() calls lockIfIdle when kind is 0
 * and rescheduleLock otherwise, and returns Unit either way.
 */
package unnamed;

import kotlin.Unit;

public final class ActionAdapter implements FlowSource {
    public final byte kind;
    public final AutoLockController target;

    public ActionAdapter(AutoLockController autoLockController, byte b) {
        this.kind = b;
        this.target = autoLockController;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        AutoLockController autoLockController = this.target;
        // Any kind other than 0 reaches rescheduleLock, not only 1.
        switch (b) {
            case 0:
                autoLockController.lockIfIdle();
                break;
            default:
                autoLockController.rescheduleLock();
                break;
        }
        return unit;
    }
}
