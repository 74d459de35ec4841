/*
 * Holds callbacks and notifies each one through a NotifierCallback, skipping any whose index is
 * marked. Marks are bits: indices 0–63 live in lowBits, and indices from 64 up live in levels, 64
 * per long. notifyChanged is synchronized and counts nested calls in dispatchDepth. Marked
 * callbacks are removed from the list only when the outermost dispatch finishes, so indices stay
 * stable while any dispatch is running. clone copies only unmarked callbacks.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry<C, T, A> implements Cloneable  {

	/** Receives each notification dispatched to a registered callback. */
	public abstract static class NotifierCallback<C, T, A> {
		public abstract void onNotify(C callback, T sender, int arg, A arg2);
	}

    public List<C> callbacks = new ArrayList<>();
    public final NotifierCallback<C, T, A> notifier;
    /**
     * Bit i marks callback index i, for i below 64.
     */
    public long lowBits = 0;
    /**
     * levels[k] marks indices (k+1)*64 through (k+1)*64+63.
     */
    public long[] levels;
    /**
     * Above zero while a notifyChanged is running; deferred removals wait for it to return to
     * zero.
     */
    public int dispatchDepth;

    public CallbackRegistry(NotifierCallback<C, T, A> notifier) {
        this.notifier = notifier;
    }

    /**
     * Recurses down to chunk -1 first, so chunks are notified in ascending order. For example,
     * chunkIndex 1 notifies 0–63 with lowBits, then 64–127 with levels[0], then 128–191 with
     * levels[1].
     */
    public final void notifyChunk(final T sender, final int arg, final A arg2, final int chunkIndex) {
        if (chunkIndex < 0) {
            notifyRange(sender, arg, arg2, 0, Math.min(64, callbacks.size()), lowBits);
        } else {
            long bits = levels[chunkIndex];
            int start = (chunkIndex + 1) * 64;
            int end = Math.min(callbacks.size(), start + 64);
            notifyChunk(sender, arg, arg2, chunkIndex - 1);
            notifyRange(sender, arg, arg2, start, end, bits);
        }
    }

    public synchronized void notifyChanged(final T sender, final int arg, final A arg2){
        dispatchDepth++;
        int callbackCount = callbacks.size();
        int lastChunk = levels == null ? -1 : levels.length - 1;

        notifyChunk(sender, arg, arg2, lastChunk);

        // Callbacks past the last tracked chunk have no marks, so they are notified with mask 0.
        // With levels null, lastChunk is -1 and this range is 64 to callbackCount.
        int remaining = lastChunk + 2;
        notifyRange(sender, arg, arg2, remaining * 64, callbackCount, 0);
		
        // Only the outermost call removes, because removal shifts indices that an enclosing
        // dispatch is still walking.
        if(--dispatchDepth == 0){
            if(levels != null){
                // Chunks are cleared from highest to lowest so removals never shift indices in
                // chunks not yet processed.
                for(int chunk = levels.length - 1; chunk >= 0; chunk --){
                    long bits = levels[chunk];
                    if(bits != 0) {
                        removeMarked((chunk + 1) * 64, bits);
                        levels[chunk] = 0;
                    }
                }
            }
            if(lowBits != 0){
                removeMarked(0, lowBits);
                lowBits = 0;
            }
        }
    }
	
	/** Sets the index bit in the correct long value. */
	public final void setBit(int index){
		if(index < 64){
			lowBits |= (1L << index);
		}else{
			// Index 130 gives chunk 130/64-1 = 1 and bit 130%64 = 2, so levels[1] bit 2 is set.
			int chunk = index / 64 - 1;
			if(levels == null){
                // Sized from the current callback count; with 130 callbacks that is two longs,
                // covering indices 64–191.
                levels = new long[callbacks.size() / 64];
			}else if(levels.length <= chunk){
                int newSize= callbacks.size() / 64;
				long[] temp = new long[newSize];
				System.arraycopy(levels, 0, temp, 0, levels.length);
				levels = temp;
			}
			long val = 1L << (index % 64);
			levels[chunk] |= val;
		}
	}
	
	/** Returns whether or not the index bit is set in the correct long value. */
	public final boolean isMarked(int index){
		if(index < 64){
			return (lowBits & (1L << index)) != 0;
		}else{
			if(levels == null) return false;
			int i = index / 64 - 1;
			// Indices beyond the allocated chunks have never been marked.
			if(i >= levels.length)
				return false;
			return (levels[i] & (1L << (index % 64))) != 0;
		}
	}
	
	@Override
	public Object clone() {
        synchronized (this) {
            CallbackRegistry clone = null;
            try {
                clone = (CallbackRegistry) super.clone();
                // The copy starts with no marks and no dispatch in progress; for example, three
                // callbacks with index 1 marked give a clone with two.
                clone.lowBits = 0;
                clone.levels = null;
                clone.dispatchDepth = 0;
                clone.callbacks = new ArrayList<C>();
                int numCallbacks = callbacks.size();
                for (int i = 0; i < numCallbacks; i++) {
                    if (!isMarked(i))
                        clone.callbacks.add(callbacks.get(i));
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return clone;
        }
	}
	
	public final void removeMarked(int chunkStart, long bits){
		// Walks the chunk's 64 slots from the top bit down, so removing a high index never shifts
		// a lower one that is still pending.
		long bit = 1L << 63;
		for(int i = chunkStart + 64 - 1; i >= chunkStart; i--){
			if((bits & bit) != 0){
				callbacks.remove(i);
			}
			// The unsigned shift is needed because bit 63 is the sign bit; >> would copy it into
			// every lower bit.
			bit = bit >>> 1;
		}
	}
	
	public final void notifyRange(final T sender, final int arg, final A arg2, int start, int end, long mask) {
		long bit = 1;
		while (start < end) {
			// Bit 0 of mask corresponds to start; set bits are skipped, and clear bits are
			// notified.
			if ((mask & bit) == 0)
				notifier.onNotify(callbacks.get(start), sender, arg, arg2);
			bit = bit << 1;
			++start;
		}
	}
}
