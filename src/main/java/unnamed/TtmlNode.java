/*
 * Models one node of a TTML subtitle tree and turns the tree into cues for a given time. getCues
 * first collects active image divs with their resolved regions. Then pushStyles walks the tree,
 * appending text and line breaks into one builder per region and recording each node's builder
 * lengths around its children. applyStyles then uses those offsets to add style spans. startOfSpan
 * and endOfSpan are overwritten by every pushStyles call, so applyStyles gives correct spans only
 * right after pushStyles for the same time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class TtmlNode {

    public final String regionId;
    public final long startTimeUs;
    public final long endTimeUs;
    @Nullable
    public final TtmlStyle style;
    public final boolean containsText;
    @Nullable
    public final String[] styleIds;
    @Nullable
    public final String text;
    @Nullable
    public final String tag;
    @Nullable
    public final String id;
    // Builder lengths per region before and after this node's content.
    public final HashMap<String, Integer> startOfSpan;
    public final HashMap<String, Integer> endOfSpan;
    /**
     * Created by the first addChild call and null until then; getChildCount reports a null list as
     * 0.
     */
    public List<TtmlNode> children;

    /**
     * Creates an element node.
     *
     * @param uId The node's id, used for image divs.
     * @return The node.
     */
    public static TtmlNode buildNode(
            @Nullable String tag,
            long startTimeUs,
            long endTimeUs,
            @Nullable TtmlStyle style,
            @Nullable String[] styleIds,
            String regionId,
            @Nullable String uId) {
        // Element nodes carry no text, so containsText is false for them.
        return new TtmlNode(tag, null, startTimeUs, endTimeUs, style, styleIds, regionId, uId);
    }

    /**
     * Creates a text node
     *
     * @param text               The text of paragraph.
     * @return The node.
     */
    public static TtmlNode buildTextNode(String text) {
        // Both times are unset, so isActive always returns true for a text node. The empty region
        // id makes the node inherit its parent's region.
        return new TtmlNode(
                null,
                TtmlRenderUtil.applyTextElementSpacePolicy(text),
                -9223372036854775807L,
                -9223372036854775807L,
                /* style= */ null,
                /* styleIds= */ null,
                /* regionId= */ "",
                /* uId */ null);
    }

    public TtmlNode(
            @Nullable String tag,
            @Nullable String text,
            long startTimeUs,
            long endTimeUs,
            @Nullable TtmlStyle style,
            @Nullable String[] styleIds,
            String regionId,
            @Nullable String id) {
        this.tag = tag;
        this.text = text;
        this.id = id;
        this.style = style;
        this.styleIds = styleIds;
        this.containsText = text != null;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // An empty regionId means the region is inherited from the parent, as resolved in
        // pushStyles and collectImageIds.
        this.regionId = Assertions.checkNotNull(regionId);
        startOfSpan = new HashMap<>();
        endOfSpan = new HashMap<>();
    }

    public void addChild(TtmlNode child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }

    /**
     * Merges the node's own style, its style ids and the global styles into one resolved style and
     * spans it from start to end; nothing is applied when the result is null.
     */
    public final void applyStyle(
            Map<String, TtmlStyle> globalStyles, SpannableStringBuilder builder, int start, int end) {
        TtmlStyle resolvedStyle =
                TtmlRenderUtil.resolveStyle(style, styleIds, globalStyles);
        if (resolvedStyle != null) {
            TtmlRenderUtil.applyStylesToSpan(builder, start, end, resolvedStyle);
        }
    }

    /**
     * Example: " a  b \n c " becomes " a b \n c ", then "a b \n c ", then "a b \nc ", then "a b
     * \nc", and finally "a b\nc".
     */
    public final SpannableStringBuilder normalizeText(SpannableStringBuilder builder) {
        // Collapse runs of spaces and trim white space around line feeds
        int builderLength = builder.length();
        // builderLength is reduced after each delete so that the loop bound follows the shrinking
        // text.
        for (int charPosition = 0; charPosition < builderLength; charPosition++) {
            if (builder.charAt(charPosition) == ' ') {
                int spaceChars = 1;
                while (charPosition + spaceChars < builder.length()
                        && builder.charAt(charPosition + spaceChars) == ' ') {
                    spaceChars++;
                }

                int extraSpaces = spaceChars - 1;
                if (extraSpaces > 0) {
                    // Deleting from charPosition keeps the last space of the run. For three spaces
                    // at 4 to 6, delete(4, 6) leaves one space at 4.
                    builder.delete(charPosition, charPosition + extraSpaces);
                    builderLength -= extraSpaces;
                }
            }
        }
        if (builderLength > 0 && builder.charAt(0) == ' ') {
            builder.delete(0, 1);
            builderLength--;
        }
        for (int charPosition = 0; charPosition < builderLength - 1; charPosition++) {
            if (builder.charAt(charPosition) == '\n' && builder.charAt(charPosition + 1) == ' ') {
                builder.delete(charPosition + 1, charPosition + 2);
                builderLength--;
            }
        }
        if (builderLength > 0 && builder.charAt(builderLength - 1) == ' ') {
            builder.delete(builderLength - 1, builderLength);
            builderLength--;
        }
        for (int charPosition = 0; charPosition < builderLength - 1; charPosition++) {
            if (builder.charAt(charPosition) == ' ' && builder.charAt(charPosition + 1) == '\n') {
                builder.delete(charPosition, charPosition + 1);
                builderLength--;
            }
        }
        // Only one trailing line feed is removed.
        if (builderLength > 0 && builder.charAt(builderLength - 1) == '\n') {
            builder.delete(builderLength - 1, builderLength);
        }
        return builder;
    }

    public TtmlNode getChild(int index) {
        if (children == null) {
            // A node with no children throws IndexOutOfBoundsException for any index, as an empty
            // list would.
            throw new IndexOutOfBoundsException();
        }
        return children.get(index);
    }

    public int getChildCount() {
        return children == null ? 0 : children.size();
    }

    /**
     * Returns the {@link Cue}s of the sub-tree active at {@code timeUs}: one bitmap cue per
     * active image div and one text cue per region with text.
     * <p>
     * Recursively concatenates all the text from the child nodes. All the spans are added with
     * inclusive start and end indices.
     *
     * @param timeUs        The time to query.
     * @param globalStyles  Styles by id.
     * @param regionMap     Regions by id.
     * @param imageMap      Base64 image data by id.
     */
    public List<Cue> getCues(
            long timeUs, Map<String, TtmlStyle> globalStyles, Map<String, TtmlRegion> regionMap, Map<String, String> imageMap) {
        List<Pair<String, String>> regionImageIds = new ArrayList<>();
        collectImageIds(timeUs, regionId, regionImageIds);

        // A TreeMap keeps the region ids sorted, so text cues come out in region-id order.
        TreeMap<String, SpannableStringBuilder> regionTextMap = new TreeMap<>();
        // pushStyles must run first because it fills the builders and records the offsets that
        // applyStyles reads.
        pushStyles(timeUs, /* descendsPNode= */ false, /* inheritedRegion= */ regionId, regionTextMap);
        applyStyles(timeUs, globalStyles, regionTextMap);

        List<Cue> cues = new ArrayList<>();

        // Image cues are added before any text cue.
        for (Pair<String, String> regionImageId : regionImageIds) {
            String base64 = imageMap.get(regionImageId.second);
            // An image id with no entry in imageMap produces no cue.
            if (base64 == null) {
                continue;
            }
            byte[] bitmapData = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
            // The region must be present in regionMap; a missing one throws NullPointerException
            // when its fields are read.
            TtmlRegion region = regionMap.get(regionImageId.first);
            cues.add(new Cue(bitmap,
                    region.position,
                    Cue.ANCHOR_TYPE_START,
                    region.line,
                    region.lineAnchor,
                    region.width,
                    Cue.DIMEN_UNSET
            ));
        }

        for (Map.Entry<String, SpannableStringBuilder> regionEntry : regionTextMap.entrySet()) {
            TtmlRegion region = regionMap.get(regionEntry.getKey());
            SpannableStringBuilder text = regionEntry.getValue();
            // The text is normalized in place before it becomes the cue text.
            normalizeText(text);

            // Each region yields one text cue, placed by that region's line, anchor, position,
            // width and text size.
            cues.add(new Cue(text, null, region.line, region.lineType, region.lineAnchor,
                    region.position, Integer.MIN_VALUE, region.width,
                    region.textSizeType, region.textSize));
        }

        return cues;
    }

    /**
     * Adds event times for all inline time markers and the start/end times of all TtmlNodes that
     * make up the sub-tree with this node as root.
     *
     * @param eventTimeUsSet A set used to collect the events.
     * @param descendsPNode  Whether one or more of the node's ancestors is a paragraph pNode.
     */
    public final void addEventTimes(TreeSet<Long> eventTimeUsSet, boolean descendsPNode) {
        // Times are recorded for any node under a paragraph, for the paragraph itself and for a
        // div with an id; unset times are skipped.
        boolean isPNode = "p".equals(tag);
        boolean isDivNode = "div".equals(tag);
        if (descendsPNode || isPNode || isDivNode && id != null) {
            if (startTimeUs != -9223372036854775807L) {
                eventTimeUsSet.add(startTimeUs);
            }
            if (endTimeUs != -9223372036854775807L) {
                eventTimeUsSet.add(endTimeUs);
            }
        }
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            // Only paragraph status is passed down. A div with an id does not make its children
            // count unless they are paragraphs or lie under one.
            children.get(i).addEventTimes(eventTimeUsSet, descendsPNode || isPNode);
        }
    }

    /**
     * Returns the sorted array of unique events times for all inline time markers and the start/end
     * times of all paragraph pNodes in the sub-tree with this node as root.
     */
    public long[] getEventTimesUs() {
        // The TreeSet removes duplicates and sorts, so times {5, 2, 5} become [2, 5].
        TreeSet<Long> eventTimeUsSet = new TreeSet<>();
        addEventTimes(eventTimeUsSet, false);
        long[] eventTimesUs = new long[eventTimeUsSet.size()];

        int i = 0;
        for (long timeUs : eventTimeUsSet) {
            eventTimesUs[i++] = timeUs;
        }
        return eventTimesUs;
    }

    // -9223372036854775807L marks an unset start or end time.
    public boolean isActive(long timeUs) {
        // Example: with start 1,000,000 and end 2,000,000, the node is active at 1,000,000 but not
        // at 2,000,000, because the end is exclusive. An unset bound leaves that side open.
        return (startTimeUs == -9223372036854775807L && endTimeUs == -9223372036854775807L)
                || (startTimeUs <= timeUs && endTimeUs == -9223372036854775807L)
                || (startTimeUs == -9223372036854775807L && timeUs < endTimeUs)
                || (startTimeUs <= timeUs && timeUs < endTimeUs);
    }

    public final void collectImageIds(
            long timeUs,
            String inheritedRegion,
            List<Pair<String, String>> regionIdMap) {
        // An empty regionId takes the parent's resolved region.
        String resolvedRegionId = "".equals(regionId) ? inheritedRegion : this.regionId;
        // An active div with an id is recorded and its subtree is not visited. Inactive nodes,
        // however, still pass the search on to their children.
        if (isActive(timeUs) && "div".equals(tag) && id != null) {
            regionIdMap.add(new Pair<>(resolvedRegionId, id));
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).collectImageIds(timeUs, resolvedRegionId, regionIdMap);
        }
    }

    public final void applyStyles(
            long timeUs,
            Map<String, TtmlStyle> globalStyles,
            Map<String, SpannableStringBuilder> regionOutputs) {
        // An inactive node and its whole subtree are skipped, just as pushStyles recorded no
        // offsets for them.
        if (!isActive(timeUs)) {
            return;
        }
        for (Map.Entry<String, Integer> entry : endOfSpan.entrySet()) {
            String regionId = entry.getKey();
            // A region that first appeared inside this node has no start entry, so its span starts
            // at 0.
            int start = startOfSpan.containsKey(regionId) ? startOfSpan.get(regionId) : 0;
            int end = entry.getValue();
            // No style is applied where the node added nothing to that region.
            if (start != end) {
                applyStyle(globalStyles, regionOutputs.get(regionId), start, end);
            }
        }

        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).applyStyles(timeUs, globalStyles, regionOutputs);
        }
    }

    public final void pushStyles(
            long timeUs,
            boolean descendsPNode,
            String inheritedRegion,
            Map<String, SpannableStringBuilder> regionOutputs) {
        // Offsets from an earlier call are cleared, so a node that is skipped this time (metadata,
        // text, br or inactive) leaves no spans for applyStyles.
        startOfSpan.clear();
        endOfSpan.clear();
        if ("metadata".equals(tag)) {
            // Ignore metadata
            return;
        }
        String resolvedRegionId = "".equals(regionId) ? inheritedRegion : this.regionId;
        // Text and br are appended only under a paragraph. Outside one, they fall through to the
        // active check and add nothing of their own.
        if (containsText && descendsPNode) {
            getOrCreateBuilder(resolvedRegionId, regionOutputs).append(text);
        } else if ("br".equals(tag) && descendsPNode) {
            getOrCreateBuilder(resolvedRegionId, regionOutputs).append('\n');
        } else if (isActive(timeUs)) {
            // This is a container node, which can be partially or fully active.
            for (Map.Entry<String, SpannableStringBuilder> regionEntry : regionOutputs.entrySet()) {
                // These lengths are taken before the children run; together with endOfSpan
                // afterwards, they mark what this node added to each region.
                startOfSpan.put(regionEntry.getKey(), regionEntry.getValue().length());
            }

            boolean isPNode = "p".equals(tag);
            for (int i = 0; i < getChildCount(); i++) {
                getChild(i).pushStyles(timeUs, descendsPNode || isPNode, resolvedRegionId, regionOutputs);
            }

            // A paragraph is closed in its resolved region only after all its children have
            // appended.
            if (isPNode) {
                TtmlRenderUtil.endParagraph(getOrCreateBuilder(resolvedRegionId, regionOutputs));
            }

            for (Map.Entry<String, SpannableStringBuilder> regionEntry : regionOutputs.entrySet()) {
                endOfSpan.put(regionEntry.getKey(), regionEntry.getValue().length());
            }
        }
    }

    public static SpannableStringBuilder getOrCreateBuilder(
            String regionId, Map<String, SpannableStringBuilder> regionOutputs) {
        // The builder for a region is created empty the first time that region is written.
        if (!regionOutputs.containsKey(regionId)) {
            regionOutputs.put(regionId, new SpannableStringBuilder());
        }
        return regionOutputs.get(regionId);
    }
}
