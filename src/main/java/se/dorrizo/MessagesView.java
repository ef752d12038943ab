/*
 * Shows a list of advisory messages in a RecyclerView backed by a LicenseAdapter, and starts the
 * location check whose outcome feeds some of them. buildMessages reads SessionState, AppUtils,
 * ExportGlobals and AppConfig to assemble MessageItems: node software and hardware-pairing advice
 * for accounts with the elevator_ProgramNode role; lift identity, fleet, location, control system
 * and SIM checks for authenticated users, or a read-only notice otherwise; plus a calibration-file
 * warning. The finished list is posted to the UI thread. requestLocationForBluetooth moves
 * checkState to CHECKING and hands the location work to the ElevatorActivity held in listener.
 * buildMessages turns checkState's status, message and location into messages.
 */
package se.dorrizo;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.IteratorUtils;
import unnamed.SoftwareEntry;
import unnamed.AppConfig;
import unnamed.Constants;
import unnamed.NodeSummary;
import unnamed.ByteValue;
import unnamed.Role;
import unnamed.AuthState;
import unnamed.ElevatorLocationHandler;
import unnamed.AppUtils;
import unnamed.Pair2;
import unnamed.DelayedAction;
import unnamed.AppUtils2;
import unnamed.ConfigBlock;
import unnamed.MultiActionFunction;
import unnamed.UiRunnableTask;
import unnamed.SimTokenDto;
import unnamed.TransportType;
import unnamed.LogInfo;
import unnamed.Worker;
import unnamed.BuilderUtil;
import unnamed.MessageItem;
import unnamed.EventFormatter;
import unnamed.LicenseAdapter;
import unnamed.SessionState;
import unnamed.DataKind;
import unnamed.EtsStatus;
import unnamed.MessagesViewAction;
import unnamed.ElevatorConfigKt;
import unnamed.BleSession;
import unnamed.CheckStatus;
import unnamed.LiftType;
import unnamed.CheckState;
import unnamed.DeviceSession;
import unnamed.SwitchMaps;
import unnamed.StringFormat;
import unnamed.SysInfo;
import unnamed.ExportContext;
import unnamed.ProductLine;
import unnamed.ExportGlobals;
import unnamed.ActionRunnableApp;
import unnamed.AuthState2;
import unnamed.SettingsCatalog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.ErrorInfo;
import unnamed.TagBit;
import unnamed.ByteConverters;
import unnamed.ListFactory;
import androidx.core.location.LocationManagerCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;

public final class MessagesView extends ConstraintLayout {
   public final LicenseAdapter adapter;
   /**
    * Starts as NOT_TRIED; requestLocationForBluetooth sets CHECKING, and buildMessages reads its
    * status, message and location.
    */
   public CheckState checkState;
   /**
    * Held weakly so this view does not keep the ElevatorActivity from being garbage collected;
    * callers must handle a cleared reference.
    */
   public WeakReference listener;
   /**
    * Set to the construction time minus minIntervalMs, so at construction the time since the last
    * update already equals the 3000 ms interval; buildMessages sets it to the current time.
    */
   public long lastUpdateTime;
   public final int minIntervalMs;


   public MessagesView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.checkState = new CheckState(CheckStatus.NOT_TRIED, null, null, 6);
      this.minIntervalMs = 3000;
      this.lastUpdateTime = (new Date()).getTime() - (long)this.minIntervalMs;
      // Inflating with attachToRoot true makes the layout's views children of this view, which the
      // RecyclerView lookup below depends on.
      Object inflater = context.getSystemService("layout_inflater");
      if(inflater != null) {
         ((LayoutInflater)inflater).inflate(2131493152, this, true);
         // The adapter is created and attached once, then kept in the final adapter field.
         LicenseAdapter messageAdapter = new LicenseAdapter(new MultiActionFunction(23));
         this.adapter = messageAdapter;
         RecyclerView recyclerView = (RecyclerView)this.findViewById(2131297071);
         recyclerView.setHasFixedSize(true);
         recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(recyclerView.getContext())));
         recyclerView.setAdapter((RecyclerView.Adapter)messageAdapter);
      } else {
         // A context without a layout inflater service cannot build this view, so construction
         // fails.
         throw new NullPointerException("null cannot be cast to non-null type android.view.LayoutInflater");
      }
   }

   public final WeakReference<ElevatorActivity> getListener() {
      return this.listener;
   }

   public final void setListener(WeakReference<ElevatorActivity> reference) {
      this.listener = reference;
   }

   /**
    * Runs only for an authenticated user whose current transport worker, reached through a weak
    * reference, is Bluetooth; otherwise it returns without touching checkState.
    */
   public final void requestLocationForBluetooth() {
      if(AppUtils.isAuthenticated()) {
         Reference transportRef = SessionState.instance.transportRef;
         Worker worker;
         TransportType type;
         if(transportRef != null && (worker = (Worker)transportRef.get()) != null) {
            type = worker.getType();
         } else {
            type = null;
         }

         if(type == TransportType.BT) {
            CheckStatus status = this.checkState.status;
            // A check already in progress is not restarted.
            if(status != CheckStatus.CHECKING) {
               this.checkState = new CheckState(CheckStatus.CHECKING, null, null, 6);
               Reference reference = this.listener;
               if(reference != null) {
                  ElevatorActivity activity = (ElevatorActivity)reference.get();
                  if(activity != null) {
                     // A fresh ElevatorLocationHandler is installed on the activity for each
                     // check.
                     activity.locationHandler = new ElevatorLocationHandler(activity, 0);
                     LocationManager locationManager = (LocationManager)activity.getSystemService("location");
                     if(locationManager != null) {
                        // With location services switched off, a DelayedAction for the activity is
                        // posted to the main looper after 100 ms and the method returns without
                        // asking for the permission.
                        if(!LocationManagerCompat.isLocationEnabled(locationManager)) {
                           (new Handler(Looper.getMainLooper())).postDelayed(new DelayedAction(activity, 1), 100L);
                           return;
                        }

                        // 0 is PackageManager.PERMISSION_GRANTED; without fine location the
                        // permission is requested with request code 1 and the method returns
                        // before starting the background task.
                        if(ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                           ActivityCompat.requestPermissions(activity,
                                 new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                           return;
                        }

                        (new Thread(new UiRunnableTask(9, activity))).start();
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Rebuilds the whole message list from current session and account state on each call and hands
    * it to the UI thread; nothing here touches the adapter directly.
    */
   public final void buildMessages() {
      AuthState2 auth = AppUtils.getAuthState();
      ArrayList messageItems = new ArrayList();
      // Node software and wiring advice is produced only for accounts holding the
      // elevator_ProgramNode role.
      if(auth.hasRole(Role.elevator_ProgramNode)) {
         ArrayList messages = new ArrayList();
         List entries = SessionState.instance.collectEntries();
         int outdatedCount;
         if(entries.isEmpty()) {
            outdatedCount = 0;
         } else {
            int size = entries.size();
            outdatedCount = 0;
            int index = 0;
            while(index < size) {
               DeviceSession entry = (DeviceSession)entries.get(index);
               index++;
               // Counts entries for which SettingsCatalog.findMatchingNode returns a value; the
               // increment is checked so that wrapping past Integer.MAX_VALUE throws instead of
               // giving a negative count.
               if(SettingsCatalog.findMatchingNode(entry) != null && ++outdatedCount < 0) {
                  ListFactory.throwCountOverflow();
                  throw null;
               }
            }
         }

         String astVersionMsg;
         // Zero gives no message, one uses the singular text, and a count such as 3 gives "3 nodes
         // have other software version than recommended...".
         if(outdatedCount == 1) {
            astVersionMsg = "One node has other software version than recommended. Enter node list below to find and program this node.";
         } else if(outdatedCount > 1) {
            astVersionMsg = outdatedCount + " nodes have other software version than recommended. Enter node list below to find and program these nodes.";
         } else {
            astVersionMsg = null;
         }

         if(astVersionMsg != null) {
            messages.add(astVersionMsg);
         }

         // The message names the first three entries of Constants.sameVersionNodes, so that list
         // needs at least three elements.
         if(!AppUtils.hasConsistentRows()) {
            ArrayList sameVersionNodes = Constants.sameVersionNodes;
            Object astVersion1 = sameVersionNodes.get(0);
            Object astVersion2 = sameVersionNodes.get(1);
            Object astVersion3 = sameVersionNodes.get(2);
            messages.add("It is recommended that the " + astVersion1 + ", " + astVersion2 + " and " + astVersion3
                  + " have the same software version. Enter the node list and program nodes accordingly.");
         }

         // Groups nodes by hardware description, skipping DP nodes, unlocked entries and entries
         // without device info or config block. The first node of a description records its
         // version; a later node with a different version adds one message, and the break leaves
         // the whole loop so it appears at most once. For example, two nodes described alike with
         // versions 1.2 and 1.3 produce the message.
         ArrayList softwareDescriptions = new ArrayList();
         List versionEntries = SessionState.instance.collectEntries();
         int versionCount = versionEntries.size();
         int versionIndex = 0;
         while(versionIndex < versionCount) {
            DeviceSession entry = (DeviceSession)versionEntries.get(versionIndex);
            versionIndex++;
            LogInfo deviceInfo = entry.deviceInfo;
            if(deviceInfo != null) {
               String typeName = deviceInfo.model;
               if(!AppUtils.nodeType(typeName).equals("DP") && !entry.isUnlocked()) {
                  ConfigBlock configBlock = entry.configBlock;
                  if(configBlock != null) {
                     String newDesc = AppUtils2.describeDeviceWithHw(typeName, deviceInfo.typeCode,
                           deviceInfo.subtype);
                     String swVersion = configBlock.getSoftwareVersion();
                     int descCount = softwareDescriptions.size();
                     int descIndex = 0;
                     Object candidate;
                     // Linear search of the descriptions seen so far; candidate ends as null when
                     // none matches.
                     do {
                        if(descIndex >= descCount) {
                           candidate = null;
                           break;
                        }

                        candidate = softwareDescriptions.get(descIndex);
                        descIndex++;
                     } while(!((SoftwareEntry)candidate).description.equals(newDesc));

                     SoftwareEntry existing = (SoftwareEntry)candidate;
                     if(existing != null) {
                        if(!existing.version.equals(swVersion)) {
                           messages.add("It is recommended that all nodes of same type have the same software version. Enter the node list and program nodes accordingly.");
                           break;
                        }
                     } else {
                        SoftwareEntry softwareEntry = new SoftwareEntry();
                        softwareEntry.description = newDesc;
                        softwareEntry.version = swVersion;
                        softwareDescriptions.add(softwareEntry);
                     }
                  }
               }
            }
         }

         List allEntries = SessionState.instance.collectEntries();
         // Collects DO nodes whose subtype, read as an unsigned byte, is 1; the next loop collects
         // TG nodes whose subtype is 5. Entries without a model are skipped in both.
         ArrayList dioNodes = new ArrayList();
         int allCount = allEntries.size();
         int dioIndex = 0;
         while(dioIndex < allCount) {
            Object item = allEntries.get(dioIndex);
            dioIndex++;
            DeviceSession entry = (DeviceSession)item;
            LogInfo deviceInfo = entry.deviceInfo;
            String typeName;
            String nodeType;
            if(deviceInfo != null && (typeName = deviceInfo.model) != null) {
               nodeType = AppUtils.nodeType(typeName);
            } else {
               nodeType = null;
            }

            if(Intrinsics.areEqual(nodeType, "DO")) {
               LogInfo info = entry.deviceInfo;
               if(info != null && (info.subtype & 255) == 1) {
                  dioNodes.add(item);
               }
            }
         }

         ArrayList tgNodes = new ArrayList();
         int tgIndex = 0;
         while(tgIndex < allCount) {
            Object item = allEntries.get(tgIndex);
            tgIndex++;
            DeviceSession entry = (DeviceSession)item;
            LogInfo deviceInfo = entry.deviceInfo;
            String typeName;
            String nodeType;
            if(deviceInfo != null && (typeName = deviceInfo.model) != null) {
               nodeType = AppUtils.nodeType(typeName);
            } else {
               nodeType = null;
            }

            if(Intrinsics.areEqual(nodeType, "TG")) {
               LogInfo info = entry.deviceInfo;
               if(info != null && (info.subtype & 255) == 5) {
                  tgNodes.add(item);
               }
            }
         }

         // Every DO node is compared with every TG node, so each matching pair is recorded once;
         // addresses are compared as unsigned 16-bit values, so a TG at 0x0105 and a DO at 0x0106
         // form a pair.
         ArrayList installationIssues = new ArrayList();
         int dioCount = dioNodes.size();
         int dioPos = 0;
         while(dioPos < dioCount) {
            DeviceSession dio = (DeviceSession)dioNodes.get(dioPos);
            dioPos++;
            int tgCount = tgNodes.size();
            int tgPos = 0;
            while(tgPos < tgCount) {
               DeviceSession tg = (DeviceSession)tgNodes.get(tgPos);
               tgPos++;
               short dioAddress = dio.sessionAddress;
               short tgAddress = tg.sessionAddress;
               // a DO node placed directly after a TG node
               if((dioAddress & '\uffff') == (tgAddress & '\uffff') + 1) {
                  TagBit dioTag = new TagBit(dioAddress);
                  TagBit tgTag = new TagBit(tgAddress);
                  installationIssues.add(new Pair2(dioTag, tgTag));
               }
            }
         }

         if(!installationIssues.isEmpty()) {
            // The two display names are built with the same subtype values, 1 and 5, that the
            // filters above select.
            String dioTypeName = AppUtils2.describeDeviceModel("XXDO", (byte)0, (byte)1);
            String tgTypeName = AppUtils2.describeDeviceModel("XXTG", (byte)0, (byte)5);
            if(installationIssues.size() == 1) {
               // With a single pair the message gives the TG node, then "/", then the DO node,
               // each the low byte of its address passed through EventFormatter.pad; addresses
               // 0x0105 and 0x0106 give 5 and 6.
               String tgNodeStr = EventFormatter.pad((int)((((TagBit)((Pair2)installationIssues.get(0)).second).value & '\uffff' & 4294967295L) % 256L));
               String dioNodeStr = EventFormatter.pad((int)((((TagBit)((Pair2)installationIssues.get(0)).first).value & '\uffff' & 4294967295L) % 256L));
               StringBuilder builder = StringFormat.builderOf("A ", dioTypeName, " with hardware version 1 connected to a ", tgTypeName,
                     " with hardware version 5 can cause problems. This configuration was found at node ");
               BuilderUtil.appendAll(builder, tgNodeStr, "/", dioNodeStr, ".\n\nEnter the node list and make sure that the software in this ");
               messages.add(IteratorUtils.appendAndBuild(builder, tgTypeName,
                     " is updated to the recommended version. If the problem remains, replace the ", dioTypeName,
                     " with hardware version 8 or greater."));
            } else {
               // With several pairs only their count is reported, not the individual nodes.
               int issueCount = installationIssues.size();
               StringBuilder builder = StringFormat.builderOf("A ", dioTypeName, " with hardware version 1 connected to a ", tgTypeName,
                     " with hardware version 5 can cause problems. This configuration was found at ");
               IteratorUtils.appendWithCount(builder, issueCount, " places.\n\nEnter the node list and make sure that the software in these ",
                     tgTypeName, "s are updated to the recommended version. If the problem remains, replace the ");
               messages.add(builder.append(dioTypeName).append("s with hardware version 8 or greater.").toString());
            }
         }

         // Each collected text becomes a MessageItem with MessagesViewAction code 0 and the text
         // "Fix", so all role-gated messages share that action code.
         int messageCount = messages.size();
         int messageIndex = 0;
         while(messageIndex < messageCount) {
            String text = (String)messages.get(messageIndex);
            messageIndex++;
            MessagesViewAction action = new MessagesViewAction(this, 0);
            messageItems.add(new MessageItem(action, text, "Fix"));
         }
      }

      // The remaining checks run only when the authentication state is AUTH; any other state gets
      // the read-only notice instead.
      if(auth.state == AuthState.AUTH) {
         // Status ordinals 2, 3 and 4 add checkState.message with MessagesViewAction codes 3, 2
         // and 1 respectively, a null message becoming empty text; other statuses add nothing
         // here.
         int ordinal = this.checkState.status.ordinal();
         if(ordinal != 2) {
            if(ordinal != 3) {
               if(ordinal == 4) {
                  String message = this.checkState.message;
                  String msg = message == null ? "" : message;
                  MessagesViewAction action = new MessagesViewAction(this, 1);
                  messageItems.add(new MessageItem(action, msg, "Fix"));
               }
            } else {
               String message = this.checkState.message;
               String msg = message == null ? "" : message;
               MessagesViewAction action = new MessagesViewAction(this, 2);
               messageItems.add(new MessageItem(action, msg, "Fix"));
            }
         } else {
            String message = this.checkState.message;
            String msg = message == null ? "" : message;
            MessagesViewAction action = new MessagesViewAction(this, 3);
            messageItems.add(new MessageItem(action, msg, "Fix"));
         }

         BleSession session = SessionState.instance;
         DeviceSession equipmentEntry = session.findPrimaryEntry();
         if(equipmentEntry != null) {
            SysInfo sysInfo = equipmentEntry.customData;
            if(sysInfo != null) {
               LiftType liftType = sysInfo.getIdentity().type;
               // Only the LiftType mapped to case 1 in SwitchMaps.liftType adds the
               // unidentified-lift message; lifts without a primary entry or SysInfo are skipped.
               switch(SwitchMaps.liftType[liftType.ordinal()]) {
               case 1:
                  {
                     MessagesViewAction action = new MessagesViewAction(this, 4);
                     messageItems.add(new MessageItem(action,
                           "This lift is not identified, please proceed to identify it.", "Fix"));
                     break;
                  }
               default:
                  break;
               }
            }
         }

         // currentLift is reused by the location, control system and SIM checks below, each of
         // which is skipped when it is null.
         ExportContext currentLift = ExportGlobals.current;
         // A pending deletion produces a message only when pendingDeleteUser is non-null; an empty
         // user name selects the text without the quoted name.
         if((currentLift != null ? currentLift.pendingDelete : null) != null) {
            String deletedBy = currentLift.pendingDeleteUser;
            if(deletedBy != null) {
               String msg = deletedBy.length() > 0
                     ? IteratorUtils.join("This lift is marked as deleted from the fleet (by '", deletedBy,
                     "'). Proceed if you want to clear the lift identity and then optionally identify it again as another or new lift.")
                     : "This lift is marked as deleted from the fleet. Proceed if you want to clear the lift identity and then optionally identify it again as another or new lift.";
               MessagesViewAction action = new MessagesViewAction(this, 5);
               messageItems.add(new MessageItem(action, msg, "Fix"));
            }
         }

         ErrorInfo liftStatus = ExportGlobals.lastError;
         // An ErrorInfo code of 4 adds the deleted-from-fleet message independently of the pending
         // deletion above, so both can appear.
         if(liftStatus != null && liftStatus.code == 4) {
            MessagesViewAction action = new MessagesViewAction(this, 6);
            messageItems.add(new MessageItem(action,
                  "This lift has been deleted from the fleet. Proceed to clear the lift identity and then optionally identify it again as another or new lift.",
                  "Fix"));
         }

         CheckStatus checkStatus = this.checkState.status;
         // Only the status mapped to case 4 in SwitchMaps.checkStatus compares locations, and only
         // when both the checked location and the lift's stored location exist.
         switch(SwitchMaps.checkStatus[checkStatus.ordinal()]) {
         case 4:
            {
               Location currentLocation = this.checkState.location;
               if(currentLocation != null && currentLift != null) {
                  Location liftLocation = currentLift.getLocation();
                  // Location.distanceTo returns metres, so a phone 450 m from the registered
                  // position adds the mismatch message and one 250 m away does not.
                  if(liftLocation != null && currentLocation.distanceTo(liftLocation) > 300.0F) {
                     MessagesViewAction action = new MessagesViewAction(this, 7);
                     messageItems.add(new MessageItem(action,
                           "The location for this lift does not match your current location. It might be incorrect, or perhaps a circuit board from some other lift has been installed.\n\nPress 'fix' to clear the lift identity and then optionally identify it again. Or press 'edit' above to update the location.",
                           "Fix"));
                  }
               }
               break;
            }
         default:
            break;
         }

         ProductLine productLine = AppConfig.productLine;
         ProductLine cibes = ProductLine.Cibes;
         // Applies only to the Cibes product line. When the lift has no registered mainHsop,
         // ByteConverters.first of AppConfig.controlSystems is compared instead; any difference
         // from the primary entry's model adds a message without an action.
         if(productLine == cibes) {
            DeviceSession primaryEntry = session.findPrimaryEntry();
            if(primaryEntry != null) {
               LogInfo deviceInfo = primaryEntry.deviceInfo;
               if(deviceInfo != null) {
                  String typeName = deviceInfo.model;
                  if(typeName != null && currentLift != null) {
                     String controlSystem = currentLift.mainHsop;
                     if(controlSystem == null) {
                        controlSystem = (String)ByteConverters.first(AppConfig.controlSystems);
                     }

                     if(!Intrinsics.areEqual(controlSystem, typeName)) {
                        String msg = IteratorUtils.concat("The control system registered for this lift (", ElevatorConfigKt.displayName(controlSystem),
                              ") does not match the control system actually used (", ElevatorConfigKt.displayName(typeName),
                              ").\n\nPress 'edit' above to either update the data for this lift or clear the lift identity.");
                        messageItems.add(new MessageItem(null, msg, null));
                     }
                  }
               }
            }
         }

         DeviceSession diem = session.findEntryByName("DIEM");
         Object statusValue;
         if(diem != null) {
            // The ETS status is read from the entry named DIEM; a missing entry, a missing value
            // or a value of another type leaves emergencyStatus null and skips the SIM check.
            statusValue = diem.dataByType.get(DataKind.ETSStatus);
         } else {
            statusValue = null;
         }

         EtsStatus emergencyStatus;
         if(statusValue instanceof EtsStatus) {
            emergencyStatus = (EtsStatus)statusValue;
         } else {
            emergencyStatus = null;
         }

         if(emergencyStatus != null) {
            String phoneSn = emergencyStatus.phoneNumber;
            // For status 1 with a detected number, the lift record's masked number is stripped of
            // '*' and used as a suffix: "******1234" leaves "1234", so a detected number ending in
            // 1234 passes and any other adds the SIM message. A masked number made only of '*' is
            // ignored.
            if(emergencyStatus.status == 1 && phoneSn.length() > 0 && currentLift != null) {
               SimTokenDto simData = currentLift.ets;
               if(simData != null) {
                  String simNumber = simData.phoneNumberMasked;
                  if(simNumber != null) {
                     String maskedSn = StringsKt.replace(simNumber, "*", "", false);
                     if(maskedSn.length() > 0 && !phoneSn.endsWith(maskedSn)) {
                        messageItems.add(new MessageItem(null,
                              "It seems the SIM card in the emergency phone has been replaced. The phone number above was detected for a different SIM card.\n\nPress 'edit' above to update the phone number.",
                              null));
                     }
                  }
               }
            }
         }

         if(productLine == cibes) {
            List nodes = session.collectEntries();
            int capacity = CollectionsKt.collectionSizeOrDefault(nodes, 10);
            ArrayList summaries = new ArrayList(capacity);
            int nodeCount = nodes.size();
            int nodeIndex = 0;
            while(nodeIndex < nodeCount) {
               DeviceSession node = (DeviceSession)nodes.get(nodeIndex);
               nodeIndex++;
               short address = node.sessionAddress;
               LogInfo deviceInfo = node.deviceInfo;
               String typeName = deviceInfo != null ? deviceInfo.model : null;
               ByteValue hardwareVersion;
               if(deviceInfo != null) {
                  byte version = deviceInfo.subtype;
                  hardwareVersion = new ByteValue(version);
               } else {
                  hardwareVersion = null;
               }

               summaries.add(new NodeSummary(address, typeName, hardwareVersion));
            }
         }
      } else {
         // Users who are not fully authenticated get this notice in place of the authenticated
         // checks; role-gated messages above are still included if the role check passed.
         messageItems.add(new MessageItem(null,
               "You’re currently not logged in and are using the app in read-only mode. You can log in from the top right corner of the start view.",
               null));
      }

      String msg;
      // Only an explicit Boolean.FALSE adds the calibration warning, while null adds nothing; this
      // check runs whatever the login state.
      if(Intrinsics.areEqual(SessionState.adFactor, Boolean.FALSE)) {
         String cinkName = AppUtils2.describeDeviceModel("CINK", (byte)0, (byte)0);
         msg = IteratorUtils.concat("The ", cinkName, " calibration file is missing. This can result in incorrect values for ", cinkName,
               "'s status parameters and affect the battery charging.");
      } else {
         msg = null;
      }

      if(msg != null) {
         messageItems.add(new MessageItem(null, msg, null));
      }

      // lastUpdateTime marks this rebuild; the list is then passed to an ActionRunnableApp posted
      // to this view, so it runs on the UI thread after the current work.
      this.lastUpdateTime = (new Date()).getTime();
      ActionRunnableApp updateTask = new ActionRunnableApp(15, this, messageItems);
      this.post((Runnable)updateTask);
   }
}
