/*
 * One catalog entry, filled by Gson through the public field names.
 */
package model;

/**
 * One app of the other-apps catalog: iconPath is the icon's path in storage.
 */
public class AppItem {
    public String name;
    public String packageName;
    public String description;
    public String iconPath;
}
