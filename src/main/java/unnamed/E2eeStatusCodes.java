package unnamed;

import com.peltelio.core.e2ee.E2eeStatusCode$Companion;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.EnumsKt;

/**
 * E2EE status of the vault (serial name com.peltelio.core.e2ee.E2eeStatusCode). ABSENT means no
 * E2EE is set up, so nothing is ever locked (NoteGateway.isE2eeLocked); PRESENT means a key box
 * exists and reads depend on the unlock state.
 */
public enum E2eeStatusCodes {
    ABSENT,
    PRESENT;

    public static final E2eeStatusCode$Companion Companion = new E2eeStatusCode$Companion();

    /**
     * The enum serializer, built on the first getValue().
     */
    public static final Lazy cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> EnumsKt.createMarkedEnumSerializer("com.peltelio.core.e2ee.E2eeStatusCode", values(),
                    new String[]{"ABSENT", "PRESENT"}, new Annotation[][]{null, null}));
}
