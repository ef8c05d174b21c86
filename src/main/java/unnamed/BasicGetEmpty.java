/*
 * Carries the basic.get-empty reply (class 60, method 72), whose only argument is a cluster id
 * string. It can be built directly or read back from a BitReader, appends "(cluster-id=...)" for
 * printing, and compares and hashes by that id alone.
 */
package unnamed;

import java.io.IOException;

public class BasicGetEmpty extends AmqpMethod implements ClusterAware {

    public static final int CLASS_ID = 60;
    public static final int METHOD_ID = 72;

    public final String clusterId;

    /**
     * Rejects a null id with IllegalStateException, so clusterId is non-null in every instance.
     */
    public BasicGetEmpty(String clusterId) {
        if (clusterId == null) throw new IllegalStateException
                ("Invalid configuration: 'clusterId' must be non-null.");
        this.clusterId = clusterId;

    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final BasicGetEmpty that = (BasicGetEmpty) o;

        if (clusterId != null ? !clusterId.equals(that.clusterId) : that.clusterId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With one field this reduces to clusterId.hashCode(), since 31 * 0 adds nothing.
        result = 31 * result + (clusterId != null ? clusterId.hashCode() : 0);
        return result;
    }

    @Override
    public void appendFields(StringBuilder builder) {
        builder.append("(");
        builder.append("cluster-id").append("=").append(clusterId).append("");
        builder.append(")");
    }

    @Override
    public void writeArguments(FrameWriter writer) throws IOException {
        // The cluster id is the only argument, so the body after the ids is this one string.
        writer.writeString(clusterId);
    }


    /**
     * Reads the single string argument and delegates to the main constructor, so the same null
     * check applies to decoded values.
     */
    public BasicGetEmpty(BitReader reader) throws IOException {
        this(
            reader.readString()
        );
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public int getClassId() {
        return CLASS_ID;
    }

    @Override
    public int getMethodId() {
        return METHOD_ID;
    }

    @Override
    public String getMethodName() {
        return "basic.get-empty";
    }

}
