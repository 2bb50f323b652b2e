/*
 * An immutable record of one pointer event: id, times, packed positions and offsets, press state,
 * pressure, type, hover, historical samples and gesture values. Its equals, hashCode and toString
 * cover all thirteen fields, compare packed longs through PackedOffset helpers and the id through
 * ContextUtils, and give records with equal fields the same result.
 */
package unnamed;

import java.util.ArrayList;

public final class PointerInputEventData {
    public final long id;
    public final long uptime;
    public final long positionOnScreen;
    public final long position;
    public final boolean down;
    public final float pressure;
    public final int type;
    public final boolean activeHover;
    /**
     * Stored as passed, not copied, so later changes the caller makes to the list show up in
     * equals, hashCode and toString.
     */
    public final ArrayList historical;
    public final long scrollDelta;
    public final float scaleGestureFactor;
    public final long panGestureOffset;
    public final long originalEventPosition;

    public PointerInputEventData(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, ArrayList historical, long scrollDelta, float scaleGestureFactor, long panGestureOffset, long originalEventPosition) {
        this.id = id;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.activeHover = activeHover;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.scaleGestureFactor = scaleGestureFactor;
        this.panGestureOffset = panGestureOffset;
        this.originalEventPosition = originalEventPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointerInputEventData)) {
            return false;
        }
        PointerInputEventData pointerInputEventData = (PointerInputEventData) obj;
        // The id is compared through ContextUtils.sameId and packed offsets through
        // PackedOffset.packedEquals. Floats use Float.compare, so two NaN pressures are equal
        // while 0.0 and -0.0 differ. historical must match element by element.
        if (!ContextUtils.sameId(this.id, pointerInputEventData.id) || this.uptime != pointerInputEventData.uptime || !PackedOffset.packedEquals(this.positionOnScreen, pointerInputEventData.positionOnScreen) || !PackedOffset.packedEquals(this.position, pointerInputEventData.position) || this.down != pointerInputEventData.down || Float.compare(this.pressure, pointerInputEventData.pressure) != 0 || this.type != pointerInputEventData.type || this.activeHover != pointerInputEventData.activeHover || !this.historical.equals(pointerInputEventData.historical) || !PackedOffset.packedEquals(this.scrollDelta, pointerInputEventData.scrollDelta) || Float.compare(this.scaleGestureFactor, pointerInputEventData.scaleGestureFactor) != 0 || !PackedOffset.packedEquals(this.panGestureOffset, pointerInputEventData.panGestureOffset) || !PackedOffset.packedEquals(this.originalEventPosition, pointerInputEventData.originalEventPosition)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order as in equals, with each helper given the running
        // hash and 31. The chain starts at Long.hashCode(id) * 31, and originalEventPosition is
        // added last without a multiplier.
        int hash = HashUtils.combine(MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(Long.hashCode(this.id) * 31, 31, this.uptime), 31, this.positionOnScreen), 31, this.position), 31, this.down);
        int hash1 = MessageFormatter.hashFloat(this.pressure, hash, 31);
        int hash2 = HashUtils.combine(MessageFormatter.hashInt(this.type, hash1, 31), 31, this.activeHover);
        int hash3 = MessageFormatter.hashLong((this.historical.hashCode() + hash2) * 31, 31, this.scrollDelta);
        int hash4 = MessageFormatter.hashLong(MessageFormatter.hashFloat(this.scaleGestureFactor, hash3, 31), 31, this.panGestureOffset);
        return Long.hashCode(this.originalEventPosition) + hash4;
    }

    @Override
    public final String toString() {
        // Packed fields and the type are turned into readable text first, then everything is
        // appended in declaration order.
        String positionOnScreen = PackedOffset.describe(this.positionOnScreen);
        String position = PackedOffset.describe(this.position);
        String pointerTypeToString = PointerTypes.nameOf(this.type);
        String packOffset = PackedOffset.describe(this.scrollDelta);
        String packOffset2 = PackedOffset.describe(this.panGestureOffset);
        String packOffset3 = PackedOffset.describe(this.originalEventPosition);
        StringBuilder sb = new StringBuilder("PointerInputEventData(id=");
        sb.append(ContextUtils.describe(this.id));
        sb.append(", uptime=");
        sb.append(this.uptime);
        MessageFormatter.appendAll(sb, ", positionOnScreen=", positionOnScreen, ", position=", position);
        sb.append(", down=");
        sb.append(this.down);
        sb.append(", pressure=");
        sb.append(this.pressure);
        sb.append(", type=");
        sb.append(pointerTypeToString);
        sb.append(", activeHover=");
        sb.append(this.activeHover);
        sb.append(", historical=");
        sb.append(this.historical);
        sb.append(", scrollDelta=");
        sb.append(packOffset);
        sb.append(", scaleGestureFactor=");
        sb.append(this.scaleGestureFactor);
        sb.append(", panGestureOffset=");
        sb.append(packOffset2);
        sb.append(", originalEventPosition=");
        sb.append(packOffset3);
        sb.append(")");
        return sb.toString();
    }
}
