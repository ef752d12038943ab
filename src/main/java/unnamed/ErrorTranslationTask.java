/*
 * Runnable that, for action 0, fills the activity's raw and translated error views for the item
 * being translated; any other action only closes the activity. It decodes the event log mapping
 * store saved as JSON in shared preferences and picks the mapping for the activity's hsop key. It
 * then resolves the activity's translation target against that mapping into error and subError,
 * and sets view visibility and texts from those two fields and the language tag. A missing store
 * or mapping closes the activity before any view is touched.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import se.dorrizo.LogRecordTranslationActivity;
import se.dorrizo.PSD;
import se.dorrizo.PlaceHolderEditText;
import se.dorrizo.StatefulEditText;

public final class ErrorTranslationTask implements Runnable {
  public final int action;
  public final LogRecordTranslationActivity activity;

  public ErrorTranslationTask(LogRecordTranslationActivity logRecordTranslationActivity, int i) {
    this.action = i;
    this.activity = logRecordTranslationActivity;
  }

  @Override
  public final void run() {
    switch (this.action) {
      case 0:
        String translationLanguage = this.activity.languageTag;
        View view = this.activity.progressView;
        // Starts as View.GONE (8) and becomes VISIBLE (0) only if a translated container ends up
        // shown; it drives the translated header further down.
        int i = 8;

        // Each of these checks throws UninitializedPropertyAccessException if the activity has not
        // bound that view yet, so this task must run after the views are set up.
        if (view == null) {
          Intrinsics.throwUninitializedPropertyAccessException("progressView");
          throw null;
        }
        view.setVisibility(8);
        Object elmmInstance;
        // Any exception while reading or decoding the saved map leaves the store null, which
        // closes the activity below.
        try {
          Json jsonInstance = JsonInstances.json;
          PSD psd = PSD.instance;
          Context context = AppContext.getContext();
          SharedPreferences mmPrefs = context.getSharedPreferences("kELMMPrefs", 0);
          String decodedSetting = mmPrefs.getString("kEventLogMappingManagerMap", "");
          // A stored empty string and a null both reach the decoder as the empty string.
          if (decodedSetting == null || decodedSetting.length() == 0) {
            decodedSetting = "";
          }

          elmmInstance = (EventLogMappingStore) jsonInstance.decodeFromString(EventLogMappingStore.Companion.serializer(), decodedSetting);
        } catch (Exception ignore) {
          elmmInstance = null;
        }

        EventLogMappingStore mapping = (EventLogMappingStore) elmmInstance;
        if (mapping != null) {
          String logKey = this.activity.hsop;
          if (logKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hsop");
            throw null;
          }
          // Without a mapping for this key nothing can be resolved, so the activity closes and
          // returns before any view is changed.
          EventLogMapping table = mapping.find(logKey);
          if (table != null) {
            // ordinal of the translation target kind
            switch (this.activity.translationTarget.type.ordinal()) {
              // The target item is looked up again by errNo, with -99999 as the key when the
              // target carries no item; a found entry becomes error, a miss closes the activity.
              case 2:
                ErrItem entryItem = this.activity.translationTarget.item;
                ErrItem entry = table.findErrItem(entryItem != null ? entryItem.errNo : -99999);
                if (entry != null) {
                  this.activity.error = entry;
                } else {
                  this.activity.finish();
                }
                break;
              case 3:
                ErrorSelection nodeDef = this.activity.translationTarget.selection;
                if (nodeDef == null) {this.activity.finish(); break;}
                // Both the selection's errNo and its descriptor's errNo must resolve. The
                // selection is then rebuilt around the descriptor taken from this mapping.
                ErrorDescriptor nodeDefDecl = table.lookupDescriptor(nodeDef.errNo, nodeDef.descriptor.errNo);
                if (nodeDefDecl != null) {
                  this.activity.subError = new ErrorSelection(nodeDef.errNo, nodeDefDecl);
                } else {
                  this.activity.finish();
                }
                break;
              case 1:
                // A record sets error from its matching entry. subError is set, keyed by that
                // entry's value, only when a node definition also exists. A missing record or
                // entry closes the activity.
                EventRecord lrEntry = this.activity.translationTarget.record;
                if (lrEntry != null) {
                  ErrItem recordEntry = lrEntry.findEntry(table);
                  if (recordEntry != null) {
                    this.activity.error = recordEntry;
                    ErrorDescriptor decl = lrEntry.findNodeDefinition(table);
                    if (decl != null) {
                      this.activity.subError = new ErrorSelection(recordEntry.value, decl);
                    }
                  } else {
                    this.activity.finish();
                  }
                } else {
                  this.activity.finish();
                }
                break;
              // Other ordinals, including 0, close the activity. Unlike the two early returns
              // above, every case here continues into the view setup after finish().
              default:
                this.activity.finish();
                break;
            }
          } else {
            this.activity.finish();
            return;
          }
        } else {
          this.activity.finish();
          return;
        }

        View errorRawView = this.activity.errorRawContainer;
        if (errorRawView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("errorRawView");
          throw null;
        }
        // Raw sections show whenever their item was resolved; the translated sections also need a
        // non-null language tag.
        errorRawView.setVisibility(this.activity.error != null ? 0 : 8);
        View subErrorRawView = this.activity.subErrorRawContainer;
        if (subErrorRawView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("subErrorRawView");
          throw null;
        }
        subErrorRawView.setVisibility(this.activity.subError != null ? 0 : 8);
        View errorTranslatedView = this.activity.errorTranslatedContainer;
        if (errorTranslatedView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("errorTranslatedView");
          throw null;
        }
        errorTranslatedView.setVisibility(translationLanguage != null && (this.activity.error != null) ? 0 : 8);
        View subErrorTranslatedView = this.activity.subErrorTranslatedContainer;
        if (subErrorTranslatedView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("subErrorTranslatedView");
          throw null;
        }
        subErrorTranslatedView.setVisibility(translationLanguage != null && (this.activity.subError != null) ? 0 : 8);
        View errorTranslatedViewHeader = this.activity.errorTranslatedHeader;
        if (errorTranslatedViewHeader == null) {
          Intrinsics.throwUninitializedPropertyAccessException("errorTranslatedHeader");
          throw null;
        }
        View errorTranslatedViewHeaderView = this.activity.errorTranslatedContainer;
        if (errorTranslatedViewHeaderView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("errorTranslatedView");
          throw null;
        }
        // The shared header follows the translated containers' visibility as just set and shows if
        // either is visible. Example: language set, error resolved and no subError make the error
        // container visible, so i becomes 0.
        if (!(errorTranslatedViewHeaderView.getVisibility() == 0)) {
          View subErrorTranslatedViewHeader = this.activity.subErrorTranslatedContainer;
          if (subErrorTranslatedViewHeader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subErrorTranslatedView");
            throw null;
          }
          if (subErrorTranslatedViewHeader.getVisibility() == 0) {
            i = 0;
          }
        } else {
          i = 0;
        }
        errorTranslatedViewHeader.setVisibility(i);
        // Fills the error section: raw display and explanation first, then, only when a language
        // is chosen, the translated texts, with the raw display also passed to setPaddedText. Null
        // explanations become empty strings.
        ErrItem errItem = this.activity.error;
        if (errItem != null) {
          String display = errItem.display;
          TextView errorRawDisplay = this.activity.errorRawHeader;
          if (errorRawDisplay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorRawDisplay");
            throw null;
          }
          errorRawDisplay.setText(display);
          StatefulEditText errorRawExplain = this.activity.errorRawExplain;
          if (errorRawExplain == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorRawExplain");
            throw null;
          }
          String explain = errItem.explain;
          if (explain == null) {explain = "";}
          errorRawExplain.setInitialText(explain);
          if (translationLanguage != null) {
            PlaceHolderEditText errorTranslatedDisplay = this.activity.errorTranslatedDisplay;
            if (errorTranslatedDisplay == null) {
              Intrinsics.throwUninitializedPropertyAccessException("errorTranslatedDisplay");
              throw null;
            }
            String displayTranslated = errItem.getTranslatedDisplay(translationLanguage, false);
            errorTranslatedDisplay.setPaddedText(displayTranslated, display);
            StatefulEditText errorTranslatedExplain = this.activity.errorTranslatedExplain;
            if (errorTranslatedExplain == null) {
              Intrinsics.throwUninitializedPropertyAccessException("errorTranslatedExplain");
              throw null;
            }
            String explainTranslated = errItem.getTranslatedExplain(translationLanguage, false);
            if (explainTranslated == null) {explainTranslated = "";}
            errorTranslatedExplain.setInitialText(explainTranslated);
          }
          // The help text depends on the '@' count in the raw display and on subError. With no '@'
          // the plain text is used. With '@' but no subError, the text says a case value replaces
          // it; with a subError, it points to the section below.
          int records = MessageUtils.countAtSigns(display);
          if (records > 0) {
            if (this.activity.subError == null) {
              TextView errorRawHelp = this.activity.errorRawLabel;
              if (errorRawHelp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("errorRawHelp");
                throw null;
              }
              errorRawHelp.setText("Untranslated message and explanation of the event type. Displayed if translated texts are missing. '@' will be replaced with case specific value.");
            } else {
              TextView errorRawHelp = this.activity.errorRawLabel;
              if (errorRawHelp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("errorRawHelp");
                throw null;
              }
              errorRawHelp.setText("Untranslated message and explanation of the event type. Displayed if translated texts are missing. '@' will be replaced with case specific message, see below.");
            }
          } else {
            TextView errorRawHelp = this.activity.errorRawLabel;
            if (errorRawHelp == null) {
              Intrinsics.throwUninitializedPropertyAccessException("errorRawHelp");
              throw null;
            }
            errorRawHelp.setText("Untranslated message and explanation of the event type. Displayed if translated texts are missing.");
          }
        }
        // Same filling for the sub error section, reading its texts from the selection's
        // descriptor.
        ErrorSelection errorSelection = this.activity.subError;
        if (errorSelection != null) {
          ErrorDescriptor descriptor = errorSelection.descriptor;
          String display = descriptor.display;
          TextView subErrorRawDisplay = this.activity.subErrorRawHeader;
          if (subErrorRawDisplay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subErrorRawDisplay");
            throw null;
          }
          subErrorRawDisplay.setText(display);
          StatefulEditText subErrorRawExplain = this.activity.subErrorRawExplain;
          if (subErrorRawExplain == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subErrorRawExplain");
            throw null;
          }
          String explain = descriptor.explain;
          if (explain == null) {explain = "";}
          subErrorRawExplain.setInitialText(explain);
          if (translationLanguage != null) {
            PlaceHolderEditText subErrorTranslatedDisplay = this.activity.subErrorTranslatedDisplay;
            if (subErrorTranslatedDisplay == null) {
              Intrinsics.throwUninitializedPropertyAccessException("subErrorTranslatedDisplay");
              throw null;
            }
            String displayTranslated = descriptor.getDisplay(translationLanguage, false);
            subErrorTranslatedDisplay.setPaddedText(displayTranslated, display);
            StatefulEditText subErrorTranslatedExplain = this.activity.subErrorTranslatedExplain;
            if (subErrorTranslatedExplain == null) {
              Intrinsics.throwUninitializedPropertyAccessException("subErrorTranslatedExplain");
              throw null;
            }
            String explainTranslated = descriptor.getExplain(translationLanguage, false);
            if (explainTranslated == null) {explainTranslated = "";}
            subErrorTranslatedExplain.setInitialText(explainTranslated);
          }
        }
        // Only reached on paths that get through the view setup; the early returns above skip it.
        this.activity.updateSaveButtonState();
        break;

      default:
        // Any action other than 0 closes the activity without touching the views.
        int unused = LogRecordTranslationActivity.DEFAULT_INDEX;
        this.activity.finish();
        break;
    }
  }
}
