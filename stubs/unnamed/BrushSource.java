// Stand-in: BrushSource is Compose's ShaderBrush: a brush that makes an android Shader for a size.
package unnamed;

import android.graphics.Shader;

public abstract class BrushSource implements po {
    public abstract Shader createShader(PackedSize size);
}
