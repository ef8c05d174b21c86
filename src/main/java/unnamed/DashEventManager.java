package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Tracks the presentation times carried by DASH emsg event messages and asks the listener to
 * refresh the manifest when they are reached.
 */
public final class DashEventManager implements Handler.Callback {

  public interface Listener {

    void onEventTime(long timeUs);

    void onEventsAvailable();
  }

  /**
   * Sentinel for "no time". It is only ever compared by equality, so no real timestamp may take
   * this value.
   */
  private static final long TIME_UNSET = -9223372036854775807L;

  private static final String URN_EVENT_DASH_VALUE_1 = "1";
  private static final String URN_EVENT_DASH_VALUE_2 = "2";
  private static final String URN_EVENT_DASH_VALUE_3 = "3";
  private static final String URN_EVENT_MADS_1 = "urn:mpeg:dash:event:2012";

  private w20 manifest;
  private final Listener listener;
  /**
   * Maps an event's presentation time to the earliest media time at which a message carrying it
   * was read. It is a TreeMap so that ceilingEntry finds the first event at or after a given time.
   */
  private final TreeMap<Long, Long> pendingEvents;
  private final Handler handler;
  private final a00 decoder;
  private final k70 allocator;

  private long eventTimeUs;
  private long lastChunkTimeUs;
  private boolean published;
  private boolean released;
  private long lastReportedUs;

  public DashEventManager(
      w20 manifest,
      Listener listener,
      k70 allocator) {
    this.manifest = manifest;
    this.listener = listener;
    this.allocator = allocator;
    this.pendingEvents = new TreeMap<>();
    // Passing this instance as the callback routes the messages posted by postEventTime into
    // handleMessage.
    this.handler = sa0.q(/* callback= */ this);
    this.decoder = new a00();
    lastChunkTimeUs = TIME_UNSET;
    lastReportedUs = TIME_UNSET;
  }

  /**
   * Clears published so both refresh checks can ask again. Events timed before the new manifest's
   * h are dropped.
   */
  public void updateManifest(w20 newManifest) {
    published = false;
    eventTimeUs = TIME_UNSET;
    manifest = newManifest;
    removeStaleEvents();
  }

  /**
   * The flag also covers any message still delivered after the queue is cleared: handleMessage
   * consumes it without recording the event.
   */
  public void release() {
    released = true;
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Creates a {@link gw} allowing consumption of event streams.
   */
  public EmsgTrackOutput createTrackOutput() {
    return new EmsgTrackOutput(new p10(allocator));
  }

  /**
   * Requests a manifest refresh if the first pending event at or after the manifest's time was
   * received before the given position.
   *
   * @param chunkPeriodStartUs The position to compare the event times with, in microseconds.
   * @return Whether a manifest refresh is pending.
   */
  public boolean maybeSeek(long chunkPeriodStartUs) {
    boolean seen = false;
    // When manifest.d is false, no refresh is ever requested.
    if (!manifest.d) {
      return false;
    }
    // published stays true until updateManifest, so repeated calls report a pending refresh
    // without notifying again.
    if (published) {
      return true;
    }
    // Check if any of the unseen events have expired.
    Map.Entry<Long, Long> ceilingEntry = findCeilingEntry(manifest.h);
    if (ceilingEntry != null) {
      Long ceilingValue = ceilingEntry.getValue();
      // For example, an event with presentation time 5_000_000 first read at media time 3_000_000
      // expires once chunkPeriodStartUs is 4_000_000, because 3_000_000 < 4_000_000.
      if (ceilingValue < chunkPeriodStartUs) {
        eventTimeUs = ceilingEntry.getKey();
        notifySeek();
        seen = true;
      }
    }
    if (seen) {
      maybePublish();
    }
    return seen;
  }

  /**
   * Requests a manifest refresh if the given chunk starts after the end of the last loaded chunk.
   *
   * @param chunk The chunk.
   * @return Whether a manifest refresh is pending.
   */
  public boolean maybeRefreshForChunk(z10 chunk) {
    if (!manifest.d) {
      return false;
    }
    if (published) {
      return true;
    }
    // Refresh if the chunk starts beyond the end of the last loaded chunk.
    boolean eventRead = lastChunkTimeUs != TIME_UNSET && lastChunkTimeUs < chunk.f;
    if (eventRead) {
      maybePublish();
      return true;
    }
    return false;
  }

  // Internal methods.

  public void onChunkLoaded(z10 chunk) {
    // Keeps the largest end time seen; chunks loaded out of order never move it back.
    if (lastChunkTimeUs == TIME_UNSET || chunk.g > lastChunkTimeUs) {
      lastChunkTimeUs = chunk.g;
    }
  }

  private void notifySeek() {
    listener.onEventTime(eventTimeUs);
  }

  @Nullable
  private Map.Entry<Long, Long> findCeilingEntry(long timestamp) {
    return pendingEvents.ceilingEntry(timestamp);
  }

  /**
   * Removes any unread events with timestamps less than the current manifest's presentation start
   * time.
   */
  private void removeStaleEvents() {
    Iterator<Map.Entry<Long, Long>> iterator = pendingEvents.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<Long, Long> entry = iterator.next();
      Long timestamp = entry.getKey();
      if (timestamp < manifest.h) {
        iterator.remove();
      }
    }
  }

  /**
   * Publishes an event.
   */
  private void maybePublish() {
    // onEventsAvailable fires at most once per distinct lastChunkTimeUs. While both values are
    // unset, it fires on every call.
    if (lastReportedUs != TIME_UNSET && lastReportedUs == lastChunkTimeUs) {
      // We've already reported for this timestamp.
      return;
    }
    published = true;
    lastReportedUs = lastChunkTimeUs;
    listener.onEventsAvailable();
  }

  // Message handling.

  @Override
  public boolean handleMessage(Message msg) {
    if (released) {
      return true;
    }
    // Only what == 1, the code sent by postEventTime, is handled.
    if (msg.what != 1) {
      return false;
    }
    PendingEvent pendingEvent = (PendingEvent) msg.obj;
    putEventTime(pendingEvent.eventTimeUs, pendingEvent.presentationTimeUs);
    return true;
  }

  /**
   * Puts a new event.
   *
   * @param eventTimeUs The media time at which the event occurred, in microseconds.
   * @param presentationTimeUs The presentation time specified by the event message, in
   *     microseconds.
   */
  private void putEventTime(long eventTimeUs, long presentationTimeUs) {
    // A duplicate presentation time keeps the smaller media time. With 7_000 stored, a later 9_000
    // is ignored and a later 4_000 replaces it.
    Long previous = pendingEvents.get(presentationTimeUs);
    if (previous == null) {
      pendingEvents.put(presentationTimeUs, eventTimeUs);
    } else if (previous > eventTimeUs) {
      pendingEvents.put(presentationTimeUs, eventTimeUs);
    }
  }

  private static final class PendingEvent {

    public final long eventTimeUs;
    public final long presentationTimeUs;

    public PendingEvent(long eventTimeUs, long presentationTimeUs) {
      this.presentationTimeUs = presentationTimeUs;
      this.eventTimeUs = eventTimeUs;
    }
  }

  /**
   * Parses the presentation time carried in the message data.
   *
   * @param eventMessage The event message.
   * @return The parsed time, or {@link #TIME_UNSET} if the data is malformed.
   */
  private static long getEventTimeUs(EventMessage eventMessage) {
    try {
      return sa0.Z(sa0.t(eventMessage.f));
    } catch (us ignored) {
      // Malformed data yields TIME_UNSET, and processEvent then drops the message.
      return TIME_UNSET;
    }
  }

  /**
   * The scheme must match exactly and the value must be "1", "2" or "3". Every other message is
   * ignored.
   */
  private static boolean isSupportedScheme(String schemeIdUri, String value) {
    return URN_EVENT_MADS_1.equals(schemeIdUri)
        && (URN_EVENT_DASH_VALUE_1.equals(value)
        || URN_EVENT_DASH_VALUE_2.equals(value)
        || URN_EVENT_DASH_VALUE_3.equals(value));
  }

  /**
   * A {@link gw} to which emsg events can be written.
   */
  public final class EmsgTrackOutput implements gw {

    private final p10 sampleQueue;
    private final os formatHolder;
    private final xz decoderInputBuffer;

    public EmsgTrackOutput(p10 sampleQueue) {
      this.sampleQueue = sampleQueue;
      formatHolder = new os();
      decoderInputBuffer = new xz();
    }

    @Override
    public void d(Format format) {
      sampleQueue.d(format);
    }

    @Override
    public int a(xv input, int length, boolean allowEndOfInput)
        throws IOException, InterruptedException {
      return sampleQueue.a(input, length, allowEndOfInput);
    }

    @Override
    public void b(ea0 buffer, int length) {
      sampleQueue.b(buffer, length);
    }

    @Override
    public void c(long timeUs, int flags, int size, int offset,
        @Nullable gw.a aCryptoData) {
      sampleQueue.c(timeUs, flags, size, offset, aCryptoData);
      // Draining after each committed sample forwards events as soon as their sample is written.
      drainEvents();
    }

    /**
     * Records the end time of a loaded {@link z10}.
     *
     * @param chunk The chunk.
     */
    public void onChunkLoaded(z10 chunk) {
      DashEventManager.this.onChunkLoaded(chunk);
    }

    /**
     * Checks whether the manifest needs a refresh before the given {@link z10}.
     *
     * @param chunk The chunk.
     */
    public boolean maybeRefreshForChunk(z10 chunk) {
      return DashEventManager.this.maybeRefreshForChunk(chunk);
    }

    /**
     * Checks whether a pending event has expired at the given position.
     *
     * @param chunkPeriodStartUs The current position, in microseconds.
     */
    public boolean maybeAdvance(long chunkPeriodStartUs) {
      return DashEventManager.this.maybeSeek(chunkPeriodStartUs);
    }

    /** Releases the sample queue managed as part of this operation. */
    public void releaseSampleQueue() {
      sampleQueue.C();
    }

    @Nullable
    private xz readSample() {
      decoderInputBuffer.f();
      int result = sampleQueue.y(formatHolder, decoderInputBuffer, false,
          /* loadingFinished= */ false, /* decodeOnlyUntilUs= */ 0L);
      // -4: a buffer was read.
      if (result == -4) {
        decoderInputBuffer.o();
        return decoderInputBuffer;
      }
      return null;
    }

    private void drainEvents() {
      while (sampleQueue.u()) {
        xz sample = readSample();
        if (sample == null) {
          continue;
        }
        long timeUs = sample.d;
        EventMessage eventMessage = (EventMessage) decoder.a(sample).a(0);
        if (isSupportedScheme(eventMessage.a, eventMessage.b)) {
          processEvent(timeUs, eventMessage);
        }
      }
      sampleQueue.l();
    }

    private void processEvent(long eventTimeUs, EventMessage eventMessage) {
      // The parsed time is used as the presentation time key.
      long eventTimeMs = getEventTimeUs(eventMessage);
      if (eventTimeMs == TIME_UNSET) {
        return;
      }
      postEventTime(eventTimeUs, eventTimeMs);
    }

    private void postEventTime(long eventTimeUs, long presentationTimeUs) {
      PendingEvent presentationTimeToEventTime = new PendingEvent(eventTimeUs,
          presentationTimeUs);
      // putEventTime runs on the handler's looper thread, not on the thread writing samples.
      Message messageToHandler = handler.obtainMessage(1, presentationTimeToEventTime);
      handler.sendMessage(messageToHandler);
    }

  }

}
