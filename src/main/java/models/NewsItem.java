package models;

import java.util.Date;

/**
 * One news entry of news_list.php; the cards show its title and small image.
 */
public class NewsItem {
    public long id;
    public String title;
    /**
     * Holds sImg, the small image, which is the one the cards show.
     */
    public String imageUrl;

    /**
     * Only id, title and sImg are stored in the item.
     */
    public NewsItem(long id, String title, Date time, String intro, String content, String sImg, String bImg) {
        this.id = id;
        this.title = title;
        this.imageUrl = sImg;
    }
}
