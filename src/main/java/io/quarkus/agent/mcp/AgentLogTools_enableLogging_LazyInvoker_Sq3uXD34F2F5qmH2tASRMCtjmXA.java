/*
 * Defers building the real enableLogging invoker, and its container lookup, until the first call,
 * then forwards every call to it; $rethrow passes any Throwable through unchanged and unwrapped.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

public class AgentLogTools_enableLogging_LazyInvoker_Sq3uXD34F2F5qmH2tASRMCtjmXA implements Invoker {

  public Object invoke(Object bean, Object[] args) {
    try {
      return AgentLogTools_enableLogging_Invoker_Sq3uXD34F2F5qmH2tASRMCtjmXA.get().invoke(bean, args);
    } catch (Throwable e) {
      throw $rethrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException $rethrow(final Throwable e) throws T {
    throw (T) e;
  }
}
