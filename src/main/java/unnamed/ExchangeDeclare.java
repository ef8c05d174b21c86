/*
 * Models the AMQP exchange.declare method as an immutable value that can be built from fields or
 * read back from a BitReader. The reading constructor consumes values in the order writeArguments
 * emits them. Both constructors go through the field constructor, so its null checks and argument
 * copying also apply to decoded frames. equals, hashCode and appendFields all cover the same nine
 * fields, so equal instances share a hash and a text form.
 */
package unnamed;

import com.rabbitmq.client.impl.MethodArgumentWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExchangeDeclare extends AmqpMethod implements ClientOptions {
  public final int ticket;
  public final String exchange;
  public final String type;
  public final boolean passive;
  public final boolean durable;
  public final boolean autoDelete;
  public final boolean internal;
  public final boolean noWait;
  public final Map<String, Object> arguments;

  /**
   * exchange and type are required. arguments is copied into a new HashMap and wrapped read-only,
   * so later edits to the caller's map do not reach this object; null stays null and is therefore
   * not equal to an empty map.
   */
  public ExchangeDeclare(int ticket, String exchange, String type, boolean passive, boolean durable, boolean autoDelete, boolean internal, boolean noWait, Map<String, Object> arguments) {
    if (exchange == null) {
      throw new IllegalStateException("Invalid configuration: 'exchange' must be non-null.");
    } else if (type == null) {
      throw new IllegalStateException("Invalid configuration: 'type' must be non-null.");
    } else {
      this.ticket = ticket;
      this.exchange = exchange;
      this.type = type;
      this.passive = passive;
      this.durable = durable;
      this.autoDelete = autoDelete;
      this.internal = internal;
      this.noWait = noWait;
      this.arguments = arguments == null ? null : Collections.unmodifiableMap(new HashMap<>(arguments));
    }
  }
  
  /**
   * Reports that this method carries no message content.
   */
  @Override
  public boolean hasContent() {
    return false;
  }
  
  @Override
  public int protocolClassId() {
    // In AMQP 0-9-1, class 40 is exchange and method 10 within it is declare; these ids must agree
    // with protocolMethodName.
    return 40;
  }
  
  @Override
  public int protocolMethodId() {
    return 10;
  }
  
  @Override
  public String protocolMethodName() {
    return "exchange.declare";
  }
  
  /**
   * Requires exactly the same class, so a subclass instance never equals this one; the string and
   * map fields compare by value.
   */
  @Override
  public boolean equals(Object other0) {
    if (this == other0) {
      return true;
    } else if (other0 == null || ExchangeDeclare.class != other0.getClass()) {
      return false;
    } else {
      ExchangeDeclare other = (ExchangeDeclare) other0;
      
      if (this.ticket != other.ticket) {
        return false;
      } else if (this.exchange != null ? !this.exchange.equals(other.exchange) : other.exchange != null) {
        return false;
      } else if (this.type != null ? !this.type.equals(other.type) : other.type != null) {
        return false;
      } else if (this.passive != other.passive) {
        return false;
      } else if (this.durable != other.durable) {
        return false;
      } else if (this.autoDelete != other.autoDelete) {
        return false;
      } else if (this.internal != other.internal) {
        return false;
      } else if (this.noWait != other.noWait) {
        return false;
      } else if (this.arguments != null ? !this.arguments.equals(other.arguments) : other.arguments != null) {
        return false;
      } else {
        return true;
      }
    }
  }
  
  @Override
  public int hashCode() {
    // Folds the fields in equals order with multiplier 31, booleans counting as 1 or 0; e.g.
    // ticket 5 gives 5 after the first step, then 31*5 plus the exchange hash.
    int result = 0;
    result = 31 * result + this.ticket;
    result = 31 * result + (this.exchange != null ? this.exchange.hashCode() : 0);
    result = 31 * result + (this.type != null ? this.type.hashCode() : 0);
    result = 31 * result + (this.passive ? 1 : 0);
    result = 31 * result + (this.durable ? 1 : 0);
    result = 31 * result + (this.autoDelete ? 1 : 0);
    result = 31 * result + (this.internal ? 1 : 0);
    result = 31 * result + (this.noWait ? 1 : 0);
    result = 31 * result + (this.arguments != null ? this.arguments.hashCode() : 0);
    return result;
  }
  
  @Override
  public void appendFields(StringBuilder sb) {
    // Renders like (ticket=0, exchange=logs, type=fanout, passive=false, ...) and uses the
    // wire-style names auto-delete and nowait.
    sb.append("(");
    sb.append("ticket=");
    sb.append(this.ticket);
    sb.append(", ");
    sb.append("exchange=");
    sb.append(this.exchange);
    sb.append(", ");
    sb.append("type=");
    sb.append(this.type);
    sb.append(", ");
    sb.append("passive=");
    sb.append(this.passive);
    sb.append(", ");
    sb.append("durable=");
    sb.append(this.durable);
    sb.append(", ");
    sb.append("auto-delete=");
    sb.append(this.autoDelete);
    sb.append(", ");
    sb.append("internal=");
    sb.append(this.internal);
    sb.append(", ");
    sb.append("nowait=");
    sb.append(this.noWait);
    sb.append(", ");
    sb.append("arguments=");
    sb.append(this.arguments);
    sb.append(")");
  }
  
  @Override
  public void writeArguments(MethodArgumentWriter writer) throws IOException {
    // The write order follows the AMQP layout: a short ticket, exchange and type as short strings,
    // the five flags as bits, then the arguments table. The BitReader constructor must read in
    // this same order.
    writer.writeShort(this.ticket);
    writer.writeShortstr(this.exchange);
    writer.writeShortstr(this.type);
    writer.writeBit(this.passive);
    writer.writeBit(this.durable);
    writer.writeBit(this.autoDelete);
    writer.writeBit(this.internal);
    writer.writeBit(this.noWait);
    writer.writeTable(this.arguments);
  }
  
  public ExchangeDeclare(BitReader reader) throws IOException {
    // Reads the nine values in write order and hands them to the field constructor, so decoded
    // values get the same null checks and argument copy.
    this(
      reader.readShort(),
      reader.readString(),
      reader.readString(),
      reader.readBoolean(),
      reader.readBoolean(),
      reader.readBoolean(),
      reader.readBoolean(),
      reader.readBoolean(),
      reader.readMap()
    );
  }

}
