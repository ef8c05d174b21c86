package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 用于提供二进制数据进行传递
 */
public interface DataSource {

  /**
   * 打开数据源提供数据传输
   */
  long open(DataSpec dataSpec) throws IOException;

  /**
   * 读取数据
   */
  int read(byte[] buffer, int offset, int readLength) throws IOException;

  /**
   * Returns the URI from which data is being read.
   */
  @Nullable
  Uri getUri();

  /**
   * 获取响应头
   */
  Map<String, List<String>> getResponseHeaders();

  /**
   * Adds a {@link TransferListener}.
   *
   * @param transferListener The listener to be added.
   */
  void addTransferListener(TransferListener transferListener);

  /**
   * 关闭数据源
   */
  void close() throws IOException;

  /** A factory for {@link DataSource} instances. */
  interface Factory {

    /** Creates a {@link DataSource} instance. */
    DataSource create();
  }

}
