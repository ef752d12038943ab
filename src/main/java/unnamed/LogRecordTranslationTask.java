/*
 * Runs one of two actions for a LogRecordTranslationActivity, chosen by the int given at
 * construction. Action 0 reads the activity's edit fields for the selected error and sub-error. It
 * builds a TranslationUpdate holding only the parts whose fields were modified, encodes it as JSON
 * and sends it on the io dispatcher, with two TranslationCallback instances wrapped as result
 * handlers. Any other action hands an ErrorTranslationTask to the activity's UI thread. Both paths
 * return Unit.
 */
package unnamed;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import java.util.List;

import se.dorrizo.LogRecordTranslationActivity;
import se.dorrizo.StatefulEditText;

public final class LogRecordTranslationTask implements ActionCallback {
    /**
     * 0 selects the send path; every other value falls to the default branch.
     */
    public final int action;
    public final LogRecordTranslationActivity activity;

    public LogRecordTranslationTask(LogRecordTranslationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        Unit result = Unit.INSTANCE;
        LogRecordTranslationActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    // Collects the edited texts of the selected error and sub-error and sends them
                    String language = activity.languageTag;
                    // Set before any field check, so it is already true if an uninitialized field
                    // stops the build below.
                    activity.isSaving = true;
                    Object updateCompanion = TranslationUpdate.Companion;
                    String hsop = activity.hsop;
                    SubErrorGroup subErrorGroup = null;
                    // hsop must be set on the activity before this runs, otherwise
                    // Checks.throwUninitialized is called with the field name; the same guard
                    // recurs for every edit field read below.
                    if (hsop == null) {
                        Checks.throwUninitialized("hsop");
                        throw null;
                    }
                    TranslationUpdate update = new TranslationUpdate(hsop);
                    // A null error skips the whole error part, so update.errors is never assigned.
                    ErrItem selectedError = activity.error;
                    ErrorTranslation errorTranslation;
                    if (selectedError != null) {
                        String errorName = selectedError.display;
                        int errorId = selectedError.errNo;
                        StatefulEditText errorRawExplain = activity.errorRawExplain;
                        if (errorRawExplain == null) {
                            Checks.throwUninitialized("errorRawExplain");
                            throw null;
                        }
                        // The ErrorTranslation is created by the first modified field and reused
                        // by later ones, so only modified fields are filled and an error with no
                        // modified field contributes nothing.
                        if (errorRawExplain.isModified()) {
                            errorTranslation = new ErrorTranslation(errorId, errorName);
                            StatefulEditText rawExplainField = activity.errorRawExplain;
                            if (rawExplainField == null) {
                                Checks.throwUninitialized("errorRawExplain");
                                throw null;
                            }
                            // The raw explanation is stored as plain text with no language tag,
                            // unlike the two translated fields below.
                            errorTranslation.rawExplain = String.valueOf(rawExplainField.getText());
                        } else {
                            errorTranslation = null;
                        }
                        StatefulEditText errorTranslatedDisplay = activity.errorTranslatedDisplay;
                        if (errorTranslatedDisplay == null) {
                            Checks.throwUninitialized("errorTranslatedDisplay");
                            throw null;
                        }
                        if (errorTranslatedDisplay.isModified()) {
                            if (errorTranslation == null) {
                                errorTranslation = new ErrorTranslation(errorId, errorName);
                            }
                            StatefulEditText displayField = activity.errorTranslatedDisplay;
                            if (displayField == null) {
                                Checks.throwUninitialized("errorTranslatedDisplay");
                                throw null;
                            }
                            String textIfExist = displayField.getTextIfExist();
                            // Translated texts go in as a one-entry list pairing the activity's
                            // languageTag with the field's text.
                            errorTranslation.translatedDisplay = CollectionsKt.listOf(new TranslationEntry(language, textIfExist));
                        }
                        StatefulEditText errorTranslatedExplain = activity.errorTranslatedExplain;
                        if (errorTranslatedExplain == null) {
                            Checks.throwUninitialized("errorTranslatedExplain");
                            throw null;
                        }
                        if (errorTranslatedExplain.isModified()) {
                            if (errorTranslation == null) {
                                errorTranslation = new ErrorTranslation(errorId, errorName);
                            }
                            StatefulEditText explainField = activity.errorTranslatedExplain;
                            if (explainField == null) {
                                Checks.throwUninitialized("errorTranslatedExplain");
                                throw null;
                            }
                            String textIfExist = explainField.getTextIfExist();
                            errorTranslation.translatedExplain = CollectionsKt.listOf(new TranslationEntry(language, textIfExist));
                        }
                    } else {
                        errorTranslation = null;
                    }
                    // errors is only assigned when at least one error field changed.
                    if (errorTranslation != null) {
                        update.errors = CollectionsKt.listOf(errorTranslation);
                    }
                    ErrorSelection selectedSubError = activity.subError;
                    // Sub-error handling mirrors the error part: the same three kinds of field and
                    // the same lazy creation on the first modified one.
                    if (selectedSubError != null) {
                        // The translation carries the descriptor's errNo, while the enclosing
                        // group below uses the selection's own errNo.
                        int subErrorId = selectedSubError.descriptor.errNo;
                        StatefulEditText subErrorRawExplain = activity.subErrorRawExplain;
                        if (subErrorRawExplain == null) {
                            Checks.throwUninitialized("subErrorRawExplain");
                            throw null;
                        }
                        SubErrorTranslation subErrorTranslation;
                        if (subErrorRawExplain.isModified()) {
                            subErrorTranslation = new SubErrorTranslation(subErrorId);
                            StatefulEditText rawExplainField = activity.subErrorRawExplain;
                            if (rawExplainField == null) {
                                Checks.throwUninitialized("subErrorRawExplain");
                                throw null;
                            }
                            subErrorTranslation.rawExplain = String.valueOf(rawExplainField.getText());
                        } else {
                            subErrorTranslation = null;
                        }
                        StatefulEditText subErrorTranslatedDisplay = activity.subErrorTranslatedDisplay;
                        if (subErrorTranslatedDisplay == null) {
                            Checks.throwUninitialized("subErrorTranslatedDisplay");
                            throw null;
                        }
                        if (subErrorTranslatedDisplay.isModified()) {
                            if (subErrorTranslation == null) {
                                subErrorTranslation = new SubErrorTranslation(subErrorId);
                            }
                            StatefulEditText displayField = activity.subErrorTranslatedDisplay;
                            if (displayField == null) {
                                Checks.throwUninitialized("subErrorTranslatedDisplay");
                                throw null;
                            }
                            String textIfExist = displayField.getTextIfExist();
                            subErrorTranslation.translatedDisplay = CollectionsKt.listOf(new TranslationEntry(language, textIfExist));
                        }
                        StatefulEditText subErrorTranslatedExplain = activity.subErrorTranslatedExplain;
                        if (subErrorTranslatedExplain == null) {
                            Checks.throwUninitialized("subErrorTranslatedExplain");
                            throw null;
                        }
                        if (subErrorTranslatedExplain.isModified()) {
                            if (subErrorTranslation == null) {
                                subErrorTranslation = new SubErrorTranslation(subErrorId);
                            }
                            StatefulEditText explainField = activity.subErrorTranslatedExplain;
                            if (explainField == null) {
                                Checks.throwUninitialized("subErrorTranslatedExplain");
                                throw null;
                            }
                            String textIfExist = explainField.getTextIfExist();
                            subErrorTranslation.translatedExplain = CollectionsKt.listOf(new TranslationEntry(language, textIfExist));
                        }
                        // Wrapped in a one-entry SubErrorGroup only when at least one sub-error
                        // field was modified.
                        if (subErrorTranslation != null) {
                            Object groupCompanion = SubErrorGroup.Companion;
                            int groupId = selectedSubError.errNo;
                            List translations = CollectionsKt.listOf(subErrorTranslation);
                            subErrorGroup = new SubErrorGroup(groupId, translations);
                        }
                    }
                    if (subErrorGroup != null) {
                        update.subErrors = CollectionsKt.listOf(subErrorGroup);
                    }
                    // Tags 0 and 1 select the callback's behaviour; both are wrapped in
                    // FunctionAdapters and passed to a single ResultHandler.
                    TranslationCallback onFailure = new TranslationCallback(activity, 0);
                    TranslationCallback onSuccess = new TranslationCallback(activity, 1);
                    FunctionAdapter failureHandler = new FunctionAdapter(4, onFailure);
                    FunctionAdapter successHandler = new FunctionAdapter(8, onSuccess);
                    String endpoint = ApiConfig.translationsUrl;
                    Json json = JsonInstances.json;
                    // The whole update is serialized with the TranslationUpdate serializer and
                    // sent as a JSON request to ApiConfig.translationsUrl.
                    HttpRequest request = HttpClients.jsonRequest(endpoint, json.encodeToString((KSerializer) TranslationUpdate.Companion.serializer(), update), false);
                    RequestTask asyncRequest = new RequestTask(request);
                    Dispatcher scheduler = Dispatchers.io;
                    // Both Dispatcher arguments are Dispatchers.io.
                    BuilderUtil.create(scheduler, scheduler, asyncRequest).subscribe(new ResultHandler(28, failureHandler, successHandler));
                    return result;
                }
            default:
                {
                    int stableFlags = LogRecordTranslationActivity.stableFlags;
                    // Hands an ErrorTranslationTask with tag 0 to runOnUiThread and returns.
                    activity.runOnUiThread(new ErrorTranslationTask(activity, 0));
                    return result;
                }
        }
    }
}
