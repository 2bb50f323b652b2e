package unnamed;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/** Sort key of the "All providers" list (kind 16): connected providers first, the rest after. */
public final class ProviderSortKey implements Function1 {
    public final byte kind;

    public ProviderSortKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object provider) {
        return !JsonUtils.flag("connected", (JSONObject) provider);
    }
}
