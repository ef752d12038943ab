// A stand-in for the lift controller's Bluetooth LE radio, for tests and the start (not part of the app).
package se.dorrizo.stub.lift;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * A stand-in for the controller's radio under Robolectric: advertises the controller's name and
 * address to the BLE scan, offers the transparent-UART service (one characteristic for writes and
 * notifications, with its CCCD) to each GATT connection, hands the bytes of every characteristic
 * write to the LiftController and sends its answers back as notifications of at most MTU - 3
 * bytes, posted on the main looper, once the app has switched notifications on.
 */
public final class LiftRadio extends BluetoothGattCallback {
    public static final UUID SERVICE = UUID.fromString("49535343-FE7D-4AE5-8FA9-9FAFD205E455");
    public static final UUID CHARACTERISTIC = UUID.fromString("49535343-1E4D-4BD9-BA61-23C647249616");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int RSSI = -60;

    private final LiftController controller;
    private final BluetoothGatt gatt;
    private final BluetoothGattCharacteristic characteristic;
    private final BluetoothGattCallback app;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int mtu = 23;
    private boolean notifying;

    private LiftRadio(LiftController controller, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, BluetoothGattCallback app) {
        this.controller = controller;
        this.gatt = gatt;
        this.characteristic = characteristic;
        this.app = app;
    }

    /**
     * Turns Bluetooth on (BLE feature, scan/connect/location permissions, adapter enabled) and puts
     * the controller in range: its advertisement reaches scans started later and running ones.
     */
    static LiftController install(Context context, LiftController controller) {
        Application application = (Application) context.getApplicationContext();
        Shadows.shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = application.getSystemService(BluetoothManager.class).getAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);

        BluetoothDevice device = ShadowBluetoothDevice.newInstance(controller.address);
        ShadowBluetoothDevice shadowDevice = Shadows.shadowOf(device);
        shadowDevice.setName(controller.name);
        shadowDevice.setGattConnectionInterceptor(gatt -> connect(controller, gatt));

        byte[] name = controller.name.getBytes(StandardCharsets.UTF_8);
        byte[] advert = LiftController.join(new byte[]{2, 0x01, 0x06, (byte) (name.length + 1), 0x09}, name);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advert), RSSI, SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadowScanner = Shadows.shadowOf(scanner);
        shadowScanner.addScanResult(result);
        for (ScanCallback callback : shadowScanner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        return controller;
    }

    /** A new GATT connection of the app: offer the service, stand between the app's callback and the stack. */
    private static void connect(LiftController controller, BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = Shadows.shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(characteristic);
        shadowGatt.setRssi(RSSI);

        LiftRadio radio = new LiftRadio(controller, gatt, characteristic, shadowGatt.getGattCallback());
        shadowGatt.setGattCallback(radio);
        controller.linkClosed();
        controller.setOutput(radio::notifyApp);
        controller.setLinkDropper(() -> shadowGatt.notifyDisconnection(controller.address));
        // The link comes up after connectGatt has returned, as on a device.
        radio.main.post(() -> shadowGatt.notifyConnection(controller.address));
    }

    /** An answer frame of the controller, as notifications of at most MTU - 3 bytes. */
    private void notifyApp(byte[] frame) {
        int piece = mtu - 3;
        for (int at = 0; at < frame.length; at += piece) {
            byte[] value = Arrays.copyOfRange(frame, at, Math.min(frame.length, at + piece));
            main.post(() -> {
                if (!notifying || !Shadows.shadowOf(gatt).isConnected()) {
                    return;
                }
                // both forms, in the order Android calls them
                characteristic.setValue(value);
                app.onCharacteristicChanged(gatt, characteristic);
                app.onCharacteristicChanged(gatt, characteristic, value);
            });
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            notifying = false;
            controller.linkClosed();
        }
        app.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        app.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (CCCD.equals(descriptor.getUuid())) {
            notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
        app.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS && mtu >= 23) {
            this.mtu = mtu;
        }
        app.onMtuChanged(gatt, mtu, status);
    }

    /** A write of the app reached the device: first the app's completion, then the controller reads it. */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic written, int status) {
        byte[] value = written.getValue();
        app.onCharacteristicWrite(gatt, written, status);
        if (status == BluetoothGatt.GATT_SUCCESS && value != null && CHARACTERISTIC.equals(written.getUuid())) {
            controller.receive(value.clone());
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        app.onReadRemoteRssi(gatt, rssi, status);
    }
}
