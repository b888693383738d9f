/*
 * Sets up virtual-thread support. It reads the quarkus.virtual-threads mapping and builds a
 * VirtualThreadsRecorder directly from it, with no RuntimeValue wrapper, unlike the Vert.x tasks.
 * It calls setupVirtualThreads with the ShutdownContext and the NORMAL launch mode, then stores
 * getCurrentSupplier's result under "proxykey32". The ShutdownContext must already be on the
 * StartupContext.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.smallrye.config.SmallRyeConfig;

public class VirtualThreadsProcessor$setup1414761027 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VirtualThreadsProcessor.setup");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] args) {
        java.lang.Object result0 = ((SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.virtual.threads.VirtualThreadsConfig.class, "quarkus.virtual-threads");
        // result0 is held as Object, so it is cast back to the mapping type the constructor takes.
        io.quarkus.virtual.threads.VirtualThreadsRecorder recorder = new io.quarkus.virtual.threads.VirtualThreadsRecorder(
                (io.quarkus.virtual.threads.VirtualThreadsConfig) result0);
        java.lang.Object result1 = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        io.quarkus.runtime.LaunchMode launchMode2 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        recorder.setupVirtualThreads((io.quarkus.runtime.ShutdownContext) result1, launchMode2);
        // getCurrentSupplier is called only after setupVirtualThreads has run with this shutdown
        // context and launch mode.
        startupContext.putValue("proxykey32", recorder.getCurrentSupplier());
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[0];
    }

}
