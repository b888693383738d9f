/*
 * Builds a Vert.x execution-context handler. It loads the quarkus.vertx, quarkus.thread-pool and
 * quarkus.shutdown mappings and wraps them in RuntimeValue holders for a new VertxCoreRecorder. It
 * then passes the recorder a one-element list holding the object stored under "proxykey30". The
 * returned handler is put under "proxykey43", so the "proxykey30" entry must be in the
 * StartupContext before this task runs.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.smallrye.config.SmallRyeConfig;

public class VertxCoreProcessor$createVertxContextHandlers911410617 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] args) {
        // The cast is needed because getConfigMapping is a SmallRyeConfig method. It throws
        // ClassCastException if the active Config is another implementation.
        java.lang.Object result0 = ((SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class, "quarkus.vertx");
        java.lang.Object result1 = ((SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.runtime.ThreadPoolConfig.class, "quarkus.thread-pool");
        java.lang.Object result2 = ((SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
        io.quarkus.runtime.RuntimeValue result3 = new io.quarkus.runtime.RuntimeValue(result0);
        io.quarkus.runtime.RuntimeValue result4 = new io.quarkus.runtime.RuntimeValue(result1);
        io.quarkus.runtime.RuntimeValue result5 = new io.quarkus.runtime.RuntimeValue(result2);
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder(
                result3, result4, result5);
        // The capacity of 1 matches the single add below. ArrayList accepts null, so whatever
        // getValue returns is added and the list always has exactly one element.
        java.util.ArrayList list6 = new java.util.ArrayList(1);
        java.lang.Object result7 = startupContext.getValue("proxykey30");
        list6.add(result7);
        startupContext.putValue("proxykey43", recorder.executionContextHandler(list6));
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[0];
    }

}
