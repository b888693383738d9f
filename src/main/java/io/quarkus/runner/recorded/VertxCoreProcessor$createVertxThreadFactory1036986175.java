/*
 * Creates the thread factory for Vert.x. It loads the three config mappings, wraps them in
 * RuntimeValue holders and builds a VertxCoreRecorder. The result of createThreadFactory for the
 * NORMAL launch mode is stored under "proxykey26". The task reads nothing from the StartupContext,
 * so it depends on no value stored by another task.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.smallrye.config.SmallRyeConfig;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] args) {
        java.lang.Object result0 = ((SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class, "quarkus.vertx");
        java.lang.Object result1 = ((SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.runtime.ThreadPoolConfig.class, "quarkus.thread-pool");
        java.lang.Object result2 = ((SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
        // The recorder's constructor takes RuntimeValue holders rather than the mappings
        // themselves, so each mapping is wrapped first.
        io.quarkus.runtime.RuntimeValue result3 = new io.quarkus.runtime.RuntimeValue(result0);
        io.quarkus.runtime.RuntimeValue result4 = new io.quarkus.runtime.RuntimeValue(result1);
        io.quarkus.runtime.RuntimeValue result5 = new io.quarkus.runtime.RuntimeValue(result2);
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder(
                result3, result4, result5);
        // The mode is looked up by name on each run; valueOf throws IllegalArgumentException if no
        // constant is named exactly "NORMAL".
        io.quarkus.runtime.LaunchMode launchMode6 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        startupContext.putValue("proxykey26", recorder.createThreadFactory(launchMode6));
    }

    /**
     * Returns a new zero-length array on each call. deploy passes it to deploy_0 as args.
     */
    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[0];
    }

}
