/*
 * One link from the settings file, filled by Gson through the public field names.
 */
package model;

/**
 * A web link of the settings file: colours are hex without the leading '#', and scripts run in
 * the page after it loads.
 */
public class LinkItem {
    public String title;
    public String url;
    public String[] scripts;
    public String backgroundColor;
    public String textColor;
    public String borderColor;
}
