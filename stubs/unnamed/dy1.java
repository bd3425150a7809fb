// Stand-in: dy1 is the Density (androidx.compose.ui.unit.Density) that an s22 stage receives.
package unnamed;

public interface dy1 extends Density {
}
