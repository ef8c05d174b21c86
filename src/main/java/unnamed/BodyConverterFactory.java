/*
 * Chooses a converter for request and response body types and returns null for any type it does
 * not handle. On the request side, only OutgoingBody types are matched, and they pass through
 * unchanged. On the response side, IncomingBody is either handed back live or copied and closed.
 * Void and UnitValue close the body and return a fixed value. The shared unitConverterEnabled flag
 * turns off the UnitValue check for good once that class cannot be loaded.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 默认的实体转换器
 */
public final class BodyConverterFactory extends BodyConverter.ConverterFactoryBase {
    // Unit converter initially enabled and set to disabled if the class is not resolvable.
    public boolean unitConverterEnabled = true;

    // 请求体类型直接透传
    @Override
    public BodyConverter<?, OutgoingBody> requestBodyConverter(Type type,
                                                         Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                         ConverterRegistry registry) {
        // The raw class of type is tested with isAssignableFrom, so subclasses of OutgoingBody
        // match as well.
        if (OutgoingBody.class.isAssignableFrom(ConverterUtils.rawTypeOf(type))) {
            return RequestBodyPassthroughConverter.INSTANCE;
        }
        return null;
    }

    // 响应体、Void和Unit类型返回对应转换类
    // Unit转换类需判断运行环境是否支持
    @Override
    public BodyConverter<IncomingBody, ?> responseBodyConverter(Type type,
                                                                Annotation[] annotations, ConverterRegistry registry) {
        // This is an identity comparison, so a subtype of IncomingBody or a parameterized type
        // does not take this branch.
        if (type == IncomingBody.class) {
            // With the StreamingMarker annotation the caller gets the open body unread; without it
            // the body is copied in full first.
            return ConverterUtils.hasAnnotation(annotations, StreamingMarker.class)
                    ? ResponseBodyPassthroughConverter.INSTANCE
                    : ResponseBodyReadingConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        }
        // Comparing against UnitValue.class needs that class at run time. If it cannot be loaded,
        // the NoClassDefFoundError is caught and the flag is cleared, so later calls skip this
        // check.
        if (unitConverterEnabled) {
            try {
                if (type == UnitValue.class) {
                    return UnitResponseConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                // 判断运行环境不支持UnitValue，设置标志
                unitConverterEnabled = false;
            }
        }
        return null;
    }

    // ToString转换类
    public static final class ToStringConverter implements BodyConverter<Object, String> {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {
            // A null value throws NullPointerException here.
            return value.toString();
        }
    }

    // 复制响应体后关闭原流
    public static final class ResponseBodyReadingConverter
            implements BodyConverter<IncomingBody, IncomingBody> {
        public static final ResponseBodyReadingConverter INSTANCE = new ResponseBodyReadingConverter();

        @Override
        public IncomingBody convert(IncomingBody value) throws IOException {
            try {
                // The finally block closes the original whether or not the copy succeeds, so the
                // caller keeps only the returned body.
                return ConverterUtils.copyBody(value);
            } finally {
                value.close();
            }
        }
    }

    // 直接返回响应体
    public static final class ResponseBodyPassthroughConverter
            implements BodyConverter<IncomingBody, IncomingBody> {
        public static final ResponseBodyPassthroughConverter INSTANCE =
                new ResponseBodyPassthroughConverter();

        @Override
        public IncomingBody convert(IncomingBody value) {
            return value;
        }
    }

    // 直接返回请求体
    public static final class RequestBodyPassthroughConverter
            implements BodyConverter<OutgoingBody, OutgoingBody> {
        public static final RequestBodyPassthroughConverter INSTANCE = new RequestBodyPassthroughConverter();

        @Override
        public OutgoingBody convert(OutgoingBody value) {
            return value;
        }
    }

    // 关闭流，返回单例
    public static final class UnitResponseConverter implements BodyConverter<IncomingBody, UnitValue> {
        public static final UnitResponseConverter INSTANCE = new UnitResponseConverter();

        @Override
        public UnitValue convert(IncomingBody value) {
            // The body content is discarded and closing releases it; every call returns the same
            // UnitValue.INSTANCE.
            value.close();
            return UnitValue.INSTANCE;
        }
    }

    // 关闭流
    public static final class VoidResponseConverter implements BodyConverter<IncomingBody, Void> {
        public static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        @Override
        public Void convert(IncomingBody value) {
            value.close();
            // Null is the only value a Void can hold.
            return null;
        }
    }
}
