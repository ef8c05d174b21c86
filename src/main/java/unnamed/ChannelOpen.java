/*
 * Represents the channel.open method (class id 20, method id 10, no content) with a single
 * out-of-band string. That string is read with r.h() when built from a92 and written with w.j() in
 * s, so both sides handle exactly one field.
 */
package unnamed;

import java.io.IOException;

// Method-specific class:
public class ChannelOpen extends z82 implements i42
{
    // class id
    @Override
    public int o() {
        return 20;
    }

    // method id
    @Override
    public int p() {
        return 10;
    }

    // method name
    @Override
    public String q() {
        return "channel.open";
    }

    // whether the method carries content
    @Override
    public boolean n() {
        return false;
    }

    public final String outOfBand;

    public ChannelOpen(String outOfBand)
    {
        // Rejecting null here means outOfBand is never null afterwards, so the null branches in
        // equals and hashCode are never taken.
        if(outOfBand == null) throw new IllegalStateException("Invalid configuration: 'outOfBand' must be non-null.");
        this.outOfBand = outOfBand;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || ChannelOpen.class != o.getClass()) return false;
        ChannelOpen that = (ChannelOpen) o;
        if (outOfBand != null ? !outOfBand.equals(that.outOfBand) : that.outOfBand != null) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        int result = 0;
        // Example: the result is 31*0 + outOfBand.hashCode(), which is just the string's own hash.
        result = 31 * result + (outOfBand != null ? outOfBand.hashCode() : 0);
        return result;
    }

    @Override
    public void m(StringBuilder b)
    {
        b.append("(out-of-band=");
        b.append(this.outOfBand);
        b.append(")");
    }

    @Override
    public void s(b92 w) throws IOException
    {
        w.j(this.outOfBand);
    }

    public ChannelOpen(a92 r) throws IOException
    {
        this(r.h());
    }
}
