/*
 * Converts between byte arrays and base64 text, with the caller supplying the 64-entry output
 * alphabet for encoding. Decoding trims trailing filler, accepts two alternative codes each for
 * the values 62 and 63, and returns null on any other character or on an impossible length.
 */
package unnamed;

import java.util.Arrays;

public final class Base64Utils {
  public static final byte[] emptyBytes = ByteCodecs.Companion.of("").getBytes();

  static {
    ByteCodecs.Companion.of("").getBytes();
  }

  public static final byte[] decodeBase64ToArray(String str) {
    ParamChecks.checkNotNull(str, "$this$decodeBase64ToArray");

    int endIndex = str.length();
    // Trailing filler is dropped before sizing; e.g. "TWE=" leaves 3 characters and 3*6/8 = 2
    // bytes.
    while (endIndex > 0) {
      char last = str.charAt(endIndex - 1);
      //判断是否是无用的尾部字符
      if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
        break;
      }
      endIndex--;
    }

    // Inner whitespace is still counted here, so the array can be too long; the copy at the end
    // trims it to bufferSize.
    int newLength = (int) ((long) endIndex * 6L / 8L);
    byte[] result = new byte[newLength];
    int charCount = 0;
    int buffer = 0;
    int bufferSize = 0;

    for (int index = 0; index < endIndex; ++index) {
      int bits = str.charAt(index);
      if (65 <= bits && 90 >= bits) {
        bits = bits - 65;
      } else if (97 <= bits && 122 >= bits) {
        bits = bits - 97 + 26;
      } else if (48 <= bits && 57 >= bits) {
        bits = bits - 48 + 52;
      } else if (bits == 43 || bits == 45) {
        bits = 62;
      } else if (bits == 47 || bits == 95) {
        bits = 63;
      } else if (bits == '\n' || bits == '\r' || bits == ' ' || bits == '\t') {
        continue;
      } else {
        return null;
      }

      // buffer keeps growing past 24 bits, but each flush takes bits 16–23, 8–15 and 0–7, so only
      // the last four characters count.
      buffer = buffer << 6 | bits;
      charCount++;
      if (charCount % 4 == 0) {
        result[bufferSize++] = (byte) (buffer >> 16);
        result[bufferSize++] = (byte) (buffer >> 8);
        result[bufferSize++] = (byte) buffer;
      }
    }

    switch (charCount % 4) {
      case 0:
      default:
        break;
      case 1:
        // One leftover character holds 6 bits, too few for a byte, so the input is rejected.
        return null;
      case 2:
        // Two characters hold 12 bits; shifting left 12 then right 16 keeps the top 8 as the one
        // output byte.
        result[bufferSize++] = (byte) (buffer << 12 >> 16);
        break;
      case 3:
        // Three characters hold 18 bits; shifting by 6 aligns them to 24 so the top two bytes are
        // written.
        int realBuffer = buffer << 6;
        result[bufferSize++] = (byte) (realBuffer >> 16);
        result[bufferSize++] = (byte) (realBuffer >> 8);
    }

    if (bufferSize == result.length) {
      return result;
    } else {
      byte[] copy = Arrays.copyOf(result, bufferSize);
      ParamChecks.checkExpressionValue(copy, "java.util.Arrays.copyOf(this, newSize)");
      return copy;
    }
  }

  public static final String encodeBase64(byte[] data, byte[] map) {
    ParamChecks.checkNotNull(data, "$this$encodeBase64");
    ParamChecks.checkNotNull(map, "map");
    int inputLength = data.length;
    // Four output bytes per started group of three; e.g. 4 input bytes need 8.
    byte[] out = new byte[(inputLength + 2) / 3 * 4];
    int end = inputLength - inputLength % 3;
    int inIndex = 0;
    int outIndex = 0;

    while (inIndex < end) {
      byte b0 = data[inIndex++];
      byte b1 = data[inIndex++];
      byte b2 = data[inIndex++];
      // Indexes range from 0 to 63, so map must hold at least 64 entries.
      out[outIndex++] = map[(b0 & 0xff) >> 2];
      out[outIndex++] = map[(b0 & 3) << 4 | (b1 & 0xff) >> 4];
      out[outIndex++] = map[(b1 & 0xf) << 2 | (b2 & 0xff) >> 6];
      out[outIndex++] = map[b2 & 0x3f];
    }

    switch (inputLength - end) {
      case 1: {
        byte b0 = data[inIndex];
        out[outIndex++] = map[(b0 & 0xff) >> 2];
        out[outIndex++] = map[(b0 & 3) << 4];
        // One leftover byte yields two characters and the last two slots of the group are filled
        // with byte 61.
        out[outIndex + 1] = out[outIndex] = (byte) 61;
        break;
      }
      case 2: {
        byte b0 = data[inIndex];
        byte b1 = data[inIndex + 1];
        out[outIndex++] = map[(b0 & 0xff) >> 2];
        out[outIndex++] = map[(b0 & 3) << 4 | (b1 & 0xff) >> 4];
        out[outIndex++] = map[(b1 & 0xf) << 2];
        out[outIndex] = (byte) 61;
        break;
      }
      default:
        break;
    }

    return Base64Encoder.encode(out);
  }

  public static String encodeBase64$default(byte[] data, byte[] map, int mask, Object unused) {
    return encodeBase64(data, (mask & 1) != 0 ? emptyBytes : map);
  }
}
