/*
 * Holds the web-link setting read from configuration.
 */
package app.translator;

public class WebLinkConfig {
    public boolean enabled;
    public String insertCode;
    public String insertLink;
    public String link;

    public WebLinkConfig(String enabled, String insertCode, String insertLink, String link) {
        // Only "0" after trimming disables it, as in ApiConfig; unlike there, the three strings
        // are stored untrimmed.
        this.enabled = !enabled.trim().equals("0");
        this.insertCode = insertCode;
        this.insertLink = insertLink;
        this.link = link;
    }

    public String getInsertCode() {
        return insertCode;
    }

    public String getInsertLink() {
        return insertLink;
    }

    public String getLink() {
        return link;
    }
}
