/*
 * Chooses one platform object when the class loads and supplies defaults from it: call adapter and
 * converter factories, a callback executor and reflective calls to interface default methods. On
 * Android the subclass sets isAndroid only from API level 24 and posts callbacks to the main
 * looper, while the base class returns a null executor. isAndroid decides whether
 * Java8CallAdapterFactory and BuiltInConverters are added.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class PlatformSupport {
    public static final PlatformSupport PLATFORM = findPlatform();
    public final boolean isAndroid;

    public PlatformSupport(boolean isAndroid) {
        this.isAndroid = isAndroid;
    }

    public static PlatformSupport findPlatform() {
        try {
            Class.forName("android.os.Build");
            if (Build.VERSION.SDK_INT != 0) {
                return new Android();
            }
        } catch (ClassNotFoundException ignored) {
        }
        // Reached when Build is missing or reports level 0; this object still has isAndroid set to
        // true.
        return new PlatformSupport(true);
    }

    public static PlatformSupport get() {
        return PLATFORM;
    }

    public List<? extends Converter.Factory> defaultCallAdapterFactories(Executor callbackExecutor) {
        DefaultCallAdapterFactories executorFactory = new DefaultCallAdapterFactories(callbackExecutor);
        // Java8CallAdapterFactory comes before the executor factory, and getCallAdapterCount
        // returns the number of factories added ahead of it.
        return isAndroid
                ? Arrays.asList(new Converter.Factory[]{Java8CallAdapterFactory.INSTANCE, executorFactory})
                : Collections.singletonList(executorFactory);
    }

    public List<? extends BodyConverter.ConverterFactoryBase> defaultConverterFactories() {
        return isAndroid ? Collections.singletonList(BuiltInConverters.INSTANCE) : Collections.emptyList();
    }

    public int getCallAdapterCount() {
        return isAndroid ? 1 : 0;
    }

    public Executor defaultCallbackExecutor() {
        return null;
    }

    public Object invokeDefaultMethod(
            Method method, Class<?> declaringClass, Object object, Object... args)
            throws Throwable {
        // The private Lookup constructor taking a class and a mode lets unreflectSpecial run the
        // interface's own default body on object instead of dispatching virtually.
        Constructor<MethodHandles.Lookup> constructor =
                MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
        constructor.setAccessible(true);
        return constructor
                .newInstance(declaringClass, -1 /* Trusted. */)
                .unreflectSpecial(method, declaringClass)
                .bindTo(object)
                .invokeWithArguments(args);
    }

    public boolean isDefaultMethod(Method method) {
        // Without isAndroid, every method reports false.
        return isAndroid && method.isDefault();
    }

    public static final class Android extends PlatformSupport {
        public Android() {
            super(Build.VERSION.SDK_INT >= 24);
        }

        @Override
        public Executor defaultCallbackExecutor() {
            return new MainThreadExecutor();
        }

        public static class MainThreadExecutor implements Executor {
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable r) {
                handler.post(r);
            }
        }
    }
}
