package unnamed;

import java.io.IOException;

/**
 * AMQP tx.select method, class 90, method 10. It carries no arguments and no content, so nothing
 * is written or read.
 */
public class SelectTxPacket extends AmqpMethodBase implements AmqpMethod {
    public SelectTxPacket() { }

    @Override
    public int getMethodId(){ return 10; }

    @Override
    public int getClassId(){ return 90; }

    @Override
    public boolean hasContent(){ return false; }

    @Override
    public String getMethodName() { return "tx.select"; }

    @Override
    public void appendFields(StringBuilder sb){
       sb.append("()");
    }

    @Override
    public void writeArguments(ArgumentWriter os)
        throws IOException
    {
    }

    public SelectTxPacket(BitReader in)
        throws IOException
    {
        this();
    }

}
