/*
 * Drives a list of rows in one of two shapes chosen by mode. In mode 0 it lists log-file languages
 * taken from the device locales plus an OFF entry, and marks the one saved in the display
 * settings. Other modes show four fixed switches whose flags are read from a LiftSettings. The
 * constructor builds the language list for every mode except 1; getItemCount and
 * onCreateViewHolder pick the row count and holder type by mode, and onBindViewHolder casts items
 * and the holder to match.
 */
package unnamed;

import kotlin.text.StringsKt;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class ChoiceAdapter extends BaseAdapter2 {

    public final int mode;
    /**
     * In language mode this is an ArrayList of codes; mode 1 leaves it null, so it must be given a
     * LiftSettings before any row is bound.
     */
    public Object items;

    public ChoiceAdapter(int preset) {
        this.mode = preset;
        switch (mode) {
            case 1:
                return;
            default:
                // the null entry is listed as "OFF"
                ArrayList<String> combined = ListFactory.arrayListOf(new String[]{null});
                items = combined;
                ArrayList<String> languageCandidates = new ArrayList<>();
                // Resources.getSystem() gives the device-wide configuration, so the list follows
                // the system locales, not a locale the app sets for itself.
                Configuration config = Resources.getSystem().getConfiguration();
                LocaleListCompat localeList2;
                // LocaleList exists from API 24; older devices report a single locale in
                // config.locale, which is wrapped as a one-entry list.
                if (Build.VERSION.SDK_INT >= 24) {
                    LocaleList raw = ConfigurationCompat.getLocales(config);
                    localeList2 = LocaleListCompat.wrap(raw);
                } else {
                    localeList2 = LocaleListCompat.create(config.locale);
                }
                LocaleListCompat list2 = localeList2;
                for (int idx = 0, n = list2.size(); idx < n; ++idx) {
                    Locale loc = list2.get(idx);
                    if (loc != null) {
                        String lang = loc.getLanguage();
                        // Locales with no language code or a one-letter code are skipped. The rest
                        // are cut to two letters and kept once, in order of first appearance; for
                        // example, en-US, en-GB and sv-SE give [null, en, sv].
                        if (lang == null || lang.length() < 2) continue;
                        String prefix = StringsKt.take(lang, 2);
                        if (languageCandidates.contains(prefix)) continue;
                        languageCandidates.add(prefix);
                    }
                }
                combined.addAll(languageCandidates);
                return;
        }
    }

    @Override
    public final int getItemCount() {
        return switch (mode) {
            case 0 -> ((ArrayList) items).size();
            // Any mode other than 0 has the four switch rows.
            default -> 4;
        };
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int itemType) {
        switch (mode) {
            default:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return new LiftViewHolder(Objects.requireNonNull(inflater), parent, true);
            case 0:
                LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());
                return new LanguageViewHolder(Objects.requireNonNull(inflater2), parent);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int index) {
        switch (mode) {
            default:
                LiftViewHolder liftHolder = (LiftViewHolder) holder;
                LiftSettings config = (LiftSettings) items;
                CompoundButton toggle = liftHolder.switchView;
                int accentTint = liftHolder.itemView.getContext().getColor(R.color.colorAccent);
                // Indexes 0 to 3 each bind a label, the accent colour and that row's current flag,
                // then attach a listener that carries the row index; any other index binds
                // nothing.
                switch (index) {
                    default:
                        break;
                    case 0:
                        liftHolder.bind("Connect to elevator", accentTint, config.connect);
                        toggle.setOnCheckedChangeListener(new LiftSettingListener(this, 0));
                        break;
                    case 1:
                        liftHolder.bind("Read elevator log", accentTint, config.readLog);
                        toggle.setOnCheckedChangeListener(new LiftSettingListener(this, 1));
                        break;
                    case 2:
                        liftHolder.bind("Change lift settings", accentTint, config.changeSettings);
                        toggle.setOnCheckedChangeListener(new LiftSettingListener(this, 2));
                        break;
                    case 3:
                        liftHolder.bind("Program lift node", accentTint, config.programNode);
                        toggle.setOnCheckedChangeListener(new LiftSettingListener(this, 3));
                }
                break;
            case 0:
                LanguageViewHolder langHolder = (LanguageViewHolder) holder;
                // Intrinsics.areEqual treats two nulls as equal, so the OFF row is selected when
                // no language is saved.
                boolean isSelected = Intrinsics.areEqual(AppSettings.loadDisplaySettings().logFileLanguage, ((ArrayList<?>) items).get(index));
                String code = (String) ((ArrayList<?>) items).get(index);
                if (code != null) {
                    Locale locale = Locale.forLanguageTag(code);
                    // name is the language in the device's default locale and alt is the language
                    // in its own locale; for example, sv gives Swedish and svenska under an
                    // English default.
                    String name = locale.getDisplayLanguage();
                    locale = Locale.forLanguageTag(code);
                    String alt = locale.getDisplayLanguage(locale);
                    langHolder.bind(name, alt, isSelected);
                } else {
                    langHolder.bind("OFF", "", isSelected);
                }
                // The click listener is given this adapter and the row's index.
                langHolder.itemView.setOnClickListener(new LanguageClickListener(this, index, 4));
        }
    }
}
