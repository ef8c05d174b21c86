/*
 * Builds request and response body converters that share one Gson instance. Each converter gets
 * that Gson plus the TypeAdapter that Gson resolves for the requested type. Instances come from
 * createWithDefaults, which sets a fixed date pattern, or from create2, which rejects a null Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** Converter factory which uses Gson to (de)serialize JSON. */
public final class GsonConverterFactory extends BodyConverter.ConverterFactoryBase {
  /**
   * Create an instance using a {@link Gson} instance with the date format "yyyy-MM-dd HH:mm:ss".
   */
  public static GsonConverterFactory createWithDefaults(){
      GsonBuilder builder = new GsonBuilder();
      // Dates are written and parsed with this pattern, for example 2020-01-31 13:05:00.
      builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
      Gson gson = builder.create();
      return create2(gson);
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static GsonConverterFactory create2(Gson gson) {
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }

  public final Gson gson;

  public GsonConverterFactory(Gson gson) {
    // Stores gson as given; the null check is done only in create2.
    this.gson = gson;
  }

  @Override
  public BodyConverter<?, OutgoingBody> requestBodyConverter(
      Type type,
      Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations,
      ConverterRegistry converterRegistry) {
    // The annotations and the registry are ignored here; only the type selects the adapter.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public BodyConverter<IncomingBody, ?> responseBodyConverter(
      Type type, Annotation[] annotations, ConverterRegistry converterRegistry) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
