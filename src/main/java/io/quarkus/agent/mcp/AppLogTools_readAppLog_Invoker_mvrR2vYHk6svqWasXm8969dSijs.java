/*
 * Serves readAppLog calls for the AppLogTools bean, creating and releasing a creational context
 * around each call; get() hands out one shared invoker.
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
 * Calls readAppLog on a reference obtained from the AppLogTools bean with args[0] as projectDir and
 * args[1] as lines.
 */
public class AppLogTools_readAppLog_Invoker_mvrR2vYHk6svqWasXm8969dSijs implements Invoker {

  private final Supplier instance;

  private static final AtomicReference INSTANCE = new AtomicReference();

  public AppLogTools_readAppLog_Invoker_mvrR2vYHk6svqWasXm8969dSijs() {
    instance = (Supplier) Arc.requireContainer().bean("sshJEGFIPkSU9F4tYvL2hLlP_88");
  }

  public Object invoke(Object bean, Object[] args) {
    // Root context for this call; the reference comes from a child of it, and releasing the root
    // in finally releases the child too.
    CreationalContext creationalContext = new CreationalContextImpl(null);
    InjectableReferenceProvider referenceProvider = (InjectableReferenceProvider) instance.get();
    CreationalContextImpl childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
    AppLogTools tools = (AppLogTools) referenceProvider.get(childContext);
    // Both arguments are read before the try, so args needs at least two elements.
    Object projectDirArg = args[0];
    Object linesArg = args[1];
    try {
      // Casts happen inside the try, so a wrong type throws ClassCastException after which the
      // context is still released; nulls pass through.
      String projectDir = (String) projectDirArg;
      Integer lines = (Integer) linesArg;
      return tools.readAppLog(projectDir, lines);
    } finally {
      creationalContext.release();
    }
  }

  public static Invoker get() {
    Invoker result = (Invoker) INSTANCE.get();
    if (result == null) {
      INSTANCE.compareAndSet(null, new AppLogTools_readAppLog_Invoker_mvrR2vYHk6svqWasXm8969dSijs());
      result = (Invoker) INSTANCE.get();
    }
    return result;
  }
}
