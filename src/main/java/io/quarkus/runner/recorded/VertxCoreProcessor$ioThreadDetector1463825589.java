/*
 * Stores the recorder's I/O-thread detector under "proxykey22". Unlike the other
 * VertxCoreProcessor tasks, it reads no configuration: the VertxCoreRecorder gets three
 * RuntimeValue holders created with no value.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] args) {
        io.quarkus.runtime.RuntimeValue result0 = new io.quarkus.runtime.RuntimeValue();
        io.quarkus.runtime.RuntimeValue result1 = new io.quarkus.runtime.RuntimeValue();
        io.quarkus.runtime.RuntimeValue result2 = new io.quarkus.runtime.RuntimeValue();
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder(
                result0, result1, result2);
        // Nothing is read from the StartupContext, so this task needs no key stored by an earlier
        // task.
        startupContext.putValue("proxykey22", recorder.detector());
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[0];
    }

}
