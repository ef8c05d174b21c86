/*
 * Provides prepare and release hooks that do nothing with the provider context.
 */
package unnamed;

public final class EmptyHooks {

    public static void onRelease(ProviderContext providerContext) {
    }

    public static void onPrepare(ProviderContext providerContext) {
    }
}
