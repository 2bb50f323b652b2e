// Stand-in for androidx.compose.runtime.CompositionContext (its members are internal to the runtime); library code, not rebuilt: only the members the app's files call.
package unnamed;

import androidx.collection.MutableScatterSet;

import java.util.Set;

import kotlin.jvm.functions.Function2;

/** A composition context: what a composer asks of its parent. */
public abstract class Coordinator {
    public abstract void apply(Participant participant, Function2 content);

    public abstract MutableScatterSet applyWith(Participant participant, ChangeRecord changes, Function2 content);

    public abstract void decrementDepth();

    public abstract boolean hasPending();

    public abstract boolean isRetained();

    public abstract boolean isCancellable();

    public abstract long getTimeoutMillis();

    public abstract HostParticipant getHost();

    public abstract CoordinatorScope getScope();

    public abstract ContextValue getContext();

    public abstract boolean isValid();

    public abstract void attach(Participant participant);

    public abstract ResolvedValue resolve(ResolveKey key);

    public abstract MutableScatterSet intercept(Participant participant, ChangeRecord changes, MutableScatterSet set);

    public abstract void addObserverSet(Set set);

    public abstract void addEntry(ComposeContext composer);

    public abstract void bind(Binding binding);

    public abstract void unbind(Participant participant);

    public abstract LookupResult lookup(LookupKey key);

    public abstract void incrementDepth();

    public abstract void removeEntry(ComposeContext composer);

    public abstract void dispose(Participant participant);
}
