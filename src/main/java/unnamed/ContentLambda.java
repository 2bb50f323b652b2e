package unnamed;

import io.github.dranelin.astroai.AstroApp;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds three captured values and a tag that picks the body d runs. Tags 0 to 4 each have their
 * own case. Every other tag runs the default branch, including the 5 set by the three-argument
 * constructor. Each case casts first, second and third to the types it expects, so a tag must come
 * with matching values or d throws ClassCastException.
 */
public final class ContentLambda implements ud0 {
    public final byte tag;
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Arguments are stored under the names they are passed as, in the order first, second, third.
     */
    public ContentLambda(final Object first, final Object second, final z01 third, final byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Unlike the constructor above, the middle argument becomes third and the last becomes second,
     * so callers must pass third before second.
     */
    public ContentLambda(final Object first, final Object third, final Object second, final byte tag) {
        this.tag = tag;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Arguments are stored in reverse: the first parameter becomes third and the last becomes
     * first. The tag is fixed at 5, which reaches the default branch.
     */
    public ContentLambda(final z01 third, final z01 second, final z01 first) {
        this.tag = 5;
        this.third = third;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object d(final Object scopeArg, final Object composerArg, final Object changedArg) {
        final iy0 modifier = iy0.a;
        final ck0 nodeFactory = jo0.T;
        final a72 unit = a72.a;
        final uk1 empty = lv.a;
        final Object firstValue = this.first;
        final Object secondValue = this.second;
        final Object thirdValue = this.third;
        switch (this.tag) {
            case 0: {
                final ChatTurn chatTurn = (ChatTurn) firstValue;
                final z01 state = (z01) thirdValue;
                final z01 stateFlow = (z01) secondValue;
                final me0 composeContext = (me0) composerArg;
                final int changed = (Integer) changedArg;
                // The body runs only when N accepts. Its second argument is true unless the 0x11
                // bits are exactly 0x10: changed 0x10 gives false, while 0x11 or 0x00 give true.
                // When N declines, Q is called instead and nothing is drawn.
                if (composeContext.N(changed & 0x1, (changed & 0x11) != 0x10)) {
                    final hu firstText = RangeChecks.p;
                    final boolean turnChanged = composeContext.h(chatTurn);
                    // This handler is rebuilt when chatTurn differs from the tracked key or the
                    // stored value is the empty marker. Otherwise the earlier instance is reused,
                    // so it always captures the current chatTurn.
                    Object firstAction = composeContext.K();
                    if (turnChanged || firstAction == empty) {
                        firstAction = new yo(chatTurn, state, (byte) 1);
                        composeContext.e0(firstAction);
                    }
                    da.b(firstText, (ed0) firstAction, null, RangeChecks.q, null, false, null, null, composeContext, 3078, 500);
                    final AstroApp app = AstroApp.instance;
                    // Read on every pass, so the second button's enabled flag follows the current
                    // result rather than one fixed when the handler was built.
                    final boolean enabled = !AppContainer.u().c().j();
                    final hu secondText = RangeChecks.r;
                    // No key is checked here, so this handler is built once and keeps the state
                    // and stateFlow it captured then.
                    Object secondAction = composeContext.K();
                    if (secondAction == empty) {
                        secondAction = new l3(state, stateFlow, (byte) 1);
                        composeContext.e0(secondAction);
                    }
                    da.b(secondText, (ed0) secondAction, null, RangeChecks.s, null, enabled, null, null, composeContext, 3126, 468);
                }
                else {
                    composeContext.Q();
                }
                return unit;
            }
            case 1: {
                final wg0 shape = AgentUiKt.n0;
                final pu setModifier = p2.B;
                final pu setCompositeKeyHash = p2.E;
                final pu setLocalMap = p2.C;
                final pu setMeasurePolicy = p2.D;
                final JsonPair jsonPair = (JsonPair) firstValue;
                final ChatViewModel chatViewModel = (ChatViewModel) secondValue;
                final iv1 statusText = (z01) thirdValue;
                final me0 composeContext = (me0) composerArg;
                final int changed = (Integer) changedArg;
                final tf arrangement = dd2.e;
                final nj alignment = p2.q;
                if (composeContext.N(changed & 0x1, (changed & 0x11) != 0x10)) {
                    // A null jsonPair skips the header row but still opens and closes its own
                    // keyed V group, so both outcomes leave the group calls balanced.
                    if (jsonPair != null) {
                        composeContext.V(-1263147604);
                        final ly0 rowModifier = fw0.y(h8.o(tn.q(modifier, vi1.a(10.0f)), AgentUiKt.Q(composeContext).d, shape), 4.0f);
                        final zi1 measurePolicy = yi1.a(arrangement, alignment, composeContext, 48);
                        final int keyHash = Long.hashCode(composeContext.T);
                        final za1 localMap = composeContext.l();
                        final ly0 materialized = jm.I(composeContext, rowModifier);
                        composeContext.Y();
                        if (composeContext.S) {
                            composeContext.k(nodeFactory);
                        }
                        else {
                            composeContext.h0();
                        }
                        pk1.A(setMeasurePolicy, composeContext, measurePolicy);
                        pk1.A(setLocalMap, composeContext, localMap);
                        pk1.A(setCompositeKeyHash, composeContext, keyHash);
                        pk1.x(composeContext);
                        pk1.A(setModifier, composeContext, materialized);
                        bq.i((String) jsonPair.f, tn.q(yr1.f(modifier, 36.0f), vi1.a(8.0f)), composeContext, 0);
                        final qs0 icons = lf.a;
                        final ph0 removeIcon = lf.g();
                        final String removeLabel = ao.i("Remove", new Object[0]);
                        final boolean modelChanged = composeContext.h(chatViewModel);
                        Object removeAction = composeContext.K();
                        if (modelChanged || removeAction == empty) {
                            removeAction = new xo(chatViewModel, (byte) 0);
                            composeContext.e0(removeAction);
                        }
                        AgentUiKt.m(removeIcon, removeLabel, (ed0) removeAction, null, 0L, false, 14.0f, composeContext, 1572864, 56);
                        // Throughout this method, p(true) follows each node set up with Y and
                        // p(false) follows each V call. Dropping or reordering either leaves the
                        // pairs unbalanced.
                        composeContext.p(true);
                        composeContext.p(false);
                    }
                    else {
                        composeContext.V(-502541396);
                        composeContext.p(false);
                    }
                    composeContext.V(-1263135356);
                    // One row per entry of chatViewModel.g, in list order. An empty list draws no
                    // rows, but the surrounding V group still closes below.
                    final ListIterator iterator = ((du1) chatViewModel.g).listIterator();
                    while (iterator.hasNext()) {
                        final b30 file = (b30) iterator.next();
                        final ly0 itemModifier = fw0.C(h8.o(tn.q(modifier, vi1.a(10.0f)), AgentUiKt.Q(composeContext).d, shape), 10.0f, 0.0f, 0.0f, 0.0f, 14);
                        final zi1 measurePolicy = yi1.a(arrangement, alignment, composeContext, 48);
                        final int keyHash = Long.hashCode(composeContext.T);
                        final za1 localMap = composeContext.l();
                        final ly0 materialized = jm.I(composeContext, itemModifier);
                        composeContext.Y();
                        if (composeContext.S) {
                            composeContext.k(nodeFactory);
                        }
                        else {
                            composeContext.h0();
                        }
                        pk1.A(setMeasurePolicy, composeContext, measurePolicy);
                        pk1.A(setLocalMap, composeContext, localMap);
                        pk1.A(setCompositeKeyHash, composeContext, keyHash);
                        pk1.x(composeContext);
                        pk1.A(setModifier, composeContext, materialized);
                        final qs0 icons = lf.a;
                        AgentUiKt.l(lf.b(), null, null, AgentUiKt.Q(composeContext).i, 14.0f, composeContext, 24624, 4);
                        al1.a(composeContext, yr1.j(modifier, 6.0f));
                        final String fileName = file.a;
                        final q22 nameStyle = ((l62) composeContext.j(n62.a)).n;
                        final long nameColor = AgentUiKt.Q(composeContext).f;
                        w12.b(fileName, yr1.l(modifier, 150.0f, 1), nameColor, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, nameStyle, composeContext, 48, 24960, 110584);
                        final ph0 removeIcon = lf.g();
                        final String removeLabel = ao.i("Remove", new Object[0]);
                        // Keyed on both the view model and this file, so each row's remove handler
                        // is rebuilt for its own file instead of reusing another row's.
                        final boolean keysChanged = composeContext.h(chatViewModel) | composeContext.f(file);
                        Object removeAction = composeContext.K();
                        if (keysChanged || removeAction == empty) {
                            removeAction = new g2(chatViewModel, file, (byte) 16);
                            composeContext.e0(removeAction);
                        }
                        AgentUiKt.m(removeIcon, removeLabel, (ed0) removeAction, null, 0L, false, 14.0f, composeContext, 1572864, 56);
                        composeContext.p(true);
                    }
                    composeContext.p(false);
                    // statusText must hold a non-null String, since its value is cast and
                    // measured. An empty string hides the status row, and a null would throw.
                    if (((String) statusText.getValue()).length() > 0) {
                        composeContext.V(-1263114620);
                        final zi1 measurePolicy = yi1.a(arrangement, alignment, composeContext, 48);
                        final int keyHash = Long.hashCode(composeContext.T);
                        final za1 localMap = composeContext.l();
                        final ly0 materialized = jm.I(composeContext, modifier);
                        composeContext.Y();
                        if (composeContext.S) {
                            composeContext.k(nodeFactory);
                        }
                        else {
                            composeContext.h0();
                        }
                        pk1.A(setMeasurePolicy, composeContext, measurePolicy);
                        pk1.A(setLocalMap, composeContext, localMap);
                        pk1.A(setCompositeKeyHash, composeContext, keyHash);
                        pk1.x(composeContext);
                        pk1.A(setModifier, composeContext, materialized);
                        AgentUiKt.y(0, 1, 0L, composeContext);
                        al1.a(composeContext, yr1.j(modifier, 8.0f));
                        final String text = (String) statusText.getValue();
                        final q22 textStyle = ((l62) composeContext.j(n62.a)).o;
                        w12.b(text, null, AgentUiKt.Q(composeContext).g, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composeContext, 0, 0, 131066);
                        composeContext.p(true);
                    }
                    else {
                        composeContext.V(-501680340);
                    }
                    composeContext.p(false);
                    return unit;
                }
                composeContext.Q();
                return unit;
            }
            case 2: {
                final nv0 booleanSink = (nv0) firstValue;
                final nv0 booleanSink2 = (nv0) secondValue;
                final z01 state = (z01) thirdValue;
                final me0 composeContext = (me0) composerArg;
                final int changed = (Integer) changedArg;
                if (composeContext.N(changed & 0x1, (changed & 0x11) != 0x10)) {
                    final hu firstText = RangeChecks.z;
                    // The two handlers below share state and differ only in their sink and the
                    // byte passed. Each is rebuilt when its own sink changes.
                    final boolean firstChanged = composeContext.h(booleanSink);
                    Object firstAction = composeContext.K();
                    if (firstChanged || firstAction == empty) {
                        firstAction = new op(booleanSink, state, (byte) 0);
                        composeContext.e0(firstAction);
                    }
                    da.b(firstText, (ed0) firstAction, null, RangeChecks.A, null, false, null, null, composeContext, 3078, 500);
                    final hu secondText = RangeChecks.B;
                    final boolean secondChanged = composeContext.h(booleanSink2);
                    Object secondAction = composeContext.K();
                    if (secondChanged || secondAction == empty) {
                        secondAction = new op(booleanSink2, state, (byte) 1);
                        composeContext.e0(secondAction);
                    }
                    da.b(secondText, (ed0) secondAction, null, RangeChecks.C, null, false, null, null, composeContext, 3078, 500);
                    final hu thirdText = RangeChecks.D;
                    // No key is checked, so this handler is built once with the state captured on
                    // first use.
                    Object thirdAction = composeContext.K();
                    if (thirdAction == empty) {
                        thirdAction = new m3(state, (byte) 26);
                        composeContext.e0(thirdAction);
                    }
                    da.b(thirdText, (ed0) thirdAction, null, RangeChecks.E, null, false, null, null, composeContext, 3126, 500);
                }
                else {
                    composeContext.Q();
                }
                return unit;
            }
            case 3: {
                final du1 slotList = (du1) firstValue;
                final ArrayList list = (ArrayList) thirdValue;
                final WorkspacePreferences workspacePreferences = (WorkspacePreferences) secondValue;
                final me0 composeContext = (me0) composerArg;
                final int changed = (Integer) changedArg;
                if (composeContext.N(changed & 0x1, (changed & 0x11) != 0x10)) {
                    final p91 promptState = StateConstants.a;
                    final String prompt = (String) promptState.getValue();
                    // Built once and captures nothing, so it never needs rebuilding.
                    Object onPromptChange = composeContext.K();
                    if (onPromptChange == empty) {
                        onPromptChange = new zz1((byte) 18);
                        composeContext.e0(onPromptChange);
                    }
                    AgentUiKt.k(prompt, (pd0) onPromptChange, ao.i("Prompt", new Object[0]), null, false, false, 3, 0, false, null, ao.i("e.g. Explain recursion in 3 sentences.", new Object[0]), composeContext, 1597488, 0, 936);
                    al1.a(composeContext, yr1.b(modifier, 8.0f));
                    final nj alignment = p2.q;
                    final zi1 measurePolicy = yi1.a(dd2.e, alignment, composeContext, 48);
                    final int hashCode = Long.hashCode(composeContext.T);
                    final za1 localMap = composeContext.l();
                    final ly0 materialized = jm.I(composeContext, modifier);
                    composeContext.Y();
                    if (composeContext.S) {
                        composeContext.k(nodeFactory);
                    }
                    else {
                        composeContext.h0();
                    }
                    pk1.A(p2.D, composeContext, measurePolicy);
                    pk1.A(p2.C, composeContext, localMap);
                    final Integer keyHash = hashCode;
                    pk1.A(p2.E, composeContext, keyHash);
                    pk1.x(composeContext);
                    pk1.A(p2.B, composeContext, materialized);
                    // Shows Stop while StateConstants.d holds true and Run otherwise, each branch
                    // under its own V key.
                    if ((Boolean) StateConstants.d.getValue()) {
                        composeContext.V(222087484);
                        final String stopLabel = ao.i("Stop", new Object[0]);
                        Object stopAction = composeContext.K();
                        if (stopAction == empty) {
                            stopAction = new hp1((byte) 21);
                            composeContext.e0(stopAction);
                        }
                        final ed0 onStop = (ed0) stopAction;
                        final qs0 icons = lf.a;
                        AgentUiKt.p(48, 12, onStop, composeContext, (ph0) lf.o.getValue(), null, stopLabel, false);
                        composeContext.p(false);
                    }
                    else {
                        composeContext.V(222090568);
                        // slotList.size() is passed with the template on every pass, so the
                        // label's argument follows the current slot count.
                        final String runLabel = ao.i("Run on # model(s)", new Object[] { slotList.size() });
                        // The handler captures slotList, list and workspacePreferences, and is
                        // rebuilt when list or workspacePreferences changes.
                        final boolean inputsChanged = composeContext.h(list) | composeContext.h(workspacePreferences);
                        Object runAction = composeContext.K();
                        if (inputsChanged || runAction == empty) {
                            runAction = new p32(slotList, list, workspacePreferences, (byte) 3);
                            composeContext.e0(runAction);
                        }
                        final ed0 onRun = (ed0) runAction;
                        // Run is enabled only with at least one slot and when aw1.K returns false
                        // for the prompt. The prompt is read again here rather than taken from
                        // prompt above.
                        final boolean canRun = !slotList.isEmpty() && !aw1.K((String) promptState.getValue());
                        final qs0 icons = lf.a;
                        AgentUiKt.p(0, 4, onRun, composeContext, (ph0) lf.D.getValue(), null, runLabel, canRun);
                        composeContext.p(false);
                    }
                    composeContext.p(true);
                }
                else {
                    composeContext.Q();
                }
                return unit;
            }
            case 4: {
                final nv0 booleanSink = (nv0) firstValue;
                final ChatViewModel chatViewModel = (ChatViewModel) secondValue;
                final iv1 statusText = (z01) thirdValue;
                final me0 composeContext = (me0) composerArg;
                final int changed = (Integer) changedArg;
                if (composeContext.N(changed & 0x1, (changed & 0x11) != 0x10)) {
                    final String intro = ao.i("Add PDFs, Word files, notes or code. A.S.T.R.O AI finds the relevant parts and cites them in its answers. Files stay attached to the current chat and are read on this phone.", new Object[0]);
                    final q22 introStyle = ((l62) composeContext.j(n62.a)).k;
                    w12.b(intro, null, AgentUiKt.Q(composeContext).g, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, introStyle, composeContext, 0, 0, 131066);
                    al1.a(composeContext, yr1.b(modifier, 12.0f));
                    final zi1 measurePolicy = yi1.a(new wf(8.0f, new sf((byte) 0)), p2.p, composeContext, 6);
                    final int hashCode = Long.hashCode(composeContext.T);
                    final za1 localMap = composeContext.l();
                    final ly0 materialized = jm.I(composeContext, modifier);
                    composeContext.Y();
                    if (composeContext.S) {
                        composeContext.k(nodeFactory);
                    }
                    else {
                        composeContext.h0();
                    }
                    final pu setMeasurePolicy = p2.D;
                    pk1.A(setMeasurePolicy, composeContext, measurePolicy);
                    final pu setLocalMap = p2.C;
                    pk1.A(setLocalMap, composeContext, localMap);
                    final Integer keyHash = hashCode;
                    final pu setCompositeKeyHash = p2.E;
                    pk1.A(setCompositeKeyHash, composeContext, keyHash);
                    pk1.x(composeContext);
                    final pu setModifier = p2.B;
                    pk1.A(setModifier, composeContext, materialized);
                    final String addLabel = ao.i("Add files", new Object[0]);
                    // Rebuilt whenever booleanSink changes, so the add button always targets the
                    // current sink.
                    final boolean sinkChanged = composeContext.h(booleanSink);
                    Object addAction = composeContext.K();
                    if (sinkChanged || addAction == empty) {
                        addAction = new r32(booleanSink, (byte) 2);
                        composeContext.e0(addAction);
                    }
                    final ed0 onAdd = (ed0) addAction;
                    final qs0 icons = lf.a;
                    AgentUiKt.p(0, 12, onAdd, composeContext, (ph0) lf.O.getValue(), null, addLabel, false);
                    // The extra button appears only when chatViewModel.g has at least one entry.
                    // An empty list still opens and closes a V group.
                    if (!((du1) chatViewModel.g).isEmpty()) {
                        composeContext.V(-409145870);
                        final String askLabel = ao.i("Ask about them", new Object[0]);
                        Object askAction = composeContext.K();
                        if (askAction == empty) {
                            askAction = new hp1((byte) 20);
                            composeContext.e0(askAction);
                        }
                        AgentUiKt.s(askLabel, (ed0) askAction, null, false, (ph0) lf.f.getValue(), false, composeContext, 48, 44);
                    }
                    else {
                        composeContext.V(201451995);
                    }
                    composeContext.p(false);
                    composeContext.p(true);
                    // Same rule as the status row in case 1: the value must be a non-null String,
                    // and an empty string hides the row.
                    if (((String) statusText.getValue()).length() > 0) {
                        composeContext.V(-1179506101);
                        final ly0 rowModifier = fw0.C(modifier, 0.0f, 12.0f, 0.0f, 0.0f, 13);
                        final nj alignment = p2.q;
                        final zi1 rowPolicy = yi1.a(dd2.e, alignment, composeContext, 48);
                        final int rowHash = Long.hashCode(composeContext.T);
                        final za1 rowLocalMap = composeContext.l();
                        final ly0 rowMaterialized = jm.I(composeContext, rowModifier);
                        composeContext.Y();
                        if (composeContext.S) {
                            composeContext.k(nodeFactory);
                        }
                        else {
                            composeContext.h0();
                        }
                        pk1.A(setMeasurePolicy, composeContext, rowPolicy);
                        pk1.A(setLocalMap, composeContext, rowLocalMap);
                        v4.q(rowHash, composeContext, setCompositeKeyHash, composeContext);
                        pk1.A(setModifier, composeContext, rowMaterialized);
                        AgentUiKt.y(0, 1, 0L, composeContext);
                        al1.a(composeContext, yr1.j(modifier, 8.0f));
                        w12.b((String) statusText.getValue(), null, AgentUiKt.Q(composeContext).g, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composeContext, 0, 0, 262138);
                        composeContext.p(true);
                    }
                    else {
                        composeContext.V(2090170295);
                    }
                    composeContext.p(false);
                }
                else {
                    composeContext.Q();
                }
                return unit;
            }
            default: {
                final pu setModifier = p2.B;
                final pu setCompositeKeyHash = p2.E;
                final pu setLocalMap = p2.C;
                final pu setMeasurePolicy = p2.D;
                final z01 statusState = (z01) thirdValue;
                final z01 outputState = (z01) secondValue;
                final z01 messageState = (z01) firstValue;
                final me0 composeContext = (me0) composerArg;
                final int changed = (Integer) changedArg;
                final tf arrangement = dd2.e;
                final nj alignment = p2.q;
                if (composeContext.N(changed & 0x1, (changed & 0x11) != 0x10)) {
                    // The panel has three states: a null status, a status for which JsonUtils.b
                    // with "repo" is false, and a full listing with commit controls.
                    AgentUiKt.t(ao.i("Git", new Object[0]), null, composeContext, 0, 2);
                    final JSONObject status = (JSONObject) statusState.getValue();
                    // While status is null, only AgentUiKt.y is drawn below the title.
                    if (status == null) {
                        composeContext.V(1921763735);
                        AgentUiKt.y(0, 1, 0L, composeContext);
                        composeContext.p(false);
                    }
                    else if (!JsonUtils.b("repo", status)) {
                        composeContext.V(1921765603);
                        final String initLabel = ao.i("Start a Git repository", new Object[0]);
                        // Built once and holds statusState and outputState themselves, not their
                        // current values.
                        Object initAction = composeContext.K();
                        if (initAction == empty) {
                            initAction = new l3(statusState, outputState, (byte) 7);
                            composeContext.e0(initAction);
                        }
                        final ed0 onInit = (ed0) initAction;
                        final qs0 icons = lf.a;
                        AgentUiKt.s(initLabel, onInit, null, false, (ph0) lf.l0.getValue(), false, composeContext, 48, 44);
                        composeContext.p(false);
                    }
                    else {
                        composeContext.V(1921776731);
                        final ds columnPolicy = bs.a(dd2.g, p2.s, composeContext, 0);
                        final int columnHash = Long.hashCode(composeContext.T);
                        final za1 columnLocalMap = composeContext.l();
                        final ly0 columnMaterialized = jm.I(composeContext, modifier);
                        composeContext.Y();
                        if (composeContext.S) {
                            composeContext.k(nodeFactory);
                        }
                        else {
                            composeContext.h0();
                        }
                        pk1.A(setMeasurePolicy, composeContext, columnPolicy);
                        pk1.A(setLocalMap, composeContext, columnLocalMap);
                        v4.q(columnHash, composeContext, setCompositeKeyHash, composeContext);
                        pk1.A(setModifier, composeContext, columnMaterialized);
                        final zi1 headerPolicy = yi1.a(arrangement, alignment, composeContext, 48);
                        final int headerHash = Long.hashCode(composeContext.T);
                        final za1 headerLocalMap = composeContext.l();
                        final ly0 headerMaterialized = jm.I(composeContext, modifier);
                        composeContext.Y();
                        if (composeContext.S) {
                            composeContext.k(nodeFactory);
                        }
                        else {
                            composeContext.h0();
                        }
                        pk1.A(setMeasurePolicy, composeContext, headerPolicy);
                        pk1.A(setLocalMap, composeContext, headerLocalMap);
                        v4.q(headerHash, composeContext, setCompositeKeyHash, composeContext);
                        pk1.A(setModifier, composeContext, headerMaterialized);
                        // An empty branch value is shown as "main".
                        final String branch = JsonUtils.j(status, "branch", Integer.MAX_VALUE);
                        AgentUiKt.c((branch.length() == 0) ? "main" : branch, 0L, composeContext, 0, 2);
                        al1.a(composeContext, yr1.j(modifier, 8.0f));
                        final JSONArray files = status.optJSONArray("files");
                        // A missing files array counts as 0 changed files, so no length is read
                        // from null.
                        final String changedLabel = ao.i("# changed files", new Object[] { (files != null) ? files.length() : 0 });
                        final q22 labelStyle = ((l62) composeContext.j(n62.a)).l;
                        w12.b(changedLabel, null, AgentUiKt.Q(composeContext).g, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composeContext, 0, 0, 131066);
                        composeContext.p(true);
                        composeContext.V(72136378);
                        final JSONArray fileList = status.optJSONArray("files");
                        Iterable entries;
                        if (fileList != null) {
                            entries = JsonUtils.i(fileList);
                        }
                        else {
                            entries = null;
                        }
                        // A missing files array falls back to m70.e instead of null, so the loop
                        // always has something to iterate. hr.F0 is called with 20 as its second
                        // argument.
                        for (final JSONObject entry : (List<JSONObject>) hr.F0((entries == null) ? m70.e : entries, 20)) {
                            final String statusX = JsonUtils.j(entry, "x", Integer.MAX_VALUE);
                            final String statusY = JsonUtils.j(entry, "y", Integer.MAX_VALUE);
                            final String path = JsonUtils.j(entry, "path", Integer.MAX_VALUE);
                            // Each line is x, then y, then two spaces, then path. For example, x
                            // "A", y "B" and path "src/Main.java" give "AB  src/Main.java".
                            final String line = new StringBuilder(statusX).append(statusY).append("  ").append(path).toString();
                            final q22 lineStyle = q22.a(((l62) composeContext.j(n62.a)).l, 0L, 0L, null, w22.c, 0L, 0L, null, 16777183);
                            w12.b(line, null, AgentUiKt.Q(composeContext).g, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, lineStyle, composeContext, 0, 0, 131066);
                        }
                        composeContext.p(false);
                        final JSONArray countedFiles = status.optJSONArray("files");
                        // Commit controls appear only when at least one file is listed. A missing
                        // array counts as zero, and that branch closes its own V group.
                        if (((countedFiles != null) ? countedFiles.length() : 0) > 0) {
                            composeContext.V(-2058492754);
                            al1.a(composeContext, yr1.b(modifier, 6.0f));
                            final zi1 inputPolicy = yi1.a(arrangement, alignment, composeContext, 48);
                            final int inputHash = Long.hashCode(composeContext.T);
                            final za1 inputLocalMap = composeContext.l();
                            final ly0 inputMaterialized = jm.I(composeContext, modifier);
                            composeContext.Y();
                            if (composeContext.S) {
                                composeContext.k(nodeFactory);
                            }
                            else {
                                composeContext.h0();
                            }
                            pk1.A(setMeasurePolicy, composeContext, inputPolicy);
                            pk1.A(setLocalMap, composeContext, inputLocalMap);
                            v4.q(inputHash, composeContext, setCompositeKeyHash, composeContext);
                            pk1.A(setModifier, composeContext, inputMaterialized);
                            // The message field sits in a box sized by this zo0, leaving the
                            // Commit button its own width in the row.
                            final zo0 weight = new zo0(1.0f, true);
                            final nw0 boxPolicy = uk.c(p2.g, false);
                            final int boxHash = Long.hashCode(composeContext.T);
                            final za1 boxLocalMap = composeContext.l();
                            final ly0 boxMaterialized = jm.I(composeContext, weight);
                            composeContext.Y();
                            if (composeContext.S) {
                                composeContext.k(nodeFactory);
                            }
                            else {
                                composeContext.h0();
                            }
                            pk1.A(setMeasurePolicy, composeContext, boxPolicy);
                            pk1.A(setLocalMap, composeContext, boxLocalMap);
                            v4.q(boxHash, composeContext, setCompositeKeyHash, composeContext);
                            pk1.A(setModifier, composeContext, boxMaterialized);
                            final String message = (String) messageState.getValue();
                            Object onMessageChange = composeContext.K();
                            if (onMessageChange == empty) {
                                // Built once and bound to messageState, so typing writes through
                                // that state.
                                onMessageChange = new xp1(messageState, (byte) 13);
                                composeContext.e0(onMessageChange);
                            }
                            AgentUiKt.k(message, (pd0) onMessageChange, "", null, false, false, 0, 0, false, null, ao.i("Commit message", new Object[0]), composeContext, 432, 0, 1016);
                            composeContext.p(true);
                            al1.a(composeContext, yr1.j(modifier, 8.0f));
                            final String commitLabel = ao.i("Commit", new Object[0]);
                            Object commitAction = composeContext.K();
                            if (commitAction == empty) {
                                // Built once and holds the three state objects rather than their
                                // current values.
                                commitAction = new x1(messageState, statusState, outputState, (byte) 26);
                                composeContext.e0(commitAction);
                            }
                            AgentUiKt.p(48, 28, (ed0) commitAction, composeContext, null, null, commitLabel, false);
                            composeContext.p(true);
                            composeContext.p(false);
                        }
                        else {
                            composeContext.V(-2057612478);
                            composeContext.p(false);
                        }
                        composeContext.p(true);
                        composeContext.p(false);
                    }
                }
                else {
                    composeContext.Q();
                }
                return unit;
            }
        }
    }
}
