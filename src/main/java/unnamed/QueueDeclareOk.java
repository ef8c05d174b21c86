/*
 * Holds a queue.declare-ok reply (class id 50, method id 11): a non-null queue name plus message
 * and consumer counts. An instance comes from the field constructor or from a BitReader.
 * writeArguments emits the fields in the order the reader consumes them: a short string, then two
 * ints. Equality and hashing cover all three fields.
 */
package unnamed;

import java.io.IOException;

public class QueueDeclareOk extends AmqpMethod implements Queue2
{

    public final String queue;
    public final int messageCount;
    public final int consumerCount;

    public QueueDeclareOk(String queue, int messageCount, int consumerCount)
    {
        // Null is rejected, so getQueue, appendFields and writeArguments always see a name.
        if(queue == null) throw new IllegalStateException("Invalid configuration: 'queue' must be non-null.");
        this.queue = queue;
        this.messageCount = messageCount;
        this.consumerCount = consumerCount;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || QueueDeclareOk.class != o.getClass()) return false;

        QueueDeclareOk that = (QueueDeclareOk) o;

        if(this.queue != null ? !this.queue.equals(that.queue) : that.queue != null) return false;
        if(this.messageCount != that.messageCount) return false;
        if(this.consumerCount != that.consumerCount) return false;

        return true;
    }

    @Override
    public String getQueue()
    {
        return queue;
    }

    @Override
    public int hashCode()
    {
        // Folds the fields with multiplier 31: for a queue hash h and counts 3 and 2 the result is
        // 961h + 95, with int overflow wrapping.
        int result = 0;
        result = 31 * result + (queue != null ? queue.hashCode() : 0);
        result = 31 * result + messageCount;
        result = 31 * result + consumerCount;
        return result;
    }

    @Override
    public int getClassId()
    {
        return 50;
    }

    @Override
    public int getMethodId()
    {
        return 11;
    }

    @Override
    public String getMethodName()
    {
        return "queue.declare-ok";
    }

    @Override
    public boolean hasContent()
    {
        return false;
    }

    @Override
    public void appendFields(StringBuilder result)
    {
        result.append("(");
        result.append("queue");
        result.append("=");
        result.append(this.queue);
        result.append(", ");
        result.append("message-count");
        result.append("=");
        result.append(this.messageCount);
        result.append(", ");
        result.append("consumer-count");
        result.append("=");
        result.append(this.consumerCount);
        result.append(")");
    }

    @Override
    public void writeArguments(FrameWriter writer) throws IOException
    {
        writer.writeShortString(this.queue);
        writer.writeInt(this.messageCount);
        writer.writeInt(this.consumerCount);
    }

    public QueueDeclareOk(BitReader reader)
        throws IOException
    {
        // Java evaluates the arguments left to right, so the first readInt is the message count
        // and the second the consumer count, matching writeArguments.
        this(reader.readString(), reader.readInt(), reader.readInt());
    }

}
