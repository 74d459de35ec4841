/*
 * Value holder for a reminder with an id, a time and an optional tip; equality and hashing use all
 * three fields.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderEvent {
    public ReminderEvent(long id, long reminderTime, String reminderTip) {
        this.id = id;
        this.reminderTime = reminderTime;
        this.reminderTip = reminderTip;
    }

    /**
     * Each set bit of $mask swaps one argument for a default: bit 1 gives id 0, bit 2 gives
     * reminderTime -1, bit 4 gives a null tip; mask 5 keeps only reminderTime.
     */
    public ReminderEvent(long id, long reminderTime, String reminderTip, int $mask) {
        this((1 & $mask) != 0 ? 0 : id, (2 & $mask) != 0 ? -1 : reminderTime, (4 & $mask) != 0 ? null : reminderTip);
    }

    public ReminderEvent() {
        // Mask 7 sets all three bits, so this yields id 0, reminderTime -1 and a null tip, not the
        // zeros passed in.
        this(0, 0, null, 7);
    }

    public long id;
    public long reminderTime;
    public String reminderTip;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReminderEvent) {
                ReminderEvent event = (ReminderEvent) other;
                // Intrinsics.areEqual counts two null tips as equal.
                if (this.id == event.id && this.reminderTime == event.reminderTime && Intrinsics.areEqual(this.reminderTip, event.reminderTip)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.id);
        // Result is (idHash*31 + timeHash)*31 + tipHash, with a null tip as 0, matching equals.
        result = Long.hashCode(this.reminderTime) + result * 31;
        String tip = this.reminderTip;
        int tipHash = tip != null ? tip.hashCode() : 0;
        return tipHash + result * 31;
    }

    @Override
    public String toString() {
        return new StringBuilder("ReminderEvent(id=").append(this.id).append(", reminderTime=").append(this.reminderTime).append(", reminderTip=").append(this.reminderTip).append(")").toString();
    }
}
