/*
 * Builds the shared REGISTRY once, at class load: an encoder map that ties three classes to their
 * adapter singletons, an empty decoder map, and the default fallback encoder, all handed to a
 * TypeMap.
 */
package unnamed;

import java.util.HashMap;

public abstract class AdapterRegistry {

	public static final TypeMap REGISTRY;

	static {
		HashMap encoders = new HashMap<>();
		HashMap decoders = new HashMap<>();

		FallbackEncoder token = DefaultSettings.DEFAULT;
		encoders.put(AdapterRegistry.class, MessagingEventExtension.INSTANCE);
		decoders.remove(AdapterRegistry.class);
		encoders.put(ClientEventExtension.class, ClientEventEncoder.INSTANCE);
		decoders.remove(ClientEventExtension.class);
		encoders.put(ClientEvent.class, ReflectAdapterC.INSTANCE);
		decoders.remove(ClientEvent.class);

		// TypeMap gets new HashMap copies of both maps, so it does not share the local maps.
		TypeMap registry = new TypeMap(
				26, new HashMap(encoders), new HashMap(decoders),
				token);
		REGISTRY = registry;
	}
}
