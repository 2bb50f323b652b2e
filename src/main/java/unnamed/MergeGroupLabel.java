package unnamed;

import kotlin.jvm.functions.Function1;

/** The label of a layered-merge group (kind 18): the merging model's name and the group's status. */
public final class MergeGroupLabel implements Function1 {
    public final byte kind;

    public MergeGroupLabel(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object group) {
        RunSlotInfo info = (RunSlotInfo) group;
        return ChatComposables.modelDisplayName(info.model) + " " + info.status.getValue();
    }
}
