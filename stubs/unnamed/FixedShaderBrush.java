// Stand-in for androidx.compose.ui.graphics.ShaderBrush made from a fixed Shader (BrushKt.ShaderBrush(shader)); library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.graphics.Shader;

/** A brush that always draws with one shader. */
public final class FixedShaderBrush extends ShaderBrush {
    public final Shader shader;

    public FixedShaderBrush(Shader shader) {
        this.shader = shader;
    }

    @Override
    public Shader createShader(long size) {
        return shader;
    }
}
