/*
 * Defers building the real disableAppLogging invoker, and its container lookup, until the first
 * call, then forwards every call to it; $rethrow passes any Throwable through unchanged and
 * unwrapped.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

public class AppLogTools_disableAppLogging_LazyInvoker_sZ7lIDq1DIPYnF9MH4831MzPmGQ implements Invoker {

  public Object invoke(Object bean, Object[] args) {
    try {
      return AppLogTools_disableAppLogging_Invoker_sZ7lIDq1DIPYnF9MH4831MzPmGQ.get().invoke(bean, args);
    } catch (Throwable e) {
      throw $rethrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException $rethrow(final Throwable e) throws T {
    throw (T) e;
  }
}
