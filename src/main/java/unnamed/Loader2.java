package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * A loader that can be used to obtain data.
 *
 * @param <T> The type of data to load.
 */
public interface Loader2<T> {

    /**
     * Constructs a new loader for a given model.
     *
     * @param <T> The type of data in the loader.
     */
    interface LoaderFactory<T> {

        /**
         * Returns a {@link Loader2} for the given model.
         *
         * @param model The model representing the resource to be loaded.
         */
        @NonNull
        Loader2<T> createLoader(@NonNull T model);

        /**
         * Returns the data class handled by this factory.
         */
        @NonNull
        Class<T> getDataClass();

    }

    /**
     * 读取数据
     *
     * @return 读取的结果
     * @throws IOException 读取过程中出错会抛出异常
     */
    @NonNull
    T load() throws IOException;

    /**
     * Cancels this loader.
     */
    void cancel();
}
