/*
 * Static helpers that read typed extras from an Intent or Bundle by fixed key, using the overloads
 * that take the expected class, plus a cast helper and a registration helper for back-navigation
 * callbacks. Each getter returns null when its key is absent.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.io.Serializable;

public abstract class IntentExtras {

	public static Object getElevatorPosition(Intent intent) {
		return intent.getParcelableExtra("elevatorPos", Location.class);
	}

	public static Object getResultPosition(Intent intent) {
		return intent.getParcelableExtra("resultPos", Location.class);
	}

	public static Serializable getResultSimExtra(Intent intent) {
		return intent.getSerializableExtra("resultSim", SimInfo.class);
	}

	public static Object getLocationExtra(Intent intent) {
		return intent.getParcelableExtra("location", Location.class);
	}

	/**
	 * Same key and class as getPackageExtraAlt below.
	 */
	public static Serializable getPackageExtra(Intent intent) {
		return intent.getSerializableExtra("package", ConfigPackage.class);
	}

	public static Serializable getPackageExtraAlt(Intent intent) {
		return intent.getSerializableExtra("package", ConfigPackage.class);
	}

	/**
	 * FLEET_LIFT and IOTOD_AVTIVITY_FLEET_LIFT both decode to ExportContext, and each key is
	 * matched exactly as written.
	 */
	public static Serializable getFleetLiftExtra(Intent intent) {
		return intent.getSerializableExtra("FLEET_LIFT", ExportContext.class);
	}

	public static Serializable getIotodFleetLiftExtra(Intent intent) {
		return intent.getSerializableExtra("IOTOD_AVTIVITY_FLEET_LIFT", ExportContext.class);
	}

	public static Serializable getEventExtra(Intent intent) {
		return intent.getSerializableExtra("event", EventRecord.class);
	}

	public static Serializable getErrorExtra(Intent intent) {
		return intent.getSerializableExtra("err", ErrItem.class);
	}

	public static Serializable getSubListItemExtra(Intent intent) {
		return intent.getSerializableExtra("subListItem", ErrorDescriptor.class);
	}

	public static Serializable getSubErrorExtra(Intent intent) {
		return intent.getSerializableExtra("subErr", CaseEntry.class);
	}

	public static Serializable getStaticSettingsExtra(Intent intent) {
		return intent.getSerializableExtra("staticSettingsDataProvider", StaticSettingsProvider.class);
	}

	/**
	 * Bundle counterpart of getStaticSettingsExtra, reading the same key and class.
	 */
	public static Serializable getStaticSettingsBundle(Bundle bundle) {
		return bundle.getSerializable("staticSettingsDataProvider", StaticSettingsProvider.class);
	}

	/**
	 * Plain cast, so an object of any other type throws ClassCastException.
	 */
	public static OnBackInvokedCallback toBackCallback(Object obj) {
		return (OnBackInvokedCallback) obj;
	}

	public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback backInvocationCallback) {
		// Priority 1000000 is the platform's PRIORITY_OVERLAY, above PRIORITY_DEFAULT (0), so this
		// callback is offered back events before callbacks at default priority.
		onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backInvocationCallback);
	}
}
