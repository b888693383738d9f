/*
 * Computes the number of Vert.x event-loop threads. It loads the quarkus.vertx,
 * quarkus.thread-pool and quarkus.shutdown mappings and hands them to a new VertxCoreRecorder in
 * RuntimeValue holders. What calculateEventLoopThreads returns is stored under "proxykey24". The
 * count comes from the recorder alone: the task only writes to the StartupContext and never reads
 * from it.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.smallrye.config.SmallRyeConfig;

public class VertxCoreProcessor$eventLoopCount141325562 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] args) {
        // Each mapping gets its own ConfigProvider.getConfig() call, repeating the same lookup
        // three times.
        java.lang.Object result0 = ((SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class, "quarkus.vertx");
        java.lang.Object result1 = ((SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.runtime.ThreadPoolConfig.class, "quarkus.thread-pool");
        java.lang.Object result2 = ((SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
        io.quarkus.runtime.RuntimeValue result3 = new io.quarkus.runtime.RuntimeValue(result0);
        io.quarkus.runtime.RuntimeValue result4 = new io.quarkus.runtime.RuntimeValue(result1);
        io.quarkus.runtime.RuntimeValue result5 = new io.quarkus.runtime.RuntimeValue(result2);
        // A fresh recorder is built in every one of these tasks, so no recorder state carries from
        // one task to the next. Only values put on the StartupContext do.
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder(
                result3, result4, result5);
        startupContext.putValue("proxykey24", recorder.calculateEventLoopThreads());
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[0];
    }

}
