/*
 * Orders many kinds of app objects through one Comparator, where the byte kind fixed at
 * construction picks one branch of a single switch in compare. Each branch casts both arguments to
 * the type it expects, so passing objects of another type throws ClassCastException. Five shared
 * instances cover kinds 0 to 4, and the constructor builds the other kinds. Most branches compare
 * a single key with Kotlin compareValues and swap the arguments to sort descending, while the
 * focus branches chain several keys. Any kind with no matching case falls through to a
 * case-insensitive path comparison on JSON objects.
 */
package unnamed;

import android.speech.tts.Voice;

import java.util.Comparator;
import java.util.Locale;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's comparators, picked by kind: focus-search orders (0 focus targets by tree position, 1
 * and 3 rectangles, 2 and 9 layout nodes by depth, 4 (key, rectangle) pairs), agent sessions by
 * "updated" (5), minds by name (6, 7) and time (10, 12, 19), knowledge chunks by score (8), "auto"
 * models first (11), pinned chats first (13, 17), notes newest first (14), reminders by time (15),
 * connected providers first (16), TTS voices (18), pairs by their text (20), files by mtime (21),
 * and files by path otherwise.
 */
public final class SortComparator implements Comparator {
    public static final SortComparator focusOrder = new SortComparator((byte) 0);
    
    public static final SortComparator boundsAscending = new SortComparator((byte) 1);
    
    public static final SortComparator rankHash = new SortComparator((byte) 2);
    
    public static final SortComparator boundsDescending = new SortComparator((byte) 3);
    
    public static final SortComparator offsets = new SortComparator((byte) 4);
    
    /**
     * Selects the switch branch in compare and never changes after construction. Values outside 0
     * to 21 all use the path comparison after the switch.
     */
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                FocusTarget focusTarget1 = (FocusTarget) a;
                FocusTarget focusTarget2 = (FocusTarget) b;
                // Only when both targets pass Flags.isEligible does tree position matter.
                // Otherwise the eligible one sorts first, and two ineligible targets compare as
                // equal.
                if (Flags.isEligible(focusTarget1) && Flags.isEligible(focusTarget2)) {
                    FocusModifier findModifier1 = Flags.findModifier(focusTarget1);
                    FocusModifier findModifier2 = Flags.findModifier(focusTarget2);
                    // The same modifier, or two null results, means both targets sit at the same
                    // place in the tree, so the code skips the ancestor walk and returns 0.
                    if (!Intrinsics.areEqual(findModifier1, findModifier2)) {
                        // Build each modifier's ancestor chain with the root first
                        Object[] obj = new FocusModifier[16];
                        int size = 0;
                        while (findModifier1 != null) {
                            // Grows the buffer by doubling, with 16 slots at the start, so deep
                            // trees still fit.
                            if (obj.length < size + 1) {
                                Object[] grown = new Object[Math.max(size + 1, obj.length * 2)];
                                System.arraycopy(obj, 0, grown, 0, obj.length);
                                obj = grown;
                            }
                            // Shifts the existing entries right by one so the current ancestor can
                            // go into slot 0. Because the walk goes upward, the root ends up
                            // first.
                            if (size != 0) {
                                System.arraycopy(obj, 0, obj, 1, size + 0);
                            }
                            obj[0] = findModifier1;
                            findModifier1 = findModifier1.getParent();
                            size++;
                        }
                        Object[] array = obj;
                        obj = new FocusModifier[16];
                        int size2 = 0;
                        while (findModifier2 != null) {
                            if (obj.length < size2 + 1) {
                                Object[] grown = new Object[Math.max(size2 + 1, obj.length * 2)];
                                System.arraycopy(obj, 0, grown, 0, obj.length);
                                obj = grown;
                            }
                            if (size2 != 0) {
                                System.arraycopy(obj, 0, obj, 1, size2 + 0);
                            }
                            obj[0] = findModifier2;
                            findModifier2 = findModifier2.getParent();
                            size2++;
                        }
                        Object[] array2 = obj;
                        // Limits the scan to the shorter chain. For example, chains [R, X, Y] and
                        // [R, Z] give min 1: index 0 holds R in both, and index 1 compares X with
                        // Z by getIndex.
                        int min = Math.min(size - 1, size2 - 1);
                        if (min >= 0) {
                            for (int n = 0; ; n++) {
                                // The first index where the chains differ gives two siblings under
                                // a shared parent, and their getIndex values decide the order.
                                if (!Intrinsics.areEqual(array[n], array2[n])) {
                                    return Integer.compare(((FocusModifier) array[n]).getIndex(), ((FocusModifier) array2[n]).getIndex());
                                }
                                if (n == min) {
                                    break;
                                }
                            }
                        }
                        // Reached when one chain is a prefix of the other, meaning one modifier is
                        // an ancestor of the other, or when the chains share no root. Both cases
                        // count as equal.
                        ErrorLog.log("Could not find a common ancestor between the two FocusModifiers.");
                        return 0;
                    }
                    return 0;
                }
                if (Flags.isEligible(focusTarget1)) {
                    return -1;
                }
                if (Flags.isEligible(focusTarget2)) {
                    return 1;
                }
                return 0;
            }
            case 1: {
                FocusEntry focusEntry = (FocusEntry) a;
                FocusEntry focusEntry2 = (FocusEntry) b;
                Bounds getBounds = focusEntry.getBounds();
                Bounds getBounds2 = focusEntry2.getBounds();

                // Sorts by left edge first, then top, bottom and right, all ascending.
                int n1 = Float.compare(getBounds.left, getBounds2.left);
                if (n1 == 0) {
                    n1 = Float.compare(getBounds.top, getBounds2.top);
                    if (n1 == 0) {
                        n1 = Float.compare(getBounds.bottom, getBounds2.bottom);
                        if (n1 == 0) {
                            n1 = Float.compare(getBounds.right, getBounds2.right);
                        }
                    }
                }

                return n1;
            }
            case 2: {
                FocusModifier focusModifier3 = (FocusModifier) a;
                FocusModifier focusModifier4 = (FocusModifier) b;
                // Arguments are swapped, so a higher order comes first. The hashCode tie-break
                // keeps distinct modifiers of equal order from comparing as 0 unless their hashes
                // collide, which matters because a sorted set or map would treat them as
                // duplicates.
                int n6 = Integer.compare(focusModifier4.order, focusModifier3.order);
                return n6 == 0 ? Integer.compare(focusModifier3.hashCode(), focusModifier4.hashCode()) : n6;
            }
            case 3: {
                FocusEntry focusEntry3 = (FocusEntry) a;
                FocusEntry focusEntry4 = (FocusEntry) b;
                Bounds getBounds3 = focusEntry3.getBounds();
                Bounds getBounds4 = focusEntry4.getBounds();

                // Sorts by right edge descending, so the rightmost rectangle comes first. Top and
                // bottom break ties ascending, and left breaks the last tie descending.
                int n2 = Float.compare(getBounds4.right, getBounds3.right);
                if (n2 == 0) {
                    n2 = Float.compare(getBounds3.top, getBounds4.top);
                    if (n2 == 0) {
                        n2 = Float.compare(getBounds3.bottom, getBounds4.bottom);
                        if (n2 == 0) {
                            return Float.compare(getBounds4.left, getBounds3.left);
                        }
                    }
                }

                return n2;
            }
            case 4: {
                Pair pair1 = (Pair) a;
                Pair pair2 = (Pair) b;
                // Reads the rectangle from each pair's second element and sorts by top, then
                // bottom. The first element of the pair plays no part in the order.
                int comp = Float.compare(((Bounds) pair1.getSecond()).top, ((Bounds) pair2.getSecond()).top);
                return comp == 0 ? Float.compare(((Bounds) pair1.getSecond()).bottom, ((Bounds) pair2.getSecond()).bottom) : comp;
            }
            case 5: {
                JSONObject json1 = (JSONObject) a;
                JSONObject json2 = (JSONObject) b;
                // The arguments are swapped, so newer "updated" values come first. A fallback of
                // 0.0 is passed for the lookup, and the cast to long drops any fraction.
                return ComparisonsKt.compareValues((long) JsonUtils.number(json2, "updated", 0.0), (long) JsonUtils.number(json1, "updated", 0.0));
            }
            case 6: {
                ModelSlot model1 = (ModelSlot) a;
                ModelSlot model2 = (ModelSlot) b;
                // Sorts by name in natural String order. Kotlin compareValues puts a null name
                // before any non-null one.
                return ComparisonsKt.compareValues(model1.name, model2.name);
            }
            case 7: {
                ModelSlot model3 = (ModelSlot) a;
                ModelSlot model4 = (ModelSlot) b;
                return ComparisonsKt.compareValues(model3.name, model4.name);
            }
            case 8: {
                KnowledgeChunk ranked1 = (KnowledgeChunk) a;
                KnowledgeChunk ranked2 = (KnowledgeChunk) b;
                // The arguments are swapped, so the highest score comes first.
                return ComparisonsKt.compareValues(ranked2.score, ranked1.score);
            }
            case 9: {
                FocusModifier focusModifier1 = (FocusModifier) a;
                FocusModifier focusModifier2 = (FocusModifier) b;
                // Same as kind 2 except that lower order values come first.
                int n3 = Integer.compare(focusModifier1.order, focusModifier2.order);
                return n3 == 0 ? Integer.compare(focusModifier1.hashCode(), focusModifier2.hashCode()) : n3;
            }
            case 10: {
                ModelSlot slot1 = (ModelSlot) a;
                ModelSlot slot2 = (ModelSlot) b;
                // Shortest elapsed time first.
                return ComparisonsKt.compareValues(slot1.getElapsedMs(), slot2.getElapsedMs());
            }
            case 11: {
                JSONObject json3 = (JSONObject) a;
                JSONObject json4 = (JSONObject) b;
                // Booleans become 1 or 0 and the arguments are swapped, so "auto" entries come
                // first. For example, auto=true against false gives compare(0, 1), which is -1.
                return ComparisonsKt.compareValues(JsonUtils.flag("auto", json4) ? 1 : 0, JsonUtils.flag("auto", json3) ? 1 : 0);
            }
            case 12: {
                ModelSlot slot3 = (ModelSlot) a;
                ModelSlot slot4 = (ModelSlot) b;
                return ComparisonsKt.compareValues(slot3.getElapsedMs(), slot4.getElapsedMs());
            }
            case 13: {
                JSONObject json5 = (JSONObject) a;
                JSONObject json6 = (JSONObject) b;
                // Boolean compareValues ranks false below true, and swapping the arguments puts
                // pinned entries first.
                return ComparisonsKt.compareValues(JsonUtils.flag("pinned", json6), JsonUtils.flag("pinned", json5));
            }
            case 14: {
                NoteItem note1 = (NoteItem) a;
                NoteItem note2 = (NoteItem) b;
                // The arguments are swapped, so the most recently updated note comes first.
                return ComparisonsKt.compareValues(note2.updatedAt, note1.updatedAt);
            }
            case 15: {
                ReminderItem reminder3 = (ReminderItem) a;
                ReminderItem reminder4 = (ReminderItem) b;
                // Earliest reminder time first.
                return ComparisonsKt.compareValues(reminder3.at, reminder4.at);
            }
            case 16: {
                JSONObject json7 = (JSONObject) a;
                JSONObject json8 = (JSONObject) b;
                // As with pinned, connected entries come first because the arguments are swapped.
                return ComparisonsKt.compareValues(JsonUtils.flag("connected", json8), JsonUtils.flag("connected", json7));
            }
            case 17: {
                JSONObject json9 = (JSONObject) a;
                JSONObject json10 = (JSONObject) b;
                return ComparisonsKt.compareValues(JsonUtils.flag("pinned", json10), JsonUtils.flag("pinned", json9));
            }
            case 18: {
                Voice ttsVoice1 = (Voice) a;
                Voice ttsVoice2 = (Voice) b;
                // Joins the language tag and the voice name into one key, for example "en-US"
                // followed by the name. Voices are grouped by locale and then sorted by name
                // within each locale.
                return ComparisonsKt.compareValues(ttsVoice1.getLocale().toLanguageTag() + ttsVoice1.getName(), ttsVoice2.getLocale().toLanguageTag() + ttsVoice2.getName());
            }
            case 19: {
                ModelSlot task1 = (ModelSlot) a;
                ModelSlot task2 = (ModelSlot) b;
                // Only minds with status "done" sort by their time, fastest first. All others get
                // Long.MAX_VALUE, so they come last and compare as equal to each other.
                long n4 = Intrinsics.areEqual(task1.getStatus(), "done") ? task1.getElapsedMs() : Long.MAX_VALUE;
                long n5 = Intrinsics.areEqual(task2.getStatus(), "done") ? task2.getElapsedMs() : Long.MAX_VALUE;
                // For example, a done slot with 1200 ms sorts before a running slot, because 1200
                // is less than Long.MAX_VALUE.
                return ComparisonsKt.compareValues(n4, n5);
            }
            case 20: {
                Pair json1 = (Pair) a;
                Pair json2 = (Pair) b;
                // Lowercasing with Locale.ROOT makes the comparison ignore case the same way
                // whatever the device locale is.
                String s3 = ((String) json1.getSecond()).toLowerCase(Locale.ROOT);
                s3.getClass();
                return ComparisonsKt.compareValues(s3, ((String) json2.getSecond()).toLowerCase(Locale.ROOT));
            }
            case 21: {
                JSONObject json11 = (JSONObject) a;
                JSONObject json12 = (JSONObject) b;
                // The arguments are swapped, so the largest "mtime" comes first. A fallback of 0.0
                // is passed for the lookup.
                return ComparisonsKt.compareValues((long) JsonUtils.number(json12, "mtime", 0.0), (long) JsonUtils.number(json11, "mtime", 0.0));
            }
        }

        // Passes Integer.MAX_VALUE as the length limit when reading the path. The paths are then
        // compared in lowercase with Locale.ROOT, so "B.txt" sorts after "a.txt".
        String s1 = JsonUtils.text((JSONObject) a, "path", Integer.MAX_VALUE);
        s1.getClass();
        String s2 = JsonUtils.text((JSONObject) b, "path", Integer.MAX_VALUE);
        s2.getClass();
        return ComparisonsKt.compareValues(s1.toLowerCase(Locale.ROOT), s2.toLowerCase(Locale.ROOT));
    }
}
