/*
 * Runs one of many unrelated actions, chosen by an integer kind fixed at construction, on a single
 * stored target. invoke is the only entry point. Each branch casts the target to the type its kind
 * expects, so a kind and target that don't match fail with ClassCastException only when invoke
 * runs. Most branches perform a side effect and return the shared nx2.a value. Some instead return
 * something they build, such as an iterator, a database helper, a UUID string or a descriptor, and
 * one returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import kotlin.jvm.internal.ArrayIteratorKt;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import se.dorrizo.BTConnectView;
import se.dorrizo.ConfigurationActivity;
import se.dorrizo.ConfigurationApplyActivity;
import se.dorrizo.FleetElevatorActivity;
import se.dorrizo.FrequencyConfigurationActivity;
import se.dorrizo.FrequencyConfigurationsActivity;
import se.dorrizo.InfoView;
import se.dorrizo.LogErrorsListActivity;
import se.dorrizo.LogLanguageSettingsActivity;
import se.dorrizo.LogbookView;
import se.dorrizo.LogfileReadView;
import se.dorrizo.MainActivity;
import se.dorrizo.MetaDataView;
import se.dorrizo.PasscodeView;
import se.dorrizo.PrivacySettingsActivity;
import se.dorrizo.RemoteDeviceMasterActivity;
import se.dorrizo.SearchBar;
import se.dorrizo.etsstandalone.ETSStandaloneSettingsListActivity;

public final class ActionDispatcher implements ActionCallback
{
    /**
     * Its type depends on kind. Nothing checks the pairing at construction, so it must match what
     * that kind's branch casts to.
     */
    public final Object target;
    /**
     * Values 0 to 28 have their own cases. Any other value falls to the default branch, which
     * expects a SearchBar target.
     */
    public final int kind;
    
    // Always dispatches the InfoView action; the passed kind is ignored.
    public ActionDispatcher(final InfoView target, final int kind) {
        this.kind = 16;
        this.target = target;
    }
    
    public ActionDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object target = this.target;
        // Common return value for branches that only perform a side effect.
        final nx2 instance = nx2.a;
        switch (kind) {
            case 0: {
                ((IssueItem)target).action.run();
                return instance;
            }
            case 1: {
                ((Object[])target).getClass();
                // The getClass call above only forces a null check, so a null array throws there
                // before the iterator is created.
                return ArrayIteratorKt.iterator((Object[])target);
            }
            case 2: {
                final BTConnectView btConnectView = (BTConnectView)target;
                int i = 0;
                // The keyboard is hidden first, so it still closes when the delegate is missing
                // and the method returns early.
                AppUtils.hideKeyboard(btConnectView);
                // The activity is held through a Reference. A null reference or a cleared one ends
                // the action without saving or connecting.
                final Reference delegateRef = btConnectView.delegateRef;
                if (delegateRef == null) {
                    return instance;
                }
                final MainActivity mainActivity = (MainActivity)delegateRef.get();
                if (mainActivity == null) {
                    return instance;
                }
                final String string = btConnectView.pinInput.getText().toString();
                string.getClass();
                // Stays 0 when parsing throws NumberFormatException, so text the parser rejects is
                // stored as pin 0.
                int pin = 0;
                try {
                    final mw2 parsed = AppUtils.parseUnsigned(10, string);
                    if (parsed == null) {
                        NumberConversions.numberFormatError(string);
                        throw null;
                    }
                    pin = parsed.i;
                }
                catch (final NumberFormatException ex) {
                }
                // The parsed pin is stored on the activity and also written into the saved code
                // list below.
                mainActivity.elevatorId = pin;
                final Task connectedDevice = mainActivity.connectedDevice;
                connectedDevice.getClass();
                final String address = connectedDevice.device.getAddress();
                address.getClass();
                // The saved list is rebuilt. Every entry whose address equals the connected
                // device's address gets the new code, duplicates included, and i becomes 1 if any
                // entry matched.
                final List<AuthCodeEntry> authCodes = AppUtils2.loadAuthCodes();
                final ArrayList<AuthCodeEntry> list = new ArrayList<AuthCodeEntry>();
                for (final AuthCodeEntry obj : authCodes) {
                    if (Intrinsics.areEqual(obj.address, address)) {
                        obj.code = pin;
                        i = 1;
                    }
                    list.add(obj);
                }
                // If nothing matched, one new entry is appended. For example, a list with codes
                // for two other devices is saved with three entries.
                if (i == 0) {
                    final AuthCodeEntry entry = new AuthCodeEntry();
                    entry.address = address;
                    entry.code = pin;
                    list.add(entry);
                }
                AppUtils2.saveAuthCodes(list);
                // The connection starts only after the updated list has been saved.
                mainActivity.connectToDevice();
                return instance;
            }
            case 3: {
                ((TransparentBaseActivity)target).reportFullyDrawn();
                // Unlike the side-effect branches, this one returns null instead of nx2.a.
                return null;
            }
            case 4: {
                ((SettingsFragment)target).onRetry();
                return instance;
            }
            case 5: {
                ((ConfigurationApplyActivity)target).prepareReads();
                return instance;
            }
            case 6: {
                final j8 driver = (j8)target;
                return driver.f(":memory:");
            }
            case 7: {
                final ETSStandaloneSettingsListActivity etsStandaloneSettingsListActivity = (ETSStandaloneSettingsListActivity)target;
                final SessionState instance2 = SessionState.instance;
                // Only an entry named "DIEM" is used. If there is none, nothing starts and the
                // branch just returns.
                final DeviceSession sessionWithName = instance2.findEntryByName("DIEM");
                if (sessionWithName != null) {
                    final Intent intent = new Intent((Context)etsStandaloneSettingsListActivity, (Class)ConfigurationActivity.class);
                    // Only the low 16 bits of the address are passed. For example, 0x12345 becomes
                    // 0x2345.
                    intent.putExtra("cpuUnitNo", sessionWithName.sessionAddress & 0xFFFF);
                    etsStandaloneSettingsListActivity.startActivity(intent);
                }
                return instance;
            }
            case 8: {
                ((ActionCallback)target).invoke();
                return instance;
            }
            case 9: {
                ((nk0)target).Z(false, false);
                return instance;
            }
            case 10: {
                ((FleetElevatorActivity)target).prepareEventLogExport();
                return instance;
            }
            case 11: {
                final ww0 ww0 = (ww0)target;
                SQLiteOpenHelper vw0;
                // The name is resolved under the no-backup files directory only when it is
                // non-null and flag n is set. Otherwise l is passed unchanged, which may be null.
                if (ww0.l != null && ww0.n) {
                    final Context context = ww0.i;
                    context.getClass();
                    vw0 = new vw0(ww0.i, new File((File)Objects.requireNonNull(context.getNoBackupFilesDir()), ww0.l).getAbsolutePath(), new ComponentHolder(20), ww0.m, ww0.o);
                }
                else {
                    vw0 = new vw0(ww0.i, ww0.l, new ComponentHolder(20), ww0.m, ww0.o);
                }
                // Write-ahead logging follows flag q and is set before the helper is returned.
                vw0.setWriteAheadLoggingEnabled(ww0.q);
                return vw0;
            }
            case 12: {
                // Two actions on the same activity, with indexes 0 and 1, are handed to the cache
                // refresh as its two arguments.
                FrequencyConfigCache.refresh(new FrequencyConfigActions((FrequencyConfigurationActivity)target, 0), new FrequencyConfigActions((FrequencyConfigurationActivity)target, 1));
                return instance;
            }
            case 13: {
                FrequencyConfigCache.refresh(new FrequencyApplyHandler((FrequencyConfigurationsActivity)target, 0), new FrequencyApplyHandler((FrequencyConfigurationsActivity)target, 1));
                return instance;
            }
            case 14: {
                // Returns the stored list itself, unchanged.
                return (List)target;
            }
            case 15: {
                final c21 c21 = (c21)target;
                c21.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    c21.J.y(2, 0, false);
                }
                catch (final IOException ex2) {
                    // An IOException from the call is passed to c21.a, with PROTOCOL_ERROR given
                    // as both of its first two arguments.
                    final xh0 protocol_ERROR = xh0.PROTOCOL_ERROR;
                    c21.a(protocol_ERROR, protocol_ERROR, ex2);
                }
                return instance;
            }
            case 16: {
                // The listener is weakly held. A missing or cleared reference means onInfoAction
                // is skipped.
                final Reference listenerRef = ((InfoView)target).listener;
                if (listenerRef != null) {
                    final InfoListener listener = (InfoListener)listenerRef.get();
                    if (listener != null) {
                        listener.onInfoAction();
                    }
                }
                return instance;
            }
            case 17: {
                final Database database = ((DatabaseInvalidator)target).database;
                // False only when j() is true and m() is false. Every other combination gives
                // true.
                return !(database.j() && !database.m());
            }
            case 18: {
                final LogLanguageSettingsActivity logLanguageSettingsActivity = (LogLanguageSettingsActivity)target;
                final Intent intent2 = new Intent((Context)logLanguageSettingsActivity, (Class)LogErrorsListActivity.class);
                // The target screen gets a fixed "hsop" extra of "CINK".
                intent2.putExtra("hsop", "CINK");
                logLanguageSettingsActivity.startActivity(intent2);
                return instance;
            }
            case 19: {
                LogbookView.submitEntry((LogbookView)target);
                return instance;
            }
            case 20: {
                final SysInfoLogReader logFileReader = ((LogfileReadView)target).logFileReader;
                // The overflowed flag is set only when a reader exists. Without one the action
                // does nothing.
                if (logFileReader != null) {
                    logFileReader.overflowed = true;
                }
                return instance;
            }
            case 21: {
                // The primary session's SysInfo is exported when both the session and its data
                // exist. Otherwise the view reloads instead, so exactly one of the two happens.
                final DeviceSession session = SessionState.instance.findPrimaryEntry();
                if (session != null) {
                    final SysInfo sysInfo = session.customData;
                    if (sysInfo != null) {
                        ExportGlobals.exportSysInfo(sysInfo);
                        return instance;
                    }
                }
                ((MetaDataView)target).reload();
                return instance;
            }
            case 22: {
                final uy1 serializer = (uy1)target;
                // Builds a descriptor under the fixed name, with no element descriptors and a
                // SerializerLambdas kind 6 builder bound to the serializer, then pairs it with the
                // serializer's base class.
                final le2 c = y41.b("kotlinx.serialization.Polymorphic", ty1.f, new Descriptor[0], new SerializerLambdas(6, serializer));
                final nr baseClass = serializer.a;
                return new pz(c, baseClass);
            }
            case 23: {
                ((PrivacySettingsActivity)target).permissionLauncher.i("android.permission.POST_NOTIFICATIONS");
                return instance;
            }
            case 24: {
                ((IdFactory)target).getClass();
                // Each call yields a new random UUID in its 36-character text form.
                final UUID randomUUID = UUID.randomUUID();
                randomUUID.getClass();
                final String string2 = randomUUID.toString();
                string2.getClass();
                return string2;
            }
            case 25: {
                final RemoteDeviceMasterActivity remoteDeviceMasterActivity = (RemoteDeviceMasterActivity)target;
                // Submission state is set before anything else. The old session is kept so its
                // transport can be closed after the new session replaces it.
                remoteDeviceMasterActivity.beginSubmit();
                remoteDeviceMasterActivity.submitting = true;
                final RemoteDeviceSession earlierSession = remoteDeviceMasterActivity.pairingSession;
                // The new session holds the activity only weakly.
                final RemoteDeviceSession pairingSession = new RemoteDeviceSession(new WeakReference(remoteDeviceMasterActivity));
                remoteDeviceMasterActivity.pairingSession = pairingSession;
                final PasscodeView codeView = remoteDeviceMasterActivity.codeView;
                // These checks throw if the views were never assigned, before any session field is
                // filled.
                if (codeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeView");
                    throw null;
                }
                final String code = codeView.getCode();
                final EditText aliasEdit = remoteDeviceMasterActivity.aliasEdit;
                if (aliasEdit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("enterCodeViewAliasEdit");
                    throw null;
                }
                final String string3 = aliasEdit.getText().toString();
                code.getClass();
                string3.getClass();
                pairingSession.remoteId = code;
                pairingSession.localId = string3;
                // Reset here, so no device name carries over from an earlier attempt.
                pairingSession.deviceName = null;
                final SocketConnection previous = earlierSession != null ? earlierSession.transport : null;
                // The previous transport is closed before the new one connects, so at most one of
                // them is opened by this branch.
                if (previous != null) {
                    previous.close();
                }
                final Context context = AppContext.get();
                (pairingSession.transport = new SocketConnection(context, pairingSession, 2200)).connect();
                // The screen is refreshed only after the new connection has been started.
                remoteDeviceMasterActivity.updateEnterCodeState();
                return instance;
            }
            case 26: {
                return zb2.c((j13)target);
            }
            case 27: {
                final za1 owner = (gc2)target;
                owner.S().a(new k52(0, owner));
                return instance;
            }
            case 28: {
                final ParamSerializer paramSerializer = (ParamSerializer)target;
                // Same pattern as kind 22: a descriptor with a fixed name, no element descriptors,
                // and a ParamSerializerActions kind 0 builder bound to the target.
                return y41.b("se.dorrizo.ParamSeralizer", ty1.g, new Descriptor[0], new ParamSerializerActions(paramSerializer, 0));
            }
            default: {
                final SearchBar searchBar = (SearchBar)target;
                // As with kind 2, the keyboard hides even if the delegate is gone. The current
                // search text goes to the delegate only while its weak reference still resolves.
                AppUtils.hideKeyboard(searchBar);
                final Reference delegateRef = searchBar.delegateRef;
                if (delegateRef != null) {
                    final SearchDelegate searchListener = (SearchDelegate)delegateRef.get();
                    if (searchListener != null) {
                        searchListener.onSearch(searchBar.searchEdit.getText().toString());
                    }
                }
                return instance;
            }
        }
    }
}
