/*
 * One Function1 whose invoke behaves by kind, which each constructor fixes. Kind 0 draws content
 * and then, if a getter says so, an extra layer, optionally mirrored. Kind 1 turns an indexed
 * model into an integer score from pattern rank, failure statistics and a remote score. Kind 2
 * wraps its three values and the input in a ProcessedResult. The first, second, third and flag
 * fields mean different things in each kind.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

import org.json.JSONObject;

public final class MultiFunction implements Function1 {
    /**
     * Set only by the constructors: 1 for model scoring, 2 for the ProcessedResult case, 0 for
     * drawing.
     */
    public final byte kind;

    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;

    public MultiFunction(ModelRouter prefs, Function1 providerId, Function1 model, boolean primary) {
this.kind = 1;
this.first = prefs;
this.second = providerId;
this.third = model;
this.flag = primary;
    }

    public MultiFunction(boolean checkPastBounds, ValueGetter scaledBoundsWithoutAfterPadding, ValueGetter scaledBoundsWithoutPadding, Function1 measureResult) {
this.kind = 2;
this.flag = checkPastBounds;
this.first = scaledBoundsWithoutAfterPadding;
this.second = scaledBoundsWithoutPadding;
this.third = measureResult;
    }

    public MultiFunction(ValueGetter actualElevation, boolean noElevation, FocusChain defaultElevation, DrawOptions pressedElevation$delegate) {
this.kind = 0;
this.first = actualElevation;
this.flag = noElevation;
this.second = defaultElevation;
this.third = pressedElevation$delegate;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                final ValueGetter actualElevation = (ValueGetter) first;
                final boolean noElevation = flag;
                final FocusChain defaultElevation = (FocusChain) second;
                final DrawOptions pressedElevation$delegate = (DrawOptions) third;
                // drawContent runs first, so everything drawn below lands on top of the content.
                final NodeDrawScope receiver = (NodeDrawScope) input;
                Unit result = Unit.INSTANCE;
                receiver.drawContent();
                final CanvasDrawScope canvas = receiver.canvasDrawScope;
                // Nothing extra is drawn while the getter yields false.
                if (((Boolean) actualElevation.get()).booleanValue()) {
                    if (noElevation) {
                        long size = canvas.packedSize();
                        CanvasDrawContext graphicsContext = canvas.drawContext;
                        // The save count is taken before save, so restoreMark in finally can bring
                        // the canvas back to this depth even if drawing throws.
                        long count = graphicsContext.saveCount();
                        graphicsContext.getCanvas().save();
                        try {
                            // Mirror horizontally before drawing
                            ((Transform) graphicsContext.transform).scale(-1f, 1f, size);
                            Drawing.drawIn(receiver, defaultElevation, pressedElevation$delegate);
                        } finally {
                            MessageFormatter.restoreMark(graphicsContext, count);
                        }
                    } else {
                        Drawing.drawIn(receiver, defaultElevation, pressedElevation$delegate);
                    }
                }
                return result;
            }
            case 1: {
                final ModelRouter prefs = (ModelRouter) first;
                final Function1 providerId = (Function1) second;
                final Function1 model = (Function1) third;
                final boolean primary = flag;
                // input is an IndexedValue, but only its value is used: it goes to both functions
                // to build an id of the form provider, space, model.
                final IndexedValue it = (IndexedValue) input;
                String pid = (String) providerId.invoke(it.getValue());
                String fullId = pid + " " + ((String) model.invoke(it.getValue()));
                List mp = primary ? ModelRouter.primaryModelPatterns : ModelRouter.secondaryModelPatterns;
                // rank is the index of the first matching pattern, or 99 when none match.
                int rank = 99;
                for (int i2 = 0, size = mp.size(); i2 < size; i2++) {
                    Regex r = (Regex) mp.get(i2);
                    if (r.containsMatchIn(fullId)) {
                        rank = i2;
                        break;
                    }
                }

                // Statistics for the provider id; a missing entry adds no penalty.
                JSONObject st = prefs.getApp().getBackend().models.optJSONObject(pid);
                int penalty = 0;
                if (st != null) {
                    long lastFailMs = (long) JsonUtils.number(st, "last_at", 0d);
                    int failsInRow = (int) JsonUtils.number(st, "fails_in_row", 0d);
                    // Worked example: rank 1, two failures in a row within the last 30 minutes
                    // (+40), n of 10 with an ok_rate of 0.3 (+25) and an ewma_ms of 5000 (-2) give
                    // a total of 64.
                    if (System.currentTimeMillis() - lastFailMs < 30 * 60 * 1000L && failsInRow >= 2) {
                        penalty += 40;
                    }
                    int n = (int) JsonUtils.number(st, "n", 0d);
                    double okRate = JsonUtils.number(st, "ok_rate", 1.0d);
                    if (n >= 4 && okRate < 0.5d) {
                        penalty += 25;
                    }
                    double ewma = JsonUtils.number(st, "ewma_ms", 0d);
                    if (ewma > 0 && ewma < 8000) {
                        penalty -= 2;
                    }
                    if (ewma > 40000) {
                        penalty += 6;
                    }
                }

                int total = rank + penalty;

                int backendBoost = 0;
                // Applies only to primary scoring with a remote config loaded. A score of 0.5
                // gives round(3.0) = 3, turning 64 into 61.
                if (primary && ModelRouter.remoteConfig != null) {
                    JSONObject e = ModelRouter.remoteConfig.optJSONObject(pid);
                    if (e != null && e.has("score")) {
                        double bs = JsonUtils.number(e, "score", 0d);
                        backendBoost = (int) Math.round(bs * 6.0);
                    }
                }

                return total - backendBoost;
            }
        }
        // Reached for kind 2, the only kind value without a case.
        final boolean local = flag;
        final ValueGetter paletteTokens = (ValueGetter) first;
        final ValueGetter valueAlpha = (ValueGetter) second;
        final Function1 zoomAnimation = (Function1) third;
        return new ProcessedResult(local, paletteTokens, valueAlpha, (Input) input, zoomAnimation);
    }
}
