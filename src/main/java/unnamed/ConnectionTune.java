/*
 * Immutable value holding three tuning numbers, written as short, int, short and read back in that
 * same order by the BitReader constructor. Equality, hashing and appendFields use all three, and
 * the method reports no content body.
 */
package unnamed;

import java.io.IOException;

public class ConnectionTune extends AmqpMethodBase implements ConnectionMethod
{
    public final int channelMax;
    public final int frameMax;
    public final int heartbeat;

    public ConnectionTune(int channelMax, int frameMax, int heartbeat)
    {

        this.channelMax = channelMax;
        this.frameMax = frameMax;
        this.heartbeat = heartbeat;
    }

    @Override
    public int getClassId()
    {
        // Fixed class and method ids paired with the name returned by getMethodName.
        return 10;
    }

    @Override
    public int getMethodId()
    {
        return 31;
    }

    @Override
    public String getMethodName() {
        return "connection.tune-ok";
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (o.getClass() != ConnectionTune.class)) return false;
        ConnectionTune other = (ConnectionTune) o;
        return
          (channelMax == other.channelMax) &&
          (frameMax == other.frameMax) &&
          (heartbeat == other.heartbeat);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Worked example: channelMax 1, frameMax 2, heartbeat 3 gives 1, then 31*1+2=33, then
        // 31*33+3=1026.
        result = 31 * result + channelMax;
        result = 31 * result + frameMax;
        result = 31 * result + heartbeat;
        return result;
    }

    @Override
    public void appendFields(StringBuilder sb)
    {
        sb.append("(channel-max=");
        sb.append(channelMax);
        sb.append(", frame-max=");
        sb.append(frameMax);
        sb.append(", heartbeat=");
        sb.append(heartbeat);
        sb.append(")");
    }

    @Override
    public void writeArguments(FrameWriter writer)
      throws IOException
    {
        // channelMax and heartbeat go out as shorts and frameMax as an int, and the reading
        // constructor mirrors this order.
        writer.writeShort(channelMax);
        writer.writeInt(frameMax);
        writer.writeShort(heartbeat);
    }

    public ConnectionTune(BitReader reader)
      throws IOException
    {
        this(reader.readShort(),
             reader.readInt(),
             reader.readShort());
    }
}
