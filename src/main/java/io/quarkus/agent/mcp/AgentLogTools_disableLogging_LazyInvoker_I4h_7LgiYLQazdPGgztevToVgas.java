/*
 * Defers building the real disableLogging invoker, and its container lookup, until the first call,
 * then forwards every call to it; $rethrow passes any Throwable through unchanged and unwrapped.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

public class AgentLogTools_disableLogging_LazyInvoker_I4h_7LgiYLQazdPGgztevToVgas implements Invoker {

  public Object invoke(Object bean, Object[] args) {
    try {
      return AgentLogTools_disableLogging_Invoker_I4h_7LgiYLQazdPGgztevToVgas.get().invoke(bean, args);
    } catch (Throwable e) {
      throw $rethrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException $rethrow(final Throwable e) throws T {
    throw (T) e;
  }
}
