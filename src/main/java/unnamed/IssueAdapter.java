/*
 * Feeds rows to a list adapter in one of two modes, fixed by the constructor used. Mode 0 shows
 * IssueItem rows, or one empty-message row when there are none. Mode 1 shows ListRow entries that
 * reloadItems builds from SessionState.instance: a header row per group with a nonzero id, then
 * one row per device session. Binding a session row scans the later rows of its section, checks
 * its software against the catalog and other sessions to collect warnings, and sets texts, badges
 * and a state label. Click handlers get this adapter and the bound item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class IssueAdapter extends BaseAdapter2 {
   public final kotlin.jvm.functions.Function1 owner;
   /**
    * Also used for header rows in mode 1.
    */
   public final int emptyViewType;
   public final int itemViewType;
   /**
    * Holds IssueItem objects in mode 0 and ListRow objects in mode 1.
    */
   public List items;
   /**
    * 0 or 1, set only by a constructor; each switch treats any value other than 0 as mode 1.
    */
   public final int mode;

   /**
    * Mode 1 starts with an empty ArrayList until reloadItems fills it.
    */
   public IssueAdapter(Context3 owner) {
      this.mode = 1;
      this.owner = owner;
      this.emptyViewType = 1;
      this.itemViewType = 2;
      this.items = new ArrayList();
   }

   @Override
   public final int getItemCount() {
      int count;
      switch(this.mode) {
      case 0:
         // An empty list still reports one row, so the empty-message holder has a position to
         // bind.
         count = this.items.isEmpty() ? 1 : this.items.size();
         break;
      default:
         count = this.items.size();
      }

      return count;
   }

   @Override
   public long getItemId(int position) {
      long id;
      switch(this.mode) {
      case 1:
         // A session row's id is its address read as unsigned 16 bits (0 to 65535); a header row's
         // id is its section index plus 1,000,000. For example, address -1 gives 65535 and the
         // header of section 3 gives 1000003, so the two ranges stay apart for non-negative
         // indexes.
         DeviceSession session = ((ListRow)this.items.get(position)).session;
         if (session != null) {
            id = session.sessionAddress & '\uffff';
         } else {
            id = ((ListRow)this.items.get(position)).header.index + 1000000;
         }
         break;
      default:
         id = super.getItemId(position);
      }

      return id;
   }

   @Override
   public final int getItemViewType(int position) {
      int viewType;
      switch(this.mode) {
      case 0:
         // In mode 0 every row shares one type, chosen by whether the list is empty.
         viewType = this.items.isEmpty() ? this.emptyViewType : this.itemViewType;
         break;
      default:
         // A row without a session is a header and takes emptyViewType, which onCreateViewHolder
         // turns into a HeaderViewHolder.
         if (((ListRow)this.items.get(position)).session == null) {
            viewType = this.emptyViewType;
         } else {
            viewType = this.itemViewType;
         }
      }

      return viewType;
   }

   @Override
   public final void onBindViewHolder(ViewHolderBase holder, int position) {
      switch(this.mode) {
      case 0:
         if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder)holder).setMessage("No issues with the lift detected in the log.", (String)null, true);
         }

         if (holder instanceof SummaryViewHolder) {
            // Only reached when items is non-empty, since SummaryViewHolder is created for
            // itemViewType alone.
            IssueItem issue = (IssueItem)this.items.get(position);
            SummaryViewHolder plainHolder = (SummaryViewHolder)holder;
            String title = issue.title;
            String description = issue.description;
            String detail = issue.detail;
            String actionText = issue.actionText;
            View item = plainHolder.itemView;
            ((TextView)item.findViewById(2131296719)).setText((CharSequence)title);
            ((TextView)item.findViewById(2131297225)).setText((CharSequence)description);
            ((TextView)item.findViewById(2131296881)).setText((CharSequence)detail);
            Button button = (Button)item.findViewById(2131296322);
            button.setVisibility(0);
            button.setText((CharSequence)actionText);
            // Looks the same button up again through itemView and attaches a listener carrying
            // this adapter and the issue.
            View actionButton = (Button)holder.itemView.findViewById(2131296322);
            if (actionButton != null) {
               actionButton.setOnClickListener(new ClickListener(0, this, issue));
            }
         }
         break;
      default:
         if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder)holder;
            SectionHeader header = ((ListRow)this.items.get(position)).header;
            View item = headerHolder.itemView;
            TextView titleView = (TextView)item.findViewById(2131296926);
            // Locale.ROOT keeps the uppercased title independent of the device locale.
            String title = header.name.toUpperCase(Locale.ROOT);
            titleView.setText((CharSequence)title);
            // The marker is shown only for sections that had entries; INVISIBLE (4) keeps its
            // space in the layout.
            item.findViewById(2131296499).setVisibility(header.hasItems ? 0 : 4);
         }

         if (holder instanceof DetailViewHolder) {
            DeviceSession session = ((ListRow)this.items.get(position)).session;
            int sectionIndex = ((ListRow)this.items.get(position)).header.index;
            if (session != null) {
               // The cast holds because the constructor and reloadItems store ArrayLists in mode
               // 1.
               ArrayList rows = (ArrayList)this.items;
               rows.getClass();
               // Only rows after this one are scanned, so the first session of a section sees the
               // rest of its section.
               Iterable following = (Iterable)rows.subList(position + 1, rows.size());
               ArrayList destination = new ArrayList();
               // Keeps later session rows of the same section; header rows have no session and are
               // skipped.
               for (Object row : following) {
                  if (((ListRow)row).header.index == sectionIndex && ((ListRow)row).session != null) {
                     destination.add(row);
                  }
               }

               // first following row of the same section whose address is out of range
               Object outOfRangeRow;
               int cursor = 0;
               DeviceSession rowSession;
               // cursor walks the collected rows, which all carry sessions, and stops at the first
               // whose session reports isRemoteNode.
               do {
                  if (cursor >= destination.size()) {
                     outOfRangeRow = null;
                     break;
                  }

                  outOfRangeRow = destination.get(cursor);
                  cursor++;
                  rowSession = ((ListRow)outOfRangeRow).session;
               } while(rowSession == null || !rowSession.isRemoteNode());

               boolean hasOutOfRange = false;
               if (outOfRangeRow != null) {
                  hasOutOfRange = true;
               }

               // Stays false when this row is the last session of its section, since destination
               // is then empty.
               ListRow lastRow = (ListRow)CollectionUtils.lastOrNull((List)destination);
               boolean lastInRange;
               if (lastRow != null && lastRow.session != null) {
                  lastInRange = !lastRow.session.isRemoteNode();
               } else {
                  lastInRange = false;
               }

               DetailViewHolder detailHolder = (DetailViewHolder)holder;
               boolean firstSection;
               if (sectionIndex == 0) {
                  firstSection = true;
               } else {
                  firstSection = false;
               }

               ArrayList warnings = new ArrayList();
               // The labeled block lets a DP device that is not the current one skip every later
               // check with break, keeping only a recommended-version warning added before it.
               warningChecks: {
                  // Checks run only for sessions that have device info and a config block and are
                  // not unlocked.
                  if (session.deviceInfo != null && !session.isUnlocked() && session.configBlock != null) {
                     List sectionPaths = SettingsCatalog.nodePaths;
                     // A matching catalog node adds the recommended version as the first warning.
                     SoftwareInfo node = SettingsCatalog.findMatchingNode(session);
                     if (node != null) {
                        warnings.add("Recommended SW version is " + node.getVersion() + '.');
                     }

                     LogInfo info = session.deviceInfo;
                     if (info != null) {
                        String model = info.model;
                        // For a model ending in DP, checking continues only when the session from
                        // nextCinkPacket exists and has this session's address.
                        if (AppUtils.lastTwoChars(model).equals("DP")) {
                           DeviceSession current = SessionState.instance.nextCinkPacket();
                           TagBit currentTag;
                           if (current != null) {
                              short currentAddress = current.sessionAddress;
                              currentTag = new TagBit(currentAddress);
                           } else {
                              currentTag = null;
                           }

                           short ownAddress = session.sessionAddress;
                           // a DP device only gets hints while it is the current one
                           if (currentTag == null || currentTag.value != ownAddress) {
                              break warningChecks;
                           }
                        }

                        // Models whose last two characters are in firmwareSuffixes get the
                        // same-version warning when hasConsistentRows is false; the message names
                        // the first three entries of sameVersionNames.
                        if (Constants.firmwareSuffixes.contains(AppUtils.lastTwoChars(model)) && !AppUtils.hasConsistentRows()) {
                           ArrayList names = Constants.sameVersionNames;
                           Object firstName = names.get(0);
                           Object secondName = names.get(1);
                           Object thirdName = names.get(2);
                           warnings.add("It is recommended that the " + firstName + ", " + secondName + " and " + thirdName + " have the same software version.");
                        }

                        // Models not ending in DP are compared with every collected entry that has
                        // device info and a config block and is not unlocked. An entry whose
                        // described model and hardware label equals this one's but whose config
                        // name differs adds one warning naming that label.
                        if (!AppUtils.lastTwoChars(model).equals("DP")) {
                           ConfigBlock config = session.configBlock;
                           if (config != null) {
                              char[] hexDigits = AppUtils2.hexDigits;
                              String deviceLabel = AppUtils2.describeDeviceWithHw(model, info.typeCode, info.subtype);
                              List allEntries = SessionState.instance.collectEntries();
                              boolean sameVersion = true;
                              Iterator entryIterator = allEntries.iterator();

                              while(entryIterator.hasNext()) {
                                 DeviceSession entry = (DeviceSession)entryIterator.next();
                                 LogInfo entryInfo = entry.deviceInfo;
                                 if (entryInfo != null && !entry.isUnlocked()) {
                                    ConfigBlock entryConfig = entry.configBlock;
                                    if (entryConfig != null) {
                                       hexDigits = AppUtils2.hexDigits;
                                       String entryLabel = AppUtils2.describeDeviceWithHw(entryInfo.model, entryInfo.typeCode, entryInfo.subtype);
                                       if (deviceLabel.equals(entryLabel) && !config.getName().equals(entryConfig.getName())) {
                                          sameVersion = false;
                                       }
                                    }
                                 }
                              }

                              if (!sameVersion) {
                                 warnings.add("It is recommended that all " + deviceLabel + " have the same software version");
                              }
                           }
                        }
                     }
                  }
               }

               View background = detailHolder.background;
               TextView versionText = detailHolder.versionText;
               TextView hardwareText = detailHolder.hardwareText;
               TextView firmwareText = detailHolder.firmwareText;
               View actionPanel = detailHolder.actionPanel;
               View detailsPanel = detailHolder.detailsPanel;
               View secondaryActions = detailHolder.secondaryActions;
               View primaryActions = detailHolder.primaryActions;
               TextView summary = detailHolder.summaryText;
               TextView stateText = detailHolder.stateText;
               // At most two warnings are shown: the main line holds the first one and the extra
               // line the second.
               detailHolder.messagePanel.setVisibility(warnings.isEmpty() ? 8 : 0);
               // Up to three warnings can be collected; any third one is not shown.
               detailHolder.messageText.setText(warnings.isEmpty() ? null : (CharSequence)warnings.get(0));
               detailHolder.messageExtraPanel.setVisibility(warnings.size() < 2 ? 8 : 0);
               detailHolder.messageExtraText.setText(warnings.size() > 1 ? (CharSequence)warnings.get(1) : null);
               // Section 0 removes both action rows (GONE, 8) and hides the details and action
               // panels (INVISIBLE, 4).
               if (firstSection) {
                  primaryActions.setVisibility(8);
                  secondaryActions.setVisibility(8);
                  detailsPanel.setVisibility(4);
                  actionPanel.setVisibility(4);
               } else {
                  detailsPanel.setVisibility(0);
                  primaryActions.setVisibility(0);
                  // The ok and warn badges show when this session or any later one in the section
                  // is a remote node; the error badge shows only for a later one. For example, a
                  // non-remote session followed by a remote one shows all three.
                  boolean inRange = !session.isRemoteNode();
                  detailHolder.okBadge.setVisibility(hasOutOfRange || !inRange ? 0 : 4);
                  detailHolder.warnBadge.setVisibility(hasOutOfRange || !inRange ? 0 : 4);
                  detailHolder.errorBadge.setVisibility(hasOutOfRange ? 0 : 4);
                  // Secondary actions exist only for a non-remote session.
                  secondaryActions.setVisibility(inRange ? 0 : 8);
                  detailHolder.alertIcon.setVisibility(lastInRange ? 0 : 4);
                  // The action panel shows only when this session is remote and the last later
                  // session is not.
                  actionPanel.setVisibility(!inRange && lastInRange ? 0 : 4);
               }

               String sessionAddress = session.nodeIdText();
               boolean stopped;
               // Stopped needs both device info and custom data, with isBusy false.
               if (session.deviceInfo != null && session.customData != null) {
                  stopped = true ^ session.isBusy();
               } else {
                  stopped = false;
               }

               boolean unlockedSession = session.isUnlocked();
               boolean applicationMissing = false;
               // Missing means bit 0x2 of deviceStatus.flags is clear; without device info or
               // custom data it stays false.
               if (session.deviceInfo != null && session.customData != null) {
                  if ((session.deviceStatus.flags & 2) == 0) {
                     applicationMissing = true;
                  } else {
                     applicationMissing = false;
                  }
               }

               detailHolder.nameText.setText((CharSequence)sessionAddress);
               LogInfo logInfo = session.deviceInfo;
               TextView modelText = detailHolder.modelText;
               // Without device info, model, firmware and hardware all show "-".
               if (logInfo != null) {
                  char[] hexDigits = AppUtils2.hexDigits;
                  modelText.setText((CharSequence)AppUtils2.describeDeviceModel(logInfo.model, logInfo.typeCode, logInfo.subtype));
                  firmwareText.setText((CharSequence)logInfo.getOpVersion());
                  hardwareText.setText((CharSequence)logInfo.getHardwareVersion());
               } else {
                  modelText.setText((CharSequence)"-");
                  firmwareText.setText((CharSequence)"-");
                  hardwareText.setText((CharSequence)"-");
               }

               // Version and summary come from the config block only for sessions that are not
               // unlocked; otherwise both show "-".
               if (!unlockedSession) {
                  ConfigBlock shownConfig = session.configBlock;
                  if (shownConfig != null) {
                     versionText.setText(shownConfig.name);
                     summary.setText((CharSequence)shownConfig.getSummary());
                  } else {
                     versionText.setText((CharSequence)"-");
                     summary.setText((CharSequence)"-");
                  }
               } else {
                  versionText.setText((CharSequence)"-");
                  summary.setText((CharSequence)"-");
               }

               detailHolder.itemView.getContext();
               // APPLICATION MISSING takes precedence over STOPPED; with neither, the state label
               // is removed. Pointing summary at stateText makes the next setText write the state
               // label, leaving the summary text as set above.
               if (stopped && !applicationMissing) {
                  background.setBackgroundResource(2131165355);
                  summary = stateText;
                  stateText.setVisibility(0);
                  summary.setText((CharSequence)"STOPPED");
               } else if (applicationMissing) {
                  background.setBackgroundResource(2131165354);
                  summary = stateText;
                  stateText.setVisibility(0);
                  summary.setText((CharSequence)"APPLICATION MISSING");
               } else {
                  background.setBackgroundResource(2131165353);
                  stateText.setVisibility(8);
               }

               background = detailHolder.itemView;
               // Clicking anywhere on the row sends this adapter and the session to the listener.
               background.setOnClickListener(new ClickListener(8, this, session));
            }
         }
      }

   }

   @Override
   public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
      switch(this.mode) {
      case 0:
         LayoutInflater inf = LayoutInflater.from(parent.getContext());
         ViewHolderBase created;
         // Any type other than the empty one gets a SummaryViewHolder; attachToRoot is false so
         // the parent adds the view itself.
         if (viewType == this.emptyViewType) {
            created = new EmptyViewHolder(Objects.requireNonNull(inf), parent);
         } else {
            inf.getClass();
            View view = inf.inflate(2131493021, parent, false);
            created = new SummaryViewHolder(view);
         }

         return created;
      default:
         LayoutInflater inflater = LayoutInflater.from(parent.getContext());
         ViewHolderBase result;
         // A header row gets its own layout; every other type gets the detail layout below.
         if (viewType == this.emptyViewType) {
            inflater.getClass();
            View headerView = inflater.inflate(2131493030, parent, false);
            result = new HeaderViewHolder(headerView);
         } else {
            inflater.getClass();
            View layout = inflater.inflate(2131493031, parent, false);
            DetailViewHolder holder = new DetailViewHolder(layout);
            result = holder;
            // Each child is looked up once and cached in the holder for onBindViewHolder.
            // getClass() throws NullPointerException when an ID is absent, so a layout lacking any
            // of these views fails here rather than during binding.
            View child = layout.findViewById(2131296947);
            child.getClass();
            holder.primaryActions = child;
            child = layout.findViewById(2131297226);
            child.getClass();
            holder.secondaryActions = child;
            child = layout.findViewById(2131296838);
            child.getClass();
            holder.okBadge = child;
            child = layout.findViewById(2131296836);
            child.getClass();
            holder.warnBadge = child;
            child = layout.findViewById(2131296837);
            child.getClass();
            holder.errorBadge = child;
            child = layout.findViewById(2131296502);
            child.getClass();
            holder.detailsPanel = child;
            child = layout.findViewById(2131297229);
            child.getClass();
            holder.alertIcon = child;
            child = layout.findViewById(2131296980);
            child.getClass();
            holder.actionPanel = child;
            child = layout.findViewById(2131297325);
            child.getClass();
            holder.background = child;
            child = layout.findViewById(2131296966);
            child.getClass();
            holder.nameText = (TextView)child;
            child = layout.findViewById(2131297351);
            child.getClass();
            holder.modelText = (TextView)child;
            child = layout.findViewById(2131297210);
            child.getClass();
            holder.stateText = (TextView)child;
            child = layout.findViewById(2131296741);
            child.getClass();
            holder.firmwareText = (TextView)child;
            child = layout.findViewById(2131296973);
            child.getClass();
            holder.hardwareText = (TextView)child;
            child = layout.findViewById(2131297239);
            child.getClass();
            holder.versionText = (TextView)child;
            child = layout.findViewById(2131297242);
            child.getClass();
            holder.summaryText = (TextView)child;
            child = layout.findViewById(2131296886);
            child.getClass();
            holder.messagePanel = child;
            child = layout.findViewById(2131296883);
            child.getClass();
            holder.messageText = (TextView)child;
            child = layout.findViewById(2131296887);
            child.getClass();
            holder.messageExtraPanel = child;
            child = layout.findViewById(2131296884);
            child.getClass();
            holder.messageExtraText = (TextView)child;
         }

         return result;
      }
   }

   /**
    * Rebuilds the rows from SessionState.instance. Each group index whose entriesFor result is not
    * null adds a header row, unless the group id is 0, followed by one row per session, all
    * sharing one SectionHeader. For example, a group with id 0 and two sessions followed by a
    * group with id 1 and none gives two session rows, then one header row with hasItems false.
    */
   public void reloadItems() {
      ArrayList result = new ArrayList();
      int groupCount = SessionState.instance.nodes.size();

      for(int index = 0; index < groupCount; ++index) {
         BleSession state = SessionState.instance;
         ArrayList entries = state.entriesFor(index);
         if (entries != null) {
            DeviceGroup group = (DeviceGroup)state.nodes.get(index);
            String name = group.name;
            // hasItems is true when the group has at least one entry.
            SectionHeader header = new SectionHeader(name, group.id, entries.isEmpty() ^ true);
            if (group.id != 0) {
               ListRow entry1 = new ListRow();
               entry1.header = header;
               entry1.session = null;
               result.add(entry1);
            }

            Iterator entryIterator = entries.iterator();

            while(entryIterator.hasNext()) {
               DeviceSession sess = (DeviceSession)entryIterator.next();
               ListRow entry2 = new ListRow();
               entry2.header = header;
               entry2.session = sess;
               result.add(entry2);
            }
         }
      }

      // The list is replaced whole and then a full data change is signalled.
      this.items = (List)result;
      this.notifyDataSetChanged();
   }

   /**
    * Mode 0 starts with Kotlin's immutable empty list, so the list is only ever replaced, never
    * added to.
    */
   public IssueAdapter(MultiActionFunction owner) {
      this.mode = 0;
      this.owner = owner;
      this.items = (List)kotlin.collections.CollectionsKt.emptyList();
      this.emptyViewType = 1;
      this.itemViewType = 2;
   }
}
