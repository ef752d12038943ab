/*
 * Handles taps for two click kinds, casting target and argument to the types that kind needs. Kind
 * 1 counts taps on the teach heading and unlocks the teach activity. Every other kind treats the
 * tap as a choice of an event-log mapping row and passes its ErrItem to the adapter's listener.
 */
package unnamed;

import android.view.View;

import se.dorrizo.CibesTeachActivity;

// The app's kinds of MultiClickListener (which stays out of the build): 1 teach heading taps,
// 5 event-log mapping row.
public final class MultiClickListenerApp implements View.OnClickListener {
	public final int kind;
	public final Object target;
	public final Object argument;

	public MultiClickListenerApp(int kind, Object target, Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 1 -> {
				ClickCounter clickCounter = (ClickCounter) target;
				CibesTeachActivity cibesTeachActivity = (CibesTeachActivity) argument;
				// the sixth click unlocks the activity: the start screen is shown again with the
				// cancel button and without the floor check (TeachResetRunnable reads pendingExit)
				if (++clickCounter.count == 6) {
					// Only the tap that makes the count exactly 6 gets here; later taps push the
					// count past 6 and trigger nothing more.
					cibesTeachActivity.teachUnlocked = true;
					cibesTeachActivity.pendingExit = true;
					cibesTeachActivity.runOnUiThread(new TeachResetRunnable(2, cibesTeachActivity));
				}
			}
			default -> {
				EventLogMappingAdapter adapter = (EventLogMappingAdapter) target;
				ErrItem errItem = (ErrItem) argument;
				adapter.listener.invoke(errItem);
			}
		}
	}

}
