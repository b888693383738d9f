/*
 * Defers building the real enableAppLogging invoker, and its container lookup, until the first
 * call, then forwards every call to it; $rethrow passes any Throwable through unchanged and
 * unwrapped.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

public class AppLogTools_enableAppLogging_LazyInvoker_1A2Pmqddbfza5qdb3X050Sgvdrg implements Invoker {

  public Object invoke(Object bean, Object[] args) {
    try {
      return AppLogTools_enableAppLogging_Invoker_1A2Pmqddbfza5qdb3X050Sgvdrg.get().invoke(bean, args);
    } catch (Throwable e) {
      throw $rethrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException $rethrow(final Throwable e) throws T {
    throw (T) e;
  }
}
