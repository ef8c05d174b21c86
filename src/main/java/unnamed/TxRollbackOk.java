/*
 * Represents the AMQP tx.rollback-ok method (class 90, method 31), which carries no arguments. Its
 * frame body therefore holds only the two ids, and it prints as "#method<tx.rollback-ok>()".
 */
package unnamed;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;

/**
 * Confirm a successful rollback
 */

public class TxRollbackOk extends AmqpMethod implements EntityMarker {

    public static final int CLASS_ID = 90;
    public static final int METHOD_ID = 31;

    public TxRollbackOk() {}

    @Override
    public void appendFields(StringBuilder builder) {
        builder.append("(");
        builder.append("");
        builder.append(")");
    }

    /**
     * Writes nothing, since the method has no fields.
     */
    @Override
    public void writeArguments(MethodArgumentWriter writer) throws IOException {

    }


    /**
     * Consumes nothing from the reader, matching the empty argument list.
     */
    public TxRollbackOk(BitReader reader) throws IOException {
        this(
        );
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public int protocolClassId() {
        return CLASS_ID;
    }

    @Override
    public int protocolMethodId() {
        return METHOD_ID;
    }

    @Override
    public String protocolMethodName() {
        return "tx.rollback-ok";
    }

}
