/*
 * Bundles a deferred action as a no-argument function: a byte opcode chooses which of many
 * unrelated actions invoke() runs, and three untyped fields carry that action's inputs. The
 * actions cover chat and agent UI steps, speech input, reminders, notes, file sharing and pieces
 * of Compose layout, scrolling and recomposition. Whoever builds an instance must store objects of
 * the kinds the chosen opcode expects, since invoke() casts the fields without checks. Most
 * branches return Unit, while opcodes 1, 7, 13, 16 and 19 return a computed value. A throwable
 * raised inside invoke() leaves it unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.collection.IntObjectMap;
import androidx.collection.IntObjectMapKt;
import androidx.collection.MutableIntObjectMap;
import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;
import androidx.core.content.FileProvider;

import io.github.dranelin.astroai.AstroApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * invoke() picks its behaviour by opcode. What context, owner and input hold depends on the opcode,
 * and a mismatch fails with ClassCastException.
 */
public final class SwitchTask implements Function0 {
   /**
    * Chooses the branch in invoke(); values 0 to 25 have their own cases, and any other byte,
    * negative ones included, runs the default branch.
    */
   public final byte opcode;
   /**
    * First operand; its type depends on opcode, for example a ChatReply for 0, a JSONObject for 2
    * or a Context for 8.
    */
   public final Object context;
   public final Object owner;
   public final Object input;

   /**
    * Stores the operands as given; the parameter order matches the field order context, owner,
    * input.
    */
   public SwitchTask(Object context, Object owner, Object input, byte opcode) {
      this.opcode = opcode;
      this.context = context;
      this.owner = owner;
      this.input = input;
   }

   /**
    * Same as the first constructor but takes input before owner and types it as String, matching
    * opcodes such as 0, 1 and 9 whose input is a string.
    */
   public SwitchTask(Object context, String input, Object owner, byte opcode) {
      this.opcode = opcode;
      this.context = context;
      this.input = input;
      this.owner = owner;
   }

   /**
    * Always builds the recomposition task: opcode is fixed at 12, and the marker argument only
    * selects this overload and is not stored.
    */
   public SwitchTask(RecomposeHost composeContext, ScopeHandle scope, SlotProvider provider, Marker marker) {
      this.opcode = 12;
      this.context = composeContext;
      this.owner = scope;
      this.input = provider;
   }

   @Override
   public final Object invoke() {
      // The whole switch is wrapped so that any throwable, checked or not, is rethrown through
      // sneakyThrow as the same object rather than wrapped.
      try {
         Unit unit = Unit.INSTANCE;
         switch (this.opcode) {
            case 0: {
               ChatReply target = (ChatReply) this.context;
               String prefix = (String) this.input;
               ChatReply reply = (ChatReply) this.owner;
               // The separator is a blank line only when the prefix is non-empty; prefix "Hi" with
               // reply "there" passes "Hi", "\n\n", "there" to format, while an empty prefix
               // passes an empty separator.
               String joined = MessageFormatter.format(prefix, prefix.length() > 0 ? "\n\n" : "", reply.getText());
               target.setText(joined);
               return unit;
            }
            case 1: {
               ViewBridge bridge = (ViewBridge) this.context;
               String route = (String) this.input;
               Object[] args = new Object[]{(String) this.owner};
               // bridge.host must be the AstroApp instance, or the cast fails.
               AstroApp app = (AstroApp) bridge.host;
               app.getUi().loading.setValue(Boolean.FALSE);
               ShareHelper.navigate(app.getUi(), route);
               // Returns a translated message with the owner string as its single argument, not
               // Unit.
               return I18n.tr("Opened #", args);
            }
            case 2: {
               JSONObject object = (JSONObject) this.context;
               MutableState text = (MutableState) this.owner;
               String action = (String) this.input;
               // A blank or whitespace-only draft submits nothing; otherwise the action goes out
               // with the object's id and the untrimmed text.
               if (!StringsKt.isBlank((String) text.getValue())) {
                  AgentUiKt.submitAction(action, JsonUtils.text(object, "id", Integer.MAX_VALUE), (String) text.getValue());
               }
               return unit;
            }
            case 3: {
               JSONObject object = (JSONObject) this.context;
               String payload = (String) this.input;
               // Unlike opcode 2 there is no blank check: owner is the action name and input the
               // payload, sent as they are.
               AgentUiKt.submitAction((String) this.owner, JsonUtils.text(object, "id", Integer.MAX_VALUE), payload);
               return unit;
            }
            case 4: {
               WorkspacePreferences prefs = (WorkspacePreferences) this.context;
               JSONObject object = (JSONObject) this.owner;
               ((MutableState) this.input).setValue(Boolean.FALSE);
               // The input flag is cleared before the id is read from the object and stored as the
               // agent model.
               String id = JsonUtils.text(object, "id", Integer.MAX_VALUE);
               prefs.agentModel.set(id);
               return unit;
            }
            case 5: {
               Releasable releasable = (Releasable) this.context;
               SharedSlot slot = (SharedSlot) this.owner;
               Counter counter = (Counter) this.input;
               // The release happens first and always, whether or not the generation check below
               // then decrements anything.
               releasable.release();
               AtomicInteger state = (AtomicInteger) slot.state;
               int generation = counter.generation;
               int current;
               // bits 27..30 hold the generation; the count is decremented only while it still matches
               do {
                  current = state.get();
               } while (!state.compareAndSet(current, (current >>> 27 & 0xf) == generation ? current - 1 : current));
               return unit;
            }
            case 6: {
               SensorSource source = (SensorSource) this.context;
               CoroutineScope scope = (CoroutineScope) this.owner;
               MutableState active = (MutableState) this.input;
               // Nothing happens unless the source is ready; when it is, the sensor coroutine is
               // launched in the given scope and the active flag is cleared straight after launch,
               // without waiting for the coroutine.
               if (source.isReady()) {
                  BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SensorTask(source, null, (byte) 0));
                  active.setValue(Boolean.FALSE);
               }
               return unit;
            }
            case 7: {
               BringIntoViewNode node = (BringIntoViewNode) this.context;
               Rect result = null;
               // When no local rectangle can be found the task returns null without touching the
               // container.
               Rect local = BringIntoViewNode.localRectOf(node, (LayoutLayer) this.owner, (BoundsSource) this.input);
               if (local != null) {
                  ScrollContainer container = node.container;
                  // A viewport size of -1 marks a container not yet placed, so the offset cannot
                  // be computed and the call throws instead.
                  if (container.viewportSize == -1L) {
                     throw new IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.");
                  }
                  // flipping the sign bits of both packed coordinates negates the offset
                  result = local.translate(container.scrollOffsetFor(local, container.currentViewportSize(), 0L) ^ 0x8000000080000000L);
               }
               return result;
            }
            case 8: {
               Context appContext = (Context) this.context;
               MutableState listening = (MutableState) this.owner;
               MutableState transcript = (MutableState) this.input;
               // Calling while listening stops recognition and clears the flag; the transcript
               // keeps whatever it already holds.
               if ((Boolean) listening.getValue()) {
                  AstroApp app = AstroApp.instance;
                  app.getSpeech().stopRecognition();
                  listening.setValue(Boolean.FALSE);
               } else {
                  // 0 is PackageManager.PERMISSION_GRANTED. Without the permission it is asked
                  // for when the context is an activity, and otherwise nothing happens.
                  if (appContext.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                     listening.setValue(Boolean.TRUE);
                     AstroApp app = AstroApp.instance;
                     // Partial text shows in the draft as it is heard; the final text replaces it
                     // (nothing understood keeps what is there) and ends listening, as does an error.
                     app.getSpeech().startListening(null, (Function1) heard -> {
                        transcript.setValue(heard);
                        return unit;
                     }, (Function1) heard -> {
                        if (((String) heard).length() > 0) {
                           transcript.setValue(heard);
                        }
                        listening.setValue(Boolean.FALSE);
                        return unit;
                     }, (Function1) error -> {
                        listening.setValue(Boolean.FALSE);
                        return unit;
                     });
                  } else if (appContext instanceof Activity) {
                     ((Activity) appContext).requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
                  }
               }
               return unit;
            }
            case 9: {
               WorkspacePreferences prefs = (WorkspacePreferences) this.context;
               String mode = (String) this.input;
               ((MutableState) this.owner).setValue(Boolean.FALSE);
               // Same order as opcode 4: the owner flag is cleared first, then the chosen mode
               // string is stored.
               prefs.mode.set(mode);
               return unit;
            }
            case 10: {
               SnapshotStateList source = (SnapshotStateList) this.context;
               Function0 onSent = (Function0) this.owner;
               MutableState draft = (MutableState) this.input;
               AstroApp app = AstroApp.instance;
               ChatViewModel chat = app.getChat();
               String value = (String) draft.getValue();
               // toList copies the state list into a plain list, so later changes to the source do
               // not alter the items passed to generateReply.
               List items = CollectionsKt.toList(source);
               SnapshotStateList messages = chat.getMessages();
               // Sending needs all three conditions: the chat is not busy, the draft is not blank
               // and the source list has at least one item; otherwise only onSent runs.
               if (!chat.isBusy() && !StringsKt.isBlank(value) && !items.isEmpty()) {
                  // The draft is trimmed and clipped to the msgChars entry of the limits map,
                  // which must hold a Number.
                  String text = JsonUtils.clip(StringsKt.trim((CharSequence) value).toString(),
                        ((Number) chat.getLimits().get("msgChars")).intValue());
                  ChatTurn turn = new ChatTurn("user", text);
                  SnapshotStateList pending = chat.getKnowledgeFiles();
                  int size = pending.size();
                  ArrayList list = new ArrayList<>(size);
                  ListIterator iterator = pending.listIterator();
                  while (true) {
                     ListIterator it = iterator;
                     if (!it.hasNext()) {
                        break;
                     }
                     // The attached knowledge files' names are copied into the new user turn.
                     list.add(((KnowledgeFile) it.next()).name);
                  }
                  turn.files.addAll(list);
                  messages.add(turn);
                  // An empty turn is appended after the user turn, and its index, taken from
                  // indexOf, tells generateReply which turn receives the reply.
                  ChatTurn placeholder = new ChatTurn();
                  messages.add(placeholder);
                  // Only the last four source items are passed; with six items, items 2 to 5 go
                  // and items 0 and 1 are left out.
                  chat.generateReply(messages.indexOf(placeholder), CollectionsKt.takeLast(items, 4), null, false, null);
               }
               // Runs whether or not a message was sent, so the caller is notified in both
               // outcomes.
               onSent.invoke();
               return unit;
            }
            case 11: {
               ScrollContainer container = (ScrollContainer) this.context;
               ZeroAnimation destination = (ZeroAnimation) this.owner;
               Role coordinates = (Role) this.input;
               RequestQueue queue = container.pendingRequests;
               // resume every queued request whose bounds are already visible, newest first
               while (true) {
                  NodeList requests = queue.requests;
                  int size = requests.size;
                  if (size == 0) {
                     break;
                  }
                  if (size == 0) {
                     throw new NoSuchElementException("MutableVector is empty.");
                  }
                  size--;
                  // The newest request, the last element, is examined first; its current bounds
                  // decide whether it can be resumed.
                  Rect bounds = (Rect) ((BoundsRequest) requests.elements[size]).boundsSource.currentBounds();
                  boolean visible;
                  // A request whose bounds are now null counts as visible and is resumed.
                  if (bounds == null) {
                     visible = true;
                  } else {
                     visible = ScrollContainer.isVisible(container, bounds, 0L, 0L, 3);
                  }
                  if (!visible) {
                     // The loop stops at the first request still out of view, so older requests
                     // queued behind it stay pending even if they are visible.
                     break;
                  }
                  NodeList current = queue.requests;
                  ((BoundsRequest) current.removeAt(current.size - 1)).continuation.resume(unit);
               }
               // Focus tracking ends once isVisible reports the focused bounds in view; null
               // focused bounds leave it on.
               if (container.trackingFocus) {
                  Rect focused = (Rect) container.focusedBounds.invoke();
                  if (focused != null && ScrollContainer.isVisible(container, focused, 0L, 0L, 3)) {
                     container.trackingFocus = false;
                  }
               }
               // The animation target is set last, after the queue and focus state have been
               // updated.
               destination.setCurrentValue(container.computeDestination(coordinates, 0L));
               return unit;
            }
            case 12: {
               RecomposeHost composer = (RecomposeHost) this.context;
               ScopeHandle scope = (ScopeHandle) this.owner;
               SlotProvider provider = (SlotProvider) this.input;
               ScopeTracker tracker = composer.tracker;
               // Every field changed below is saved first and restored in finally blocks in
               // reverse order, so an exception from recompose still leaves the composer and
               // tracker as they were.
               ScopeHandle previousScope = tracker.currentScope;
               try {
                  tracker.currentScope = scope;
                  SlotProvider previousProvider = composer.slotProvider;
                  int[] previousIndices = composer.groupIndices;
                  ValueMap previousMap = composer.pendingMap;
                  // The indices and pending map start empty for the nested recompose instead of
                  // carrying over the outer values.
                  composer.groupIndices = null;
                  composer.pendingMap = null;
                  try {
                     composer.slotProvider = provider;
                     boolean previousEnabled = tracker.enabled;
                     try {
                        // Tracking is off only for the duration of the recompose call.
                        tracker.enabled = false;
                        composer.recompose(null, null);
                     } finally {
                        tracker.enabled = previousEnabled;
                     }
                  } finally {
                     composer.slotProvider = previousProvider;
                     composer.groupIndices = previousIndices;
                     composer.pendingMap = previousMap;
                  }
               } finally {
                  tracker.currentScope = previousScope;
               }
               return unit;
            }
            case 13: {
               DerivedValue derived = (DerivedValue) this.context;
               LazyItemState itemState = (LazyItemState) this.owner;
               ItemContentFactory factory = (ItemContentFactory) this.input;
               IntervalContent content = (IntervalContent) derived.getValue();
               // The indices to key come from the scroll position's nearest range.
               IndexRange range = (IndexRange) ((RangeState) itemState.scrollPosition.nearestRange).getValue();
               IndexedData keys = new IndexedData();
               IndexedData intervals = content.intervals;
               int first = range.first;
               if (first < 0) {
                  throw new IllegalStateException("negative nearestRange.first");
               }
               // The range end is clamped to the last item; range 10..30 with 25 items gives last
               // = 24.
               int last = Math.min(range.last, intervals.position - 1);
               // A range starting past the end, such as 30..40 with 25 items, yields an empty key
               // set starting at 0.
               if (last < first) {
                  IntObjectMap empty = IntObjectMapKt.emptyIntObjectMap();
                  keys.source = empty;
                  keys.values = new Object[0];
                  keys.position = 0;
               } else {
                  int count = last - first + 1;
                  keys.values = new Object[count];
                  // position holds the first index, so the key of item i is stored at values[i -
                  // first].
                  keys.position = first;
                  MutableIntObjectMap indexByKey = new MutableIntObjectMap(count);
                  NodeList list = (NodeList) intervals.source;
                  if (first < 0 || first >= intervals.position) {
                     throw new IndexOutOfBoundsException("Index " + first + ", size " + intervals.position);
                  }
                  if (last < 0 || last >= intervals.position) {
                     throw new IndexOutOfBoundsException("Index " + last + ", size " + intervals.position);
                  }
                  if (last < first) {
                     throw new IllegalArgumentException("toIndex (" + last + ") should be not smaller than fromIndex (" + first + ")");
                  }
                  // The walk starts at the interval containing first and moves forward until an
                  // interval starts after last.
                  int intervalIndex = ContextSwitcher.findIntervalIndex(first, list);
                  int start = ((Interval) list.elements[intervalIndex]).startIndex;
                  while (start <= last) {
                     Interval interval = (Interval) list.elements[intervalIndex];
                     Function1 keyFactory = (Function1) interval.content.keyFactory;
                     int intervalStart = interval.startIndex;
                     int from = Math.max(first, intervalStart);
                     // The run is limited to the part of this interval inside the range; an
                     // interval starting at 20 with size 8 and range 22..24 gives from 22 and to
                     // 24.
                     int to = Math.min(last, interval.size + intervalStart - 1);
                     if (from <= to) {
                        while (true) {
                           Object key;
                           // The key factory gets the index local to the interval; with no
                           // factory, or when it returns null, a DefaultKey built from the global
                           // index is used.
                           if (keyFactory == null || (key = keyFactory.invoke(from - intervalStart)) == null) {
                              key = new DefaultKey(from);
                           }
                           // The map is keyed by item index, with the key as its value.
                           indexByKey.put(from, key);
                           ((Object[]) keys.values)[from - keys.position] = key;
                           if (from == to) {
                              break;
                           }
                           from++;
                        }
                     }
                     start += interval.size;
                     intervalIndex++;
                  }
                  keys.source = indexByKey;
               }
               return new ItemProviderSnapshot(itemState, content, factory, keys);
            }
            case 14: {
               Function2 lambda = (Function2) this.context;
               JobHolder holder = (JobHolder) this.owner;
               ScopeKey key = (ScopeKey) this.input;
               // holder.owner must be the registry, or the cast fails.
               ScopeRegistry registry = (ScopeRegistry) holder.owner;
               MutableScatterMap scopes = registry.scopes;
               // The scope map is created on first use and stored back in the registry.
               if (scopes == null) {
                  long[] emptyGroup = ScatterMapKt.EmptyGroup;
                  scopes = new MutableScatterMap();
                  registry.scopes = scopes;
               }
               Object found = scopes.get(key);
               // A missing key gets a new entry bound to the registry; an existing entry is
               // reused.
               if (found == null) {
                  found = new ScopeEntry(registry);
                  scopes.set(key, found);
               }
               ScopeEntry entry = (ScopeEntry) found;
               // disposed is cleared for new and reused entries alike before the lambda runs with
               // the entry and key.
               entry.disposed = false;
               lambda.invoke(entry, key);
               return unit;
            }
            case 15: {
               ((Function2) this.context).invoke((String) this.input, (String) this.owner);
               return unit;
            }
            case 16: {
               ProcessedResult result = (ProcessedResult) this.context;
               CoroutineScope scope = (CoroutineScope) this.owner;
               ProcessedResult target = (ProcessedResult) this.input;
               // The confirm callback decides whether Expanded may be taken; only on true is the
               // sheet task launched for the target.
               if ((Boolean) ((Function1) result.confirmValueChange).invoke(Input.Expanded)) {
                  BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetTask(target, null, (byte) 6));
               }
               // Returns true whether or not the change was confirmed.
               return Boolean.TRUE;
            }
            case 17: {
               Function1 configure = (Function1) this.context;
               LayoutLayer layer = (LayoutLayer) this.owner;
               Ref.BooleanRef changeFlag = (Ref.BooleanRef) this.input;
               // One shared scope object is used: configure fills it, and its shape, clip and
               // outline are then compared with the values stored on the layer.
               LayerScope scope = LayoutLayer.SHARED_SCOPE;
               configure.invoke(scope);
               boolean sameShape = Intrinsics.areEqual(layer.lastShape, scope.shape);
               boolean clipChanged = layer.lastClip != scope.clip;
               Outline outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density);
               scope.outline = outline;
               boolean sameBounds = Intrinsics.areEqual(layer.lastBounds, outline != null ? outline.getBounds() : null);
               // changeFlag reports only a bounds change, not a change of shape or clip.
               changeFlag.element = !sameBounds;
               // The stored values are refreshed only when shape, clip or bounds differ.
               if (!sameShape || clipChanged || !sameBounds) {
                  layer.lastShape = scope.shape;
                  layer.lastClip = scope.clip;
                  Outline current = scope.outline;
                  Rect pixelBounds = Rect.ZERO;
                  Rect bounds;
                  // lastBounds falls back to Rect.ZERO when there is no outline or it has no
                  // bounds; lastPixelBounds falls back the same way.
                  if (current == null || (bounds = current.getBounds()) == null) {
                     bounds = pixelBounds;
                  }
                  layer.lastBounds = bounds;
                  Outline latest = scope.outline;
                  if (latest != null) {
                     Rect latestBounds = latest.getBounds();
                     if (latestBounds != null) {
                        // lastPixelBounds takes its edges from the IntRect that roundOut returns
                        // for the outline bounds.
                        IntRect rounded = RectUtils.roundOut(latestBounds);
                        pixelBounds = new Rect(rounded.left, rounded.top, rounded.right, rounded.bottom);
                     }
                  }
                  layer.lastPixelBounds = pixelBounds;
                  // No invalidation on the first run; afterwards it happens when the clip changed
                  // or, with clipping on, the shape changed. A change of bounds alone refreshes
                  // the stored values without invalidating.
                  if (layer.initialized && (clipChanged || layer.lastClip && !sameShape)) {
                     layer.layerOwner.invalidate();
                  }
               }
               layer.initialized = true;
               return unit;
            }
            case 18: {
               // The One Brain run's cancel hook: ends the minds stage once. The first call
               // completes done, stops the grace timer and cancels the models still working
               // (marked as cut); later calls do nothing.
               CompletableDeferred done = (CompletableDeferred) this.context;
               JobHolder timer = (JobHolder) this.owner;
               ArrayList jobs = (ArrayList) this.input;
               if (!done.isCompleted()) {
                  done.complete(unit);
                  // A null timer job is skipped.
                  if (timer.job != null) {
                     ((Job) timer.job).cancel(null);
                  }
                  for (Object entry : jobs) {
                     ModelSlot slot = (ModelSlot) ((Pair) entry).getFirst();
                     // Only slots whose status is thinking or writing are marked cut and have
                     // their jobs cancelled; slots in any other status are left untouched.
                     if (!slot.getStatus().equals("thinking") && !slot.getStatus().equals("writing")) {
                        continue;
                     }
                     slot.cut = true;
                     ((Job) ((Pair) entry).getSecond()).cancel(null);
                  }
               }
               return unit;
            }
            case 19: {
               Anchor anchor = (Anchor) this.context;
               CursorBuffer buffer = (CursorBuffer) this.owner;
               SegmentSource source = (SegmentSource) this.input;
               // A null anchor leaves the cursor where it is; otherwise the cursor moves by the
               // distance from itself to the anchor's position.
               if (anchor != null) {
                  buffer.moveBy(buffer.positionOf(anchor) - buffer.cursor);
               }
               // These are the segments up to the cursor; the last one's tag is what links them to
               // the segments the source returns next.
               List segments = ContextUtils.segmentsOf(buffer, null, buffer.cursor, null);
               Segment lastSegment = (Segment) CollectionsKt.lastOrNull(segments);
               Integer tag;
               if (lastSegment != null) {
                  tag = lastSegment.tag;
               } else {
                  tag = null;
               }
               // segmentsAfter receives null when there are no earlier segments or the last one
               // has no tag.
               List following = source.segmentsAfter(tag);
               if (tag != null && !following.isEmpty()) {
                  // the first following segment continues the last one, so it takes over its tag
                  Segment head = (Segment) CollectionsKt.first(following);
                  List rest = CollectionsKt.drop(following, 1);
                  int start = head.start;
                  // The head is replaced by a segment with the same start, a null middle field and
                  // the inherited tag; the rest follow unchanged.
                  following = CollectionsKt.plus((java.util.Collection) CollectionsKt.listOf(new Segment(start, null, tag)), (Iterable) rest);
               }
               List combined = CollectionsKt.plus((java.util.Collection) segments, (Iterable) following);
               // hasMore is read after segmentsAfter has been called.
               boolean hasMore = source.hasMore();
               return new SegmentResult(combined, hasMore);
            }
            case 20: {
               AppDataStore store = (AppDataStore) this.context;
               Function0 onDeleted = (Function0) this.owner;
               NoteItem note = (NoteItem) this.input;
               SnapshotStateList notes = store.notes;
               ListIterator iterator = notes.listIterator();
               int index = 0;
               // Notes are matched by id, not by object identity; index ends as -1 when no note
               // matches.
               while (true) {
                  ListIterator it = iterator;
                  if (!it.hasNext()) {
                     index = -1;
                     break;
                  }
                  if (Intrinsics.areEqual(((NoteItem) it.next()).id, note.id)) {
                     break;
                  }
                  index++;
               }
               // An unknown note changes nothing and onDeleted is not called.
               if (index >= 0) {
                  NoteItem removed = (NoteItem) notes.remove(index);
                  // The list is saved right after removal; the undo action then holds the old
                  // index and the removed note.
                  store.saveNotes();
                  onDeleted.invoke();
                  AstroApp app = AstroApp.instance;
                  ShareHelper.showMessage(app.getUi(), I18n.tr("Note deleted"), I18n.tr("Undo"),
                        new IndexedAction((byte) 5, index, store, removed), 2);
               }
               return unit;
            }
            case 21: {
               Function0 onDone = (Function0) this.context;
               MutableState text = (MutableState) this.owner;
               MutableState time = (MutableState) this.input;
               // Needs a non-blank title and a due time later than now in epoch milliseconds;
               // otherwise only the error message shows and onDone is not called.
               if (!StringsKt.isBlank((String) text.getValue())
                     && ((Number) time.getValue()).longValue() > System.currentTimeMillis()) {
                  AstroApp app = AstroApp.instance;
                  SnapshotStateList reminders = app.getStore().reminders;
                  // The title is trimmed and cut to at most its first 200 characters.
                  String title = StringsKt.take(StringsKt.trim((CharSequence) text.getValue()).toString(), 200);
                  long dueAt = ((Number) time.getValue()).longValue();
                  reminders.add(new ReminderItem(JsonUtils.newId(), title, dueAt, false));
                  // Saved before the alarms are rescheduled, so the reschedule sees the new reminder.
                  app.getStore().saveReminders();
                  app.getReminders().reschedule();
                  ShareHelper.showMessage(app.getUi(), I18n.tr("Reminder set"), null, null, 14);
                  onDone.invoke();
               } else {
                  AstroApp app = AstroApp.instance;
                  ShareHelper.showMessage(app.getUi(), I18n.tr("Pick a time in the future"), null, null, 12);
               }
               return unit;
            }
            case 22: {
               WorkspacePreferences prefs = (WorkspacePreferences) this.context;
               MutableState step = (MutableState) this.owner;
               MutableState name = (MutableState) this.input;
               // At step 1 the trimmed name, clipped to 40 characters, is saved before the step
               // advances.
               if (((Number) step.getValue()).intValue() == 1) {
                  String value = (String) name.getValue();
                  prefs.workspaceName.set(JsonUtils.clip(StringsKt.trim((CharSequence) value).toString(), 40));
               }
               // Steps below 2 advance by one; from step 2 on, welcome is marked done and the app
               // opens chat. From step 0, three calls give step 1, then step 2, then the chat
               // screen.
               if (((Number) step.getValue()).intValue() < 2) {
                  step.setValue(((Number) step.getValue()).intValue() + 1);
               } else {
                  prefs.welcomeDone.set(true);
                  AstroApp app = AstroApp.instance;
                  ShareHelper.navigate(app.getUi(), "chat");
               }
               return unit;
            }
            case 23: {
               ShareHelper helper = (ShareHelper) this.context;
               String fileName = (String) this.input;
               byte[] bytes = (byte[]) this.owner;
               File file;
               Context appContext;
               FileOutputStream stream;
               Throwable error;
               // A failure while preparing the file or opening the stream shows the error message
               // and returns before anything is written.
               try {
                  file = helper.prepareShareFile(fileName);
                  appContext = helper.app;
                  stream = new FileOutputStream(file);
               } catch (Exception e) {
                  error = e;
                  String message = error.getMessage();
                  ShareHelper.showMessage(helper, I18n.tr("Could not save the file: #", message != null ? message : ""), null, null, 12);
                  return unit;
               }
               try {
                  // If the write fails, the stream is closed with the error attached and the error
                  // rethrown; the inner catch turns an Exception into the same message, while
                  // other throwables propagate.
                  stream.write(bytes);
               } catch (Throwable e) {
                  try {
                     CloseableKt.closeFinally(stream, e);
                     throw e;
                  } catch (Exception e2) {
                     error = e2;
                     String message = error.getMessage();
                     ShareHelper.showMessage(helper, I18n.tr("Could not save the file: #", message != null ? message : ""), null,
                           null, 12);
                     return unit;
                  }
               }
               try {
                  stream.close();
                  // The authority is the package name plus ".files", which must match the
                  // authority the FileProvider is declared with.
                  Uri uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".files", file);
                  Intent intent = new Intent("android.intent.action.SEND");
                  String name = file.getName();
                  // The MIME type is chosen from the file name.
                  Intent share = intent.setType(ShareHelper.mimeTypeFor(name)).putExtra("android.intent.extra.STREAM", uri)
                        .putExtra("android.intent.extra.TITLE", file.getName()).addFlags(1);
                  appContext.startActivity(Intent.createChooser(share, file.getName()).addFlags(268435456));
                  return unit;
               } catch (Exception e) {
                  error = e;
               }
               // Reached only when closing the stream, building the URI or starting the chooser
               // throws.
               String message = error.getMessage();
               ShareHelper.showMessage(helper, I18n.tr("Could not save the file: #", message != null ? message : ""), null, null, 12);
               return unit;
            }
            case 24: {
               View view = (View) this.context;
               View.OnAttachStateChangeListener listener = (View.OnAttachStateChangeListener) this.owner;
               ReleaseListener releaseListener = (ReleaseListener) this.input;
               // Both registrations are undone: the attach listener on the view and the release
               // listener in the view's holder.
               view.removeOnAttachStateChangeListener(listener);
               ContextSwitcher.listenerHolderOf(view).listeners.remove(releaseListener);
               return unit;
            }
            case 25: {
               JSONObject object = (JSONObject) this.context;
               MutableState first = (MutableState) this.owner;
               MutableState second = (MutableState) this.input;
               AstroApp app = AstroApp.instance;
               // Launched in the chat view model's scope, not a caller's scope, so the job lives
               // as long as that scope.
               BuildersKt.launch(app.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProjectSyncJob(object, first, second, null));
               return unit;
            }
            default: {
               MutableState first = (MutableState) this.context;
               MutableState second = (MutableState) this.owner;
               MutableState third = (MutableState) this.input;
               AstroApp app = AstroApp.instance;
               // Any unlisted opcode ends up here, casting all three fields to MutableState and
               // launching the remote actions runner.
               BuildersKt.launch(app.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoteActionsRunner(first, second, third, null));
               return unit;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
