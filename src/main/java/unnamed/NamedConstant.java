package unnamed;

import org.slf4j.LoggerFactory;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class NamedConstant implements Logger2, Serializable {
    public static final long serialVersionUID = 7535258609338176893L;
    public String name;

    @Override
    public String getName() {
        return name;
    }

    /**
     * On deserialization the instance is replaced by the one LoggerFactory returns for this name.
     */
    public Object readResolve() throws ObjectStreamException {
        // 反序列化时按名称取回对应实例
        return LoggerFactory.getLogger(getName());
    }
}
