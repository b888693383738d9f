/*
 * Configures Vert.x event-bus consumers and then forces Vert.x to start. A
 * VertxEventBusConsumerRecorder receives the Supplier stored under "proxykey54", the
 * ShutdownContext, the NORMAL launch mode and freshly built empty list and map arguments.
 * forceStart is then called with the same supplier, and its result is stored under "proxykey58".
 * This task must therefore run after the VertxCoreProcessor build task has put "proxykey54".
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxProcessor$build646152460 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] args) {
        io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder recorder = new io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder();
        java.util.ArrayList list0 = new java.util.ArrayList();
        java.util.HashMap hashMap1 = new java.util.HashMap();
        java.util.ArrayList list2 = new java.util.ArrayList();
        // The value is held as Object and cast to the raw Supplier type when used. A value of
        // another type makes that cast throw ClassCastException.
        java.lang.Object result3 = startupContext.getValue("proxykey54");
        io.quarkus.runtime.LaunchMode launchMode4 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        java.lang.Object result5 = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        recorder.configureVertx((java.util.function.Supplier) result3, list0, launchMode4,
                (io.quarkus.runtime.ShutdownContext) result5, hashMap1, list2);
        // "proxykey54" is fetched again rather than reusing the value read above. forceStart is
        // called only after configureVertx has returned.
        startupContext.putValue("proxykey58", recorder.forceStart((java.util.function.Supplier) startupContext
                .getValue("proxykey54")));
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[0];
    }

}
