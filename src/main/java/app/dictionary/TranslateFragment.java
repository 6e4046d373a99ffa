/*
 * Builds the translate tab. onCreate loads the saved history and turns LANGUAGES into spinner
 * rows, and onCreateView wires the two spinners, the input and the button. A tap on the button
 * runs translate, which first saves a new history row and then starts one background thread per
 * usable API. Each thread calls fetch and posts the answer to the main thread, where showResult
 * adds a line to the outputs and writes the answer into that row. The shared history adapter must
 * hold the row before any answer can update it.
 */
package app.dictionary;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.GalvoTia.translator.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.adapter.HistoryAdapter;
import app.adapter.ImageTextAdapter;
import app.translator.ApiConfig;
import app.translator.HistoryItem;
import app.translator.TranslationItem;
import app.translator.TranslatorType;

import config.AppConfig;
import config.Prefs;
/**
 * Tab 0: translates the typed text through each enabled API of the settings and records it in the
 * history that PreviousActivity shows. The banner, the links and their clearing and refreshing are
 * the puzzle tab's.
 */
public class TranslateFragment extends PuzzleFragment {
    /** The languages offered; each has a "<code>_lang" string and a "by_<code>" flag. */
    public static final String[] LANGUAGES = {"en", "de", "es", "fr", "it"};

    /**
     * The history list behind this tab; rows are added by translate and filled by showResult.
     */
    public HistoryAdapter history;
    /**
     * One row per LANGUAGES code, in that order; both spinners show this same list.
     */
    public ArrayList<TranslationItem> languages = new ArrayList<>();
    public Spinner sourceSpinner, targetSpinner;
    public EditText inputText;
    public LinearLayout outputs;
    /**
     * Bound to the main looper, so runnables posted from the fetch threads may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The history file is read first, so that saving keeps the earlier rows.
        history = new HistoryAdapter(context, new ArrayList<>(), getActivity(), null);
        history.loadHistory();
        for (String code : LANGUAGES) {
            TranslationItem item = new TranslationItem();
            item.setCode(code);
            // The spinner label comes from the string resource named "<code>_lang", looked up by
            // name at run time.
            item.setWord(getString(getResources().getIdentifier(code + "_lang", "string", context.getPackageName())));
            // The flag's drawable id, found as "by_<code>", is kept in the item's end index.
            item.setEndIndex(getResources().getIdentifier("by_" + code, "drawable", context.getPackageName()));
            languages.add(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_translate, container, false);
        // Prefs must be ready before loadAds and loadLinks below read their flags.
        Prefs.init(context);
        sourceSpinner = view.findViewById(R.id.sourceLanguage);
        targetSpinner = view.findViewById(R.id.targetLanguage);
        sourceSpinner.setAdapter(new ImageTextAdapter(context, languages, R.layout.imagetextrow));
        targetSpinner.setAdapter(new ImageTextAdapter(context, languages, R.layout.imagetextrow));
        // Index 1 is "de" in LANGUAGES, so a fresh tab translates en to de rather than en to en.
        targetSpinner.setSelection(1);
        inputText = view.findViewById(R.id.inputText);
        outputs = view.findViewById(R.id.outputs);
        // The inherited ad and link containers must be set before loadAds and loadLinks run,
        // because both fill them.
        adContainer = view.findViewById(R.id.adView);
        nativeAdContainer = view.findViewById(R.id.nativeads);
        linksContainer = view.findViewById(R.id.linksadd);
        Button translateButton = view.findViewById(R.id.translateButton);
        translateButton.setOnClickListener(v -> translate());
        loadAds();
        loadLinks();
        return view;
    }

    /**
     * Sends the text through every enabled API whose name is a TranslatorType. The history row is
     * saved at once; each answer fills its engine's column when it arrives.
     */
    public void translate() {
        String text = inputText.getText().toString().trim();
        // Blank or whitespace-only input saves no row and starts no request.
        if (text.length() == 0) {
            return;
        }
        String source = ((TranslationItem) sourceSpinner.getSelectedItem()).getCode();
        String target = ((TranslationItem) targetSpinner.getSelectedItem()).getCode();
        // Lines from the previous translation are removed before the new answers come in.
        outputs.removeAllViews();

        HistoryItem item = new HistoryItem();
        item.inputText = text;
        item.sourceLanguage = source;
        item.targetLanguage = target;
        history.addItem(item);
        // The row is on disk before any answer arrives; each later answer saves again through
        // updateTranslation.
        history.saveHistory();

        for (ApiConfig api : AppConfig.dictionary.apis) {
            if (!api.isEnabled()) {
                continue;
            }
            TranslatorType type;
            try {
                // An enabled API whose name is not a TranslatorType constant makes valueOf throw,
                // so that API is skipped.
                type = TranslatorType.valueOf(api.getName());
            } catch (IllegalArgumentException e) {
                continue;
            }
            // The link carries the text, the source and the target code as #0#, #1# and #2#.
            String link = api.getLink().replace("#0#", Uri.encode(text))
                    .replace("#1#", source).replace("#2#", target);
            // Android does not allow network calls on the main thread, so each API gets its own
            // thread. Answers then come back in whatever order the servers reply.
            new Thread(() -> {
                String result = fetch(link);
                // The view and history work is handed back to the main thread through handler.
                handler.post(() -> showResult(text, result, type));
            }).start();
        }
    }

    /** The answer's body as text, or null when the API cannot be reached or fails. */
    public static String fetch(String link) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            // Any status other than 200 counts as a failure, with no body read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so a multi-line answer is joined into one line.
                body.append(line);
            }
            reader.close();
            return body.toString().trim();
        } catch (Exception e) {
            // Any failure, such as a bad URL, no network or a read error, gives null, which
            // showResult ignores.
            return null;
        }
    }

    public void showResult(String text, String result, TranslatorType type) {
        // A failed or empty answer adds no line and leaves the history row unchanged.
        if (result == null || result.length() == 0) {
            return;
        }
        TextView output = new TextView(context);
        output.setText(result);
        // Lines are appended in arrival order, not in the order of the settings.
        outputs.addView(output);
        // updateTranslation saves the history.
        history.updateTranslation(text, result, type);
    }
}
