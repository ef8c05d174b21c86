package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import java.io.EOFException;
import java.io.IOException;

/**
 * Peeks ID3 data from the input provided.
 */
public final class Id3Peeker {

  public final ParsableByteArray scratch;

  public Id3Peeker() {
    scratch = new ParsableByteArray(10); // ID3 header length
  }

  /**
   * Peeks the ID3 tags at the current peek position, decoding the first one. Afterwards the peek
   * position is reset and advanced past all peeked ID3 tags.
   *
   * @param input The {@link ExtractorInput} from which to peek data.
   * @param id3FramePredicate An optional predicate to determine which frames to parse.
   * @return The metadata decoded from the first peeked ID3 tag, or null if no ID3 tag is present.
   * @throws IOException If an error occurred peeking from the input.
   * @throws InterruptedException If the thread is interrupted.
   */
  @Nullable
  public Metadata read(ExtractorInput input, @Nullable Id3Decoder.FramePredicate id3FramePredicate)
      throws IOException, InterruptedException {
    @Nullable Metadata metadata = null;
    int peekedId3Bytes = 0;
    while (true) {
      try {
        input.peekFully(scratch.getData(), 0, 10);
      } catch (EOFException e) {
        // Not enough data left for an ID3 header, so stop looking for tags.
        break;
      }
      scratch.setPosition(0);
      int id = scratch.readUnsignedInt24();
      if (id != Id3Decoder.ID3_TAG) {
        // Not an ID3 tag.
        break;
      }
      scratch.skipBytes(3); // major_version, minor_version, flags
      int framesLength = scratch.readSynchSafeInt();
      int tagLength = 10 + framesLength;
      if (metadata == null) {
        long inputLength = input.getLength();
        if (inputLength != -1L && input.getPeekPosition() + framesLength > inputLength) {
          throw new EOFException();
        }
        byte[] id3Data = new byte[tagLength];
        System.arraycopy(scratch.getData(), 0, id3Data, 0, 10);
        input.peekFully(id3Data, 10, framesLength);
        metadata = new Id3Decoder(id3FramePredicate).decode(id3Data, tagLength);
      } else {
        input.advancePeekPosition(framesLength);
      }
      peekedId3Bytes += tagLength;
    }
    input.resetPeekPosition();
    input.advancePeekPosition(peekedId3Bytes);
    return metadata;
  }

}
