/*
 * Defines what a drawable layer exposes: getters and setters for transform, alpha, elevation,
 * shadow colors, blend mode and clipping, plus settings for position, size, outline, color filter,
 * paint and compositing. It also declares a draw call that takes density, layout direction, a
 * layer handle and draw commands, and a release step.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface RenderLayer {
    /** The default draw block: a transparent rect, so nothing shows (and nothing is drawn here). */
    kotlin.jvm.functions.Function1 DefaultImpl = scope -> kotlin.Unit.INSTANCE;

    void setRotationX(float rotationX);

    Matrix getMatrix();

    /**
     * Takes the position as two ints and the size packed into one long.
     */
    void setPosition(int x, int y, long size);

    float getRotationX();

    void setPaint(LayerPaint paint);

    void setRotationY(float rotationY);

    float getRotationY();

    /**
     * Returns true whatever setClip was given, so an implementation must override it to report its
     * actual clip state.
     */
    default boolean isClipEnabled() {
        return true;
    }

    float getPivotX();

    void setPivotX(float pivotX);

    float getPivotY();

    int getAmbientShadowColor();

    void setAmbientShadowColor(long color);

    long getSize();

    float getAlpha();

    void setAlpha(float alpha);

    void setScaleX(float scaleX);

    float getScaleX();

    void setScaleY(float scaleY);

    void setSize(int left, int top, int right, int bottom);

    float getScaleY();

    void setTranslationX(float translationX);

    void setTranslationY(float translationY);

    long getSpotShadowColor();

    void setSpotShadowColor(long color);

    void setOutline(Outline outline, long size);

    void setRotationZ(float rotationZ);

    void setCompositingStrategy(int strategy);

    float getTranslationX();

    void release();

    void draw(ScreenDensity density, LayoutDir direction, GraphicsLayerHandle layer, DrawCommands commands);

    float getElevation();

    void setColorFilter(LayerColorFilter colorFilter);

    void setClip(boolean clip);

    int getBlendMode();

    float getRotationZ();

    LayerPaint getPaint();

    void setBlendMode(int blendMode);

    void setElevation(float elevation);

    void setTopLeft(long topLeft);
}
