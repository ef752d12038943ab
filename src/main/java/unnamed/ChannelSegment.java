/*
 * Holds a block of channel cells in one AtomicReferenceArray that interleaves each cell's element
 * and state, so cell i uses slot 2i for its element and slot 2i+1 for its state. When a waiting
 * sender or receiver is cancelled, its state is swapped by compare-and-set to an interrupted
 * marker and its element is cleared. For a receiver, the owning channel is then told the global
 * cell number. States showing that the other side is resuming make the handler reread until the
 * state settles.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends SegmentBase {
  public final AtomicReferenceArray slots;
  public final Channel channel;

  public ChannelSegment(long segmentId, ChannelSegment previous, Channel channel, int numberOfSlots) {
    super(segmentId, previous, numberOfSlots);
    this.channel = channel;
    // The array is twice SEGMENT_SIZE because each cell takes two slots.
    this.slots = new AtomicReferenceArray(ChannelState.SEGMENT_SIZE * 2);
  }

  @Override
  public final int getSegmentSize() {
    return ChannelState.SEGMENT_SIZE;
  }

  @Override
  public final void onCancellation(int index, Transformable transformable) {
    int segmentSize = ChannelState.SEGMENT_SIZE;
    // An index at or above SEGMENT_SIZE marks a sender's cancellation and is shifted back into
    // cell range. For example, with a size of 32, index 35 becomes cell 3 of a send.
    boolean isRetrievingForSend = index >= segmentSize;
    if (isRetrievingForSend) {
      index -= segmentSize;
    }

    // get the slot
    this.slots.get(index * 2);
    // The loop ends only when its own compare-and-set wins or a state is seen that needs no swap.
    // A lost race falls back here and rereads the state.
    while (true) {
      Object state = this.getState(index);
      if ((state instanceof WaiterEvent) || (state instanceof WaiterEventBox)) {
        boolean result;
        if (isRetrievingForSend) {
          result = this.casState(index, state, ChannelState.INTERRUPTED_SEND);
        } else {
          result = this.casState(index, state, ChannelState.INTERRUPTED_RCV);
        }
        if (result) {
          this.setElement(index, null);
          // Passes true only for a receiver, so only a cancelled receive reports its cell to the
          // channel.
          this.finishSlot(index, !isRetrievingForSend);
          if (isRetrievingForSend) {
            channel.getClass();
          }
          return;
        }
      } else {
        if (state == ChannelState.INTERRUPTED_SEND || state == ChannelState.INTERRUPTED_RCV) {
          this.setElement(index, null);
          if (isRetrievingForSend) {
            channel.getClass();
          }
          return;
        } else if (state == ChannelState.RESUMING_BY_EB || state == ChannelState.RESUMING_BY_RCV) {
          // another side is resuming the waiter: read the state again
          continue;
        } else if (state == ChannelState.DONE_RCV || state == ChannelState.BROKEN || state == ChannelState.POISONED || state == ChannelState.IN_BUFFER) {
          // These states mean the cell already completed or was given up, so nothing is cleared.
          return;
        } else {
          FragmentLog.illegalState(state, "unexpected state: ");
          return;
        }
      }
    }
  }

  public final boolean casState(int index, Object expect, Object update) {
    // Retries only when the compare-and-set failed while the slot still holds the expected value.
    // It returns false as soon as another thread has changed the slot.
    var stateIndex = index * 2 + 1;
    while (true) {
      if (slots.compareAndSet(stateIndex, expect, update)) {
        return true;
      } else if (slots.get(stateIndex) != expect) {
        return false;
      }
    }
  }

  public final Object getState(int index) {
    return this.slots.get(index * 2 + 1);
  }

  public final void finishSlot(int index, boolean onSlotCleaned) {
    if (onSlotCleaned) {
      Channel channel = this.channel;
      channel.getClass();
      // The global cell number is the segment id times the segment size plus the local index. For
      // example, segment 2, index 5 and size 32 give 69.
      channel.onCellCancelled(this.id * ChannelState.SEGMENT_SIZE + index);
    }
    onSlotCleaned();
  }

  public final void setElement(int index, Object element) {
    this.slots.set(index * 2, element);
  }

  public final void setState(int index, Object state) {
    this.slots.set(index * 2 + 1, state);
  }
}
