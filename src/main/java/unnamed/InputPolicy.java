/*
 * Enumerates three ways to treat input: Default, UserInput and PreventUserInput.
 */
package unnamed;

public enum InputPolicy {
    Default,
    UserInput,
    PreventUserInput
}
