/*
 * Creates DefaultDataSource instances that each wrap a fresh data source from the delegate
 * factory, using the application context, and attaches the optional transfer listener to each one.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/** Factory for {@link DefaultDataSource} instances. */
public final class ContextClientFactory implements DataSource.Factory {

    public final Context context;
    @Nullable
    public final TransferListener options;
    public final DataSource.Factory delegate;


    public ContextClientFactory(
            Context context,
            @Nullable TransferListener listener,DataSource.Factory baseDataSourceFactory) {
        // Keeps the application context rather than the one passed in, so a long-held factory does
        // not keep an activity alive.
        this.context = context.getApplicationContext();
        this.options = listener;
        this.delegate = baseDataSourceFactory;

    }


    @Override
    public DefaultDataSource createDataSource() {
        // Each call asks the delegate for a new data source, so no underlying source is shared
        // between returned instances.
        DefaultDataSource requestClient =
                new DefaultDataSource(
                        context,

                        delegate.createDataSource());

        // No listener is attached when options is null.
        if (options != null) {
            requestClient.addTransferListener(options);
        }
        return requestClient;
    }
}
