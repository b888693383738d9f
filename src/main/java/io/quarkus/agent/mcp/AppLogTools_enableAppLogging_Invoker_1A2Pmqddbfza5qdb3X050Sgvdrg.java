/*
 * Serves enableAppLogging calls for the AppLogTools bean: each invoke builds a fresh creational
 * context, obtains a reference under it and releases the context when the call ends; get() shares
 * one invoker instance.
 */
package io.quarkus.agent.mcp;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.invoke.Invoker;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * Calls enableAppLogging on a reference obtained from the AppLogTools bean, passing args[0] as
 * projectDir. The bean parameter is not used.
 */
public class AppLogTools_enableAppLogging_Invoker_1A2Pmqddbfza5qdb3X050Sgvdrg implements Invoker {

  private final Supplier instance;

  private static final AtomicReference INSTANCE = new AtomicReference();

  public AppLogTools_enableAppLogging_Invoker_1A2Pmqddbfza5qdb3X050Sgvdrg() {
    // Looks up the bean once per invoker instance; its Supplier yields the reference provider.
    instance = (Supplier) Arc.requireContainer().bean("sshJEGFIPkSU9F4tYvL2hLlP_88");
  }

  public Object invoke(Object bean, Object[] args) {
    CreationalContext creationalContext = new CreationalContextImpl(null);
    InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider) instance.get();
    CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
    AppLogTools tools = (AppLogTools) referenceProvider.get(childContext);
    try {
      // A non-String args[0] throws ClassCastException here, inside the try, so the context is
      // still released; null is passed on unchanged.
      String projectDir = (String) args[0];
      return tools.enableAppLogging(projectDir);
    } finally {
      creationalContext.release();
    }
  }

  public static Invoker get() {
    Invoker result = (Invoker) INSTANCE.get();
    if (result == null) {
      // Racing threads may each construct an invoker, but compareAndSet keeps only the first and
      // all return that one.
      INSTANCE.compareAndSet(null, new AppLogTools_enableAppLogging_Invoker_1A2Pmqddbfza5qdb3X050Sgvdrg());
      result = (Invoker) INSTANCE.get();
    }
    return result;
  }
}
