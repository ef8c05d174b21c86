package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

public final class ExtractorLoadable extends BaseChunkLoader {

  public final ExtractorOutputHolder extractorHolder;

  /**
   * Volatile so that the read loop sees the flag set by cancelLoad.
   */
  public volatile boolean loadCanceled;
  public static final PositionHolder positionHolder = new PositionHolder();
  public long position;

  public ExtractorLoadable(
      DataSource dataSource,
      DataSpec initialDataSpec,
      Format trackFormat,
      int trackSelectionReason,
      @Nullable Object trackSelectionData,
      ExtractorOutputHolder extractorHolder) {
    // Data type 2, start and end times left unset.
    super(dataSource, initialDataSpec, 2, trackFormat, trackSelectionReason,
        trackSelectionData, -9223372036854775807L, -9223372036854775807L);
    this.extractorHolder = extractorHolder;
  }

  @Override
  public void load() throws IOException, InterruptedException {
    // Get the dataSpec at the current position being loaded.
    DataSpec loadDataSpec = this.dataSpec.subrange(this.position);

    try {
      // Create and open the input.
      ExtractorInput input = new ExtractorInputWindow(
          this.dataSource,
          loadDataSpec.absoluteStreamPosition,
          this.dataSource.open(loadDataSpec)
      );

      // A zero position means this is the first load, so the extractor is set up only then; a
      // resumed load keeps its state and carries on.
      if (this.position == 0) extractorHolder.init(null, -9223372036854775807L, -9223372036854775807L);

      try {
        // Load and decode the sample data until the extractor stops returning 0 or the load is canceled.
        Extractor extractor = extractorHolder.extractor;
        int result = 0;
        while (result == 0 && !loadCanceled) {
          result = extractor.read(input, positionHolder);
        }
        Checks.checkState(result != 1);
      } finally {
        // This runs even on cancel or error, so the next load resumes from the consumed offset,
        // relative to the chunk start. Example: chunk at 1000, input at 1500 gives position 500.
        this.position = input.getPosition() - this.dataSpec.absoluteStreamPosition;
      }
    } finally {
      // Runs whether opening or reading throws.
      ByteUtil.closeQuietly(dataSource);
    }
  }

  @Override
  public void cancelLoad() {
    loadCanceled = true;
  }
}
