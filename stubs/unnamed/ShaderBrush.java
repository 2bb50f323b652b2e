// Stand-in for androidx.compose.ui.graphics.ShaderBrush; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A brush drawn by a shader (gradients). */
public abstract class ShaderBrush extends BrushSource {
    /** ShaderBrush.createShader(size): the shader for a packed size (gradients are not rebuilt: it throws unless overridden). */
    public android.graphics.Shader createShader(long size) {
        throw new UnsupportedOperationException("gradient shaders are not rebuilt");
    }
}
