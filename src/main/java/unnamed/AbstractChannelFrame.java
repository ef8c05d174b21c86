/*
 * Base for FrameHandlerFactory implementations that carry a channel number, a SocketHandler
 * payload and a persistent flag, all fixed by the constructor as public final fields.
 */
package unnamed;

import com.rabbitmq.client.impl.FrameHandlerFactory;

public abstract class AbstractChannelFrame implements FrameHandlerFactory
{
    public final int channel;
    public final SocketHandler payload;
    public final boolean persistent;

    public AbstractChannelFrame(int channel, SocketHandler payload, boolean persistent)
    {
        this.channel = channel;
        this.payload = payload;
        this.persistent = persistent;
    }
}
