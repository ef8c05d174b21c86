/*
 * Callbacks for the stages of a data transfer: initializing, start, bytes moved and end. Each
 * receives the source, its DataSpec and whether the transfer goes over the network.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

public interface TransferListener {

  void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork);

  void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork);

  void onBytesTransferred(
      DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

  void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork);
}
