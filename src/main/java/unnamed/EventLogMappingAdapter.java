/*
 * Shows, in sections, the error mappings stored for one key. loadMappings decodes the JSON store
 * from shared preferences and groups the key's errors by errType under colour entries. It sorts
 * the groups and their errors, then flattens them into rows: one header row per group, each
 * followed by its error rows flagged first and last. Item count, view type, item id and binding
 * all read that row list. Error rows can show a translation icon for the configured two-letter log
 * language and a case button when a case entry matches the error's value. Loading runs in the
 * constructor; a failed decode leaves zero rows.
 */
package unnamed;

import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import se.dorrizo.PSD;

public final class EventLogMappingAdapter extends BaseAdapter2 {
   public final String key;
   public final String languageCode;
   /**
    * The header type is 1 and the error-row type is 2. A row is a header exactly when its error is
    * null.
    */
   public final int headerViewType;
   public final int rowViewType;
   public final ErrorListClickHandler listener;
   public final ErrorListClickHandler caseListener;
   /**
    * True only for a language code of exactly two characters. Without it, no translation icon is
    * ever shown.
    */
   public final boolean hasLanguageCode;
   /**
    * This holds the store's colour entries; loadMappings looks up each error's errType in this
    * list.
    */
   public List mappingGroups;
   public List rows;
   public EventLogMapping mapping;

   public EventLogMappingAdapter(String key, ErrorListClickHandler listener, ErrorListClickHandler caseListener) {
      this.key = key;
      this.listener = listener;
      this.caseListener = caseListener;
      this.headerViewType = 1;
      this.rowViewType = 2;
      this.languageCode = AppSettings.loadDisplaySettings().logFileLanguage;
      String language = AppSettings.loadDisplaySettings().logFileLanguage;
      this.hasLanguageCode = language != null && language.length() == 2;
      // The list stays empty until loadMappings, called just below, replaces it.
      this.rows = EmptyItemList.INSTANCE;
      this.loadMappings();
   }

   @Override
   public final int getItemCount() {
      return this.rows.size();
   }

   @Override
   public final long getItemId(int position) {
      long itemId;
      ErrItem error = ((MappingRow) this.rows.get(position)).error;
      if (error != null) {
         // The id is the group's order times 100 plus errNo. For example, order 3 with errNo 7
         // gives 307, and that group's header gives 300. Ids stay distinct only while errNo lies
         // within 0 to 99.
         itemId = (long) (((MappingRow) this.rows.get(position)).group.order * 100 + error.errNo);
      } else {
         itemId = (long) (((MappingRow) this.rows.get(position)).group.order * 100);
      }

      return itemId;
   }

   @Override
   public final int getItemViewType(int position) {
      return ((MappingRow) this.rows.get(position)).error == null ? this.headerViewType : this.rowViewType;
   }

   @Override
   public final void onBindViewHolder(ViewHolderBase holder, int position) {
      if (holder instanceof HeaderViewHolder) {
         MappingGroup group = ((MappingRow) this.rows.get(position)).group;
         ((HeaderViewHolder) holder).bind(group.entry, null);
      }

      if (holder instanceof ErrorViewHolder) {
         ErrItem error = ((MappingRow) this.rows.get(position)).error;
         if (error != null) {
            MappingGroup mappingGroup = ((MappingRow) this.rows.get(position)).group;
            ColorEntry entry = mappingGroup.entry;
            boolean first = ((MappingRow) this.rows.get(position)).first;
            boolean last = ((MappingRow) this.rows.get(position)).last;
            List cases = this.mapping != null ? this.mapping.cases : null;
            boolean hasTranslation = false;
            // The first TranslationEntry whose key equals the language is the match. The icon
            // appears only if that entry has non-null text.
            if (this.hasLanguageCode) {
               String language = this.languageCode;
               if (language != null) {
                  List translations = error.displayTrans;
                  if (translations != null) {
                     TranslationEntry value = null;
                     for (Object item : translations) {
                        if (Checks.areEqual(((TranslationEntry) item).key, language)) {
                           value = (TranslationEntry) item;
                           break;
                        }
                     }

                     hasTranslation = value != null && value.text != null;
                  }
               }
            }

            ErrorListClickHandler caseListener = this.caseListener;
            ((ErrorViewHolder) holder).bind(error, entry, first, last);
            View itemView = ((ErrorViewHolder) holder).itemView;
            TextView translationIcon = (TextView) itemView.findViewById(2131296926);
            // 0 is View.VISIBLE and 8 is View.GONE.
            translationIcon.setVisibility(hasTranslation ? 0 : 8);
            TextView displayText = (TextView) itemView.findViewById(2131296626);
            // Every '@' in the display text is shown as '*'.
            displayText.setText(StringsKt.replace(error.display, '@', '*', false));
            ((LinearLayout) itemView.findViewById(2131297218)).setVisibility(8);
            // The case lookup needs a valid mapping and loaded cases. It takes the first CaseEntry
            // whose caseValue equals error.value.
            if (error.isValidMapping()) {
               if (cases != null) {
                  CaseEntry caseEntry = null;
                  for (Object item : cases) {
                     if (((CaseEntry) item).caseValue == error.value) {
                        caseEntry = (CaseEntry) item;
                        break;
                     }
                  }

                  if (caseEntry != null) {
                     Button caseButton = (Button) itemView.findViewById(2131297217);
                     // Locale.ROOT keeps the uppercase result independent of the device language.
                     String label = caseEntry.label.toUpperCase(Locale.ROOT);
                     caseButton.setText("Case values: " + label);
                     // The button (kind 0) and the whole case row (kind 1) both report to
                     // caseListener with the same case entry.
                     caseButton.setOnClickListener(new ActionClickListener(caseListener, caseEntry, 0));
                     LinearLayout caseRow = (LinearLayout) itemView.findViewById(2131297218);
                     caseRow.setOnClickListener(new ActionClickListener(caseListener, caseEntry, 1));
                     caseRow.setVisibility(0);
                  }
               }
            }

            // A click anywhere on the row goes through a kind-5 listener that carries this adapter
            // and the error.
            holder.itemView.setOnClickListener(new MultiClickListenerApp(5, this, error));
         }
      }
   }

   @Override
   public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view;
      // Only the header type gets the header layout; every other view type gets the error layout.
      if (viewType == this.headerViewType) {
         view = inflater.inflate(2131493033, parent, false);
         return new HeaderViewHolder(view);
      } else {
         view = inflater.inflate(2131493023, parent, false);
         return new ErrorViewHolder(view);
      }
   }

   public final void loadMappings() {
      EventLogMappingStore store = null;
      try {
         Json json = JsonInstances.json;
         PSD app = PSD.instance;
         // Mode 0 is Context.MODE_PRIVATE.
         SharedPreferences prefs = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
         String str = prefs.getString("kEventLogMappingManagerMap", "");
         // A missing or empty value becomes "", which fails to decode and leaves store null
         // through the catch.
         String string = str != null && str.length() != 0 ? str : "";
         store = (EventLogMappingStore) json.decodeFromString((KSerializer) EventLogMappingStore.Companion.serializer(), string);
      } catch (Exception e) {
         // missing or unreadable stored mappings leave the list empty
      }

      // With no store, both fields become null and the rows end up empty.
      this.mapping = store != null ? store.find(this.key) : null;
      this.mappingGroups = store != null ? store.entries : null;
      ArrayList rowItems = new ArrayList();
      ArrayList list = new ArrayList();
      EventLogMapping mapping = this.mapping;
      if (mapping != null) {
         List groups = this.mappingGroups;
         if (groups != null) {
            // Errors whose errType is null are grouped under type -1.
            for (ErrItem error : (List<ErrItem>) mapping.errors) {
               Integer errType = error.errType;
               int type = errType != null ? errType : -1;
               MappingGroup group = null;
               int size = list.size();
               // This is a linear search of the groups built so far, so each type gets exactly one
               // group.
               for (int i = 0; i < size; i++) {
                  MappingGroup candidate = (MappingGroup) list.get(i);
                  if (candidate.entry.key == type) {
                     group = candidate;
                     break;
                  }
               }

               if (group != null) {
                  group.errors.add(error);
               } else {
                  ColorEntry colorEntry = null;
                  for (Object item : groups) {
                     if (((ColorEntry) item).key == type) {
                        colorEntry = (ColorEntry) item;
                        break;
                     }
                  }

                  // A known type gets a group that carries its colour entry and uses the entry's
                  // key as its order.
                  if (colorEntry != null) {
                     MappingGroup newGroup = new MappingGroup(colorEntry, colorEntry.key);
                     newGroup.errors.add(error);
                     list.add(newGroup);
                     continue;
                  }

                  // A type with no colour entry gets a generated entry labelled with a "Type: "
                  // prefix, a fixed colour value, and order 1000.
                  MappingGroup fallbackGroup = new MappingGroup(new ColorEntry(type, IteratorUtils.formatWithPrefix(type, "Type: "), 8355711), 1000);
                  fallbackGroup.errors.add(error);
                  list.add(fallbackGroup);
               }
            }

            // Groups are ordered with KeyComparator(15). Errors inside a group are sorted with
            // KeyComparator(6), and only when the group holds more than one.
            for (MappingGroup group : (List<MappingGroup>) ByteConverters.sortedWith(list, new KeyComparator(15))) {
               List errors = group.errors;
               if (errors.size() > 1) {
                  ListSorter.sortWith(errors, new KeyComparator(6));
               }

               rowItems.add(new MappingRow(group, null, false, false));
               for (ErrItem errorItem : (List<ErrItem>) errors) {
                  // First and last are decided by comparing errNo, so every error that shares the
                  // first or last errNo gets that flag.
                  ErrItem firstItem = (ErrItem) ByteConverters.firstOrNull(errors);
                  boolean isFirst = firstItem != null && errorItem.errNo == firstItem.errNo;
                  ErrItem lastItem = (ErrItem) ByteConverters.lastOrNull(errors);
                  boolean isLast = lastItem != null && errorItem.errNo == lastItem.errNo;
                  rowItems.add(new MappingRow(group, errorItem, isFirst, isLast));
               }
            }
         }
      }

      // The whole row list is replaced and the view is told to refresh everything, instead of
      // being sent item-level changes.
      this.rows = rowItems;
      this.notifyDataSetChanged();
   }
}
