/*
 * Caches a FrequencyConfigs list in memory and in a private preferences file, along with the time
 * of the last poll. The static initializer fills both fields from preferences when the class is
 * first used. refresh starts a download, store saves a new list and stamps the current time, and
 * clear drops both. configs and lastPoll are static and shared by every caller.
 */
package unnamed;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import android.content.SharedPreferences;

import java.util.Date;

import kotlin.jvm.functions.Function2;

import se.dorrizo.PSD;

public abstract class FrequencyConfigCache {
    public static FrequencyConfigs configs;
    public static Date lastPoll;

    static {
        // Any text that fails to decode falls back to a default FrequencyConfigs, so a damaged
        // stored value cannot stop the class from loading.
        String string = getPrefs().getString("frequencyConfigurations", "");
        FrequencyConfigs loaded;
        if (string != null) {
            try {
                Json jsonFormat = JsonInstances.json;
                loaded = (FrequencyConfigs) jsonFormat.decodeFromString((KSerializer) FrequencyConfigs.Companion.serializer(), string);
            } catch (Exception e) {
                loaded = new FrequencyConfigs();
            }
        } else {
            loaded = new FrequencyConfigs();
        }
        configs = loaded;
        long j = getPrefs().getLong("frequencyConfigurationsLastPoll", 0L);
        // A stored 0, which is also the default when the key is absent, means never polled, so
        // lastPoll becomes null.
        lastPoll = j == 0 ? null : new Date(j);
    }

    public static void refresh(Function2 primary, Function2 secondary) {
        // The frequencyConfigsUrl request is built with its flag set to false.
        HttpRequest wrapper = HttpClients.newRequest(ApiConfig.frequencyConfigsUrl, false);
        RequestTask wrapperBridge = new RequestTask(wrapper);
        Dispatcher dispatcher = Dispatchers.shared;
        // The loader stores a good answer and calls primary, or calls secondary with the error.
        BuilderUtil.create(dispatcher, dispatcher, wrapperBridge).subscribe(new FrequencyConfigsLoader(primary, secondary));
    }

    /** Keeps a downloaded list: in memory, in preferences, and the time of this poll. */
    public static void store(FrequencyConfigs downloaded, String json) {
        Date now = new Date();
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString("frequencyConfigurations", json);
        edit.putLong("frequencyConfigurationsLastPoll", now.getTime());
        // apply writes to disk asynchronously. The in-memory fields below change at once, without
        // waiting for the write.
        edit.apply();
        configs = downloaded;
        lastPoll = now;
    }

    public static void clear() {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.remove("frequencyConfigurations");
        edit.remove("frequencyConfigurationsLastPoll");
        edit.apply();
        configs = new FrequencyConfigs();
        // Null marks the cache as never polled, the same state the initializer gives when no poll
        // time was stored.
        lastPoll = null;
    }

    public static SharedPreferences getPrefs() {
        PSD psd = PSD.instance;
        // Mode 0 is MODE_PRIVATE. The preference file shares its name with the stored key.
        SharedPreferences sharedPreferences = AppContext.get().getSharedPreferences("frequencyConfigurations", 0);
        return sharedPreferences;
    }
}
