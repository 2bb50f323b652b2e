/*
 * Runs one of 24 small UI and data actions, picked by the action byte and two untyped slots. The
 * branches work on reminders, tasks, memory, voice and chat state, navigation, links and text
 * selection. Some branches return a value instead of Unit: a clamped fraction, a regex match, or a
 * PackedOffset for selection geometry. Several branches launch coroutines on the app's chat scope,
 * and branch 16 posts a new DispatchAction with action 23 back to the main thread.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.Voice;
import android.view.textclassifier.TextClassification;

import androidx.compose.runtime.MutableState;

import io.github.dranelin.astroai.AstroApp;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONObject;

public final class DispatchAction implements Function0 {
    public final byte action;
    public final Object first;
    public final Object second;

    /**
     * Builds action 21, which opens a link item through the context holder; the model picker
     * argument is not stored.
     */
    public DispatchAction(ModelPicker modelPicker, LinkRange modelItem, ContextUriHandler contextHolder) {
        this.action = (byte) 21;
        this.first = modelItem;
        this.second = contextHolder;
    }

    /**
     * The two slots must hold the types that the chosen case casts them to, or invoke throws
     * ClassCastException.
     */
    public DispatchAction(Object first, Object second, byte action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        byte action = this.action;
        Object second = this.second;
        Object first = this.first;
        Unit unit = Unit.INSTANCE;
        // both 32-bit halves hold NaN, marking an unset position
        long offset = 9205357640488583168L;
        switch (action) {
            case 0:
                PositionRef session = (PositionRef) first;
                float value = ((FloatSource) second).value();
                // Gives the fraction of the way from value to zero, clamped to 0..1. For example,
                // value 200 and position 50 give (50-200)/(0-200) = 0.75.
                return RangesKt.coerceIn((session.source.position() - value) / (0.0f - value), 0.0f, 1.0f);
            case 1:
                PendingTaskGate graphics = (PendingTaskGate) first;
                Runnable task = (Runnable) second;
                // The task runs only when no pending work is counted; otherwise the call does
                // nothing.
                if (((AtomicInteger) graphics.pending).get() == 0) {
                    task.run();
                }
                return unit;
            case 2:
                ModelSlot modelSlot = (ModelSlot) first;
                ChatReply reply = (ChatReply) second;
                // Copies the reply's text into the slot, keeps its error only while no text came,
                // and moves a thinking slot to writing once text arrives.
                modelSlot.setText(reply.getText());
                modelSlot.streamError = reply.getText().isEmpty() ? reply.getError() : "";
                if (!reply.getText().isEmpty() && modelSlot.getStatus().equals("thinking")) {
                    modelSlot.setStatus("writing");
                }
                return unit;
            case 3:
                ReminderItem reminder = (ReminderItem) first;
                AppDataStore store = (AppDataStore) second;
                AstroApp app = AstroApp.instance;
                GraphicsContext scheduler = app.getReminders();
                String reminderId = reminder.id;
                String reminderTitle = reminder.text;
                ((AlarmManager) scheduler.alarmManager).cancel(scheduler.reminderIntent(reminderId, reminderTitle));
                java.util.List reminderList = store.reminders;
                // The index is read before removal; after removal indexOf would return -1.
                int indexOf = reminderList.indexOf(reminder);
                reminderList.remove(reminder);
                store.saveReminders();
                ShareHelper.showMessage(
                        app.getUi(),
                        I18n.tr("Reminder cancelled"),
                        I18n.tr("Undo"),
                        new IndexedAction((byte) 3, indexOf, store, reminder),
                        2);
                return unit;
            case 4:
                Function0 callback = (Function0) first;
                ((MutableState) second).setValue(false);
                callback.invoke();
                return unit;
            case 5:
                AppDataStore taskStore = (AppDataStore) first;
                ArrayList list = (ArrayList) second;

                // The whole list is added and then saved once.
                taskStore.tasks.addAll(list);
                taskStore.saveTasks();
                return unit;
            case 6:
                AppDataStore memoryStore = (AppDataStore) first;
                MemoryItem memoryItem = (MemoryItem) second;

                memoryStore.memory.remove(memoryItem);
                memoryStore.saveMemory();
                return unit;
            case 7:
                SlotMap slotMap = (SlotMap) first;
                Consumer consumer = (Consumer) second;
                Object[] elements = slotMap.elements;
                long[] metadata = slotMap.metadata;
                int length = metadata.length - 2;
                // walks every metadata word and hands each occupied slot's element to the consumer
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        long word = metadata[i];
                        if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 for every word before the last and 7 for the last word (i ==
                            // length), so the loop reads 7 slots there and then stops.
                            int slotCount = 8 - ((~(i - length)) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // A slot counts as occupied when the high bit of its low byte is
                                // clear, and its element index is word index times 8 plus the
                                // slot.
                                if ((255 & word) < 128) {
                                    consumer.accept(elements[(i << 3) + slot]);
                                }
                                // Shifts the next slot's byte into the low position.
                                word >>= 8;
                            }
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (i == length) {
                            break;
                        }
                        i++;
                    }
                }
                return unit;
            case 8:
                Regex regex = (Regex) first;
                CharSequence input = (CharSequence) second;
                regex.getClass();
                Matcher matcher = regex.toPattern().matcher(input);
                matcher.getClass();
                // Tests for a match with the underlying Pattern first; it returns null on no match
                // and otherwise the Kotlin match result from position 0.
                return matcher.find(0) ? regex.find(input, 0) : null;
            case 9:
                ((JobHolder) first).job = FlagDefaults.compute((FlagSource) second, FlagDefaults.standard);
                return unit;
            case 10:
                CursorProbe probe = (CursorProbe) first;
                long dragPosition = ((OffsetValue) ((MutableState) second).getValue()).packed;
                CursorInfo cursorInfo = probe.cursorInfo();
                if (cursorInfo != null) {
                    SelectionMode mode = probe.selectionMode();
                    int modeIndex = -1;
                    if (mode != null) {
                        // The mode's ordinal is mapped through a switch table; a null mode leaves
                        // -1, which keeps the default offset.
                        modeIndex = ProbeSourceSwitchMap.$SwitchMap$unnamed$SelectionMode[mode.ordinal()];
                    }
                    // Index 1 uses the cursor start and index 2 the cursor end. Index 3 logs a
                    // warning and returns null, and any other index calls ErrorLog.unreachable and
                    // returns null.
                    if (modeIndex != -1) {
                        if (modeIndex == 1) {
                            offset = CursorProbe.offsetFor(probe, dragPosition, cursorInfo.start);
                        } else if (modeIndex != 2) {
                            if (modeIndex == 3) {
                                ErrorLog.warn("SelectionContainer does not support cursor");
                            } else {
                                ErrorLog.unreachable();
                            }
                            return null;
                        } else {
                            offset = CursorProbe.offsetFor(probe, dragPosition, cursorInfo.end);
                        }
                    }
                }
                return new PackedOffset(offset);
            case 11:
                WorkspacePreferences prefs = (WorkspacePreferences) first;
                String name = ((Voice) second).getName();
                name.getClass();
                // The voice name is saved before the sample phrase is spoken.
                prefs.voiceName.set(name);
                AstroApp voiceApp = AstroApp.instance;
                voiceApp.getSpeech().speak(I18n.tr("This is how I sound."), null, null);
                return unit;
            case 12:
                ((Function1) first).invoke((String) second);
                return unit;
            case 13:
                JSONObject json = (JSONObject) first;
                MutableState resultState = (MutableState) second;
                AstroApp submitApp = AstroApp.instance;
                BuildersKt.launch(
                        submitApp.getChat().getScope(),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (Function2) new SubmitAction(json, resultState, null, (byte) 25));
                return unit;
            case 14:
                Map map = (Map) first;
                String key = (String) second;
                // The map entry shows the placeholder at once; the coroutine gets the same map and
                // key.
                map.put(key, I18n.tr("Testing…"));
                AstroApp testApp = AstroApp.instance;
                BuildersKt.launch(
                        testApp.getChat().getScope(),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (Function2) new CoroutineBlock(map, key, null, (byte) 11));
                return unit;
            case 15:
                ShareHelper helper = (ShareHelper) first;
                MutableState query = (MutableState) second;
                // Clears the error and empties the query.
                helper.error.setValue((Object) null);
                query.setValue("");
                return unit;
            case 16:
                ChatViewModel chatModel = (ChatViewModel) first;
                ShareHelper shareHelper = (ShareHelper) second;
                chatModel.newChat();
                // Starts a new chat and then posts action 23 with "chat", which sets the route to
                // "chat" on the main thread.
                shareHelper.runOnMain(new DispatchAction(shareHelper, "chat", (byte) 23)::invoke);
                return unit;
            case 17:
                ((SpeechEngine) first).speak((String) second, null, null);
                return unit;
            case 18:
                Context context = (Context) first;
                TextClassification classification = (TextClassification) second;
                String text = classification.getText();
                try {
                    // The request code is the hash of the classified text, or 0 when there is no
                    // text.
                    PendingIntent.getActivity(context, text != null ? text.hashCode() : 0, classification.getIntent(), 201326592).send();
                } catch (PendingIntent.CanceledException ignored) {
                    // a cancelled intent opens nothing
                }
                return unit;
            case 19:
                CoroutineScope scopeHolder = (CoroutineScope) first;
                Function1 mapper = (Function1) second;
                BuildersKt.launch(
                        scopeHolder,
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (Function2) (scope, continuation) -> mapper.invoke(scope));
                return unit;
            case 20:
                SelectionState state = (SelectionState) first;
                long dragPos = ((OffsetValue) ((MutableState) second).getValue()).packed;
                PackedOffset cursor = state.cursorOffset();
                if (cursor != null) {
                    long packedValue = cursor.packedValue;
                    Target target = state.currentTarget();
                    // Only a current target with non-empty text can yield a position; otherwise
                    // the default offset is returned.
                    if (!(target == null || target.text.length() == 0)) {

                        SelectionMode handle = (SelectionMode) state.selectionMode.getValue();
                        int handleIndex = -1;
                        if (handle != null)
                            handleIndex = SelectionStateSwitchMap.$SwitchMap$unnamed$SelectionMode[handle.ordinal()];
                        if (handleIndex != -1) {
                            long coordinate;
                            // Indexes 1 and 2 take the high 32 bits of the anchor and index 3 the
                            // low 32 bits; any other index returns null.
                            if (handleIndex == 1 || handleIndex == 2) {
                                long anchorPacked = state.anchor().packed;
                                
                                coordinate = anchorPacked >> 32;
                            } else if (handleIndex == 3) {
                                long anchorPacked = state.anchor().packed;
                                
                                coordinate = anchorPacked & 0xffffffffL;
                            } else {
                                ErrorLog.unreachable();
                                return null;
                            }

                            int position = (int) coordinate;
                            SelectionScreen screenState = state.screen;
                            ChartView chart = screenState == null ? null : screenState.getCurrentChart();
                            if (chart != null) {
                                SelectionScreen screenState2 = state.screen;
                                if (screenState2 != null) {
                                    Target content = (Target) screenState2.density.content;
                                    if (content != null) {
                                        // Converts the position to a display offset and clamps it
                                        // to 0..text length, so an offset past the end maps to the
                                        // last position.
                                        int clampInt = RangesKt.coerceIn(state.offsetMap.toDisplay(position), 0, content.text.length());
                                        float intBitsToFloat = Float.intBitsToFloat((int) (chart.toLocal(packedValue) >> 32));
                                        SelectionLayout layout = chart.layout;
                                        mz0 multiParagraph = layout.getParagraph();
                                        int lineForOffset = multiParagraph.d(clampInt);
                                        float lineTop = layout.lineTop(lineForOffset);
                                        float lineBottom = layout.lineBottom(lineForOffset);
                                        // The local coordinate is clamped between line top and
                                        // line bottom; min and max keep this right when top is
                                        // larger than bottom.
                                        float clamp = RangesKt.coerceIn(intBitsToFloat, Math.min(lineTop, lineBottom), Math.max(lineTop, lineBottom));
                                        // A position is made when dragPos is zero, or when the
                                        // clamp moved the coordinate by no more than half the int
                                        // value of dragPos's high 32 bits.
                                        if (OffsetValue.packedEquals(dragPos, 0L) || !(Math.abs(intBitsToFloat - clamp) > ((int) (dragPos >> 32)) / 2)) {
                                            float lineRight = multiParagraph.f(lineForOffset);
                                            // Takes the midpoint of the two line bounds. For
                                            // example, f gives 10 and b gives 30, so middle =
                                            // (30-10)/2+10 = 20.
                                            float middle = (multiParagraph.b(lineForOffset) - lineRight) / 2.0f + lineRight;
                                            long floatToRawIntBits = Float.floatToRawIntBits(clamp);
                                            // Packs the clamped value into the high 32 bits and
                                            // the midpoint into the low 32 bits.
                                            offset = Float.floatToRawIntBits(middle) & 0xffffffffL | floatToRawIntBits << 32;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return new PackedOffset(offset);
            case 21:
                LinkRange item = (LinkRange) first;
                ContextUriHandler holder = (ContextUriHandler) second;
                LinkAnnotation spec = (LinkAnnotation) item.link;
                // Only URL links open; other annotations do nothing.
                if (spec instanceof UrlLink) {
                    try {
                        String url = ((UrlLink) spec).url;
                        holder.getClass();
                        try {
                            holder.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // A missing handler becomes IllegalArgumentException, and the outer
                            // catch drops it, so the click then does nothing.
                            throw new IllegalArgumentException("Can't open " + url + ".", e);
                        }
                    } catch (IllegalArgumentException ignored) {
                        // skip on exception
                    }
                }
                return unit;
            case 22:
                androidx.compose.runtime.snapshots.SnapshotStateList models = (androidx.compose.runtime.snapshots.SnapshotStateList) first;
                WorkspacePreferences workspace = (WorkspacePreferences) second;
                models.clear();
                // Saves the now empty selection.
                AiToolScreens.saveSelectedModels(workspace, models);
                return unit;
            default:
                ShareHelper navHelper = (ShareHelper) first;
                MutableState route = navHelper.route;
                String destination = (String) second;
                // Every navigation first collapses the expanded menu.
                navHelper.expanded.setValue(Boolean.FALSE);
                // "live" only sets loading; the route stays as it was.
                if (destination.equals("live")) {
                    navHelper.loading.setValue(Boolean.TRUE);
                } else if (StringsKt.startsWith(destination, "settings", false)) {
                    // "settings:voice" opens tab "voice". "settings" without a colon, or any other
                    // name starting with "settings", opens tab "general". In both cases the route
                    // is "settings".
                    int colon = StringsKt.indexOf(destination, ':', 0, false);
                    if (colon != -1)
                        destination = destination.substring(colon + 1, destination.length());
                    else
                        destination = "general";
                    navHelper.tab.setValue(destination);
                    route.setValue("settings");
                } else {
                    route.setValue(destination);
                }
                return unit;
        }
    }
}
