/*
 * Describes the argument-less tx.select method with class id 90 and method id 10. It has no
 * content, writes no arguments and prints its fields as empty parentheses, and its BitReader
 * constructor reads nothing.
 */
package unnamed;

import com.rabbitmq.client.Method;
import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

public class SelectTxPacket extends AmqpMethod implements Method {
    public SelectTxPacket() { }

    @Override
    public int protocolMethodId(){ return 10; }

    @Override
    public int protocolClassId(){ return 90; }

    @Override
    public boolean hasContent(){ return false; }

    @Override
    public String protocolMethodName() { return "tx.select"; }

    @Override
    public void appendFields(StringBuilder sb){
       sb.append("()");
    }

    @Override
    public void writeArguments(MethodArgumentWriter os)
        throws IOException
    {
    }

    public SelectTxPacket(BitReader in)
        throws IOException
    {
        this();
    }

}
