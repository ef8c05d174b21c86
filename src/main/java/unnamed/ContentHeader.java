/*
 * Base type for a content header that knows its body size and leaves property encoding to
 * subclasses. createFrame writes the class id as a short and then calls writeHeader, which writes
 * a zero short, the body size as a long and finally the subclass properties through a
 * ContentHeaderPropertyWriter. The stream constructor reads the same short-then-long layout back
 * and discards the short.
 */
package unnamed;

import com.rabbitmq.client.impl.ContentHeaderPropertyWriter;
import com.rabbitmq.client.impl.Frame;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class ContentHeader
    implements com.rabbitmq.client.ContentHeader
{
    /** size指定了body的长度 */
    public long bodySize;

    public ContentHeader()
    {
        bodySize = 0L;
    }

    public long getBodySize()
    {
        return this.bodySize;
    }

    /**
     * Writes the bodySize argument, not the field, so the frame can declare a size other than the
     * stored one.
     */
    public Frame createFrame(int channel, long bodySize)
        throws IOException
    {

        Frame f = new Frame(2, channel);
        DataOutputStream daos = f.getOutputStream();
        daos.writeShort(getClassId());
        writeHeader(daos, bodySize);
        return f;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

    public final void writeHeader(DataOutputStream daos, long bodySize)
        throws IOException
    {
        daos.writeShort(0);

        daos.writeLong(bodySize);
        writeProperties(new ContentHeaderPropertyWriter(daos));
    }

    @Override
    public String toString()
    {
        StringBuilder ret = new StringBuilder();
        ret.append("#contentHeader<");
        ret.append(getClassName());
        ret.append(">");
        appendFields(ret);
        return ret.toString();
    }

    public abstract void appendFields(StringBuilder stringbuilder);

    public abstract void writeProperties(ContentHeaderPropertyWriter contentbodyutil)
        throws IOException;

    public ContentHeader(DataInputStream daos)
        throws IOException
    {
        daos.readShort();
        bodySize = daos.readLong();
    }
}
