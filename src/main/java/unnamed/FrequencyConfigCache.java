package unnamed;

import android.content.SharedPreferences;

import java.util.Date;

import se.dorrizo.PSD;

public abstract class FrequencyConfigCache {
    public static FrequencyConfigs configs;
    public static Date lastPoll;

    static {
        // Loaded once when the class initializes; unparsable JSON falls back to empty configs
        // rather than failing.
        String string = getPrefs().getString("frequencyConfigurations", "");
        FrequencyConfigs loaded;
        if (string != null) {
            try {
                JsonFormat jsonFormat = JsonInstances.json;
                loaded = (FrequencyConfigs) jsonFormat.decodeFromString((Deserializer) FrequencyConfigs.Companion.serializer(), string);
            } catch (Exception e) {
                loaded = new FrequencyConfigs();
            }
        } else {
            loaded = new FrequencyConfigs();
        }
        configs = loaded;
        long j = getPrefs().getLong("frequencyConfigurationsLastPoll", 0L);
        // 0 means "never polled" and maps to null.
        lastPoll = j == 0 ? null : new Date(j);
    }

    public static void fetch(Function2 primary, Function2 secondary) {
        CallbackAdapter primaryAdapter = new CallbackAdapter(primary, 1);
        CallbackAdapter secondaryAdapter = new CallbackAdapter(secondary, 2);
        int mode = NetworkHelper.mode;
        Wrapper wrapper = NetworkHelper.request(ApiRequests.frequencyConfigs, false);
        WrapperBridge wrapperBridge = new WrapperBridge(wrapper);
        Dispatcher dispatcher = Dispatchers.shared;
        // The SavedStateRegistry here is used as a subscriber taking both adapters, with the
        // secondary adapter passed before the primary.
        BuilderUtil.build(dispatcher, dispatcher, wrapperBridge).subscribe(new SavedStateRegistry(26, secondaryAdapter, primaryAdapter));
    }

    public static void clear() {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.remove("frequencyConfigurations");
        edit.remove("frequencyConfigurationsLastPoll");
        // apply writes asynchronously; the in-memory state below resets immediately anyway.
        edit.apply();
        configs = new FrequencyConfigs();
        lastPoll = null;
    }

    public static SharedPreferences getPrefs() {
        PSD psd = PSD.instance;
        // The preferences file shares its name with the configs key.
        SharedPreferences sharedPreferences = AppContext.get().getSharedPreferences("frequencyConfigurations", 0);
        return sharedPreferences;
    }
}
