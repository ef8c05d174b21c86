/*
 * Turns a list of StreamKey values into one value of type T.
 */
package unnamed;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/**
 * 数据转换
 */
public interface ListConverter<T> {
    T convert(List<StreamKey> data);
}
