package unnamed;

/** A one-argument function whose call is named map (the shrunk form of Kotlin's Function1). */
public interface Function1Like {
    Object map(Object value);
}
