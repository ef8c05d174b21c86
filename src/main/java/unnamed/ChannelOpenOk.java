package unnamed;

import java.io.IOException;

public class ChannelOpenOk extends AmqpMethod implements BridgeBase
{

    public final ChannelId channelId;

    public ChannelOpenOk(ChannelId channelId)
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
        int result = 0;
        result = 31 * result + (channelId != null ? channelId.hashCode() : 0);
        return result;
    }

    @Override
    public int getClassId()
    {
        return 20;
    }

    @Override
    public int getMethodId()
    {
        return 11;
    }

    @Override
    public String getMethodName()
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
    public void writeArguments(FrameWriter writer) throws IOException
    {
        writer.writeChannelId(this.channelId);
    }

    public ChannelOpenOk(BitReader reader)
        throws IOException
    {
        this(reader.readDecimal());
    }

}
