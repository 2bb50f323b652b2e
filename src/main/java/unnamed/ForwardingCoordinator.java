/*
 * Acts as a coordinator that passes most work to the owner's parent coordinator while keeping a
 * small amount of state of its own. The timeout, retained and cancellable settings are fixed at
 * construction and answered locally, as are the owner's host and the current scope. Depth changes
 * go straight to the owner's counter. It also tracks a set of entries and a lazily created group
 * of observer sets. Removing one entry, or clearing all of them, strips each entry's tracked value
 * from every observer set. The scope lives in Compose snapshot state and starts at the default
 * scope.
 */
package unnamed;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function2;

import java.util.HashSet;
import java.util.Set;

public final class ForwardingCoordinator
        extends Coordinator {
    /**
     * Created on the first addObserverSet call, so it stays null until then. While it is null,
     * removeEntry and clearTracked skip the observer step.
     */
    public HashSet observerSets;
    public final ComposeContext owner;
    public final long timeoutMillis;
    public final boolean retained;
    public final boolean cancellable;
    /**
     * Filled by addEntry, shrunk by removeEntry and emptied as a whole by clearTracked.
     */
    public final MutableScatterSet entrySet;
    public final MutableState scopeHolder;

    public ForwardingCoordinator(ComposeContext composeContext, long timeoutMillis, boolean retained, boolean cancellable, CoordinatorSource source) {
        this.owner = composeContext;
        this.timeoutMillis = timeoutMillis;
        this.retained = retained;
        this.cancellable = cancellable;
        this.entrySet = new MutableScatterSet();
        CoordinatorScope defaultScope = CoordinatorScope.DEFAULT;
        SnapshotMutationPolicy scopeFactory = SnapshotStateKt.referentialEqualityPolicy();
        // referentialEqualityPolicy counts a write as a change only when a different instance is
        // stored. No method of this class writes the value.
        this.scopeHolder = SnapshotStateKt.mutableStateOf(defaultScope, scopeFactory);
    }

    @Override
    public final void apply(Participant participant, Function2 composableLambda2) {
        this.owner.parent.apply(participant, composableLambda2);
    }

    @Override
    public final MutableScatterSet applyWith(Participant participant, ChangeRecord changeRecord, Function2 composableLambda2) {
        return this.owner.parent.applyWith(participant, changeRecord, composableLambda2);
    }

    @Override
    public final void decrementDepth() {
        // There is no bounds check, so each decrement must pair with an earlier incrementDepth or
        // the owner's depth drifts below where it started.
        this.owner.depth--;
    }

    @Override
    public final boolean hasPending() {
        return this.owner.parent.hasPending();
    }

    @Override
    public final boolean isRetained() {
        return this.retained;
    }

    @Override
    public final boolean isCancellable() {
        return this.cancellable;
    }

    @Override
    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    @Override
    public final HostParticipant getHost() {
        return this.owner.host;
    }

    @Override
    public final CoordinatorScope getScope() {
        return (CoordinatorScope) this.scopeHolder.getValue();
    }

    @Override
    public final ContextValue getContext() {
        return this.owner.parent.getContext();
    }

    @Override
    public final boolean isValid() {
        return this.owner.parent.isValid();
    }

    @Override
    public final void attach(Participant participant) {
        // The owner's host is attached to the parent before the given participant, and both go to
        // the same parent instance.
        Coordinator parent = this.owner.parent;
        parent.attach(this.owner.host);
        parent.attach(participant);
    }

    @Override
    public final ResolvedValue resolve(ResolveKey key) {
        return this.owner.parent.resolve(key);
    }

    @Override
    public final MutableScatterSet intercept(Participant participant, ChangeRecord changeRecord, MutableScatterSet set) {
        return this.owner.parent.intercept(participant, changeRecord, set);
    }

    @Override
    public final void addObserverSet(Set set) {
        HashSet hashSet = this.observerSets;
        // Lazy creation keeps the field null for coordinators that never register an observer set.
        if (hashSet == null) {
            hashSet = new HashSet();
            this.observerSets = hashSet;
        }
        // The set itself is stored, not a copy, so later removals through this coordinator change
        // the caller's set.
        hashSet.add(set);
    }

    @Override
    public final void addEntry(ComposeContext composeContext) {
        this.entrySet.add(composeContext);
    }

    @Override
    public final void bind(Binding binding) {
        this.owner.parent.bind(binding);
    }

    @Override
    public final void unbind(Participant participant) {
        this.owner.parent.unbind(participant);
    }

    @Override
    public final LookupResult lookup(LookupKey key) {
        return this.owner.parent.lookup(key);
    }

    @Override
    public final void incrementDepth() {
        this.owner.depth++;
    }

    @Override
    public final void removeEntry(ComposeContext composeContext) {
        // The entry's tracked value is removed from every registered observer set before the entry
        // is dropped from entrySet.
        HashSet hashSet = this.observerSets;
        if (hashSet != null) {
            for (Set set : (HashSet<Set>) hashSet) {
                set.remove(composeContext.trackedValue());
            }
        }
        if (composeContext != null) {
            this.entrySet.remove(composeContext);
        }
    }

    @Override
    public final void dispose(Participant participant) {
        this.owner.parent.dispose(participant);
    }

    public final void clearTracked() {
        MutableScatterSet entrySet = this.entrySet;
        // An empty entry set has nothing to strip or clear, so the method returns early.
        if (!entrySet.isNotEmpty()) {
            return;
        }
        HashSet hashSet = this.observerSets;
        // Without observer sets, the entries are only cleared and no per-entry removal happens.
        if (hashSet != null) {
            Object[] elements = entrySet.elements;
            long[] metadata = entrySet.metadata;
            // metadata packs eight one-byte slot markers into each long. lastIndex is its
            // second-to-last index, so a length of 3 gives lastIndex 1 and groups 0 and 1 are
            // scanned.
            int lastIndex = metadata.length - 2;
            if (lastIndex >= 0) {
                int i = 0;
                // walk the table group by group; a control byte below 0x80 marks an occupied slot
                while (true) {
                    long slots = metadata[i];
                    // For each byte, the masked bit is set only when the byte's top bit is 1 and
                    // its low bit is 0, as MutableScatterSet's empty and deleted markers are. A
                    // group is skipped only when all eight of its bytes are such markers.
                    if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                        // Every group but the last gets eight slots and the last gets seven. For i
                        // below lastIndex, i - lastIndex is negative, its complement is
                        // non-negative, and the shift yields 0. At i == lastIndex, ~0 is -1 and
                        // the shift yields 1.
                        int slotCount = 8 - (~(i - lastIndex) >>> 31);
                        for (int j = 0; j < slotCount; ++j) {
                            if ((slots & 255L) < 128L) {
                                // Slot j of group i maps to element index i*8 + j, so group 1,
                                // slot 2 is element 10.
                                ComposeContext composeContext = (ComposeContext) elements[(i << 3) + j];
                                for (Set set : (HashSet<Set>) hashSet) {
                                    set.remove(composeContext.trackedValue());
                                }
                            }
                            // Moves the next slot's marker into the low eight bits tested above.
                            slots >>= 8;
                        }
                        // Only the last group has seven slots, so this ends the scan after it is
                        // processed.
                        if (slotCount != 8) break;
                    }
                    if (i == lastIndex) break;
                    ++i;
                }
            }
        }
        // Runs whether or not observer sets were present, so every entry is dropped either way.
        entrySet.clear();
    }
}
