package unnamed;

public abstract class EnumSwitchMappings {
    /**
     * Maps each ordinal to a case number from 1 upward, with 0 meaning no case. The stored table
     * is sized by AuthenticationTaskResult.
     */
    public static final int[] $SwitchMap$unnamed$ResultKind;

    static {
        int[] iArr = new int[ResultKind.values().length];
        try {
            // The table is indexed by ordinal, so ordinal 0 maps to case 1.
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        int[] iArr2 = new int[AuthenticationTaskResult.values().length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[1] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            // Ordinal 2 maps to case 3. Slots beyond this one stay 0.
            iArr2[2] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$unnamed$ResultKind = iArr2;
    }
}
