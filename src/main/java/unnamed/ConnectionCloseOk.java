package unnamed;

import java.io.IOException;

/**
 * AMQP method {@code connection.close-ok}.
 */
public class ConnectionCloseOk extends z82 implements f22 {

    public ConnectionCloseOk() {
    }

    @Override
    public void m(StringBuilder acc) {
        acc.append("()");
    }

    /**
     * The method has no arguments, so nothing is written.
     */
    @Override
    public void s(b92 __w) throws IOException {
    }

    /**
     * Reads the method from {@code reader}; the method has no arguments.
     *
     * @param  reader
     * @throws IOException
     */
    public ConnectionCloseOk(a92 reader) throws IOException {
        this(
        );
    }

    @Override
    public boolean n() {
        return false;
    }

    @Override
    public int o() {
        // 10 is the AMQP 0-9-1 class number of connection, and 51 below is the number of close-ok.
        return 0x0A;  // 10
    }

    @Override
    public int p() {
        return 0x33;  // 51
    }

    @Override
    public String q() {
        return "connection.close-ok";
    }

}
