// Stand-in for the UI framework's names of the tags, attributes, selection policies and styles of
// panel definitions, as the renderer gives them. Indexes the framework does not use are null.
package com.ibm.ui.framework;

public class UITags
{
    public static final String[] AUIMLTags = {
        null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        "GROUP", "DISPLAY-GROUP", "CHOICE", "TABLE", "ROW", "LIST", "TREE", "NODE", "MENU", null,
        "TOOLBAR", "ACTION", null, "STRING", "NUMBER", "DATE", "TIME", "BOOLEAN", "IMAGE", "AUDIO"};

    public static final String[] AUIMLAttribs = {
        "STATE", null, "VALUE", null, null, null, "UPDATE-BEAN", null, null, null, null, "NOTIFY-COMPLETE",
        null, null, "ACTION-LISTENER", null, "SELECTION-POLICY", null, null, null, null, null, null,
        "FORMATTER-BINDING", null, null, null, null, null, null, null, null, null, null, null, null,
        null, "ENUMERATION"};

    public static final String[] POLICYStrings = {"SINGLE", "MULTIPLE"};

    public static final String[] STYLEStrings = {"PLAIN", "TABBED", "WIZARD"};
}
