/*
 * A ValueConsumer whose kind byte chooses both the value type it expects and which ConfigOwner
 * update it triggers. Each branch acts only while owner.isActive() is true, and each passes false
 * to its update method.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigurationConsumer implements ValueConsumer {
    public final byte kind;
    public final ConfigOwner owner;

    public ConfigurationConsumer(ConfigOwner configOwner, byte kind) {
        this.kind = kind;
        this.owner = configOwner;
    }

    @Override
    public final void accept(Object o) {
        byte kind = this.kind;
        ConfigOwner owner = this.owner;
        // Kind 0 expects a Configuration, 1 an Integer, 2 a MultiWindowState, and any other kind
        // an HdrState. The cast runs before the isActive check, so a value of the wrong type
        // throws ClassCastException even when the owner is inactive.
        switch (kind) {
            case 0:
                Configuration configuration = (Configuration) o;
                if (owner.isActive()) {
                    owner.updateConfiguration(false);
                }
                break;
            case 1:
                Integer integer = (Integer) o;
                // Only the value 80 triggers an orientation update; 79 or 81 is ignored.
                if (owner.isActive() && integer.intValue() == 80) {
                    owner.updateOrientation(false);
                }
                break;
            case 2:
                MultiWindowState info = (MultiWindowState) o;
                if (owner.isActive()) {
                    boolean active = info.active;
                    owner.updateMultiWindow(false);
                }
                break;
            default:
                HdrState state = (HdrState) o;
                if (owner.isActive()) {
                    boolean enabled = state.enabled;
                    owner.updateHdr(false);
                }
                break;
        }
    }
}
