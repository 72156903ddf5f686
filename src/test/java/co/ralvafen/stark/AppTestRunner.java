package co.ralvafen.stark;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import backend.BackendServer;

/**
 * Robolectric with the backend stand-in: the server starts once per JVM, before any app class loads, and the
 * app finds it through the system property stark.api.url; the sandbox shares the server's classes with this JVM.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        System.setProperty("stark.api.url", BackendServer.start().url());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend").build();
    }
}
