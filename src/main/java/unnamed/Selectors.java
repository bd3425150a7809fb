/*
 * select reads the SelectorState stored under STATE_KEY and, for most kinds, returns one of its
 * fields. Kinds 6 and 13 return fixed values. Kinds 3, 5, 8, 10 and 11 return a SelectorResult
 * made by SelectorResult.create from a field, with SelectorDefaults.zero placed in some of its
 * four rule slots.
 */
package unnamed;

/**
 * Resolves a SelectorKind to its value in the current SelectorState.
 */
public abstract class Selectors {

    /**
     * Created once, with a default value factory. select uses it to read the current SelectorState
     * from the state.
     */
    public static final StateKey STATE_KEY;

    static {
        DefaultValueFactory factory = new DefaultValueFactory((byte) 27);
        STATE_KEY = new StateKey(factory, (byte) 1);
    }

    public static final SelectorValue select(SelectorKind kind, StateReader state) {
        StateKey key = Selectors.STATE_KEY;
        // The reader is cast to StateImpl, so any other StateReader implementation fails here with
        // a ClassCastException.
        SelectorState current = (SelectorState) ((StateImpl) state).read(key);
        // cases follow the declaration order of SelectorKind
        switch (kind.ordinal()) {
            case 0:
                return current.extraExtraLarge;
            case 1:
                return current.extraLarge;
            case 2:
                return current.extraLargeIncreased;
            case 3:
                return normalize(current.extraLarge);
            case 4:
                return current.extraSmall;
            case 5:
                return normalize(current.extraSmall);
            case 6:
                return CornerShapes.roundedFiftyDp;
            case 7:
                return current.large;
            case 8:
                {
                    SelectorMode rule = SelectorDefaults.zero;
                    // Kinds 8 and 10 both start from large but place zero in opposite slots: the
                    // first and fourth here, the second and third below. Each passes its own final
                    // integer.
                    return SelectorResult.create(current.large, rule, null, null, rule, 6);
                }
            case 9:
                return current.largeIncreased;
            case 10:
                {
                    SelectorMode rule = SelectorDefaults.zero;
                    return SelectorResult.create(current.large, null, rule, rule, null, 9);
                }
            case 11:
                return normalize(current.large);
            case 12:
                return current.medium;
            case 13:
                return Checks.defaultValue;
            case 14:
                return current.small;
            default:
                DebugLog.unexpectedBranch();
                return null;
        }
    }

    /**
     * Places the zero rule in the third and fourth slots only. Kinds 3, 5 and 11 use this on
     * extraLarge, extraSmall and large.
     */
    public static SelectorResult normalize(SelectorResult value) {
        SelectorMode modifierRule = SelectorDefaults.zero;
        return SelectorResult.create(value, null, null, modifierRule, modifierRule, 3);
    }
}
