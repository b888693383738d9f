/*
 * Runs the core Vert.x startup step. It reads the quarkus.vertx, quarkus.thread-pool and
 * quarkus.shutdown config mappings, wraps each in a RuntimeValue and builds a VertxCoreRecorder
 * from them. deploy names the step on the StartupContext and then calls deploy_0. deploy_0 wraps
 * the executor stored under "proxykey49" for Mutiny and configures Vert.x with that executor and
 * the shutdown context. It then publishes three results under "proxykey54", "proxykey55" and
 * "proxykey56". The StartupContext is the shared state: "proxykey49" and the ShutdownContext must
 * be in it before this runs, and the VertxProcessor build task reads "proxykey54" afterwards.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.smallrye.config.SmallRyeConfig;

import java.util.concurrent.ScheduledExecutorService;

public class VertxCoreProcessor$build216427889 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] args) {
        // getConfigMapping belongs to SmallRyeConfig, hence the cast. The prefix picks the
        // property tree, e.g. quarkus.vertx.* for VertxConfiguration.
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
        // The "proxykey49" value is used here as a ScheduledExecutorService and again below as an
        // ExecutorService. The stored object must implement the scheduled interface, or this cast
        // throws ClassCastException.
        recorder.wrapMainExecutorForMutiny((ScheduledExecutorService) startupContext.getValue("proxykey49"));
        java.util.ArrayList list4 = new java.util.ArrayList();
        java.util.ArrayList list5 = new java.util.ArrayList();
        java.util.ArrayList list6 = new java.util.ArrayList();
        // valueOf throws IllegalArgumentException unless LaunchMode has a constant named exactly
        // "NORMAL".
        io.quarkus.runtime.LaunchMode launchMode7 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        java.lang.Object result8 = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        java.lang.Object result9 = startupContext.getValue("proxykey49");
        // VertxProcessor build reads this value back from "proxykey54" as a Supplier, so this task
        // must run before that one.
        startupContext.putValue("proxykey54", recorder.configureVertx(launchMode7,
                (io.quarkus.runtime.ShutdownContext) result8, list4, list5, list6,
                (java.util.concurrent.ExecutorService) result9));
        startupContext.putValue("proxykey55", recorder.mainSupplier());
        startupContext.putValue("proxykey56", recorder.bossSupplier());
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[0];
    }

}
