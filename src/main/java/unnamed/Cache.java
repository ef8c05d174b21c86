package unnamed;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.NavigableSet;
import java.util.Set;

/** A temporary local storage, which is used to cache a remote resource. */
public interface Cache {

  /** Thrown when an error is encountered when trying to read from a {@link Cache}. */
  class CacheException extends IOException {

    /**
     * IOException(Throwable) takes its message from cause.toString() when cause is not null.
     */
    public CacheException(Throwable cause) {
      super(cause);
    }

    /**
     * For failures that have no underlying exception. Both constructors yield an IOException, so
     * IOException handlers catch these too.
     */
    public CacheException(String message) {
      super(message);
    }

  }

  /** Listener for {@link Cache} events. */
  interface Listener {

    /**
     * Called when a cache entry is added.
     *
     * @param cache The source of the event.
     * @param entry The added entry.
     */
    void onSpanAdded(Cache cache, CacheEntry entry);

    /**
     * Called when a cache entry is removed.
     *
     * @param cache The source of the event.
     * @param entry The removed entry.
     */
    void onSpanRemoved(Cache cache, CacheEntry entry);

    /**
     * Called when a cache entry is accessed and touched by the cache.
     *
     * @param cache The source of the event.
     * @param oldEntry The accessed entry.
     * @param newEntry The new entry.
     */
    void onSpanTouched(Cache cache, CacheEntry oldEntry, CacheEntry newEntry);

  }

  /** Releases the cache. */
  void release();

  /** Returns the set of the cache keys. */
  Set<String> getKeys();

  /** Returns all {@link CacheEntry} for the given key. */
  NavigableSet<CacheEntry> getCachedSpans(String key);

  /**
   * Obtains a cache entry for reading or writing
   *
   * @param key The key of the data being requested.
   * @param position The position of the data being requested.
   * @return The cache span, or null.
   * @throws CacheException If the entry could not be obtained.
   */
  @Nullable
  CacheEntry startReadWriteNonBlocking(String key, long position) throws CacheException;

  /**
   * Obtains a cache entry for reading or writing; may block.
   */
  CacheEntry startReadWrite(String key, long position) throws InterruptedException, CacheException;

  /**
   * Obtains a file into which data can be written and later committed into the cache.
   *
   * @param key the key whose data is being committed
   * @param position the position in the stream whose data is being committed
   * @param maxLength the maximum length allowed for the committed data
   */
  File startFile(String key, long position, long maxLength) throws CacheException;
  
  /**
   * Commits a file into the cache. Called when a file previously obtained by calling {@link
   * #startFile} has been populated and is ready to commit.
   *
   * @param file A newly populated file to be committed.
   */
  void commitFile(File file) throws CacheException;

  /**
   * Releases a {@link CacheEntry} which was previously obtained by calling {@link
   * #startReadWrite(String, long)} or {@link #startReadWriteNonBlocking(String, long)}.
   *
   * @param cacheSpan the {@link CacheEntry} being released.
   */
  void releaseSpan(CacheEntry cacheSpan) throws CacheException;

  /** Removes a {@link CacheEntry} previously obtained by calling a startReadWrite method. */
  void removeSpan(CacheEntry span);

  /** Returns the total disk space in bytes used by the cache. */
  long getTotalSpace();

  /** Returns the length of the cached content for a given {@code key} starting at a given
   *  {@code position}, in bytes. */
  long getCachedBytes(String key, long position, long length);

  /** Sets the content length for the given key. */
  void setContentLength(String key, long length) throws CacheException;

  /** Applies {@code mutations} to the values of the ContentMetadata for the given {@code key}. */
  void applyContentMetadataMutations(String key, ContentMetadataMutations mutations)
          throws CacheException;

  /** Returns metadata for the given {@code key}. */
  ContentMetadata getContentMetadata(String key);

  /** Returns the content length for the given key. */
  long getContentLength(String key);

}
