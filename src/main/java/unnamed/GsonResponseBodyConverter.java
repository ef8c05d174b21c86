/*
 * Reads one JSON value of type T from a response body with the given Gson and TypeAdapter, and
 * rejects a body that has content left over after that value.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 *
 * 负责把responseBody转成对象
 * */
public final class GsonResponseBodyConverter<T> implements BodyConverter<IncomingBody, T> {
    public final Gson gson;

    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    @Override
    public T convert(IncomingBody value) throws IOException {

        JsonReader jsonReader = gson.newJsonReader(value.charStream());


        // The try/finally closes the body on every path, including a failed read or the
        // trailing-content error.
        try {

            T returnData =  adapter.read(jsonReader);
            // Leftover tokens after the value, such as a second document, fail the conversion
            // instead of being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return returnData;
        } finally {
            //拿到即free
            value.close();
        }
    }
}
