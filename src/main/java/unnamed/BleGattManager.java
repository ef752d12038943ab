/*
 * Drives one BLE GATT link through static state shared by every caller, and the instance serves as
 * the platform callback. GATT work runs one operation at a time. send and some callbacks add
 * Runnables to commandQueue, and processQueue marks commandBusy and posts the head to the main
 * handler. completeCommand is called from the write, descriptor and MTU callbacks, or when a write
 * is rejected; it removes the head and starts the next command. Connection changes schedule
 * numbered GattStep runnables. A disconnect tears down the gatt, queue and RSSI and, while
 * reconnectEnabled is set, schedules another attempt. Incoming notifications are copied and posted
 * to the main thread.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import se.dorrizo.PeripheralInfoView;

public final class BleGattManager extends BluetoothGattCallback implements Worker {

    /**
     * Shared instance used by send and writeCharacteristic to run and complete queued commands;
     * all fields are static, so every holder of the instance sees the same link.
     */
    public static final BleGattManager instance = new BleGattManager();
    public static final UUID serviceUuid = UUID.fromString("49535343-FE7D-4AE5-8FA9-9FAFD205E455");
    public static final UUID characteristicUuid = UUID.fromString("49535343-1E4D-4BD9-BA61-23C647249616");
    public static final ArrayList discoveredDevices = new ArrayList<>();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * While commandBusy is true, the head is the command in progress. processQueue only peeks, so
     * the head stays queued until completeCommand polls it.
     */
    public static final ConcurrentLinkedQueue<Runnable> commandQueue = new ConcurrentLinkedQueue<>();
    /**
     * Set when processQueue posts a command and cleared by completeCommand or teardown; while it
     * is true no second GATT operation is started.
     */
    public static boolean commandBusy = false;

    public static final Timer scanTimer = new Timer();
    public static final CallbackHelper scanCallback = new CallbackHelper();
    public static TimerTask scanTimeoutTask;

    public static BluetoothGatt gatt;

    /**
     * Set by connect and cleared by close; after a disconnect, onConnectionStateChange schedules a
     * new attempt only while this is true.
     */
    public static boolean reconnectEnabled;
    public static BleConnection connection;
    /**
     * Holds the last newState given to onConnectionStateChange, and connect resets it to
     * disconnected; close and writeCharacteristic check it for the connected state.
     */
    public static int connectionState;
    public static BluetoothLeScanner scanner;

    public static WeakReference adapterRef;
    /**
     * onMtuChanged continues setup only when the referenced object is a BleSession.
     */
    public static WeakReference deviceRef;


    /**
     * Latest successful RSSI reading; it is null until the first reading and again after a
     * disconnect or close.
     */
    public static Integer signalRssi;
    public static Timer timer;

    public static WeakReference<PeripheralInfoView> rssiViewRef;

    /**
     * onMtuChanged ignores MTU callbacks while this is false.
     */
    public static boolean mtuRequested;
    /**
     * Reset to zero each time processQueue starts a command, and raised by one for each write the
     * stack accepts.
     */
    public static int writeCount = 0;

    @Override
    public String getSignalWarning() {
        String warning = null;

        final Number rssi = signalRssi;
        if (rssi != null) {
            int i = rssi.intValue();
            if (i < -90) {
                warning = "Signal strength too low for programming. Please move closer to Bluetooth unit on elevator";
            }
        }

        return warning;
    }

    @Override
    public TransportType getType() {
        return TransportType.BT;
    }

    public BleGattManager() {
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        BleConnection connection = BleGattManager.connection;
        if (null == connection) {
            return;
        }

        BluetoothDevice device = connection.device;
        boolean disconnecting;

        int prevState = connectionState;
        connectionState = newState;
        device.getBondState();

        if (newState == BluetoothGatt.STATE_CONNECTED) {
            disconnecting = false;
            int bondState = device.getBondState();

            // Only BOND_NONE and BOND_BONDED continue, so a link that is still bonding posts no
            // step. For example, a bonded device on API 24 waits 1000 ms, while an unbonded device
            // on the same version gets 0.
            if (bondState == BluetoothDevice.BOND_NONE || bondState == BluetoothDevice.BOND_BONDED) {
                // Bonded devices wait one second on Android 7.0 and below
                int delay = Build.VERSION.SDK_INT <= Build.VERSION_CODES.N ? 1000 : 0;

                if (bondState != BluetoothDevice.BOND_BONDED) {
                    delay = 0;
                }

                mainHandler.postDelayed(new GattStep(5), delay);
            }

        } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            disconnecting = true;
        } else {
            // Intermediate states such as connecting or disconnecting only update connectionState.
            return;
        }

        if (disconnecting) {
            // Drops every pending main-thread callback, including queued steps and command
            // runners, so none of them runs after the gatt is closed.
            mainHandler.removeCallbacksAndMessages(null);
            Timer timer = BleGattManager.timer;
            if (timer != null) {
                timer.cancel();
            }

            BluetoothGatt current = BleGattManager.gatt;
            if (current != null) {
                current.close();
            }

            // With gatt null, a later processQueue clears any command instead of posting it.
            BleGattManager.gatt = null;
            BleGattManager.connection = null;

            // The outstanding command gets no completion callback once the link is gone, so a
            // commandBusy left set would block every later command.
            commandQueue.clear();
            commandBusy = false;

            signalRssi = null;

            SessionState.INSTANCE.onLinkLost();

            // A link lost after being connected retries with step 3 after 100 ms. A failed attempt
            // from any other state retries with step 4 after 500 ms, the same step connect posts.
            if (reconnectEnabled) {
                if (prevState == BluetoothGatt.STATE_CONNECTED) {
                    mainHandler.postDelayed(new GattStep(3), 100);
                } else {
                    mainHandler.postDelayed(new GattStep(4), 500);
                }
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);

        if (status == BluetoothGatt.GATT_SUCCESS) {
            final Runnable notification = new GattStep(2);
            if (commandQueue.add(notification)) {
                processQueue();
            }
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);

        if (status == BluetoothGatt.GATT_SUCCESS) {
            signalRssi = rssi;

            final WeakReference<PeripheralInfoView> rssiViewRef = BleGattManager.rssiViewRef;
            if (null != rssiViewRef) {
                View view = rssiViewRef.get();
                if (null != view) {
                    view.post(new ViewRunnable(view, rssi, 5));
                }
            }
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);

        if (mtuRequested) {
            completeCommand();

            final WeakReference infoViewRef = BleGattManager.deviceRef;
            if (infoViewRef != null) {
                Object held = infoViewRef.get();
                BleSession presenter = held instanceof BleSession ? (BleSession) held : null;
                if (presenter != null) {
                    if (presenter.transportRef != null) {
                        // Ordinal 0 finishes setup and reports DeviceType.UNKNOWN to the session
                        // callback if it is still reachable. Ordinal 1 sends the login packet, and
                        // any other ordinal reaches Checks.fail.
                        switch (presenter.context.config.type.ordinal()) {
                            case 0: {
                                presenter.completeSetup();

                                Reference sessionCallbackRef = presenter.sessionRef;
                                if (sessionCallbackRef != null) {
                                    SessionCallback sessionCallback = (SessionCallback) sessionCallbackRef.get();
                                    if (null != sessionCallback) {
                                        sessionCallback.onDeviceType(DeviceType.UNKNOWN);
                                    }
                                }
                                break;
                            }

                            case 1: {
                                // With a code configured the login goes out: command 29 holding a
                                // 2-byte zero field followed by the code as 4 bytes (see BleSession).
                                int clientMtu = presenter.context.config.code;
                                ArrayList data = new ArrayList<>();
                                short reservedField = (short) 0;
                                data.addAll(AppUtils.shortToBytes(reservedField));
                                data.addAll(AppUtils.intToBytes(clientMtu));
                                byte enabledFlag = (byte) 0;
                                byte packetType = (byte) 29;

                                presenter.sendPacket(enabledFlag, packetType, data, reservedField);
                                break;
                            }

                            default:
                                Checks.fail();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        // The SDK checks in the two overloads split the work by version, so for any one version
        // only one of them posts packets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and above path
            super.onCharacteristicChanged(gatt, characteristic, value);

            byte[] byteArray = value;
            // The bytes are copied before posting because the handler runs later on the main
            // thread, as DelayedTask2 kind 4.
            byteArray = Arrays.copyOf(byteArray, byteArray.length);

            final Runnable packet = new DelayedTask2(byteArray, 4);
            mainHandler.post(packet);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Android 12 and below path
            super.onCharacteristicChanged(gatt, characteristic);

            byte[] value = characteristic.getValue();

            // Older versions read the value from the characteristic itself; the copy is posted as
            // DelayedTask2 kind 3, unlike the kind 4 of the newer path.
            value = Arrays.copyOf(value, value.length);

            final Runnable packet = new DelayedTask2(value, 3);
            mainHandler.post(packet);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);

        completeCommand();
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);

        completeCommand();

        final Runnable readMtu = new GattStep(1);
        if (commandQueue.add(readMtu)) {
            processQueue();
        }
    }

    /**
     * Polls the head, which is the command just finished because processQueue only peeks. It then
     * clears commandBusy and starts the next command, if one is queued.
     */
    public void completeCommand() {
        commandQueue.poll();
        commandBusy = false;
        processQueue();
    }

    @Override
    public void close() {
        reconnectEnabled = false;

        Timer timer = BleGattManager.timer;
        if (timer != null) {
            timer.cancel();
        }

        BleGattManager.timer = null;
        signalRssi = null;

        if (connectionState == BluetoothGatt.STATE_CONNECTED) {
            if (gatt != null) {
                gatt.disconnect();
            }
        } else {
            if (gatt != null) {
                gatt.close();
            }

            gatt = null;

            mainHandler.removeCallbacksAndMessages(null);

            commandQueue.clear();
            commandBusy = false;
        }
    }

    @Override
    public String getName() {
        BleConnection connection = BleGattManager.connection;
        String name = "-";
        if (connection != null) {
            name = connection.name;
            if (null == name) {
                name = "-";
            }
        }

        return name;
    }

    @Override
    public String getAddress() {
        BleConnection connection = BleGattManager.connection;
        return connection != null ? connection.device.getAddress() : null;
    }

    @Override
    public synchronized void send(final byte[] data) {
        if (null == gatt) {
            return;
        }

        final byte[] localData = Arrays.copyOf(data, data.length);

        BleConnection connection = BleGattManager.connection;
        if (null == connection) {
            return;
        }

        // A singleWrite connection sends the whole packet as one command of kind 0. Otherwise the
        // packet goes as a kind 1 command and, if longer than 130 bytes, the rest follows as a
        // second command of kind 2.
        if (connection.singleWrite) {
            final Runnable writeFirstPart = new DelayedTask2(localData, 0);
            if (commandQueue.add(writeFirstPart)) {
                instance.processQueue();
            }
        } else {
            byte[] firstPart = localData;
            byte[] secondPart = null;

            // Packets longer than 130 bytes are written in two parts
            if (firstPart.length > 130) {
                // For a 200-byte packet, the head holds bytes 0 to 129 and the second part holds
                // the remaining 70; a 130-byte packet is never split.
                byte[] head = Arrays.copyOfRange(firstPart, 0, 130);
                secondPart = Arrays.copyOfRange(firstPart, 130, firstPart.length);

                firstPart = head;
            }

            final Runnable writeFirstPart = new DelayedTask2(firstPart, 1);

            if (commandQueue.add(writeFirstPart)) {
                instance.processQueue();

                if (secondPart != null) {
                    // Queued after the first part, so the FIFO queue writes the parts in order and
                    // each waits for the previous completion.
                    if (commandQueue.add(new DelayedTask2(secondPart, 2))) {
                        instance.processQueue();
                    }
                }
            }
        }
    }

    /**
     * Returns without writing when there is no gatt, the link is not connected, or the service or
     * characteristic is missing.
     */
    public static void writeCharacteristic(int writeType, byte[] data) {
        BluetoothGatt gatt = BleGattManager.gatt;
        if (gatt == null) {
            return;
        }

        if (connectionState != BluetoothGatt.STATE_CONNECTED) {
            return;
        }

        if (gatt == null) {
            return;
        }

        BluetoothGattService service = gatt.getService(serviceUuid);
        if (null == service) {
            return;
        }

        BluetoothGattCharacteristic c = service.getCharacteristic(characteristicUuid);
        if (null == c) {
            return;
        }

        byte[] localData = data;
        int localWriteType = writeType;

        // A write the stack refuses gets no callback, so completeCommand is called at once to keep
        // the queue moving; an accepted write raises writeCount. Android 13 and above checks a
        // status code, while older versions set the value and write type on the characteristic and
        // check a boolean.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and above path
            if (BleGattManager.gatt.writeCharacteristic(c, localData, localWriteType) != BluetoothStatusCodes.SUCCESS) {
                instance.completeCommand();
            } else {
                writeCount += 1;
            }
        } else {
            // Android 12 and below
            c.setValue(localData);
            c.setWriteType(localWriteType);

            if (!BleGattManager.gatt.writeCharacteristic(c)) {
                instance.completeCommand();
            } else {
                writeCount += 1;
            }
        }
    }

    public void processQueue() {
        // The lock makes the busy check and set one step, so two callers cannot both start a
        // command. Nothing happens while a command runs or the queue is empty, and without a gatt
        // every queued command is dropped. Otherwise writeCount is reset and the head is posted to
        // the main thread, wrapped in a QueuedRunner of kind 6.
        synchronized (this) {
            Runnable command;

            if (commandBusy) {
                return;
            }

            command = commandQueue.peek();
            if (null == command) {
                return;
            }

            if (null == gatt) {
                commandQueue.clear();
                commandBusy = false;
                return;
            }

            commandBusy = true;
            writeCount = 0;

            mainHandler.post(new QueuedRunner(6, command));
        }
    }

    /** Connects to the scanned device of the session in deviceRef; lost links are set up again. */
    public static void connect(Task task) {
        // Turns reconnect on and resets all link state, closing any earlier gatt and dropping its
        // queued commands, then posts step 4 without delay.
        reconnectEnabled = true;
        BluetoothGatt current = gatt;
        if (current != null) {
            current.close();
        }
        gatt = null;
        connection = null;
        connectionState = BluetoothGatt.STATE_DISCONNECTED;
        commandQueue.clear();
        commandBusy = false;
        mainHandler.post(new GattStep(4));
    }
}
