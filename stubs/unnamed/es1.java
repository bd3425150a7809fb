// Stand-in: es1 is androidx.appcompat's MenuItemImpl; no member of it is called.
package unnamed;

public class es1 {
}
