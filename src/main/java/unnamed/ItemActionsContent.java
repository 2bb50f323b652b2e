package unnamed;

import org.json.JSONObject;

/**
 * One callable whose kind chooses the body: kind 0 draws the action buttons, any other kind draws
 * the overflow menu entries. The two constructors differ only in the order of the JSONObject and
 * expanded arguments, and that order sets the kind.
 */
public final class ItemActionsContent implements ud0 {
    public final byte kind;
    public final String taskId;
    public final JSONObject task;
    public final z01 expanded;
    public final z01 visible;
    public final z01 status;

    /**
     * Builds kind 0 (buttons). The z01 comes before the JSONObject here.
     */
    public ItemActionsContent(String taskId, z01 expanded, JSONObject jsonObject, z01 visible, z01 status) {
        this.kind = 0;
        this.taskId = taskId;
        this.expanded = expanded;
        this.task = jsonObject;
        this.visible = visible;
        this.status = status;
    }

    public ItemActionsContent(String taskId, JSONObject jsonObject, z01 expanded, z01 visible, z01 status) {
        this.kind = 1;
        this.taskId = taskId;
        this.task = jsonObject;
        this.expanded = expanded;
        this.visible = visible;
        this.status = status;
    }

    @Override
    public final Object d(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0:
                invoke((aj1) p1, (me0) p2, (Integer) p3);
                return a72.a;
            default:
                invoke((es) p1, (me0) p2, (Integer) p3);
                return a72.a;
        }
    }

    // Action buttons and the overflow menu
    public final void invoke(aj1 scope, me0 composer, int bitFlag) {
        scope.getClass();
        // When N returns false, the body is skipped and Q() is called instead.
        if (composer.N(bitFlag & 1, (bitFlag & 17) != 16)) {
            if (q4.a()) {
                composer.V(-860662217);
                ph0 stopIcon = (ph0) lf.o.getValue();
                String stopLabel = ao.i("Stop", new Object[0]);
                boolean taskChanged = composer.f(this.taskId);
                Object onStop = composer.K();
                // The stop callback is rebuilt when taskId changes, so it never keeps an old id.
                if (taskChanged || onStop == lv.a) {
                    onStop = new r3(this.taskId, (byte) 2);
                    composer.e0(onStop);
                }
                ll0.m(stopIcon, stopLabel, (ed0) onStop, null, ll0.Q(composer).n, false, 0.0f, composer, 0, 104);
            } else {
                composer.V(-910660562);
            }
            composer.p(false);
            nw0 rememberComposerContent = uk.c(p2.g, false);
            int hashCode = Long.hashCode(composer.T);
            za1 rememberComposerProvider = composer.l();
            ly0 rememberApplier = jm.I(composer, iy0.a);
            composer.Y();
            boolean composerForceRecompose = composer.S;
            if (composerForceRecompose) {
                composer.k(jo0.T);
            } else {
                composer.h0();
            }
            pk1.A(p2.D, composer, rememberComposerContent);
            pk1.A(p2.C, composer, rememberComposerProvider);
            pk1.A(p2.E, composer, Integer.valueOf(hashCode));
            pk1.x(composer);
            pk1.A(p2.B, composer, rememberApplier);
            ph0 moreIcon = (ph0) lf.w.getValue();
            String moreLabel = ao.i("More", new Object[0]);
            Object onMore = composer.K();
            // Built once and never refreshed, so it keeps the first expanded holder.
            if (onMore == lv.a) {
                onMore = new m3(this.expanded, (byte) 5);
                composer.e0(onMore);
            }
            ll0.m(moreIcon, moreLabel, (ed0) onMore, null, ll0.Q(composer).f, false, 0.0f, composer, 384, 104);
            boolean menuExpanded = (Boolean) this.expanded.getValue();
            Object onDismiss = composer.K();
            if (onDismiss == lv.a) {
                onDismiss = new m3(this.expanded, (byte) 6);
                composer.e0(onDismiss);
            }
            // The menu content is a kind 1 instance that shares this instance's taskId, task and
            // state holders.
            da.a(menuExpanded, (ed0) onDismiss, null, 0L, null, null, null, ll0.Q(composer).c, 0.0f, dn.c0(-2110651671, new ItemActionsContent(this.taskId, this.task, this.expanded, this.visible, this.status), composer), composer, 48, 1916);
            composer.p(true);
        } else {
            composer.Q();
        }
    }

    // Entries of the overflow menu
    public final void invoke(es p1, me0 composer, int bitFlag) {
        p1.getClass();
        if (composer.N(bitFlag & 1, (bitFlag & 17) != 16)) {
            boolean taskChanged = composer.f(this.taskId);
            Object firstAction = composer.K();
            if (taskChanged || firstAction == lv.a) {
                firstAction = new i3(this.expanded, this.taskId, this.visible, (byte) 0);
                composer.e0(firstAction);
            }
            da.b(fw0.e, (ed0) firstAction, null, fw0.f, null, false, null, null, composer, 3078, 500);
            // The two extra entries appear only when jm0.b reports "isolated" and reports neither
            // "merged" nor "discarded".
            if (jm0.b("isolated", this.task) && !jm0.b("merged", this.task) && !jm0.b("discarded", this.task)) {
                composer.V(-102303841);
                hu isolatedText = dn.c0(-819940076, new j3(this.task, (byte) 0), composer);
                boolean taskChangedForFirst = composer.f(this.taskId);
                Object isolatedAction = composer.K();
                if (taskChangedForFirst || isolatedAction == lv.a) {
                    isolatedAction = new k3(this.expanded, this.taskId, (byte) 0);
                    composer.e0(isolatedAction);
                }
                da.b(isolatedText, (ed0) isolatedAction, null, fw0.g, null, false, null, null, composer, 3078, 500);
                hu secondText = fw0.h;
                boolean taskChangedForSecond = composer.f(this.taskId);
                Object secondAction = composer.K();
                if (taskChangedForSecond || secondAction == lv.a) {
                    secondAction = new k3(this.expanded, this.taskId, (byte) 1);
                    composer.e0(secondAction);
                }
                da.b(secondText, (ed0) secondAction, null, fw0.i, null, false, null, null, composer, 3078, 500);
                composer.p(false);
            } else {
                // An empty group, so both branches leave the same group structure.
                composer.V(-101971335);
                composer.p(false);
            }
            hu statusText = fw0.j;
            Object statusAction = composer.K();
            // Has no key check, so it is created on first composition only.
            if (statusAction == lv.a) {
                statusAction = new l3(this.expanded, this.status, (byte) 0);
                composer.e0(statusAction);
            }
            da.b(statusText, (ed0) statusAction, null, fw0.k, null, false, null, null, composer, 3126, 500);
            hu lastText = fw0.l;
            Object lastAction = composer.K();
            if (lastAction == lv.a) {
                lastAction = new m3(this.expanded, (byte) 0);
                composer.e0(lastAction);
            }
            da.b(lastText, (ed0) lastAction, null, fw0.m, null, false, null, null, composer, 3126, 500);
        } else {
            composer.Q();
        }
    }
}
