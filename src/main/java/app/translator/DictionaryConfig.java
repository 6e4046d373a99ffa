/*
 * Parses a JSON configuration string into public fields: API entries, a web-link setting, two
 * links, word-of-the-day entries keyed by a view id, and puzzle entries. parse reads each
 * top-level section in turn. Missing string values become empty strings and missing enable flags
 * become "0" before the holder objects are built. The id lookup goes through AppConfig.context,
 * which must be set before parse runs.
 */
package app.translator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import config.AppConfig;

public class DictionaryConfig {
    public ArrayList<ApiConfig> apis;
    public WebLinkConfig webLink;
    public String wordDefinitionLink;
    public String wordOfTheDayLink;
    public HashMap<Integer, WordOfTheDayEntry> wordOfTheDayById;
    public ArrayList<WordlePuzzle> wordles;

    public DictionaryConfig() {
        // Start out empty, so the lists and the map are non-null even if parse is never called or
        // fails before reaching them.
        apis = new ArrayList();
        wordOfTheDayById = new HashMap();
        wordles = new ArrayList();
    }

    public void parse(String json) {
        JSONParser parser = new JSONParser();
        try {
            // Malformed JSON throws ParseException here, which is caught at the end, so every
            // field keeps its previous value.
            JSONObject object = (JSONObject) parser.parse(json);
            JSONArray arr_apis = (JSONArray) object.get("apis");
            // Replaced on every call, so a second parse discards the earlier API entries.
            apis = new ArrayList<>();
            if (arr_apis != null && arr_apis.size() > 0)
            {
                for(int i = 0; i < arr_apis.size(); i++) {
                    JSONObject api = (JSONObject) arr_apis.get(i);
                    // Null array elements are skipped.
                    if (api != null) {
                        String apiName = api.get("name") != null ? api.get("name").toString() : "";
                        String apiEnabled = api.get("enabled") != null ? api.get("enabled").toString() : "0";
                        String apiLink = api.get("link") != null ? api.get("link").toString() : "";
                        String apiClientId = api.get("clientid") != null ? api.get("clientid").toString(): "";
                        String apiClientSecret = api.get("clientsecret") != null ? api.get("clientsecret").toString() : "";
                        ApiConfig ap = new ApiConfig(apiName, apiLink, apiEnabled, apiClientId, apiClientSecret);
                        apis.add(ap);
                    }


                }
            }
            // The weblink section must be present: it is used without a null check and only
            // ParseException is caught, so a missing section throws out of parse.
            JSONObject object_weblink = (JSONObject) object.get("weblink");

            String weblink_enabled = object_weblink.get("enabled") != null ? object_weblink.get("enabled").toString() : "0";
            String insert_code = object_weblink.get("insertcode") != null ? object_weblink.get("insertcode").toString() : "";
            String insert_link = object_weblink.get("insertlink") != null ? object_weblink.get("insertlink").toString() : "";
            String wlink = object_weblink.get("link") != null ? object_weblink.get("link").toString() : "";
            webLink = new WebLinkConfig(weblink_enabled, insert_code, insert_link, wlink);

            JSONObject object_word_definition = (JSONObject) object.get("worddefinition");
            if (object_word_definition != null) {
                // If the section is absent the field keeps its previous value, which is null on a
                // new instance.
                wordDefinitionLink = object_word_definition.get("link") != null ? object_word_definition.get("link").toString() : "";
            }

            JSONObject object_word_daylink = (JSONObject) object.get("wordofthedaylink");
            if (object_word_daylink != null) {
                wordOfTheDayLink = object_word_daylink.get("link") != null ? object_word_daylink.get("link").toString() : "";
            }

            // Unlike apis and wordles, this map is never cleared, so entries accumulate across
            // parse calls and a repeated id overwrites the earlier entry.
            JSONArray arr_wordoftheday = (JSONArray) object.get("wordoftheday");
            if (arr_wordoftheday != null && arr_wordoftheday.size() > 0) {
                for (int i = 0; i < arr_wordoftheday.size(); i++) {
                    JSONObject item = (JSONObject) arr_wordoftheday.get(i);
                    if (item != null) {
                        String code = item.get("code") != null ? item.get("code").toString() : "";
                        String link = item.get("link") != null ? item.get("link").toString() : "";
                        String lang = item.get("lang") != null ? item.get("lang").toString() : "";
                        String langcode = item.get("langcode") != null ? item.get("langcode").toString() : "";
                        WordOfTheDayEntry row = new WordOfTheDayEntry(code, link, lang, langcode);
                        // Entries are keyed by the view id named "<code>_lang"
                        int id = AppConfig.context.getResources().getIdentifier(code + "_lang", "id", AppConfig.context.getPackageName());
                        // getIdentifier returns 0 when no view id matches, so every unmatched code
                        // shares key 0 and only the last one survives. Example: code "fr" looks up
                        // the id "fr_lang".
                        wordOfTheDayById.put(id, row);
                    }

                }
            }

            JSONArray arr_wordles = (JSONArray) object.get("wordle");
            // Reset before the loop, so a missing wordle section leaves an empty list.
            wordles = new ArrayList();
            if (arr_wordles != null && arr_wordles.size() > 0)
            {
                for(int i = 0; i < arr_wordles.size(); i++) {
                    JSONObject it = (JSONObject)arr_wordles.get(i);
                    if (it != null) {
                        String title = it.get("title") != null ? it.get("title").toString() : "";
                        String link = it.get("link") != null ? it.get("link").toString() : "";
                        String lang = it.get("lang") != null ? it.get("lang").toString() : "";
                        WordlePuzzle wp = new WordlePuzzle(title, link, lang);
                        wordles.add(wp);
                    }
                }
            }

        } catch (ParseException e) {

        }
    }
}
