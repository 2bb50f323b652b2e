/*
 * Applied to a ConfigBuilder, it writes the stored text and an action pair wrapping the stored
 * Function0 into the builder, and returns Unit. The kind byte picks which extra settings are made.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfiguredHandler implements Function1 {
    public final byte kind;
    public final String text;
    public final Function0 action;

    public ConfiguredHandler(String str, Function0 layoutModifier, byte b) {
        this.kind = b;
        this.text = str;
        this.action = layoutModifier;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Function0 layoutModifier = this.action;
        String str = this.text;
        ConfigBuilder configBuilder = (ConfigBuilder) obj;
        // Kind 0 also sets floatProperty to 1.0 and wraps the action in ClampedSupplier mode 0.
        // Every other kind only sets the text and uses mode 2.
        switch (b) {
            case 0:
                AccessibilityKey accessibilityKey = PropertyRegistry.floatProperty;
                StyleKey styleKey = ConfigUtils.styleKeys[11];
                Float f = (float) 1.0d;
                accessibilityKey.getClass();
                configBuilder.set(accessibilityKey, f);
                ConfigUtils.setText(configBuilder, str);
                ClampedSupplier clampedSupplier = new ClampedSupplier(layoutModifier, (byte) 0);
                // The first half of the ActionPair is left null; only the supplier is given.
                configBuilder.set(CommonKeys.action, new ActionPair(null, clampedSupplier));
                return unit;
            default:
                ConfigUtils.setText(configBuilder, str);
                ClampedSupplier clampedSupplier2 = new ClampedSupplier(layoutModifier, (byte) 2);
                configBuilder.set(CommonKeys.action, new ActionPair(null, clampedSupplier2));
                return unit;
        }
    }
}
