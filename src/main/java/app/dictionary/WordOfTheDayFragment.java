/*
 * Builds the word-of-the-day tab. onCreateView finds the seven text fields, then binds each
 * configured language to the ChipExtended whose view id is that entry's key. A chip tap calls
 * fetchWordOfDay, which starts a WordOfDayFetcher with today's date. That fetcher replies through
 * wordHandler, which parses the reply into WordDetails and fills all the fields at once. The same
 * fields serve every chip, so each reply replaces what the last one showed.
 */
package app.dictionary;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GalvoTia.defaults.phpcallers.WordOfDayFetcher;
import com.GalvoTia.translator.ChipExtended;
import com.GalvoTia.translator.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.resources.AppUtils;
import app.translator.WordDetails;
import app.translator.WordOfTheDayEntry;
import config.AppConfig;
import config.Prefs;

/**
 * Tab 2: one ChipExtended per "wordoftheday" language of the settings, found by its "<code>_lang"
 * id. A chip fetches that language's word of the day for today and shows every field of it. The
 * banner, the links and their clearing and refreshing are the puzzle tab's.
 */
public class WordOfTheDayFragment extends PuzzleFragment {
    /**
     * The shared display fields; each reply overwrites all seven.
     */
    public TextView dateText, languageText, wordText, typeText, translationText, phraseText, enPhraseText;

    /**
     * Receives WordOfDayFetcher's reply under "data"; an empty or unreadable reply empties the fields.
     */
    public Handler wordHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The whole reply string is handed to WordDetails, which supplies every field set
            // below.
            WordDetails details = new WordDetails(msg.getData().getString("data"));
            dateText.setText(details.date);
            languageText.setText(details.languageName);
            wordText.setText(details.word);
            typeText.setText(details.wordType);
            translationText.setText(details.translation);
            phraseText.setText(details.fnPhrase);
            enPhraseText.setText(details.enPhrase);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wordoftheday, container, false);
        adContainer = view.findViewById(R.id.adView);
        nativeAdContainer = view.findViewById(R.id.nativeads);
        linksContainer = view.findViewById(R.id.linksadd);
        dateText = view.findViewById(R.id.wordDate);
        languageText = view.findViewById(R.id.wordLanguage);
        wordText = view.findViewById(R.id.wordText);
        typeText = view.findViewById(R.id.wordType);
        translationText = view.findViewById(R.id.wordTranslation);
        phraseText = view.findViewById(R.id.wordPhrase);
        enPhraseText = view.findViewById(R.id.wordEnPhrase);

        // The map's keys are view ids, so the same integer both finds the chip and is stored on it
        // as its key value.
        for (Map.Entry<Integer, WordOfTheDayEntry> entry : AppConfig.dictionary.wordOfTheDayById.entrySet()) {
            ChipExtended chip = view.findViewById(entry.getKey());
            // A language of the settings without a chip in the layout is not offered.
            if (chip == null) {
                continue;
            }
            // From here on, the chip carries everything fetchWordOfDay needs, so a tap needs no
            // map lookup.
            chip.setKeyvalue(entry.getKey());
            chip.setCode(entry.getValue().code);
            chip.setLink(entry.getValue().link);
            chip.setLang(entry.getValue().lang);
            // The English text is given the same lang value as setLang.
            chip.setEnglishText(entry.getValue().lang);
            chip.setLangcode(entry.getValue().langcode);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is only set on chips, so the view can be cast back to reach its
                    // code and language code.
                    fetchWordOfDay((ChipExtended) v);
                }
            });
        }

        loadAds();
        // Native ads need both the shared gate (with premium users excluded, because false is
        // passed) and NATIVESHOW, which is off until set.
        if (AppUtils.shouldShowNativeAds(false) && Prefs.getBoolean("NATIVESHOW", false)) {
            loadNativeAd(nativeAdContainer, 0);
            nativeAdContainer.setVisibility(View.VISIBLE);
        }
        loadLinks();
        return view;
    }

    /** Asks the server for the chip's language's word of the day, dated today as yyyy-MM-dd. */
    public void fetchWordOfDay(ChipExtended chip) {
        // Locale.US keeps the digits ASCII whatever the device locale is; the date follows the
        // device's time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Each tap starts a new fetch, and the last reply to arrive is the one left on screen.
        new WordOfDayFetcher(chip.getCode(), context.getPackageName(), chip.getLangcode(), today, wordHandler).start();
    }
}
