/*
 * Represents a protocol reply that carries one long-string channel id, identified by class id 20,
 * method id 11 and the name "channel.open-ok". An instance is built either directly or from a
 * BitReader. It renders as a "(channel-id=...)" fragment for text output and is written back as a
 * single long-string argument. Equality and hashing depend only on the channel id.
 */
package unnamed;

import com.rabbitmq.client.LongString;
import com.rabbitmq.client.Method;
import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class ChannelOpenOk extends AmqpMethod implements Method
{

    public final LongString channelId;

    /**
     * Rejects a null id up front, so every instance carries a non-null channelId that equals,
     * hashCode, appendFields and writeArguments can rely on.
     */
    public ChannelOpenOk(LongString channelId)
    {
        if(channelId == null) throw new IllegalStateException("Invalid configuration: 'channelId' must be non-null.");
        this.channelId = channelId;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || ChannelOpenOk.class != o.getClass()) return false;

        ChannelOpenOk that = (ChannelOpenOk) o;

        if(this.channelId != null ? !this.channelId.equals(that.channelId) : that.channelId != null) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // With one field the 31-multiplier fold reduces to the id's own hash: for an id hash h, 31
        // * 0 + h gives h.
        int result = 0;
        result = 31 * result + (channelId != null ? channelId.hashCode() : 0);
        return result;
    }

    @Override
    public int protocolClassId()
    {
        return 20;
    }

    @Override
    public int protocolMethodId()
    {
        return 11;
    }

    @Override
    public String protocolMethodName()
    {
        return "channel.open-ok";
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
        result.append("channel-id");
        result.append("=");
        result.append(this.channelId);
        result.append(")");
    }

    @Override
    public void writeArguments(MethodArgumentWriter writer) throws IOException
    {
        writer.writeLongstr(this.channelId);
    }

    public ChannelOpenOk(BitReader reader)
        throws IOException
    {
        this(reader.readDecimal());
    }

}
