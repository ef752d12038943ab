/*
 * Settings host that opens a PayloadParamsFragment and routes incoming payloads to it.
 * createFragment serialises the view model's WidgetModel to JSON and passes it as fragment
 * arguments, together with the payload prefix and supported versions from the intent.
 * onPayloadReceived passes a payload whose start matches the fragment's prefix to the fragment's
 * pending task, or to its pending callback if there is no task.
 */
package se.dorrizo;


import android.os.Bundle;

import java.util.List;
import java.util.Timer;

import unnamed.AppUtils;
import unnamed.DispatchCallbackApp;
import kotlin.collections.EmptyList;
import unnamed.ExportCallbackApp;
import kotlinx.serialization.json.Json;
import unnamed.JsonInstances;
import kotlinx.serialization.KSerializer;
import unnamed.NodeInfo;
import unnamed.SettingsHostActivity;
import unnamed.PayloadParamsFragment;
import unnamed.SettingsEntry;
import kotlin.collections.CollectionsKt;
import unnamed.SettingsFragment;
import unnamed.WidgetModel;

public final class PacketParameterSetupActivity extends SettingsHostActivity {
    @Override
    public final SettingsFragment createFragment() {
        Json json = JsonInstances.json;
        WidgetModel model = getViewModel().widgetModel;
        model.getClass();
        json.getClass();
        // The fragment receives the model as a JSON string under "params", encoded with the shared
        // JsonInstances.json configuration.
        String encodeToString = json.encodeToString((KSerializer) WidgetModel.Companion.serializer(), model);
        // Each array is null when the intent lacks that extra, and is passed on to the fragment as
        // null.
        byte[] payloadPrefix = getIntent().getByteArrayExtra("payloadPrefix");
        byte[] supportedVersions = getIntent().getByteArrayExtra("supportedVersions");
        PayloadParamsFragment payloadParamsFragment = new PayloadParamsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("params", encodeToString);
        bundle.putSerializable("staticSettingsDataProvider", null);
        bundle.putBoolean("showNavbar", false);
        bundle.putByteArray("payloadPrefix", payloadPrefix);
        bundle.putByteArray("supportedVersions", supportedVersions);
        payloadParamsFragment.setArguments(bundle);
        return payloadParamsFragment;
    }

    @Override
    public final void onPayloadReceived(List list) {
        list.getClass();
        SettingsFragment settingsFragment = this.fragmentHost;
        PayloadParamsFragment payloadParamsFragment;
        // If the hosted fragment is of any other type, or there is none, the payload is ignored.
        if (settingsFragment instanceof PayloadParamsFragment) {
            payloadParamsFragment = (PayloadParamsFragment) settingsFragment;
        } else {
            payloadParamsFragment = null;
        }
        // Only payloads that start with the fragment's prefix belong to it
        if (payloadParamsFragment != null && AppUtils.startsWithList(list, payloadParamsFragment.payloadPrefix)) {
            Timer timer = payloadParamsFragment.saveTimer;
            if (timer != null) {
                // Cancels the fragment's save timer as soon as a matching payload arrives.
                timer.cancel();
            }
            ExportCallbackApp exportCallback = payloadParamsFragment.pendingTask;
            if (exportCallback != null) {
                // Cleared before invoking, so each pending task receives at most one payload. The
                // pending callback is left untouched in this branch.
                payloadParamsFragment.pendingTask = null;
                exportCallback.invoke(list, null);
                return;
            }
            DispatchCallbackApp dispatchCallback = payloadParamsFragment.pendingCallback;
            if (dispatchCallback != null) {
                payloadParamsFragment.pendingCallback = null;
                // When there is no pending task, the callback is cleared and given a one-item list
                // holding a placeholder entry, not the payload contents.
                dispatchCallback.invoke(CollectionsKt.listOf(new SettingsEntry(new NodeInfo("dummy"), EmptyList.INSTANCE, null)));
            }
        }
    }
}
