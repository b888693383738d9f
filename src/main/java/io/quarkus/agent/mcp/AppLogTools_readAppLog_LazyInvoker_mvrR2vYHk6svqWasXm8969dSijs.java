/*
 * Defers building the real readAppLog invoker, and its container lookup, until the first call,
 * then forwards every call to it; $rethrow passes any Throwable through unchanged and unwrapped.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

public class AppLogTools_readAppLog_LazyInvoker_mvrR2vYHk6svqWasXm8969dSijs implements Invoker {

  public Object invoke(Object bean, Object[] args) {
    try {
      return AppLogTools_readAppLog_Invoker_mvrR2vYHk6svqWasXm8969dSijs.get().invoke(bean, args);
    } catch (Throwable e) {
      throw $rethrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException $rethrow(final Throwable e) throws T {
    throw (T) e;
  }
}
