package model;

/**
 * Text of a section row, with the colour of its icon.
 */
public class SectionItem {
    private final String text;
    private int iconRes;

    public SectionItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
