package unnamed;

/**
 * The icon library object itself (what {@code IconLibrary.iconSet}, {@code icons}, {@code DEFAULT} ...
 * hold): compiled code reads it before it reads one of the library's icons.
 */
public final class IconSet {
    public static final IconSet INSTANCE = new IconSet();

    private IconSet() {
    }
}
