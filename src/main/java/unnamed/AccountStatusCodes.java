/*
 * Holds six account status strings in a fixed order, built once by j00.V when the class loads.
 */
package unnamed;

import java.util.List;

public abstract class AccountStatusCodes {
    public static final List accountStatuses = j00.V(new String[]{"account_disabled", "password_change_required", "reset_blocked", "reset_in_progress", "sync_disabled", "ok"});
}
