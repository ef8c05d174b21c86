/*
 * Hands out one QueuedLogger per type string, creating it on the first request, and every logger
 * it creates is given the single message queue that the registry owns. Creating a client,
 * resetting and taking a snapshot are all synchronized on the registry. close only sets a flag,
 * and that boolean is passed by value to loggers created later, so loggers that already exist keep
 * the value they were built with.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class EventChannelRegistry implements ClientFactory{
    public final Map<String, QueuedLogger> channels;
    public boolean closed;
    public final LinkedBlockingQueue<LogMessage> messages;

    public EventChannelRegistry(){
        closed = false;
        channels = new HashMap<>();
        messages = new LinkedBlockingQueue<>();
    }

    @Override
    public synchronized Logger2 createClient(String type) {
        QueuedLogger channel = channels.get(type);
        if(channel == null){
            channel = new QueuedLogger(type, messages, closed);
            channels.put(type, channel);
        }
        return channel;
    }

    public synchronized void reset(){
        // Clearing the map means the next createClient for a type builds a fresh logger; the
        // shared queue is emptied in the same step.
        channels.clear();
        messages.clear();
    }

    public LinkedBlockingQueue<LogMessage> getMessageQueue(){
        return messages;
    }

    public synchronized List<QueuedLogger> getChannels(){
        // Returns a copy, so callers can iterate it while other threads add channels.
        return new ArrayList<>(channels.values());
    }

    public void close(){
        closed = true;
    }
}
