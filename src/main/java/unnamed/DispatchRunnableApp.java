/*
 * Runs one UI follow-up chosen by `type`, casting `target` to the class that branch expects. The
 * actions are: re-enable and refresh a frequency configuration screen or its list screen, push a
 * functionality list into its adapter, move an IoToD connection to a new state and restart the
 * shared session, return a result, or set a base screen's title. An unknown type does nothing. A
 * target of the wrong class makes the cast throw ClassCastException. Missing views end in
 * Checks.fail.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

import se.dorrizo.FrequencyConfigurationActivity;
import se.dorrizo.FrequencyConfigurationsActivity;
import se.dorrizo.FrequencyConfigurationsListView;
import se.dorrizo.FunctionalityListView;
import se.dorrizo.IoToDActivity;

/**
 * The app's own kinds of DispatchRunnable (1, 2, 3, 4, 5, 11), split off from the merged class whose
 * other kinds are library internals. Runs one small UI action on the target, chosen by type.
 */
public final class DispatchRunnableApp implements Runnable {

	/**
	 * Branch selector read by run(); set once in the constructor.
	 */
	public final int type;
	public final Object target;

	public DispatchRunnableApp(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (type) {
			case 1:
				FrequencyConfigurationActivity configurationActivity = (FrequencyConfigurationActivity) target;
				final ProgressButton configurationButton = configurationActivity.getFcButton;
				if (configurationButton == null) {
					Checks.fail("getFcButton");
					// Checks.fail is expected to throw first; the throw null only marks the path
					// as ending here.
					throw null;
				}
				// The button is re-enabled before the views refresh, so they are redrawn with the
				// button usable.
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
				// The list is rebuilt before the status text is updated, after the button is
				// already enabled.
				listView.rebuildList();
				configurationsActivity.updateStatusText();
				break;
			case 3:
				FunctionalityListView functionalityListView = (FunctionalityListView) target;
				final ItemAdapter functionalityAdapter = functionalityListView.adapter;
				final List value = functionalityListView.functionality;
				// getClass() on each value throws NullPointerException when it is null, so the
				// adapter is only changed when both the adapter and the list are present.
				functionalityAdapter.getClass();
				value.getClass();
				functionalityAdapter.items = value;
				functionalityAdapter.notifyDataChanged();
				break;
			case 4:
				IoToDConnection ioConnection = (IoToDConnection) target;
				SocketConnection connection = ioConnection.connection;
				if (connection != null) {
					connection.lineMode = false;
				}
				// The old socket is marked closed before the state is replaced, so it is not
				// treated as still open.
				ioConnection.state = new ConnectionState(ElevatorKind.BRIDGE);
				// The shared session gets this connection as its transport before initSession
				// runs, so the session starts with it.
				BleSession session = SessionState.instance;
				// The session holds the connection weakly, so it does not keep the connection
				// alive.
				session.transportRef = new WeakReference<>(ioConnection);
				session.initSession();
				// The activity may already be collected; the new state is then only stored.
				IoToDActivity ioActivity = (IoToDActivity) ioConnection.activityRef.get();
				if (ioActivity != null) {
					// The activity receives the state built just above, not any earlier one.
					ioActivity.handleConnectionState(ioConnection.state);
				}
				break;
			case 5:
				Activity resultActivity = (ElevatorBaseActivity2) target;
				// -1 is Activity.RESULT_OK; the activity's own intent is sent back as the result
				// data.
				resultActivity.setResult(-1, resultActivity.getIntent());
				resultActivity.finish();
				break;
			case 11:
				ElevatorBaseActivity baseActivity = (ElevatorBaseActivity) target;
				final String titleOverride = baseActivity.titleOverride;
				// A title override wins; otherwise the title comes from the device info, and "-"
				// is shown when there is no session or no info.
				if (titleOverride != null) {
					baseActivity.setTitle(titleOverride);
				} else {
					DeviceSession deviceSession = baseActivity.getSession();
					final LogInfo deviceInfo = deviceSession != null ? deviceSession.deviceInfo : null;
					if (deviceInfo != null) {
						final char[] digits = AppUtils2.hexDigits;
						// The title is built from the model, type code and subtype of the device
						// info.
						baseActivity.setTitle(AppUtils2.describeDeviceModel(deviceInfo.model, deviceInfo.typeCode, deviceInfo.subtype));
					} else {
						baseActivity.setTitle("-");
					}
				}
				break;
		}
	}
}
