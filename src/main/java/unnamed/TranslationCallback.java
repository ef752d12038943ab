/*
 * Finishes the translation save for both outcomes: kind 0 restores the editable screen and shows
 * the error, while any other kind fetches the event-log mapping again, registers it, and closes
 * the screen with its hsop as the result. The screen stays in its saving state until done runs, so
 * the user cannot start another save during the refetch.
 */
package unnamed;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.dorrizo.LogRecordTranslationActivity;

/**
 * The end of the translation save (LogRecordTranslationTask action 0). Kind 0 gets the ErrorInfo
 * of a failed save: the screen leaves the saving state and shows the error. Kind 1: the server
 * took the texts; the event-log mapping is fetched again so the stored one holds them, then the
 * screen closes with RESULT_OK and its "hsop" (the log screens then reload that hsop's mapping).
 */
public final class TranslationCallback implements Function1 {
    public final LogRecordTranslationActivity activity;
    public final int kind;

    public TranslationCallback(LogRecordTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        final LogRecordTranslationActivity activity = this.activity;
        if (this.kind == 0) {
            ErrorInfo error = (ErrorInfo) obj;
            // isSaving is cleared before updateSaveButtonState so the button is re-enabled for
            // another try.
            activity.isSaving = false;
            activity.updateSaveButtonState();
            // With a null ErrorInfo the dialog shows only its title and no detail text.
            activity.showError(null, "Failed to save translations", error != null ? error.message : null);
            return Unit.INSTANCE;
        }
        // done is shared: it is handed to the CompletionHandler and also called after the fetched
        // mapping is registered.
        final ActionCallback done = () -> {
            activity.isSaving = false;
            // -1 is Activity.RESULT_OK; the hsop extra tells the calling screen which mapping to
            // reload.
            activity.setResult(-1, new Intent().putExtra("hsop", activity.hsop));
            activity.finish();
            return Unit.INSTANCE;
        };
        HttpRequest request = HttpClients.newRequest(ApiConfig.eventLogMappingUrl, false);
        Dispatcher io = Dispatchers.io;
        BuilderUtil.create(io, io, new RequestTask(request)).subscribe(new CompletionHandler(25, done, (store, version) -> {
            // The new store is registered under its version before done closes the screen, so
            // screens that reload afterwards find the saved texts.
            MappingRegistry.register((EventLogMappingStore) store, (String) version);
            done.invoke();
            return Unit.INSTANCE;
        }));
        return Unit.INSTANCE;
    }
}
