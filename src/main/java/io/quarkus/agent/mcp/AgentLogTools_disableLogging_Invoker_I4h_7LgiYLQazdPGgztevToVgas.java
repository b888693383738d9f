/*
 * Invokes disableLogging on a reference to the AgentLogTools bean obtained fresh on each call,
 * ignoring the bean and args arguments.
 */
package io.quarkus.agent.mcp;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.invoke.Invoker;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public class AgentLogTools_disableLogging_Invoker_I4h_7LgiYLQazdPGgztevToVgas implements Invoker {

  private final Supplier instance;

  private static final AtomicReference INSTANCE = new AtomicReference();

  public AgentLogTools_disableLogging_Invoker_I4h_7LgiYLQazdPGgztevToVgas() {
    instance = (Supplier) Arc.requireContainer().bean("IxYZNKu427A-A6G0FzFtRO_ZeYU");
  }

  public Object invoke(Object bean, Object[] args) {
    // Per-call root context; the reference is created under a child of it, so releasing the root
    // in finally also releases that child, whether disableLogging returns or throws.
    CreationalContext creationalContext = new CreationalContextImpl(null);
    InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider) instance.get();
    CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
    AgentLogTools tools = (AgentLogTools) referenceProvider.get(childContext);
    try {
      return tools.disableLogging();
    } finally {
      creationalContext.release();
    }
  }

  public static Invoker get() {
    Invoker result = (Invoker) INSTANCE.get();
    if (result == null) {
      // If two threads race here, both may construct an instance but only the first compareAndSet
      // wins, and both return the stored one.
      INSTANCE.compareAndSet(null, new AgentLogTools_disableLogging_Invoker_I4h_7LgiYLQazdPGgztevToVgas());
      result = (Invoker) INSTANCE.get();
    }
    return result;
  }
}
