// Stand-in for a FlatBuffers Table (androidx.emoji2.text.flatbuffer.Table); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.nio.ByteBuffer;

/** A table in a FlatBuffers buffer at position; fieldOffset(vtableOffset) is 0 when the field is absent. */
public class FlatTable {
    public Object buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    public int fieldOffset(int vtableOffset) {
        return vtableOffset < vtableSize ? ((ByteBuffer) buffer).getShort(vtableStart + vtableOffset) : 0;
    }
}
