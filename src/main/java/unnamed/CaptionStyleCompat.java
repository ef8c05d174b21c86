package unnamed;

import com.google.android.exoplayer2.util.Util;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.accessibility.CaptioningManager.CaptionStyle;

/**
 * Describes the style in which captions should be rendered.
 */
public final class CaptionStyleCompat {

  /** The default caption style. */
  public static final CaptionStyleCompat DEFAULT =
      new CaptionStyleCompat(
          Color.WHITE,
          Color.BLACK,
          Color.TRANSPARENT,
          /* edgeType= */ 0,
          Color.WHITE,
          /* typeface= */ null);

  /**
   * @see android.view.accessibility.CaptioningManager.CaptionStyle#foregroundColor
   */
  public final int foregroundColor;

  /**
   * @see android.view.accessibility.CaptioningManager.CaptionStyle#backgroundColor
   */
  public final int backgroundColor;

  /**
   * @see android.view.accessibility.CaptioningManager.CaptionStyle#windowColor
   */
  public final int windowColor;

  /**
   * @see android.view.accessibility.CaptioningManager.CaptionStyle#edgeType
   */
  public final int edgeType;

  /**
   * @see android.view.accessibility.CaptioningManager.CaptionStyle#edgeColor
   */
  public final int edgeColor;

  /**
   * @see android.view.accessibility.CaptioningManager.CaptionStyle#getTypeface()
   */
  public final Typeface typeface;

  /**
   * Creates a set of styling parameters for rendering captions.
   *
   * @param foregroundColor The preferred foreground color.
   * @param backgroundColor The preferred background color.
   * @param windowColor The preferred window color.
   * @param edgeType The preferred edge type.
   * @param edgeColor The preferred edge color.
   * @param typeface The preferred typeface.
   */
  public CaptionStyleCompat(
      int foregroundColor,
      int backgroundColor,
      int windowColor,
      int edgeType,
      int edgeColor,
      Typeface typeface) {
    this.foregroundColor = foregroundColor;
    this.backgroundColor = backgroundColor;
    this.windowColor = windowColor;
    this.edgeType = edgeType;
    this.edgeColor = edgeColor;
    this.typeface = typeface;
  }

  /**
   * Returns a {@link CaptionStyleCompat} equivalent to the provided {@link CaptionStyle}.
   */
  @TargetApi(19)
  public static CaptionStyleCompat fromCaptionStyle(CaptionStyle captionStyle) {
    // Only API 21 and later can report which attributes the user actually set. Below that, every
    // field is copied as is.
    return Util.SDK_INT >= 21
        ? fromCaptionStyleV21(captionStyle)
        : fromCaptionStyleV19(captionStyle);
  }

  @TargetApi(19)
  public static CaptionStyleCompat fromCaptionStyleV19(CaptionStyle captionStyle) {
    // This API level has no window color, so transparent is used.
    return new CaptionStyleCompat(
        captionStyle.foregroundColor,
        captionStyle.backgroundColor,
        Color.TRANSPARENT,
        captionStyle.edgeType,
        captionStyle.edgeColor,
        captionStyle.getTypeface());
  }

  @TargetApi(21)
  public static CaptionStyleCompat fromCaptionStyleV21(CaptionStyle captionStyle) {
    // Each attribute the user left unset falls back to DEFAULT. The typeface is copied as is and
    // may be null.
    return new CaptionStyleCompat(
        captionStyle.hasForegroundColor() ? captionStyle.foregroundColor : DEFAULT.foregroundColor,
        captionStyle.hasBackgroundColor() ? captionStyle.backgroundColor : DEFAULT.backgroundColor,
        captionStyle.hasWindowColor() ? captionStyle.windowColor : DEFAULT.windowColor,
        captionStyle.hasEdgeType() ? captionStyle.edgeType : DEFAULT.edgeType,
        captionStyle.hasEdgeColor() ? captionStyle.edgeColor : DEFAULT.edgeColor,
        captionStyle.getTypeface());
  }
}
