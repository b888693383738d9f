/*
 * Invokes readLog on a reference to the AgentLogTools bean obtained fresh on each call, passing
 * args[0] as the line count; the bean argument is ignored.
 */
package io.quarkus.agent.mcp;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.invoke.Invoker;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public class AgentLogTools_readLog_Invoker_dm00anHdLnSeO1GkyNBRhsuDNKg implements Invoker {

  private final Supplier instance;

  private static final AtomicReference INSTANCE = new AtomicReference();

  public AgentLogTools_readLog_Invoker_dm00anHdLnSeO1GkyNBRhsuDNKg() {
    instance = (Supplier) Arc.requireContainer().bean("IxYZNKu427A-A6G0FzFtRO_ZeYU");
  }

  public Object invoke(Object bean, Object[] args) {
    // Per-call root context; releasing it in finally also releases the child under which the
    // reference was created.
    CreationalContext creationalContext = new CreationalContextImpl(null);
    InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider) instance.get();
    CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
    AgentLogTools tools = (AgentLogTools) referenceProvider.get(childContext);
    try {
      // args must hold at least one element; a non-Integer value throws ClassCastException, still
      // inside the try so the context is released, while null is passed on as is.
      Integer lines = (Integer) args[0];
      return tools.readLog(lines);
    } finally {
      creationalContext.release();
    }
  }

  public static Invoker get() {
    Invoker result = (Invoker) INSTANCE.get();
    if (result == null) {
      INSTANCE.compareAndSet(null, new AgentLogTools_readLog_Invoker_dm00anHdLnSeO1GkyNBRhsuDNKg());
      result = (Invoker) INSTANCE.get();
    }
    return result;
  }
}
