/*
 * Holds one API entry (name, link, enable flag and client credentials) built from strings.
 */
package app.translator;

public class ApiConfig {
    public boolean enabled;
    public String link;
    public String name;
    public String clientId;
    public String clientSecret;

    public ApiConfig (String name,
                      String link,
                      String enabled,
                      String clientId,
                      String clientSecret) {
        // Every argument is trimmed, so none may be null; DictionaryConfig.parse passes empty
        // strings or "0" for missing keys.
        this.name = name.trim();
        this.link = link.trim();
        // Only a value that trims to exactly "0" disables the entry; "", "1" and "false" all
        // enable it.
        this.enabled = !enabled.trim().equals("0");
        this.clientId = clientId.trim();
        this.clientSecret = clientSecret.trim();
    }
    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
