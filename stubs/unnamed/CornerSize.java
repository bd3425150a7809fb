// Stand-in: CornerSize stands for androidx.compose.foundation.shape.CornerSize, the size of one
// corner of a RoundedShape (no member of it is called).
package unnamed;

public interface CornerSize {
}
