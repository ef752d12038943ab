/*
 * Performs one of many small actions picked by type, casting target to the class that branch
 * expects, so the pair given to the constructor must match or the cast fails with
 * ClassCastException. Most branches refresh Android views, adapters or activities. Others persist
 * a joined list to SharedPreferences, send lifecycle pause and stop events, set up a bridge
 * connection session or complete a waiting task. Helper methods hold the longer branches. Types 0
 * through 24 have their own branches, and any other value posts a deferred action for a
 * TaskHolder.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import se.dorrizo.FrequencyConfigurationActivity;
import se.dorrizo.FrequencyConfigurationsActivity;
import se.dorrizo.FrequencyConfigurationsListView;
import se.dorrizo.FunctionalityListView;
import se.dorrizo.IoToDActivity;
import se.dorrizo.LogbookView;
import se.dorrizo.NearbyELevatorActivity;
import se.dorrizo.PSD;

public final class DispatchRunnable implements Runnable {

	public final int type;
	public final Object target;

	public DispatchRunnable(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0:
				Iterator it = ((ItemCollection) target).items.iterator();
				// Returns quietly only for an empty collection; if an element is found, the
				// exception that IteratorUtils.unsupportedOperation builds from the iterator is
				// thrown.
				if (it.hasNext()) {
					throw IteratorUtils.unsupportedOperation(it);
				}
				break;
			case 1:
				FrequencyConfigurationActivity configurationActivity = (FrequencyConfigurationActivity) target;
				final ProgressButton configurationButton = configurationActivity.getFcButton;
				// Checks.fail reports the missing field, and throw null then raises a
				// NullPointerException, so a null button stops the branch before anything is
				// updated.
				if (configurationButton == null) {
					Checks.fail("getFcButton");
					throw null;
				}
				configurationButton.setState(ButtonState.Enabled);
				configurationActivity.updateConfigurationViews();
				break;
			case 2:
				FrequencyConfigurationsActivity configurationsActivity = (FrequencyConfigurationsActivity) target;
				final ProgressButton configurationsButton = configurationsActivity.getFcButton;
				if (configurationsButton == null) {
					Checks.fail("getFcButton");
					throw null;
				}
				configurationsButton.setState(ButtonState.Enabled);
				final FrequencyConfigurationsListView listView = configurationsActivity.listView;
				if (listView == null) {
					Checks.fail("listView");
					throw null;
				}
				listView.rebuildList();
				configurationsActivity.updateStatusText();
				break;
			case 3:
				FunctionalityListView functionalityListView = (FunctionalityListView) target;
				final ItemAdapter functionalityAdapter = functionalityListView.adapter;
				final List value = functionalityListView.functionality;
				// Both getClass calls raise NullPointerException on a null adapter or list before
				// the adapter's items are replaced.
				functionalityAdapter.getClass();
				value.getClass();
				functionalityAdapter.items = value;
				functionalityAdapter.notifyDataChanged();
				break;
			case 4:
				IoToDConnection ioConnection = (IoToDConnection) target;
				SocketConnection connection = ioConnection.connection;
				// The socket connection is optional; when present it leaves line mode before the
				// state becomes BRIDGE.
				if (connection != null) {
					connection.lineMode = false;
				}
				ioConnection.state = new ConnectionState(ElevatorKind.BRIDGE);
				BleSession session = SessionState.instance;
				// The shared session holds the connection only weakly, and initSession runs after
				// the reference is set.
				session.transportRef = new WeakReference<>(ioConnection);
				session.initSession();
				// The activity reference may already be cleared, and in that case no activity is
				// given the new state.
				IoToDActivity ioActivity = (IoToDActivity) ioConnection.activityRef.get();
				if (ioActivity != null) {
					ioActivity.handleConnectionState(ioConnection.state);
				}
				break;
			case 5:
				Activity resultActivity = (ElevatorBaseActivity2) target;
				// -1 is Activity.RESULT_OK; the activity returns its own launching intent as
				// result data before finishing.
				resultActivity.setResult(-1, resultActivity.getIntent());
				resultActivity.finish();
				break;
			case 6:
				ResultCallback callback = (ResultCallback) target;
				// A null callback is tolerated and nothing is delivered.
				if (callback != null) {
					callback.deliver(null);
					break;
				}
				break;
			case 7:
				ItemListHolder listHolder = (ItemListHolder) target;
				final ItemAdapter listAdapter = listHolder.adapter;
				if (listAdapter == null) {
					Checks.fail("vieWadapter");
					throw null;
				}
				// Saves the old selection before clearing it to -1 so refreshPosition gets the row
				// that was selected.
				int previousPosition = listAdapter.selectedPosition;
				listAdapter.selectedPosition = -1;
				listAdapter.refreshPosition(previousPosition);
				break;
			case 8:
				scrollToPendingEntry((LogbookView) target);
				break;
			case 9:
				MaterialButton materialButton = (MaterialButton) target;
				MaterialButton.a(materialButton);
				break;
			case 10:
				ElevatorBaseActivity2 nearbyActivity = (NearbyELevatorActivity) target;
				int sharedCount = NearbyELevatorActivity.DEFAULT_INDEX;
				nearbyActivity.showError("Failed to load nearby lifts", null);
				break;
			case 11:
				ElevatorBaseActivity baseActivity = (ElevatorBaseActivity) target;
				final String titleOverride = baseActivity.titleOverride;
				// Title precedence: titleOverride first, then a model description from the
				// session's device info, then a dash when there is no session or no info.
				if (titleOverride != null) {
					baseActivity.setTitle(titleOverride);
				} else {
					DeviceSession deviceSession = baseActivity.getSession();
					final LogInfo deviceInfo = deviceSession != null ? deviceSession.deviceInfo : null;
					if (deviceInfo != null) {
						final char[] digits = AppUtils2.hexDigits;
						baseActivity.setTitle(AppUtils2.describeDeviceModel(deviceInfo.model, deviceInfo.typeCode, deviceInfo.subtype));
					} else {
						baseActivity.setTitle("-");
					}
				}
				break;
			case 12:
				LocationTracker locationTracker = (LocationTracker) target;
				PSD psd = PSD.instance;
				// getClass makes a missing location service fail with NullPointerException before
				// the last known location is read and refresh runs.
				final Object obj = AppContext.getContext().getSystemService("location");
				obj.getClass();
				locationTracker.location = LocationHelper.getLastKnownLocation((LocationManager) obj);
				locationTracker.refresh();
				break;
			case 13:
				LifecycleDispatcher dispatcher = (LifecycleDispatcher) target;
				final LifecycleTracker registry = dispatcher.registry;
				// Pause is sent only when the resumed count is 0, and stop only when the started
				// count is 0 after a pause was dispatched, so ON_STOP never comes before ON_PAUSE
				// here. For example, resumedCount 0 and startedCount 0 send ON_PAUSE then ON_STOP,
				// while resumedCount 1 with no earlier pause sends neither.
				if (dispatcher.resumedCount == 0) {
					dispatcher.pauseDispatched = true;
					registry.handleEvent(LifecycleEvent.ON_PAUSE);
				}
				if (dispatcher.startedCount == 0 && dispatcher.pauseDispatched) {
					registry.handleEvent(LifecycleEvent.ON_STOP);
					dispatcher.stopDispatched = true;
				}
				break;
			case 14:
				((DeferredTask) target).execute();
				break;
			case 15:
				ResultListAdapter resultAdapter = (ResultListAdapter) target;
				// The selection is cleared before notifying, and only a previous index of 0 or
				// more is reported, so a reset with nothing selected sends no notification.
				final int selected = resultAdapter.selected;
				resultAdapter.selected = -1;
				if (selected >= 0) {
					resultAdapter.notifyItemSelected(selected);
				}
				break;
			case 16:
				ItemsFragment itemsFragment = (ItemsFragment) target;
				final ItemAdapter itemAdapter = itemsFragment.viewAdapter;
				if (itemAdapter == null) {
					Checks.fail("viewAdapter");
					throw null;
				}
				itemAdapter.items = itemsFragment.currentItems();
				itemAdapter.notifyDataChanged();
				BaseAdapter2 baseAdapter = itemsFragment.viewAdapter;
				if (baseAdapter == null) {
					Checks.fail("viewAdapter");
					throw null;
				}
				baseAdapter.notifyDataChanged();
				break;
			case 17:
				Wrapper wrapper = (Wrapper) target;
				// Locking the deque keeps other code synchronized on it from changing the entries
				// while they are joined. Each entry is followed by the separator, so entries a and
				// b with separator ; store a;b; with a trailing separator. commit writes
				// synchronously.
				synchronized ((ArrayDeque) wrapper.entries) {
					final SharedPreferences.Editor editor = ((SharedPreferences) wrapper.prefs).edit();
					final String key = (String) wrapper.key;
					final StringBuilder joined = new StringBuilder();
					for (String entry : (ArrayDeque<String>) wrapper.entries) {
						joined.append(entry);
						joined.append((String) wrapper.separator);
					}
					editor.putString(key, joined.toString()).commit();
				}
				break;
			case 18:
				SideSheetController sheetController = (SideSheetController) target;
				// The settling flag is cleared before checking whether motion continues; if the
				// drag helper exists and continueSettling reports more motion, settle runs again
				// with the same target state.
				sheetController.isSettling = false;
				final SideSheetBehavior behavior = (SideSheetBehavior) sheetController.behavior;
				final DragHelper dragHelper = behavior.i;
				if (dragHelper != null && dragHelper.continueSettling()) {
					sheetController.settle(sheetController.targetState);
					break;
				}
				if (behavior.h == 2) {
					behavior.w(sheetController.targetState);
					break;
				}
				break;
			case 19:
				ElevatorTagFragment tagFragment = (ElevatorTagFragment) target;
				final NestedScrollView scrollView = tagFragment.getScrollView();
				final View container = tagFragment.container;
				if (container == null) {
					Checks.fail("container");
					throw null;
				}
				final View leftView = tagFragment.resetTagRecyclerView;
				if (leftView == null) {
					Checks.fail("resetTagRecyclerView");
					throw null;
				}
				final int left = leftView.getLeft();
				final View topView = tagFragment.resetTagRecyclerView;
				if (topView == null) {
					Checks.fail("resetTagRecyclerView");
					throw null;
				}
				final int top = topView.getTop();
				final View rightView = tagFragment.resetTagRecyclerView;
				if (rightView == null) {
					Checks.fail("resetTagRecyclerView");
					throw null;
				}
				final int right = rightView.getRight();
				final View bottomView = tagFragment.resetTagRecyclerView;
				if (bottomView == null) {
					Checks.fail("resetTagRecyclerView");
					throw null;
				}
				// The rectangle spans resetTagRecyclerView's bounds with 30 pixels added below,
				// e.g. top 100 and bottom 400 give a rectangle reaching 430, and false lets the
				// scroll view animate instead of jumping.
				this.scrollRectIntoView(scrollView, container, new Rect(left, top, right, bottomView.getBottom() + 30));
				break;
			case 20:
				TextInputLayout inputLayout = (TextInputLayout) target;
				inputLayout.o.requestLayout();
				break;
			case 21:
				final EditText editText = (EditText) this.target;
				AppUtils.focusAndShowKeyboard(editText);
				break;
			case 22:
				deliverResult();
				break;
			case 23:
				showKeyboard((View) this.target);
				break;
			case 24:
				final IntentTask intentTask = (IntentTask) this.target;
				final StringBuilder message = new StringBuilder();
				message.append("Service took too long to process intent: ");
				message.append(intentTask.intent.getAction());
				final String suffix = " finishing.";
				message.append(suffix);
				final String text = message.toString();

				// Logs the timeout with the intent's action, then trySetResult completes the task
				// with null without failing if it is already complete.
				Log.w("FirebaseMessaging", text);
				intentTask.completionSource.trySetResult(null);
				break;
			default:
				final TaskHolder holder = (TaskHolder) target;
				final Dispatcher taskDispatcher = (Dispatcher) holder.dispatcher;
				// The other types do no work here; they post a DeferredAction of type 27 for the
				// holder to the holder's dispatcher.
				taskDispatcher.post(new DeferredAction(27, holder));
				break;
		}
	}

	// Clears the queued write, then hands the marked map (if any) to the listener once.
	private void deliverResult() {
		final PendingResultStore store = (PendingResultStore) target;
		final AtomicReference callbackRef = (AtomicReference) store.callbackRef;
		Map result = null;
		// The callback reference is cleared before the lock is taken.
		callbackRef.set(null);
		synchronized (store) {
			// Under the store's lock, a marked result is converted to a map and its mark is
			// cleared while the same snapshot stays in place, so a second call finds no mark and
			// delivers nothing.
			if (((AtomicMarkableReference) store.resultRef).isMarked()) {
				result = ((ResultSnapshot) ((AtomicMarkableReference) store.resultRef).getReference()).toMap();
				final AtomicMarkableReference resultRef = (AtomicMarkableReference) store.resultRef;
				resultRef.set((ResultSnapshot) resultRef.getReference(), false);
			}
		}
		// The listener runs after the lock is released and receives the map with the sink's name
		// and the store's tag.
		if (result != null) {
			final ResultSink sink = (ResultSink) store.target;
			((ResultListener) sink.listener).onResult(result, (String) sink.name, store.tag);
		}
	}

	private void scrollToPendingEntry(final LogbookView logbookView) {
		final Integer pendingId = logbookView.pendingId;
		// getClass makes a missing pending id or layout manager fail with NullPointerException
		// before any scroll starts.
		pendingId.getClass();
		final int position = (int) pendingId;
		final RecyclerView.LayoutManager layoutManager = logbookView.recyclerView.getLayoutManager();
		layoutManager.getClass();
		logbookView.recyclerView.smoothScrollToPosition(position);
	}

	private void scrollRectIntoView(final NestedScrollView scrollView, final View child, final Rect rect) {
		scrollView.requestChildRectangleOnScreen(child, rect, false);
	}

	private void showKeyboard(final View view) {
		// Flag 1 is InputMethodManager.SHOW_IMPLICIT.
		Object systemService = view.getContext().getSystemService(InputMethodManager.class);
		((InputMethodManager) systemService).showSoftInput(view, 1);
	}
}
