/*
 * One Function1Like whose behaviour is fixed by the index byte given at construction. map switches
 * on that byte to turn notes, tasks, named entries and JSON events into titles, list lines or
 * looked-up values, to return constant results, or to set markers on a ConfigBuilder. Indices
 * above 28 fall through to returning Unit.
 */
package unnamed;

import android.content.Context;

import java.util.ListIterator;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ValueMapper
implements Function1Like {

    public final byte index;

    public ValueMapper(byte index) {
        this.index = index;

    }

    @Override
    public final Object map(Object x) {

        String untitled = "Untitled";
        Unit unit = Unit.INSTANCE;

        switch(index) {

            case 0: {
                InputEvent event = (InputEvent) x;
                // The result is true unless the event is non-null and has kind 2; a null event
                // gives true.
                return !(event != null && event.kind == 2);
            }

            case 1: {
                return unit;
            }

            case 2: {
                return unit;
            }

            case 3: {
                return ((NoteItem) x).title;
            }

            case 4: {
                return ((NoteItem) x).title;
            }

            case 5: {
                String title = ((NoteItem) x).title;
                // An empty title is shown as "Untitled".
                return title.length() != 0
                        ? title
                        : untitled;
            }

            case 6: {
                TaskItem task = (TaskItem) x;
                String due = task.due;
                String priority = task.priority;
                // For example, a done task titled "Buy milk" with priority "high" and due "soon"
                // gives "- Buy milk (done) [high] due soon". Priority "normal" and an empty due
                // add nothing.
                return "- " + task.title + (task.done ? " (done)" : "") + (!Intrinsics.areEqual(priority, "normal")
                        ? " [" + priority + "]"
                        : "") + (due.length() > 0
                        ? " due ".concat(due)
                        : "");
            }

            case 7: {
                NoteItem note = (NoteItem) x;
                String title = note.title;
                String shownTitle = title.length() != 0 ? title : untitled;
                int length = note.body.length();
                // For example, a note with an empty title and a 12-character body gives "-
                // Untitled (12 chars)".
                return "- " + shownTitle + " (" + length + " chars)";
            }

            case 8: {
                return ((NoteItem) x).title;
            }

            case 9: {
                return ((TaskItem) x).title;
            }

            case 10: {
                return ((TaskItem) x).title;
            }

            case 11: {
                return ((TaskItem) x).title;
            }

            case 12: {
                return ((NamedEntry) x).name;
            }

            case 13: {
                String id = (String) x;
                // AgentSession.events is scanned in order and only the first match counts; if no
                // event matches, the result is null instead of a string.
                ListIterator iterator = AgentSession.events.listIterator();
                JSONObject match = null;
                // Find the "answered" event for this id.
                while (true) {
                    ListIterator cursor = iterator;
                    if (!cursor.hasNext()) {
                        break;
                    }
                    JSONObject event = (JSONObject) cursor.next();
                    if (JsonUtils.text(event, "type", Integer.MAX_VALUE).equals("answered")
                            && JsonUtils.text(event, "id", Integer.MAX_VALUE).equals(id)) {
                        match = event;
                        break;
                    }
                }
                return match != null
                        ? JsonUtils.text(match, "answer", Integer.MAX_VALUE)
                        : null;
            }

            case 14: {
                JSONObject object = (JSONObject) x;
                // The seq number is cast to long, so seq 7 gives "e7" and any fraction is dropped.
                return "e" + (long) JsonUtils.number(object, "seq", 0.0);
            }

            case 15: {
                JSONObject object = (JSONObject) x;
                return JsonUtils.text(object, "id", Integer.MAX_VALUE);
            }

            case 16: {
                // Halves the incoming Float.
                return ((Float) (x)).floatValue() / 2.0f;
            }

            case 17: {
                return Boolean.TRUE;
            }

            case 18: {
                return Float.NaN;
            }

            case 19: {
                return Boolean.TRUE;
            }

            case 20: {
                return Boolean.TRUE;
            }

            case 21: {
                return ElementConverter.convert((Element) x);
            }

            case 22: {
                return (Payload) (x);
            }

            case 23: {
                LocalScope scope = (LocalScope) (x);
                ProvidableCompositionLocal key = ErrorThrower.dependencyKey;
                // The dependencyKey local is read and its value discarded; only the context
                // local's Resources are returned.
                Lookups.readLocal(scope, key);
                return ((Context) Lookups.readLocal(scope, Locals.context)).getResources();
            }

            case 24: {
                return ElementConverter.convert((Element) x);
            }

            // Sets secondaryMarker to Unit on the builder; case 27 does the same with
            // primaryMarker.
            case 25: {
                ((ConfigBuilder) x).set(
                        PropertyRegistry.secondaryMarker,
                        unit);
                return unit;
            }

            case 26: {
                return unit;
            }

            case 27: {
                ((ConfigBuilder) x).set(
                        PropertyRegistry.primaryMarker,
                        unit);
                return unit;
            }

            case 28: {
                return unit;
            }

            default:
                return unit;
        }
    }
}
