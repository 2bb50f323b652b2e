package unnamed;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * The chats list order (kind 0): the first comparator (pinned chats first), then the most recently
 * updated chat ("updatedAt") first.
 */
public final class ChatOrder implements Comparator {
    public final Comparator first;
    public final byte kind;

    public ChatOrder(Comparator first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        int result = first.compare(a, b);
        if (result != 0) return result;
        return Double.compare(JsonUtils.number((JSONObject) b, "updatedAt", 0.0), JsonUtils.number((JSONObject) a, "updatedAt", 0.0));
    }
}
