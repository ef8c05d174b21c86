package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/** Factory for {@link RequestClient} instances. */
public final class ContextClientFactory implements DataSource.Factory {

    public final Context context;
    @Nullable
    public final TransferListener options;
    public final DataSource.Factory delegate;


    public ContextClientFactory(
            Context context,
            @Nullable TransferListener listener,DataSource.Factory baseDataSourceFactory) {
        // Holds the application context, so the factory doesn't keep a shorter-lived context
        // alive.
        this.context = context.getApplicationContext();
        this.options = listener;
        this.delegate = baseDataSourceFactory;

    }


    @Override
    public RequestClient createDataSource() {
        // Each call wraps a new source from delegate.
        RequestClient requestClient =
                new RequestClient(
                        context,

                        delegate.createDataSource());

        // The listener is optional. Without it, nothing is attached.
        if (options != null) {
            requestClient.addTransferListener(options);
        }
        return requestClient;
    }
}
