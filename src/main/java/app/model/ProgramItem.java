package app.model;

/**
 * One school program tile: its title and picture.
 */
public class ProgramItem {
    public String title;
    /**
     * The fields are public and mutable, and nothing checks them.
     */
    public int imageResId;

    public ProgramItem(String title, int imageResId) {
        this.title = title;
        this.imageResId = imageResId;
    }
}
