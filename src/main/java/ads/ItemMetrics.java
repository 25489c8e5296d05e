/*
 * Read-only holder of a title, a subtitle and two float dimensions.
 */
package ads;

public class ItemMetrics {

    private String title;
    private String subtitle;
    private float width;
    private float height;

    /**
     * Only title, subtitle, x and y are kept: getWidth returns x and getHeight returns y, while
     * description, width, height, x1 and y1 are ignored.
     */
    public ItemMetrics(String title, String description, String subtitle, float width, float height, float x, float y, float x1, float y1) {
        this.title = title;
        this.subtitle = subtitle;
        this.width = x;
        this.height = y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
