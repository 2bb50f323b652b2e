package unnamed;

import io.github.dranelin.astroai.AstroApp;

/**
 * Calculator and toast actions picked by the action byte. Each case reads its five operands from
 * fixed fields.
 */
public final class CalcKeyAction implements LayoutModifier {
    public final byte action;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public CalcKeyAction(Object first, Object second, Object third, Object fourth, Object fifth, byte action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }


    /**
     * Builds action 0. The fields are filled so that case 0 finds prefs in fifth, steps in third
     * and result in fourth.
     */
    public CalcKeyAction(MutableState2 calcExpr, MutableState2 calcBusy, WorkspacePreferences prefs, MutableState2 calcSteps, MutableState2 calcResult) {
        this.action = 0;
        this.first = calcExpr;
        this.second = calcBusy;
        this.fifth = prefs;
        this.third = calcSteps;
        this.fourth = calcResult;
    }

    /**
     * Builds action 3, the key press, with the key held in fourth.
     */
    public CalcKeyAction(String key, MutableState2 expression, MutableState2 steps, MutableState2 result, ScopeHolder scopeHolder) {
        this.action = 3;
        this.fourth = key;
        this.first = expression;
        this.second = steps;
        this.third = result;
        this.fifth = scopeHolder;
    }

    @Override
    public final Object run() {
        byte action = this.action;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;

        a72 unit = a72.a;
        Object fifth = this.fifth;
        switch (action) {
            case 0: {
                MutableState2 expr = (MutableState2) first;
                MutableState2 busy = (MutableState2) second;
                WorkspacePreferences prefs = (WorkspacePreferences) fifth;
                MutableState2 steps = (MutableState2) third;
                MutableState2 res = (MutableState2) fourth;
                // An empty or blank expression starts nothing. Otherwise busy is set before the
                // coroutine is launched.
                String text = TextUtils2.trim((String)expr.getValue()).toString();
                if (text.length() != 0) {
                    busy.setValue(true);
                    AstroApp app = AstroApp.instance;
                    AgentUiKt.launch(
                            (LaunchScope) AppContainer.app().getChat().scope,
                            null,
                            new StartSessionCoroutine(text, prefs, steps, res, expr, busy, null),
                            3);
                }
                return unit;
            }
            case 1:
                ((Router) first).dispatch((LayoutModifier) second, (RouteSpec) third, (String) fourth, (RouteOptions) fifth);
                return unit;
            case 2: {
                MutableState2 output = (MutableState2) first;
                MutableState2 steps = (MutableState2) second;
                MutableState2 busy = (MutableState2) third;
                MutableState2 execToken = (MutableState2) fourth;
                MutableState2 pendingSteps = (MutableState2) fifth;

                // Output is set to true before the coroutine starts.
                output.setValue(Boolean.TRUE);
                AstroApp app = AstroApp.instance;
                AgentUiKt.launch(
                        (LaunchScope) AppContainer.app().getChat().scope,
                        null,
                        new CoroutineStateMachine(steps, busy, execToken, pendingSteps, output, null, (byte) 4),
                        3);
                return unit;
            }
            case 3: {
                String key = (String) fourth;
                MutableState2 expr = (MutableState2) first;
                MutableState2 steps = (MutableState2) second;
                MutableState2 res = (MutableState2) third;
                ScopeHolder scope = (ScopeHolder) fifth;
                int hash = key.hashCode();
                if (hash != 61) {
                    if (hash != 67) {
                        if (hash != 215) {
                            if (hash != 247) {
                                if (hash != 8722) {
                                    if (hash == 9003 && key.equals("\u232B")) {
                                        // Backspace drops the last character.
                                        expr.setValue(TextUtils2.dropLast((String)expr.getValue()));
                                        return unit;
                                    }
                                } else if (key.equals("\u2212")) {
                                    // The display symbols for minus, divide and multiply are
                                    // stored in the expression as the ASCII operators -, / and *.
                                    expr.setValue(((String)expr.getValue()) + "-");
                                    return unit;
                                }
                            } else if (key.equals("\u00F7")) {
                                expr.setValue(((String)expr.getValue()) + "/");
                                return unit;
                            }
                        } else if (key.equals("\u00D7")) {
                            expr.setValue(((String)expr.getValue()) + "*");
                            return unit;
                        }
                    } else if (key.equals("C")) {
                        // "C" clears the expression, the steps and the result.
                        expr.setValue("");
                        steps.setValue("");
                        res.setValue("");
                        return unit;
                    }
                } else if (key.equals("=")) {
                    AiToolScreens.evaluateExpression(scope, expr, steps, res);
                    return unit;
                }
                // Any other key, and any hash match whose string differs, is appended as it is.
                expr.setValue(((String)expr.getValue()) + key);
                return unit;
            }
            default: {
                ShareHelper helper = (ShareHelper) first;
                String title = (String) second;
                String message = (String) third;
                String actionLabel = (String) fourth;
                LayoutModifier onAction = (LayoutModifier) fifth;
                // Each message takes the next id, and the id counter is incremented afterwards.
                ToastMessage newMessage = new ToastMessage(helper.nextId++, title, message, actionLabel, onAction);
                SlotList list = helper.scope;
                list.add(newMessage);
                // At most 3 messages are kept; the oldest ones are removed first.
                while (list.size() > 3) {
                    list.remove(0);
                }
                // Messages with an action label stay 6500 ms before the follow-up runnable runs,
                // and others stay 3800 ms.
                helper.mainHandler.postDelayed(new DispatchRunnable(helper, newMessage, (byte) 4), actionLabel != null ? 6500L : 3800L);
                return unit;
            }
        }
    }
}
