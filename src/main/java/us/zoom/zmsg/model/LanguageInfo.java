package us.zoom.zmsg.model;

/** A translation target language: its name, its display name and whether it is the selected one. */
public class LanguageInfo {
    private final String languageName;
    private final String displayName;
    private boolean selected;

    public LanguageInfo(String languageName, String displayName) {
        this.languageName = languageName;
        this.displayName = displayName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
