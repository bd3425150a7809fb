// Adapter: BuilderBlock is the block (PacketBuilder) -> Unit that writes a packet's header, a kotlin Function1.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BuilderBlock extends Function1<PacketBuilder, Unit> {
}
