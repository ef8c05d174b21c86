package unnamed;

/**
 * Where a page's thumbnail sat on the opening screen, for an enter or exit animation between the
 * thumbnail and the full-size page. The picker screens turn those animations off.
 */
public class ViewData {
    public float targetX;
    public float targetY;
    public float targetWidth;
    public float targetHeight;
}
