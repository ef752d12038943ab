/*
 * Routes a button press on the remote-bridge screens to one step, picking the master or slave
 * branch from the activity's runtime type and the step from kind. Both branches work on the
 * screens' socket state: the master's pairing-session transport and the slave's connection field.
 * Each branch closes and clears that socket before it opens a new one or leaves a state, so at
 * most one socket per screen stays open. On the slave side, screen changes are posted as
 * SlaveActivityTask runnables, which carry their own task numbers.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import se.dorrizo.RemoteDeviceMasterActivity;
import se.dorrizo.RemoteDeviceSlaveActivity;

/**
 * The buttons of the remote-bridge screens.
 * Master (RemoteDeviceMasterActivity): 0 dismisses the code result, 1 dismisses the waiting
 * result and shows the code entry again, 2 cancels the waiting for the lift side (closes the
 * pairing socket).
 * Slave (RemoteDeviceSlaveActivity): 0 signs up at the relay under the entered name (the request
 * goes out in onConnected), 1 dismisses the sign-up result, 2 stops waiting for a master,
 * 3 accepts the bridge request, 4 denies it, 5 stops a running bridge and gives the Bluetooth link
 * back to this phone.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /** Relay port of the remote bridge (as the master side uses). */
    public static final int RELAY_PORT = 2200;

    public final Activity activity;
    public final int kind;

    public ActivityClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any activity that is not the master is cast to the slave screen, so this listener must
        // only be attached to one of these two screens; any other activity throws
        // ClassCastException here.
        if (this.activity instanceof RemoteDeviceMasterActivity) {
            onMasterClick((RemoteDeviceMasterActivity) this.activity);
        } else {
            onSlaveClick((RemoteDeviceSlaveActivity) this.activity);
        }
    }

    private void onMasterClick(RemoteDeviceMasterActivity master) {
        switch (this.kind) {
            case 0:
                master.setEnterCodeResultMessage(null);
                master.updateEnterCodeState();
                return;
            case 1:
                master.showEnterCode();
                return;
            // Every kind other than 0 and 1 takes this cancel path, so 2 and any higher number
            // behave alike.
            default: {
                RemoteDeviceSession pairing = master.pairingSession;
                if (pairing != null && pairing.transport != null) {
                    // The transport is set to null after closing, so a later cancel, or a new
                    // pairing that closes the earlier transport, does not close it a second time.
                    pairing.transport.close();
                    pairing.transport = null;
                }
                master.showEnterCode();
                return;
            }
        }
    }

    private void onSlaveClick(RemoteDeviceSlaveActivity slave) {
        switch (this.kind) {
            case 0: {
                // The name is stored before the socket starts because the sign-up request is only
                // built once the connection reports it is connected.
                slave.signupName = slave.signupNameEdit.getText().toString();
                // Closing first drops the socket from any earlier sign-up attempt, so pressing
                // sign-up twice never leaves two relay sockets open.
                closeConnection(slave);
                SocketConnection connection = new SocketConnection(AppContext.get(), slave, RELAY_PORT);
                slave.connection = connection;
                connection.connect();
                slave.updateSignupButtonState();
                return;
            }
            case 1:
                closeConnection(slave);
                slave.showSignupResult(null);
                slave.updateSignupButtonState();
                return;
            case 2:
                closeConnection(slave);
                slave.runOnUiThread(new SlaveActivityTask(slave, 6));
                return;
            case 3:
                slave.runOnUiThread(new SlaveActivityTask(slave, 5));
                return;
            case 4:
                // The denial goes out over the still-open connection before the screen switches,
                // so the other side is told.
                slave.sendMessage(new BridgeHandshakeMessage(0, "bridgeSlaveResponse", null, "denied", null));
                slave.runOnUiThread(new SlaveActivityTask(slave, 4));
                return;
            // Kind 5 and any unknown kind stop the bridge: the socket is closed first, then the
            // screen's bridge state is reset.
            default:
                closeConnection(slave);
                slave.resetBridgeState();
                return;
        }
    }

    /**
     * Works whether or not a connection exists and always leaves the field null, so any branch may
     * call it first.
     */
    private static void closeConnection(RemoteDeviceSlaveActivity slave) {
        SocketConnection connection = slave.connection;
        if (connection != null) {
            connection.close();
        }
        slave.connection = null;
    }
}
