/*
 * Shows the translation history as list rows, one per HistoryItem with its input text and up to
 * five engine outputs, and keeps that history as JSON in a private file. getView binds each row
 * and gives every visible text a tap listener that records the tapped row and column in
 * selectedIndex and selectedOutput. The popup menus then read those two fields to copy, share or
 * speak the chosen text. addItem and updateTranslation change the shared items list in place, and
 * updateTranslation rewrites the file through saveHistory. loadHistory reads the file back into
 * the same list once per adapter.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoTia.translator.R;

import config.AppConfig;
import app.translator.HistoryItem;
import app.translator.TranslatorType;
import app.resources.AppUtils;
import app.resources.StringIds;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class HistoryAdapter extends ArrayAdapter<HistoryItem> {

    /**
     * Speech engine supplied by the caller; when it is null the speak menu item does nothing.
     */
    private final TextToSpeech tts;
    /**
     * Same list object that is handed to the ArrayAdapter superclass, so changing it and then
     * calling notifyDataSetChanged updates the list view.
     */
    private ArrayList<HistoryItem> items;
    private final Context context;
    /**
     * Used only to reach the clipboard service; a null activity makes copyToClipboard return
     * without copying or showing a toast.
     */
    private final Activity activity;
    /**
     * Row index and column of the last tapped text, where column 0 is the input text and 1 to 5
     * are outputText1 to outputText5. Both stay -1 until the first tap, and the menu listeners
     * return false while selectedIndex is -1.
     */
    private int selectedIndex = -1, selectedOutput = -1;
    /**
     * Set before the file is read, so loadHistory appends the file's entries at most once per
     * adapter, and a failed read is not tried again.
     */
    private boolean historyLoaded = false;

    public HistoryAdapter(Context context, ArrayList<HistoryItem> items, Activity act, TextToSpeech tts) {
        // getView below inflates its own layout, so the -1 resource id given to the superclass is
        // never used for rows.
        super(context, -1, items);
        this.context = context;
        this.items = items;
        this.activity = act;
        this.tts = tts;
    }

    /**
     * Stored as the tag of each text view so the click listener reads the tapped row and column
     * from the view itself.
     */
    class ItemTag {  int position, column;
        ItemTag(int pos, int column){position = pos; this.column = column;}
    }

    /**
     * Cached on the row with setTag so a recycled convertView skips the findViewById lookups.
     */
    public static class HistoryViewHolder {
        public TextView firstLine, output1, output2, output3, output4, output5, sourceFlag, targetFlag;
        public ImageView sourceImage, targetImage;
    }

    // Reads a static int constant of the given class by its field name; -1 if it cannot be read.
    public static int getStaticIntField(String fieldName, Class type) {
        int code = -1;

        try {
            Field field = type.getDeclaredField(fieldName);
            // For a static field, getInt ignores its object argument, so passing the Field itself
            // works; a missing or unreadable field is caught below and leaves -1.
            code = field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return code;
    }



    /**
     * Binds one history row in three steps: it reuses or inflates the view, sets the language
     * images and labels, then shows each non-empty text with a tagged click listener. Tapping the
     * input text opens showSourceMenu, and tapping any output opens showTargetMenu.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        HistoryViewHolder viewHolder;
        // No recycled row, so inflate one and build its holder; attachToRoot is false because the
        // ListView adds the row itself.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.previousitem, parent, false);

            viewHolder = new HistoryViewHolder();
            viewHolder.firstLine = rowView.findViewById(R.id.firstLine);
            viewHolder.output1 = rowView.findViewById(R.id.output1);
            viewHolder.output2 = rowView.findViewById(R.id.output2);
            viewHolder.output3 = rowView.findViewById(R.id.output3);
            viewHolder.output4 = rowView.findViewById(R.id.output4);
            viewHolder.output5 = rowView.findViewById(R.id.output5);
            viewHolder.sourceImage = rowView.findViewById(R.id.imageViewSource);
            viewHolder.targetImage = rowView.findViewById(R.id.imageViewTarget);
            viewHolder.sourceFlag = rowView.findViewById(R.id.textFlagSource);
            viewHolder.targetFlag = rowView.findViewById(R.id.textFlagTarget);
            rowView.setTag(viewHolder);
        } else {
            // Recycled row: reuse the holder cached in its tag.
            viewHolder = (HistoryViewHolder) rowView.getTag();
        }

        // Drawable names are built from the language code: for example, "pt-BR" becomes
        // "by_pt_br". getIdentifier returns 0 when no drawable of that name exists.
        String languageFrom = "by_" + items.get(position).sourceLanguage.replace("-", "_").toLowerCase();
        String languageTo = "by_" + items.get(position).targetLanguage.replace("-", "_").toLowerCase();
        int idFrom = AppConfig.context.getResources().getIdentifier(languageFrom, "drawable", AppConfig.context.getPackageName());
        int idTo = AppConfig.context.getResources().getIdentifier(languageTo, "drawable", AppConfig.context.getPackageName());

        // The string constant name keeps the code's case, so "pt-BR" looks up
        // StringIds.pt_BR_lang; a missing field yields -1 from getStaticIntField.
        int sourceLangID = getStaticIntField(items.get(position).sourceLanguage.replace("-", "_") + "_lang", StringIds.class);
        int targetLangID = getStaticIntField(items.get(position).targetLanguage.replace("-", "_") + "_lang", StringIds.class);

        // An unknown code leaves -1 or 0 as the resource id. Any exception skips the remaining
        // assignments in this block, and the language pair is handed to the crash reports so the
        // text below still renders.
        try {
            viewHolder.sourceFlag.setText(sourceLangID);
            viewHolder.targetFlag.setText(targetLangID);

            viewHolder.sourceImage.setImageResource(idFrom);
            viewHolder.targetImage.setImageResource(idTo);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(items.get(position).sourceLanguage + " - " + items.get(position).targetLanguage));
        }

        viewHolder.firstLine.setText(items.get(position).inputText);
        // The tag is rewritten on every bind, so a recycled view always points at its current
        // position; column 0 marks the input text.
        viewHolder.firstLine.setTag(new ItemTag(position,0));
        viewHolder.firstLine.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                selectedIndex = ((ItemTag)view.getTag()).position;
                selectedOutput = ((ItemTag)view.getTag()).column;
                showSourceMenu(view);
            }
        });
        // Each output is shown only when it is non-null and non-empty, and is set to GONE
        // otherwise. This keeps a recycled row from still showing text left over from another
        // item.
        if (items.get(position).outputText1 != null && items.get(position).outputText1.length() > 0) {
            viewHolder.output1.setText(items.get(position).outputText1);
            viewHolder.output1.setVisibility(View.VISIBLE);
            // Columns 1 to 5 match outputText1 to outputText5 and tell the popup which field to
            // act on.
            viewHolder.output1.setTag(new ItemTag(position,1));
            viewHolder.output1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    selectedIndex = ((ItemTag)view.getTag()).position;
                    selectedOutput = ((ItemTag)view.getTag()).column;
                    showTargetMenu(view);
                }
            });
        } else {
            viewHolder.output1.setVisibility(View.GONE);
        }

        if (items.get(position).outputText2 != null && items.get(position).outputText2.length() > 0) {
            viewHolder.output2.setText(items.get(position).outputText2);
            viewHolder.output2.setVisibility(View.VISIBLE);
            viewHolder.output2.setTag(new ItemTag(position,2));
            viewHolder.output2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    selectedIndex = ((ItemTag)view.getTag()).position;
                    selectedOutput = ((ItemTag)view.getTag()).column;
                    showTargetMenu(view);
                }
            });
        } else {
            viewHolder.output2.setVisibility(View.GONE);
        }

        if (items.get(position).outputText3 != null && items.get(position).outputText3.length() > 0) {
            viewHolder.output3.setText(items.get(position).outputText3);
            viewHolder.output3.setVisibility(View.VISIBLE);
            viewHolder.output3.setTag(new ItemTag(position,3));
            viewHolder.output3.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    selectedIndex = ((ItemTag)view.getTag()).position;
                    selectedOutput = ((ItemTag)view.getTag()).column;
                    showTargetMenu(view);
                }
            });
        } else {
            viewHolder.output3.setVisibility(View.GONE);
        }

        if (items.get(position).outputText4 != null && items.get(position).outputText4.length() > 0) {
            viewHolder.output4.setText(items.get(position).outputText4);
            viewHolder.output4.setVisibility(View.VISIBLE);
            viewHolder.output4.setTag(new ItemTag(position,4));
            viewHolder.output4.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    selectedIndex = ((ItemTag)view.getTag()).position;
                    selectedOutput = ((ItemTag)view.getTag()).column;
                    showTargetMenu(view);
                }
            });
        } else {
            viewHolder.output4.setVisibility(View.GONE);
        }
        if (items.get(position).outputText5 != null && items.get(position).outputText5.length() > 0) {
            viewHolder.output5.setText(items.get(position).outputText5);
            viewHolder.output5.setVisibility(View.VISIBLE);
            viewHolder.output5.setTag(new ItemTag(position,5));
            viewHolder.output5.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    selectedIndex = ((ItemTag)view.getTag()).position;
                    selectedOutput = ((ItemTag)view.getTag()).column;
                    showTargetMenu(view);
                }
            });
        } else {
            viewHolder.output5.setVisibility(View.GONE);
        }


        return rowView;
    }


    /**
     * Inserts at the front so the newest entry becomes the first row and survives the ten-entry
     * cut in saveHistory. Nothing here redraws the list, so the caller has to call
     * notifyDataSetChanged.
     */
    public void addItem(HistoryItem newItem) {
        items.add(0, newItem);
    }

    /**
     * Appends the saved history after whatever items already holds, but only when the file exists
     * and only on the first call. Rows added before loading therefore stay at the top.
     */
    public void loadHistory(){
        // load previous
        if ((new File(this.context.getFilesDir() + "/previous.dat")).exists()) {
            if (!historyLoaded) {
                historyLoaded = true;
                try {
                    FileInputStream fileInputStream = new FileInputStream (this.context.getFilesDir() + "/previous.dat");
                    InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString = "";
                    StringBuilder stringBuilder = new StringBuilder();

                    // readLine drops line breaks, so the lines are joined with nothing between
                    // them before parsing.
                    while ( (receiveString = bufferedReader.readLine()) != null ) {
                        stringBuilder.append(receiveString);
                    }

                    bufferedReader.close();
                    inputStreamReader.close();


                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds HistoryItem objects rather than generic maps.
                    Gson converter = new Gson();
                    Type type = new TypeToken<ArrayList<HistoryItem>>(){}.getType();
                    ArrayList<HistoryItem> loadedItems = converter.fromJson(stringBuilder.toString(), type);

                    this.items.addAll(loadedItems);

                    notifyDataSetChanged();
                } catch (Exception e) { }
                // Runs whether or not the read succeeded, so the view is refreshed either way.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Puts the text on the system clipboard as plain text labelled "Copy" and shows a success
     * toast. Empty text instead shows the failure toast and copies nothing.
     */
    private void copyToClipboard(String text) {
        if (activity == null) {
            return;
        }
        if (text.length() == 0) {
            Toasty.error(this.context,this.context.getResources().getString(R.string.transcopyfail), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copy", text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) { }
        Toasty.success(this.context,this.context.getResources().getString(R.string.transcopy), Toast.LENGTH_SHORT).show();
    }

    /**
     * Popup for an output text. It inflates the same menu as showSourceMenu and differs only in
     * the locale used for speech, which is built from the item's target language and target
     * country.
     */
    private void showTargetMenu(View view) {
        PopupMenu popup = new PopupMenu(context,view);
        MenuInflater inflate = popup.getMenuInflater();
        inflate.inflate(R.menu.option_menu_outtext, popup.getMenu());

        // set our menu listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // No text has been tapped yet; returning false leaves the click unhandled.
                if (selectedIndex == -1) {
                    return false;
                }

                String toShare = "";
                String toSpeak = "";
                // Uses the row and column saved by the tap that opened this popup.
                HistoryItem currentItem = items.get(selectedIndex);
                switch (item.getItemId())
                {
                    case R.id.copy:

                        // selectedOutput picks the text: 0 is the input text, and 1 to 5 are the
                        // matching output fields.
                        switch (selectedOutput) {
                            case 0:
                                copyToClipboard(currentItem.inputText);
                                break;
                            case 1:
                                copyToClipboard(currentItem.outputText1);
                                break;
                            case 2:
                                copyToClipboard(currentItem.outputText2);
                                break;
                            case 3:
                                copyToClipboard(currentItem.outputText3);
                                break;
                            case 4:
                                copyToClipboard(currentItem.outputText4);
                                break;
                            case 5:
                                copyToClipboard(currentItem.outputText5);
                        }
                        break;

                    case R.id.share:
                        switch (selectedOutput) {
                            case 0:
                                toShare = currentItem.inputText;
                                break;
                            case 1:
                                toShare = currentItem.outputText1;
                                break;
                            case 2:
                                toShare = currentItem.outputText2;
                                break;
                            case 3:
                                toShare = currentItem.outputText3;
                                break;
                            case 4:
                                toShare = currentItem.outputText4;
                                break;
                            case 5:
                                toShare = currentItem.outputText5;
                        }
                        // Empty text is not shared.
                        if (toShare.length() > 0) {
                            AppUtils.shareText(context.getString(R.string.share_translation), toShare, context);
                        }

                        break;

                    case R.id.speak:
                        if (tts != null) {
                            // The country falls back to the upper-cased language code: for
                            // example, language "de" with no country gives new Locale("DE", "DE").
                            String country = currentItem.targetCountry != null && currentItem.targetCountry.length() != 0
                                    ? currentItem.targetCountry : currentItem.targetLanguage.toUpperCase();
                            tts.setLanguage(new Locale(currentItem.targetLanguage.toUpperCase(), country));

                            switch (selectedOutput) {
                                case 0:
                                    toSpeak = currentItem.inputText;
                                    break;
                                case 1:
                                    toSpeak = currentItem.outputText1;
                                    break;
                                case 2:
                                    toSpeak = currentItem.outputText2;
                                    break;
                                case 3:
                                    toSpeak = currentItem.outputText3;
                                    break;
                                case 4:
                                    toSpeak = currentItem.outputText4;
                                    break;
                                case 5:
                                    toSpeak = currentItem.outputText5;
                            }
                            // QUEUE_FLUSH drops any utterance still queued or playing before this
                            // one starts.
                            tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                        }
                        break;
                }
                // Reports the click as handled, including menu ids that match no case above.
                return true;
            }
        });

        popup.show(); // showing popup menu
    }

    /**
     * Same copy, share and speak actions as showTargetMenu, but speech uses the item's source
     * language and source country.
     */
    private void showSourceMenu(View view) {
        PopupMenu popup = new PopupMenu(context,view);
        MenuInflater inflate = popup.getMenuInflater();
        inflate.inflate(R.menu.option_menu_outtext, popup.getMenu());

        // set our menu listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                if (selectedIndex == -1) {
                    return false;
                }

                String toShare = "";
                String toSpeak = "";
                HistoryItem currentItem = items.get(selectedIndex);
                switch (item.getItemId())
                {
                    case R.id.copy:

                        switch (selectedOutput) {
                            case 0:
                                copyToClipboard(currentItem.inputText);
                                break;
                            case 1:
                                copyToClipboard(currentItem.outputText1);
                                break;
                            case 2:
                                copyToClipboard(currentItem.outputText2);
                                break;
                            case 3:
                                copyToClipboard(currentItem.outputText3);
                                break;
                            case 4:
                                copyToClipboard(currentItem.outputText4);
                                break;
                            case 5:
                                copyToClipboard(currentItem.outputText5);
                        }
                        break;

                    case R.id.share:
                        switch (selectedOutput) {
                            case 0:
                                toShare = currentItem.inputText;
                                break;
                            case 1:
                                toShare = currentItem.outputText1;
                                break;
                            case 2:
                                toShare = currentItem.outputText2;
                                break;
                            case 3:
                                toShare = currentItem.outputText3;
                                break;
                            case 4:
                                toShare = currentItem.outputText4;
                                break;
                            case 5:
                                toShare = currentItem.outputText5;
                        }
                        if (toShare.length() > 0) {
                            AppUtils.shareText(context.getString(R.string.share_translation), toShare, context);
                        }

                        break;

                    case R.id.speak:
                        if (tts != null) {
                            // Source country, or the upper-cased source language code when the
                            // country is null or empty.
                            String country = currentItem.sourceCountry != null && currentItem.sourceCountry.length() != 0
                                    ? currentItem.sourceCountry : currentItem.sourceLanguage.toUpperCase();
                            tts.setLanguage(new Locale(currentItem.sourceLanguage.toUpperCase(), country));

                            switch (selectedOutput) {
                                case 0:
                                    toSpeak = currentItem.inputText;
                                    break;
                                case 1:
                                    toSpeak = currentItem.outputText1;
                                    break;
                                case 2:
                                    toSpeak = currentItem.outputText2;
                                    break;
                                case 3:
                                    toSpeak = currentItem.outputText3;
                                    break;
                                case 4:
                                    toSpeak = currentItem.outputText4;
                                    break;
                                case 5:
                                    toSpeak = currentItem.outputText5;
                            }
                            tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                        }
                        break;
                }
                return true;
            }
        });

        popup.show(); // showing popup menu
    }


    /**
     * Stores a translation in every history entry whose input text equals inputText, and the
     * engine decides the slot; for example, MM writes outputText3. The file is rewritten once per
     * matching entry and not at all when nothing matches, and rows are not redrawn here.
     */
    public void updateTranslation(String inputText, String translatedText, TranslatorType engine) {
        for(int i = 0; i < items.size(); i++) {
            // compareTo returning 0 means an exact, case-sensitive match.
            if (items.get(i).inputText.compareTo(inputText) == 0) {
                switch (engine) {
                    case MM:
                        items.get(i).outputText3 = translatedText;
                        break;
                    case MSAPI:
                        items.get(i).outputText1 = translatedText;
                        break;
                    case GAPI:
                        items.get(i).outputText2 = translatedText;
                        break;
                    case LIBRE:
                        items.get(i).outputText5 = translatedText;
                        break;
                    case YANDEX:
                        items.get(i).outputText4 = translatedText;
                        break;
                }
                saveHistory();
            }
        }
    }

    /**
     * Writes the first ten entries of items, which are the most recently added, as JSON to
     * previous.dat in the app's private storage. Any failure is caught and ignored.
     */
    public void saveHistory() {
        try {
            Gson converter = new Gson();
            Type type = new TypeToken<ArrayList<HistoryItem> >(){}.getType();
            // A separate list holds the trimmed entries so that only they are serialized and items
            // is left untouched.
            ArrayList historyItems = new ArrayList<HistoryItem>();

            // only the 10 newest entries are stored
            int length = items.size();
            if (items.size() > 10) {
                length = 10;
            }
            for (int i = 0; i < length; i++) {
                historyItems.add(items.get(i));
            }


            String json = converter.toJson(historyItems, type);
            // MODE_PRIVATE truncates the existing file, so the new list replaces the saved history
            // instead of being appended to it.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(this.context.openFileOutput("previous.dat", Context.MODE_PRIVATE));
            outputStreamWriter.write(json);
            outputStreamWriter.close();
        }
        catch (Exception e) {
        }
    }

}
