/*
 * Applies a repeating key to the elements of an iterator. Kind 0 does nothing, and any other kind
 * requires ks.repeating or raises an illegal-state error. A deep key hands off to ks.process only
 * while the current call depth is 20 or less.
 */
package unnamed;

import java.util.Iterator;

public final class RepeatKeyHandler {

	public final int kind;

	public RepeatKeyHandler(int i) {
		this.kind = i;
	}

	public final void applyRepeat(RepeatState ks, Iterator iterator,
								  ContextFormatter formatter) {
		switch (kind) {
			case 0: {
				return;
			}
			default: {
				if (ks.repeating) {
					if (ks.deep) {
						int depth = ((CallDepth) CallDepth.DEPTH_GUARD.get()).depth;
						// Past depth 20, each remaining element is appended under ks.key directly;
						// for example, depth 21 with three elements makes three appendField calls.
						if (depth > 20) {
							while (iterator.hasNext()) {
								String key = ks.key;
								formatter.appendField(iterator.next(), key);
							}
							return;
						}
					}
					ks.process(iterator, formatter);
				} else {
					Util.illegalState("non repeating key");
				}
			}
		}
	}

	private final void skipRepeat(RepeatState repeatState, Iterator iterator, ContextFormatter contextFormatter) {
	}
}
