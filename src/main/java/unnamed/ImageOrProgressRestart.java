/*
 * Restart lambda that redraws either an image or a progress card. It casts first and second to the
 * types the chosen renderer takes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart blocks: 4 a Base64 image (data, modifier), 5 the One Brain progress card (reply, run). */
public final class ImageOrProgressRestart implements Function2 {
    public final byte kind;
    public final int changed;
    public final Object first;
    public final Object second;

    public ImageOrProgressRestart(byte kind, int changed, Object first, Object second) {
        this.kind = kind;
        this.changed = changed;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ComposeContext c = (ComposeContext) composer;
        // Only kind 4 draws the image. Any other kind takes the progress branch, so a wrong
        // pairing of kind and arguments fails at the casts.
        if (kind == 4) {
            ChatComposables.renderBase64Image((String) first, (UiModifier) second, c, Flags.Z(changed | 1));
        } else {
            ChatComposables.renderBrainProgress((ChatReply) first, (RunState) second, c, Flags.Z(changed | 1));
        }
        return Unit.INSTANCE;
    }
}
