/*
 * Each static check ignores both its filter and its node and returns true, for elements,
 * attributes, text and comments alike.
 */
package unnamed;

/**
 * Checks that accept every node.
 */
public final class PermissiveFilters {
    public static boolean acceptElement(NodeFilter filter, ElementNode node) {
        return true;
    }

    public static boolean acceptAttribute(NodeFilter filter, AttributeNode node) {
        return true;
    }

    public static boolean acceptText(NodeFilter filter, TextNode node) {
        return true;
    }

    public static boolean acceptComment(NodeFilter filter, CommentNode node) {
        return true;
    }
}
