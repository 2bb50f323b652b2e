// Stand-in for a Compose text segment (start and tag); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text segment: where it starts and its tag (null for none). */
public final class Segment {
    public final int start;
    public final Object data;
    public final Integer tag;

    public Segment(int start, Object data, Integer tag) {
        this.start = start;
        this.data = data;
        this.tag = tag;
    }
}
