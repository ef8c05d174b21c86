package unnamed;

import retrofit2.Retrofit;
import retrofit2.Call;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Converter is used for invoke a Call
 *
 * @param <R> The response type of the call.
 * @param <T> Originally return type of the method we refer.
 */
public interface Converter<R, T> {

    /**
     * Factory picks a Converter from the method's return type and annotations. The static helpers
     * only delegate to ConverterUtils.
     */
    abstract class Factory {

        /**
         * Returns a Converter for {@code returnType}.
         *
         * @param returnType 请求数据类型
         * @param annotations 所有标注
         * @param configuration 配置
         */
        abstract public Converter<?, ?> createAdapter(Type returnType, Annotation[] annotations, Retrofit configuration);


        public static Type getParameterUpperBound(int index, ParameterizedType type) {
            return ConverterUtils.getParameterUpperBound(index, type);
        }

        public static Class<?> getRawType(Type type) {
            return ConverterUtils.getRawType(type);
        }
    }

    Type responseType();

    /**
     * Turns the call into the method's declared return type T.
     */
    T adapt(Call<R> call);
}
