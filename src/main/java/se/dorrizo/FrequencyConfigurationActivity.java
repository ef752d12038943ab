/*
 * Shows which frequency configuration the connected lift holds and, for users whose auth state has
 * the apply role, a list of downloadable configurations with an install button. onCreate binds the
 * views, hides the apply-only views when the role is missing, asks the primary device session to
 * open a parameter file, and then calls updateConfigurationViews. That method decodes configBytes,
 * when present, into a model name and a description. It then picks the known or unknown panel,
 * sets the get button caption and info text from FrequencyConfigCache.lastPoll, and rebuilds the
 * list. onResume registers the activity as the session callback, and onValue closes the screen
 * once no primary session remains.
 */
package se.dorrizo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.AppActionDispatcher;
import unnamed.ProgressButton;
import unnamed.BaseSignalActivity;
import unnamed.ButtonState;
import unnamed.DeviceStatus;
import unnamed.PacketUpdate;
import unnamed.ByteValue;
import unnamed.Role;
import unnamed.ExportCallbackApp;
import unnamed.AppUtils;
import unnamed.FrequencyConfigCache;
import unnamed.StatusReport;
import unnamed.AppUtils2;
import unnamed.ConfigBlock;
import unnamed.ByteValues;
import unnamed.CharsetConstants;
import unnamed.LogInfo;
import unnamed.AppSwitchTask;
import unnamed.ControllerEvent;
import unnamed.SessionState;
import unnamed.SystemOutStatus;
import kotlin.text.StringsKt;
import unnamed.DeviceSession;
import unnamed.EventListener;
import unnamed.SysInfo;
import kotlin.jvm.internal.Intrinsics;

public final class FrequencyConfigurationActivity extends BaseSignalActivity implements EventListener
{
    public static final int DEFAULT_CODE = 0;
    /**
     * Read once when the activity is built, so a later role change does not alter an open screen.
     * It decides whether the info view, dividers, list and save button are shown, and which button
     * gets window insets.
     */
    public final boolean applyFeatureEnabled = AppUtils.getAuthState().hasRole(Role.frequencyConfig_Apply);
    public ProgressButton getFcButton;
    public TextView knownDescription;
    public TextView knownModel;
    public View knownView;
    public FrequencyConfigurationsListView listView;
    public ProgressButton saveButton;
    public ProgressView loadingProgressView;
    /**
     * Raw configuration bytes read by updateConfigurationViews; null selects the unknown panel.
     * When set, the list must hold at least 86 elements, because the fields are sliced up to index
     * 86.
     */
    public List configBytes;

    /**
     * Empty body: like the other listener callbacks down to onDeviceFound, this event is ignored
     * here, and only onValue acts on session events.
     */
    @Override
    public final void onConnected(SystemOutStatus controllerStatus) {}

    @Override
    public final void onDataReceived(byte b, List list) {}

    @Override
    public final void onEntryAdded(int num, DeviceSession activeSession) {}

    @Override
    public final void onEntryReady(DeviceSession activeSession, ConfigBlock block) {}

    @Override
    public final void onEntryRead(DeviceSession activeSession, DeviceStatus activeStatus) {}

    @Override
    public final void onEvent(ControllerEvent systemEvent) {}

    @Override
    public final void onStatus(String str) {}

    @Override
    public final void onMessage(List list) {}

    @Override
    public final void onNotify(byte b, List list) {}

    @Override
    public final void onResponse(DeviceSession activeSession, SysInfo sysInfo) {}

    @Override
    public final void onStatusReport(StatusReport report) {}

    @Override
    public final void onDisconnected() {}

    @Override
    public final void onPacketReceived(byte b, List list, short s) {}

    @Override
    public final void onDeviceFound(DeviceSession activeSession, LogInfo logInfo) {}

    public View unknownView;
    public InfoView infoView;

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_frequency_configuration);
        setupToolbar();
        setTitle("FREQUENCY CONFIGURATIONS");

        // Each view is looked up by id and cast. A missing id leaves its field null, and the
        // checks further down turn that into an exception naming the field.
        View knownModelView = findViewById(R.id.known_model);
        knownModel = (TextView) knownModelView;

        View knownDescriptionView = findViewById(R.id.known_description);
        knownDescription = (TextView) knownDescriptionView;

        View knownViewView = findViewById(R.id.known_view);
        knownView = knownViewView;

        View unknownViewView = findViewById(R.id.unknown_view);
        unknownView = unknownViewView;

        View saveButtonView = findViewById(R.id.save_button);
        saveButton = (ProgressButton) saveButtonView;

        View getFcButtonView = findViewById(R.id.get_fc_button);
        getFcButton = (ProgressButton) getFcButtonView;

        View infoViewView = findViewById(R.id.info_view);
        infoView = (InfoView) infoViewView;

        View loadingProgressViewView = findViewById(R.id.loading_progress_view);
        loadingProgressView = (ProgressView) loadingProgressViewView;

        View listViewView = findViewById(R.id.list_view);
        listView = (FrequencyConfigurationsListView) listViewView;

        // GONE rather than INVISIBLE, so the hidden apply-only views take no layout space.
        int visibility = applyFeatureEnabled ? View.VISIBLE : View.GONE;
        InfoView infoView = this.infoView;
        // A null field throws UninitializedPropertyAccessException carrying the given name instead
        // of a later NullPointerException. The throw null after it is never reached but ends the
        // branch for the compiler, and the same pattern guards each view field below.
        if (infoView == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("infoView");
            throw null;
        }
        infoView.setVisibility(visibility);
        findViewById(R.id.info_devider).setVisibility(visibility);
        findViewById(R.id.save_aligner).setVisibility(visibility);
        findViewById(R.id.info_devider2).setVisibility(visibility);

        FrequencyConfigurationsListView listView = this.listView;
        if (listView == null)
        {
            // The name reported for the list field here is "list", not "listView".
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        // The list holds this activity only through a weak reference, so it does not keep the
        // activity alive.
        listView.setListener(new WeakReference<>(this));
        listView.setVisibility(visibility);

        // Only one button receives the window insets: the get button when applying is allowed,
        // otherwise the save button.
        if (applyFeatureEnabled)
        {
            ProgressButton button = this.getFcButton;
            if (button == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("getFcButton");
                throw null;
            }
            AppUtils.applyWindowInsets(button);
        }
        else
        {
            ProgressButton button2 = this.saveButton;
            if (button2 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("saveButton");
                throw null;
            }
            AppUtils.applyWindowInsets(button2);
        }

        ProgressButton saveButton = this.saveButton;
        if (saveButton == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("saveButton");
            throw null;
        }
        // Install starts in the Disabled state and shares the apply-only visibility.
        saveButton.setState(ButtonState.Disabled);
        saveButton.setVisibility(visibility);
        saveButton.setCaptionWithClick("Install", new AppSwitchTask(8, this, saveButton));

        ProgressButton getFcButton = this.getFcButton;
        if (getFcButton == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("getFcButton");
            throw null;
        }
        // The caption is left empty here because updateConfigurationViews, called at the end of
        // onCreate, sets it to Update or Get configurations.
        getFcButton.setCaptionWithClick("", new AppActionDispatcher(12, this));

        // Without a primary session no file is requested, but the progress view and the view
        // update below still run.
        DeviceSession activeSession = SessionState.instance.findPrimaryEntry();
        if (activeSession != null)
        {
            String path = "/cibes/Frekv_param";

            ExportCallbackApp callback = new ExportCallbackApp(7, this);
            activeSession.openFile(path, false, true, callback);
        }

        ProgressView progressView = this.loadingProgressView;
        if (progressView == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressView");
            throw null;
        }
        // The progress view is made visible before the first view update.
        progressView.setVisibility(View.VISIBLE);

        // Runs once with the current configBytes, so captions, info text and the list are filled
        // even when no bytes are loaded.
        this.updateConfigurationViews();
    }

    @Override
    public final void onPacketUpdate(PacketUpdate packetUpdate) {}

    @Override
    public final void onResume()
    {
        super.onResume();
        // Registered on every resume, so session events reach this activity whenever it returns to
        // the front.
        SessionState.instance.setCallback(this);
    }

    @Override
    public final void onValue(int num, short shortValue)
    {
        // Any value event doubles as a connection check; once no primary session is left, the
        // screen closes.
        if (SessionState.instance.findPrimaryEntry() == null)
        {
            finish();
        }
    }

    public final void updateConfigurationViews()
    {
        // The model name lies in elements 6 to 45 and the description in 46 to 85, 40 elements
        // each.
        List bytes = this.configBytes;

        if (bytes != null)
        {
            List modelBytes = bytes.subList(6, 46);

            Iterable iterable = modelBytes;
            Collection collection = new ArrayList();

            Iterator iterator = iterable.iterator();

            // Zero bytes pad the fixed-size text fields and are skipped
            while (iterator.hasNext())
            {
                Object item = iterator.next();
                // Zero is dropped wherever it occurs, not only at the end. For example, the
                // elements 'A', 'B', 0, 'C' yield "ABC".
                if ((((ByteValue) item).value & 0xff) != 0)
                {
                    collection.add(item);
                }
            }

            byte[] modelArray = ByteValues.toByteArray((List) collection);
            // The String below is built from this same-length copy of the filtered array.
            byte[] modelCopy = Arrays.copyOf(modelArray, modelArray.length);

            // Decoded with the charset from CharsetConstants, not the platform default.
            String modelName = new String(modelCopy, CharsetConstants.CHARSET);

            // The 40-element description field is filtered the same way as the model field.
            List descriptionBytes = bytes.subList(46, 86);

            iterable = descriptionBytes;
            collection = new ArrayList();
            iterator = iterable.iterator();

            while (iterator.hasNext())
            {
                Object item = iterator.next();
                if ((((ByteValue) item).value & 0xff) != 0)
                {
                    collection.add(item);
                }
            }

            byte[] descArray = ByteValues.toByteArray((List) collection);
            byte[] descCopy = Arrays.copyOf(descArray, descArray.length);

            String modelDesc = new String(descCopy, CharsetConstants.CHARSET);

            TextView modelTextView = this.knownModel;
            if (modelTextView == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("knownModel");
                throw null;
            }

            // Trimmed before display, and empty text shows "-". For example, 40 zero bytes filter
            // to an empty array, giving "" and therefore "-".
            String modelText = StringsKt.trim((CharSequence) modelName).toString();
            if (modelText.length() == 0)
                modelText = "-";

            modelTextView.setText(modelText);

            TextView descTextView = this.knownDescription;

            if (descTextView == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("knownDescription");
                throw null;
            }

            String descText = StringsKt.trim((CharSequence) modelDesc).toString();
            if (descText.length() == 0)
                descText = "-";

            descTextView.setText(descText);

            View unknownView = this.unknownView;
            if (unknownView == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("unknownView");
                throw null;
            }

            // With known bytes, the decoded panel replaces the unknown one.
            unknownView.setVisibility(View.GONE);
            View knownView = this.knownView;

            if (knownView == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("knownView");
                throw null;
            }

            knownView.setVisibility(View.VISIBLE);

            // A non-null lastPoll gives the Update caption and a text stating when the list was
            // updated. Null gives the Get configurations caption and a hint to download first.
            Date lastPollTime = FrequencyConfigCache.lastPoll;

            if (lastPollTime != null)
            {
                ProgressButton button = this.getFcButton;

                if (button == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("getFcButton");
                    throw null;
                }

                button.setCaption("Update");
                InfoView infoView = this.infoView;

                if (infoView == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("infoView");
                    throw null;
                }

                // The wording speaks of replacing, since a current configuration is known. The
                // time is formatted relative to now by formatRelativeTime with both flags true.
                infoView.setInfo(
                        "To replace the current configuration - please select another one in the list and press install.\n\nThe list of configurations was updated "
                                + AppUtils2.formatRelativeTime(lastPollTime, true, true)
                                + "."
                );
            }
            else
            {
                ProgressButton button2 = this.getFcButton;

                if (button2 == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("getFcButton");
                    throw null;
                }

                button2.setCaption("Get configurations");
                InfoView infoView2 = this.infoView;

                if (infoView2 == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("infoView");
                    throw null;
                }

                infoView2.setInfo(
                        "Frequency configurations are not downloaded to the device.\n\nTo replace the current configuration on the lift - first press 'Get configurations' below."
                );
            }
        }
        else
        {
            // With no bytes, only the unknown panel shows, and both texts speak of installing
            // instead of replacing.
            View unknownView = this.unknownView;

            if (unknownView == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("unknownView");
                throw null;
            }

            unknownView.setVisibility(View.VISIBLE);
            View knownView = this.knownView;

            if (knownView == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("knownView");
                throw null;
            }

            knownView.setVisibility(View.GONE);

            Date lastPollTime = FrequencyConfigCache.lastPoll;

            if (lastPollTime != null)
            {
                ProgressButton button3 = this.getFcButton;

                if (button3 == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("getFcButton");
                    throw null;
                }

                button3.setCaption("Update");
                InfoView infoView3 = this.infoView;

                if (infoView3 == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("infoView");
                    throw null;
                }

                // Same relative-time suffix as in the known branch, after the install wording.
                infoView3.setInfo(
                        "To install a configuration to the lift - please select it in the list and press install.\n\nThe list of configurations was updated "
                                + AppUtils2.formatRelativeTime(lastPollTime, true, true)
                                + "."
                );
            }
            else
            {
                ProgressButton button4 = this.getFcButton;

                if (button4 == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("getFcButton");
                    throw null;
                }

                button4.setCaption("Get configurations");
                InfoView infoView4 = this.infoView;

                if (infoView4 == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("infoView");
                    throw null;
                }

                infoView4.setInfo(
                        "Frequency configurations are not downloaded to the device.\n\nTo install a configuration to the lift - first press 'Get configurations' below."
                );
            }
        }

        // Rebuilt in both branches, so the list matches FrequencyConfigCache every time the views
        // update.
        FrequencyConfigurationsListView listView = this.listView;

        if (listView == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }

        listView.rebuildList();
    }

}
