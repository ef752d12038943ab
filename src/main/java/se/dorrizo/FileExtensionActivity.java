/*
 * Reads the whole file at the launching intent's data URI as UTF-8 text. It decides which screen
 * opens it by trying to decode the text as three JSON shapes in turn. On a match, the encoded text
 * and the file path are passed on and this activity finishes. A missing URI or stream, an open
 * failure, a read failure or no match all end in an OK dialog instead.
 */
package se.dorrizo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AttachmentCodec;
import unnamed.BaseActivity;
import unnamed.ByteConverters;
import unnamed.LogSection;
import unnamed.LogPayload;
import unnamed.ExportContext;
import unnamed.ConfigPackage;
import unnamed.PackageTarget;
import unnamed.IteratorUtils;
import unnamed.JsonInstances;
import unnamed.LocationHolder;
import unnamed.SysInfoEntry;
import unnamed.LogResult;
import unnamed.OkAction;
import kotlin.text.Charsets;
import unnamed.Uploader;

/**
 * Opens a file passed in by intent and launches the activity that handles its content.
 */
public final class FileExtensionActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(2131492903);

        final Intent intent = getIntent();
        final Uri uri = intent.getData();
        // A null URI skips straight to the generic "can not handle" dialog at the end.
        if (uri != null) {
            InputStream inputStream;
            try {
                inputStream = getContentResolver().openInputStream(uri);
            } catch (Exception e) {
                // Only a failure to open the stream gives this specific message.
                showOkDialog(new OkAction(this, 0), null, "Could not open file.");
                return;
            }

            if (inputStream != null) {
                try {
                    final byte[] bytes = Uploader.readBytes(inputStream);
                    // Bytes that are not valid UTF-8 are replaced with the replacement character,
                    // not rejected.
                    final String text = new String(bytes, Charsets.UTF_8);

                    final Intent newActivityIntent = resolveTargetIntent(text);
                    if (newActivityIntent != null) {
                        // The content is passed through AttachmentCodec.encode, not as the raw
                        // text; a URI without a path gives an empty string.
                        newActivityIntent.putExtra("ATTACHMENT_CONTENT_KEY", AttachmentCodec.encode(text));
                        final String path = uri.getPath();
                        newActivityIntent.putExtra("ATTACHMENT_PATH", path == null ? "" : path);
                        this.startActivity(newActivityIntent);
                        // Once the target screen is started, this activity finishes.
                        this.finish();
                        return;
                    }
                } catch (java.io.IOException e) {
                    // Unreadable: handled as a file no screen can open (below).
                } catch (OutOfMemoryError e) {
                    final String message = IteratorUtils.concat(this.getResources().getString(2131886109), " can not handle this file.");
                    this.showOkDialog(new OkAction(this, 1), null, message);
                    return;
                }
            }
        }

        final String message = IteratorUtils.concat(this.getResources().getString(2131886109), " can not handle this file.");
        this.showOkDialog(new OkAction(this, 2), null, message);
    }

    /**
     * Tries the three formats in a fixed order: log, then fleet, then configuration. A decode
     * failure, or a decode that works but matches no supported type, moves on to the next format.
     * Only the configuration step can return null: when it fails to decode, or when its target is
     * Unknown.
     */
    public final Intent resolveTargetIntent(final String fileContent) {
        // First, try to read it as a log file.
        //
        try {
            final LogResult logResult = (LogResult) JsonInstances.defaultJson
                    .decodeFromString(LogResult.Companion.serializer(), fileContent);
            // A log matches when its own model, or the model of any of its entries, is in
            // AppConfig.supportedTypes.
            if (ByteConverters.containsItem((Iterable) AppConfig.supportedTypes, logResult.model)) {
                return new Intent(this, LogFileTabActivity.class);
            }
            for (final Object o : (Iterable) logResult.entries) {
                if (AppConfig.supportedTypes.contains(((SysInfoEntry) o).model)) {
                    return new Intent(this, LogFileTabActivity.class);
                }
            }
        } catch (Exception e) {}

        // Next, try to read it as a fleet file.
        //
        try {
            final LocationHolder fleet = (LocationHolder) JsonInstances.defaultJson
                    .decodeFromString(LocationHolder.Companion.serializer(), fileContent);
            // First, try to find a supported type of the holder itself.
            final ExportContext exportContext = fleet.lift;
            // A missing lift is checked as null, so the match then depends only on whether
            // supportedTypes contains null.
            if (ByteConverters.containsItem((Iterable) AppConfig.supportedTypes, exportContext != null ? exportContext.mainHsop : null)) {
                return new Intent(this, FleetElevatorActivity.class);
            }

            // Second, try to find any supported type entry instead
            final LogPayload entryList = fleet.payload;
            final List entries;
            // A missing payload or section list skips this check and falls through to the
            // configuration attempt.
            if (entryList != null && (entries = entryList.sections) != null) {
                for (final Object o : (Iterable) entries) {
                    if (ByteConverters.containsItem((Iterable) AppConfig.supportedTypes, ((LogSection) o).hsop)) {
                        return new Intent(this, FleetElevatorActivity.class);
                    }
                }
            }
        } catch (Exception e) {}

        // Last, a file with a known kind is applied as configuration.
        //
        try {
            final ConfigPackage header = (ConfigPackage) JsonInstances.defaultJson
                    .decodeFromString(ConfigPackage.Companion.serializer(), fileContent);
            if (header.getTarget() == PackageTarget.Unknown) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        // Any configuration package with a target other than Unknown opens the apply screen.
        return new Intent(this, ConfigurationApplyActivity.class);
    }
}
