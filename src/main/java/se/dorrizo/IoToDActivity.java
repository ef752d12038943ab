/*
 * Connects to a lift chosen elsewhere over an IoT-on-demand link, with the lift passed in the
 * launch intent, and prefills a PIN stored for that lift. The start button is enabled only while
 * the PIN has a valid format. Connection progress arrives through handleConnectionState, which
 * moves the progress bar, turns failures into toast messages, and on success either finishes at
 * once or starts a repeating lookup timer. lookupTimer is the shared state that marks a lookup in
 * progress; onDestroy, onDisconnected and finishConnecting cancel it. Lost connections and
 * unexpected lifts come back as a new intent to this activity, and onNewIntent handles them; most
 * callback overrides are empty.
 */
package se.dorrizo;

import unnamed.SystemOutStatus;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.regex.Pattern;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.ActionRunnableApp;
import unnamed.ActivityRunnable;
import unnamed.TimerTask2;
import unnamed.BaseActivity;
import unnamed.BleSession;
import unnamed.ButtonClickListener;
import unnamed.IoToDClickListener;
import unnamed.CancelListener;
import unnamed.ChallengeDialogs;
import unnamed.ConfigBlock;
import unnamed.FailureReason;
import unnamed.ConnectionState;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.DeviceType;
import unnamed.DisconnectProgressView;
import unnamed.EventListener;
import unnamed.ExportContext;
import unnamed.ExportSupport;
import unnamed.ConnectResult;
import unnamed.FadeCallback;
import unnamed.IntentExtras;
import unnamed.IoToDConnection;
import unnamed.IoToDPin;
import unnamed.JsonInstances;
import unnamed.LogInfo;
import unnamed.ParameterDescriptor;
import unnamed.PacketUpdate;
import unnamed.ProgressStatusView;
import unnamed.ReadCallbackApp;
import unnamed.SessionCallback;
import unnamed.ControllerEvent;
import unnamed.SessionState;
import unnamed.ShowToastRunnable;
import unnamed.SimClearResultHandler;
import unnamed.SimTokenDto;
import unnamed.StatusReport;
import unnamed.StringUtils;
import unnamed.SysInfo;
import unnamed.TextWatcherDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class IoToDActivity extends BaseActivity implements SessionCallback, EventListener {
   /**
    * Intent extra keys shared by the senders (showUnexpectedLift, onDisconnected) and the reader
    * (onNewIntent); both sides must use the same key string or the message is silently missed.
    */
   public final String unexpectedLiftKey = "kUnexpectedLiftMessage";
   public final String disconnectedKey = "kGotDisconnectedMessage";
   public TextInputEditText pinInput;
   public FiniteProgressViewInverted progressView;
   public DisconnectProgressView disconnectProgress;
   public View errorView;
   public TextView errorText;
   public Button errorButton;
   public TextView phoneView;
   public Button startButton;
   /**
    * When non-null, showUnexpectedLift disconnects it before the activity reopens itself.
    */
   public IoToDConnection pendingRequest;
   /**
    * Lift taken from the launch intent; its objectId keys both the stored PIN lookup and the clear
    * request in onNewIntent. When it is null, onCreate finishes the activity.
    */
   public ExportContext fleetLift;
   /**
    * Non-null only while polling for the paired entry after a successful connect; onEntryAdded
    * treats non-null as the sign that the wait is still active.
    */
   public Timer lookupTimer;
   public static final int DEFAULT_VALUE = 0;

   // Reopens this activity so that onNewIntent handles the unexpected lift message.
   public static final void showUnexpectedLift(IoToDActivity activity, String message) {
      Objects.toString(activity);
      IoToDConnection connection = activity.pendingRequest;
      if(connection != null) {
         connection.disconnect();
      }

      // Targets this same class, so the running instance receives the message in onNewIntent under
      // unexpectedLiftKey.
      Intent intent = new Intent(activity, IoToDActivity.class);
      intent.addFlags(603979776);
      intent.putExtra(activity.unexpectedLiftKey, message);
      activity.startActivity(intent);
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131492910);
      this.setupToolbar();
      this.setTitle("IOT-ON-DEMAND");
      View view = this.findViewById(2131297028);
      view.getClass();
      this.phoneView = (TextView)view;
      view = this.findViewById(2131297197);
      view.getClass();
      this.startButton = (Button)view;
      view = this.findViewById(2131297035);
      view.getClass();
      this.pinInput = (TextInputEditText)view;
      view = this.findViewById(2131297055);
      view.getClass();
      this.progressView = (FiniteProgressViewInverted)view;
      view = this.findViewById(2131296565);
      view.getClass();
      this.disconnectProgress = (DisconnectProgressView)view;
      view = this.findViewById(2131296633);
      view.getClass();
      this.errorView = view;
      view = this.findViewById(2131296619);
      view.getClass();
      this.errorText = (TextView)view;
      view = this.findViewById(2131296620);
      view.getClass();
      this.errorButton = (Button)view;
      Intent intent = this.getIntent();
      intent.getClass();
      Serializable extra;
      // API 33 and above use the typed helper in IntentExtras; older levels use the untyped
      // getSerializableExtra with a cast. Both read the same lift extra.
      if(Build.VERSION.SDK_INT >= 33) {
         extra = IntentExtras.getIotodFleetLiftExtra(intent);
      } else {
         extra = (ExportContext)intent.getSerializableExtra("IOTOD_AVTIVITY_FLEET_LIFT");
      }

      ExportContext lift;
      // A missing extra or one of another type becomes null, which leads to finish() below.
      if(extra instanceof ExportContext) {
         lift = (ExportContext)extra;
      } else {
         lift = null;
      }

      this.fleetLift = lift;
      if(lift != null) {
         TextView textView = this.phoneView;
         if(textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneTV");
            throw null;
         }

         SimTokenDto simToken = lift.ets;
         String phoneNumber;
         String text;
         // Each "*" in the masked number is shown as a bullet, so "070***12" is displayed as
         // "070•••12". A missing token or a missing number shows "-".
         if(simToken != null && (phoneNumber = simToken.phoneNumberMasked) != null) {
            text = StringUtils.replaceText(phoneNumber, "*", "\u2022", false);
         } else {
            text = "-";
         }

         textView.setText(text);
         textView = this.pinInput;
         if(textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pin");
            throw null;
         }

         // A null objectId is treated as 0, so the lookup then matches a stored PIN whose liftId
         // is 0.
         Integer liftIdValue = lift.objectId;
         int liftId;
         if(liftIdValue != null) {
            liftId = liftIdValue.intValue();
         } else {
            liftId = 0;
         }

         PSD app = PSD.instance;
         // PINs are kept in the "iotauth" preferences under "pincodes" as a JSON list of IoToDPin,
         // defaulting to "[]". Any decode failure falls back to an empty list, so corrupted data
         // leaves the field blank instead of crashing.
         SharedPreferences preferences = AppContext.get().getSharedPreferences("iotauth", 0);
         preferences.getClass();
         String storedPins = preferences.getString("pincodes", "[]");
         List pins;
         if(storedPins != null) {
            try {
               Json json = JsonInstances.json;
               json.getClass();
               pins = (List)json.decodeFromString(BuiltinSerializersKt.ListSerializer(IoToDPin.Companion.serializer()), storedPins);
            } catch (Exception e) {
               pins = new ArrayList<>();
            }
         } else {
            pins = new ArrayList<>();
         }

         // Look up the stored PIN for this lift
         Iterator iterator = ((Iterable)pins).iterator();
         Object found;
         // Linear search where the first match wins; any later entry with the same liftId is
         // ignored.
         while(true) {
            if(!iterator.hasNext()) {
               found = null;
               break;
            }

            found = iterator.next();
            if(((IoToDPin)found).liftId == liftId) {
               break;
            }
         }

         IoToDPin storedPin = (IoToDPin)found;
         String pin;
         if(storedPin != null) {
            pin = storedPin.pin;
         } else {
            pin = null;
         }

         // With no stored PIN the field is empty, so updateStartButton leaves the start button
         // disabled.
         textView.setText(pin == null ? "" : pin);
      } else {
         // finish() does not return, so the view setup below still runs for this instance.
         this.finish();
      }

      // Runs after the prefill so that a valid stored PIN enables the button immediately.
      this.updateStartButton();
      View progress = this.progressView;
      if(progress == null) {
         Intrinsics.throwUninitializedPropertyAccessException("progressView");
         throw null;
      } else {
         // The progress view starts fully transparent.
         progress.setAlpha(0.0F);
         View error = this.errorView;
         if(error == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorView");
            throw null;
         } else {
            error.setVisibility(8);
            progress = this.disconnectProgress;
            if(progress == null) {
               Intrinsics.throwUninitializedPropertyAccessException("disconnectProgress");
               throw null;
            } else {
               progress.setVisibility(8);
               ((InfoView)this.findViewById(2131296767)).setInfo("With an IoT-on-demand connection you can work with the lift in the same way as if you where connected via Bluettoth.\n\nMake sure:\n -IoT-on-demand is enabled and the network parameters are correct in the Guardian emergency phone settings\n -the phone number above is correct and that SIM is installed in the lift\n\nEnter the PIN code that was specified in the IoT-on-demand settings.");
               progress = this.startButton;
               if(progress == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("startButton");
                  throw null;
               } else {
                  // Both buttons share one listener class; the second argument (0 for start, 1 for
                  // error) selects which behaviour that instance runs.
                  progress.setOnClickListener(new IoToDClickListener(this, 0));
                  progress = this.errorButton;
                  if(progress == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("errorButton");
                     throw null;
                  } else {
                     progress.setOnClickListener(new IoToDClickListener(this, 1));
                     TextView pinView = this.pinInput;
                     if(pinView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pin");
                        throw null;
                     } else {
                        pinView.addTextChangedListener(new TextWatcherDispatcher(3, this));
                        ProgressStatusView statusView = this.progressView;
                        if(statusView == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("progressView");
                           throw null;
                        } else {
                           // Adds a "Cancel" action to the progress view, backed by a
                           // CancelListener.
                           statusView.postAction("Cancel", new CancelListener(this, 2)::invoke);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Stops the periodic lookup task so it does not keep firing for a destroyed activity.
      Timer timer = this.lookupTimer;
      if(timer != null) {
         timer.cancel();
      }

      this.runOnUiThread(new ActivityRunnable(this, 1));
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // The unexpected-lift extra is checked first and returns, so an intent carrying both extras
      // never shows the disconnected error.
      if(intent != null) {
         String message = intent.getStringExtra(this.unexpectedLiftKey);
         if(message != null) {
            View disconnect = this.disconnectProgress;
            if(disconnect == null) {
               Intrinsics.throwUninitializedPropertyAccessException("disconnectProgress");
               throw null;
            }

            // The disconnect progress is shown before the request is sent. If the lift or its id
            // is missing, nothing is sent and the progress stays visible.
            disconnect.setVisibility(0);
            ExportContext lift = this.fleetLift;
            if(lift != null) {
               Integer liftId = lift.objectId;
               if(liftId != null) {
                  int id = liftId.intValue();
                  // The request carries only the lift id, plus a SimTokenDto built from two empty
                  // strings. Both result handlers receive the message and differ only by their
                  // first argument, 0 or 1.
                  ExportContext request = new ExportContext(Integer.valueOf(id), null, null, 1022);
                  request.ets = new SimTokenDto("", "");
                  ChallengeDialogs.sendLiftRequest(request, new SimClearResultHandler(0, message, this), new SimClearResultHandler(1, message, this));
                  return;
               }
            }
            return;
         }
      }

      if(intent != null) {
         String message = intent.getStringExtra(this.disconnectedKey);
         if(message != null) {
            TextView error = this.errorText;
            if(error == null) {
               Intrinsics.throwUninitializedPropertyAccessException("errorTV");
               throw null;
            }

            error.setText(message);
            View errorPanel = this.errorView;
            if(errorPanel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("errorView");
               throw null;
            }

            // Puts the message in the error panel and fades the panel in.
            AppUtils.fadeIn(errorPanel, new FadeCallback(13));
         }
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      this.hideKeyboard();
   }

   // Enables the start button only when the PIN has a valid format.
   public final void updateStartButton() {
      Button button = this.startButton;
      if(button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("startButton");
         throw null;
      } else {
         TextInputEditText pinView = this.pinInput;
         if(pinView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pin");
            throw null;
         } else {
            Editable text = pinView.getText();
            boolean valid = false;
            if(text != null) {
               ParameterDescriptor.Companion.getClass();
               // Accepts 6 to 20 characters drawn from letters, digits, space and the listed
               // punctuation. For example "abc123" passes, "abc12" fails for being 5 long, and
               // "pin-1234" fails because "-" is not in the set. The pattern is compiled again on
               // every call.
               Pattern pattern = Pattern.compile("^[a-zA-Z0-9~!@$%^&*()`\\[\\]{};':,.<>?| ]{6,20}$");
               pattern.getClass();
               if(pattern.matcher(text).matches()) {
                  valid = true;
               }
            }

            // A null Editable leaves valid false, so the button stays disabled.
            button.setEnabled(valid);
         }
      }
   }

   public final void handleConnectionState(ConnectionState connectionState) {
      connectionState.getClass();
      // Dispatches on the enum ordinal. Ordinals 1 to 3 advance "Connecting" to 25, 50 and 75
      // percent, 4 is a failure and 5 is success; ordinal 0 and any other value do nothing.
      switch(connectionState.kind.ordinal()) {
      case 1: {
         FiniteProgressViewInverted progress = this.progressView;
         if(progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView");
            throw null;
         }

         ProgressStatusView.updateStatus(progress, "Connecting", 0.25F, 8);
         return;
      }
      case 2: {
         FiniteProgressViewInverted progress = this.progressView;
         if(progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView");
            throw null;
         }

         ProgressStatusView.updateStatus(progress, "Connecting", 0.5F, 8);
         return;
      }
      case 3: {
         FiniteProgressViewInverted progress = this.progressView;
         if(progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView");
            throw null;
         }

         ProgressStatusView.updateStatus(progress, "Connecting", 0.75F, 8);
         return;
      }
      case 4: {
         FailureReason error = connectionState.reason;
         String message;
         // A null reason maps to -1 and falls to the generic default message. Ordinals 6, 7 and 8
         // share the wake-up message.
         switch(error == null ? -1 : error.ordinal()) {
         case 1:
            message = "Lift not found.";
            break;
         case 2:
            message = "No phone number found for the lift.";
            break;
         case 3:
            message = "Unable to connect to the service. Update this mobile application and try again.";
            break;
         case 4:
            message = "Disconnected from the service. Check your internet connection.";
            break;
         case 5:
            message = "Busy. Lift is already connected.";
            break;
         case 6:
         case 7:
         case 8:
            message = "Unable to wake up the lift, make sure the Guardian emergency phone is running and connected to the network and that the phone number above is correct.";
            break;
         case 9: {
            ExportContext lift = this.fleetLift;
            Integer liftIdValue;
            int liftId;
            // As in onCreate, a missing lift or id falls back to 0, so the removal below then
            // targets PINs stored with liftId 0.
            if(lift != null && (liftIdValue = lift.objectId) != null) {
               liftId = liftIdValue;
            } else {
               liftId = 0;
            }

            // Forget the stored PIN for this lift
            Iterable pins = (Iterable)AppSettings.loadPincodes();
            ArrayList remaining = new ArrayList<>();
            for(Object pin : pins) {
               // Keeps every stored PIN for other lifts and drops all entries for this lift,
               // duplicates included, so the next open shows a blank field.
               if(((IoToDPin)pin).liftId != liftId) {
                  remaining.add(pin);
               }
            }

            AppSettings.savePincodes(remaining);
            message = "The PIN code is incorrect.";
            break;
         }
         default:
            message = "Could not connect to the lift.";
         }

         // Posted through runOnUiThread so the toast is shown on the UI thread whichever thread
         // delivered the state.
         this.runOnUiThread(new ShowToastRunnable(1, message, this));
         return;
      }
      case 5: {
         FiniteProgressViewInverted progress = this.progressView;
         if(progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView");
            throw null;
         }

         ProgressStatusView.updateStatus(progress, "Connected", 1.0F, 8);
         SessionState session = SessionState.INSTANCE;
         // A weak reference lets the session point back to this screen without keeping a destroyed
         // activity in memory.
         session.sessionRef = new WeakReference<>(this);
         // If the paired entry already exists, there is nothing to wait for.
         if(session.hasPairedEntry()) {
            this.finishConnecting(DeviceType.LIFT);
            return;
         }

         session.setCallback(this);
         // Cancels any earlier timer first so only one lookup runs. The new task first runs after
         // 2000 ms and then every 10000 ms until finishConnecting or onDestroy cancels it.
         Timer timer = this.lookupTimer;
         if(timer != null) {
            timer.cancel();
         }

         timer = ChallengeDialogs.createTimer("lookForMasterTimer");
         timer.schedule(new TimerTask2(6, this), 2000L, 10000L);
         this.lookupTimer = timer;
         return;
      }
      default:
      }
   }

   public final void finishConnecting(DeviceType deviceType) {
      Timer timer = this.lookupTimer;
      if(timer != null) {
         timer.cancel();
      }

      // Cleared as well as cancelled, so onEntryAdded's non-null check fails from now on and
      // finishConnecting is not entered again through it.
      this.lookupTimer = null;
      (new Handler(Looper.getMainLooper())).postDelayed(new ActivityRunnable(this, 0), 2000L);
      if(deviceType == DeviceType.LIFT) {
         List items = AppConfig.items;
         ExportSupport.prepare();
      }

      if(deviceType == DeviceType.LIFT) {
         // For a lift, the launch intent is returned as this activity's result and a sender bound
         // to this activity is installed; any other device type clears the sender.
         this.setResult(-1, this.getIntent());
         SessionState.INSTANCE.sender = new ReadCallbackApp(21, this);
      } else {
         SessionState.INSTANCE.sender = null;
      }

      // Hands the device type to an ActionRunnableApp on the UI thread.
      this.runOnUiThread(new ActionRunnableApp(9, this, deviceType));
   }

   @Override
   public final void onPacketReceived(byte index, List items, short code) {
   }

   @Override
   public final void onEvent(ControllerEvent sessionEvent) {
   }

   @Override
   public final void onEntryRead(DeviceSession session, DeviceStatus status) {
   }

   @Override
   public final void onConnected(SystemOutStatus status) {
   }

   @Override
   public final void onValue(int value, short data) {
   }

   @Override
   public final void onPacketUpdate(PacketUpdate packetUpdate) {
   }

   @Override
   public final void onDeviceType(DeviceType deviceType) {
   }

   @Override
   public final void onSessionEvent(DeviceType deviceType, ConnectResult extraInfo) {
   }

   @Override
   public final void onDataReceived(byte index, List items) {
   }

   @Override
   public final void onNotify(byte index, List items) {
   }

   @Override
   public final void onMessage(List items) {
   }

   @Override
   public final void onEntryReady(DeviceSession session, ConfigBlock configBlock) {
   }

   @Override
   public final void onResponse(DeviceSession session, SysInfo sysInfo) {
   }

   @Override
   public final void onDeviceFound(DeviceSession session, LogInfo logInfo) {
   }

   @Override
   public final void onStatus(String message) {
   }

   @Override
   public final void onSessionReset() {
   }

   @Override
   public final void onStatusReport(StatusReport statusReport) {
   }

   // Reopens this activity so that onNewIntent shows the lost connection error.
   @Override
   public final void onDisconnected() {
      Timer timer = this.lookupTimer;
      if(timer != null) {
         timer.cancel();
      }

      this.lookupTimer = null;
      Intent intent = new Intent(this, IoToDActivity.class);
      // Stores the lift on this activity's own launch intent under "elevator", not on the new
      // intent being built.
      this.getIntent().putExtra("elevator", this.fleetLift);
      intent.addFlags(603979776);
      intent.putExtra(this.disconnectedKey, "Lost connection to remote device");
      this.startActivity(intent);
   }

   // Finishes connecting once the paired entry shows up while the lookup timer is still running.
   @Override
   public final void onEntryAdded(int value, DeviceSession session) {
      // Both conditions are required: the entry must exist, and a non-null timer shows that the
      // lookup started in handleConnectionState is still pending. The value and session arguments
      // are not used.
      if(SessionState.INSTANCE.hasPairedEntry() && this.lookupTimer != null) {
         this.finishConnecting(DeviceType.LIFT);
      }
   }
}
