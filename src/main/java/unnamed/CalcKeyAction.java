/*
 * Runs one of five calculator or toast actions, picked by the action byte and the five untyped
 * slots. The typed constructors fix the action and place each state in the slot that invoke reads
 * for it: action 0 submits the trimmed expression to a coroutine on the chat scope, action 3 edits
 * the expression for a pressed key, and action 2 marks output and starts a coroutine. Action 1
 * forwards the slots to a four-argument function, and any other action queues a toast on a
 * ShareHelper.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import io.github.dranelin.astroai.AstroApp;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class CalcKeyAction implements Function0 {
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
     * Builds action 0; prefs goes into fifth, steps into third and result into fourth, the slots
     * that case 0 reads.
     */
    public CalcKeyAction(MutableState calcExpr, MutableState calcBusy, WorkspacePreferences prefs, MutableState calcSteps, MutableState calcResult) {
        this.action = 0;
        this.first = calcExpr;
        this.second = calcBusy;
        this.fifth = prefs;
        this.third = calcSteps;
        this.fourth = calcResult;
    }

    /**
     * Builds action 3, a key press; the key goes into fourth and the coroutine scope into fifth.
     */
    public CalcKeyAction(String key, MutableState expression, MutableState steps, MutableState result, CoroutineScope scopeHolder) {
        this.action = 3;
        this.fourth = key;
        this.first = expression;
        this.second = steps;
        this.third = result;
        this.fifth = scopeHolder;
    }

    @Override
    public final Object invoke() {
        byte action = this.action;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;

        Unit unit = Unit.INSTANCE;
        Object fifth = this.fifth;
        switch (action) {
            case 0: {
                MutableState expr = (MutableState) first;
                MutableState busy = (MutableState) second;
                WorkspacePreferences prefs = (WorkspacePreferences) fifth;
                MutableState steps = (MutableState) third;
                MutableState res = (MutableState) fourth;
                // The expression is trimmed first, so an empty or all-space expression never sets
                // busy and launches nothing.
                String text = StringsKt.trim((CharSequence) (String)expr.getValue()).toString();
                if (text.length() != 0) {
                    // Busy is set before the coroutine starts, and the coroutine gets busy and the
                    // expression state along with the steps and result.
                    busy.setValue(true);
                    AstroApp app = AstroApp.instance;
                    BuildersKt.launch(
                            (CoroutineScope) app.getChat().getScope(),
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            (Function2) new StartSessionCoroutine(text, prefs, steps, res, expr, busy, null));
                }
                return unit;
            }
            case 1:
                ((Function4) first).invoke((Function0) second, third, (String) fourth, fifth);
                return unit;
            case 2: {
                MutableState output = (MutableState) first;
                MutableState steps = (MutableState) second;
                MutableState busy = (MutableState) third;
                MutableState execToken = (MutableState) fourth;
                MutableState pendingSteps = (MutableState) fifth;

                // The output flag is set to true before the coroutine starts; the coroutine also
                // gets the steps, busy, token and pending-step states.
                output.setValue(Boolean.TRUE);
                AstroApp app = AstroApp.instance;
                BuildersKt.launch(
                        (CoroutineScope) app.getChat().getScope(),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (Function2) new CoroutineStateMachine(steps, busy, execToken, pendingSteps, output, null, (byte) 4));
                return unit;
            }
            case 3: {
                String key = (String) fourth;
                MutableState expr = (MutableState) first;
                MutableState steps = (MutableState) second;
                MutableState res = (MutableState) third;
                CoroutineScope scope = (CoroutineScope) fifth;
                int hash = key.hashCode();
                if (hash != 61) {
                    if (hash != 67) {
                        if (hash != 215) {
                            if (hash != 247) {
                                if (hash != 8722) {
                                    if (hash == 9003 && key.equals("\u232B")) {
                                        expr.setValue(StringsKt.dropLast((String)expr.getValue(), 1));
                                        return unit;
                                    }
                                } else if (key.equals("\u2212")) {
                                    // The display symbols for minus, divide and times are stored
                                    // as the ASCII operators "-", "/" and "*".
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
                        // "C" clears the expression and both outputs.
                        expr.setValue("");
                        steps.setValue("");
                        res.setValue("");
                        return unit;
                    }
                } else if (key.equals("=")) {
                    AiToolScreens.submitExpression(scope, expr, steps, res);
                    return unit;
                }
                // Any key not matched above, such as a digit, is appended as typed.
                expr.setValue(((String)expr.getValue()) + key);
                return unit;
            }
            default: {
                ShareHelper helper = (ShareHelper) first;
                String title = (String) second;
                String message = (String) third;
                String actionLabel = (String) fourth;
                Function0 onAction = (Function0) fifth;
                // The id is read from nextId and then nextId is incremented, so each toast gets
                // its own id.
                ToastMessage newMessage = new ToastMessage(helper.nextId++, title, message, actionLabel, onAction);
                SnapshotStateList list = helper.scope;
                list.add(newMessage);
                // At most three toasts stay; the oldest goes first. Adding a fourth leaves the
                // last three.
                while (list.size() > 3) {
                    list.remove(0);
                }
                // A toast with an action label stays 6500 ms, otherwise 3800 ms; it is then
                // removed by identity, which does nothing if the cap already removed it.
                helper.mainHandler.postDelayed(() -> list.remove(newMessage), actionLabel != null ? 6500L : 3800L);
                return unit;
            }
        }
    }
}
