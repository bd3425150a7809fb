/*
 * States of a frame parser, declared in order: header, length, mask key, body.
 */
package unnamed;

public enum FrameParseState {
    HEADER0,
    LENGTH,
    MASK_KEY,
    BODY
}
