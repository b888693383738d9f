/*
 * Defers building the real readLog invoker, and its container lookup, until the first call, then
 * forwards every call to it; $rethrow passes any Throwable through unchanged and unwrapped.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

public class AgentLogTools_readLog_LazyInvoker_dm00anHdLnSeO1GkyNBRhsuDNKg implements Invoker {

  public Object invoke(Object bean, Object[] args) {
    try {
      return AgentLogTools_readLog_Invoker_dm00anHdLnSeO1GkyNBRhsuDNKg.get().invoke(bean, args);
    } catch (Throwable e) {
      throw $rethrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException $rethrow(final Throwable e) throws T {
    throw (T) e;
  }
}
