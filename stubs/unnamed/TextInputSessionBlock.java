// Stand-in: TextInputSessionBlock is Compose's text-input session block (suspend PlatformTextInputSessionScope.() -> Nothing)
// that a TextInputOwner runs; no member of it is called here.
package unnamed;

public interface TextInputSessionBlock {
}
