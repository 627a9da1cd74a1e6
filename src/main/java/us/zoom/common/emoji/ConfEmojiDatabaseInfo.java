package us.zoom.common.emoji;

/**
 * The emoji category ConfEmojiHelper currently serves and whether it comes from the database.
 */
public class ConfEmojiDatabaseInfo {

    public enum CategoryEnum {
    }

    CategoryEnum category;
    boolean databaseFlag;
}
