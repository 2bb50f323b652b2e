package unnamed;

public interface Resolver {
    StateRecordBase getPrimary();

    /**
     * The default offers no merged record and returns null.
     */
    default StateRecordBase resolveConflict(final StateRecordBase first, final StateRecordBase second, final StateRecordBase third) {
        return null;
    }

    void apply(final StateRecordBase record);
}
