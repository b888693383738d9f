/*
 * Forwards each call to the shared list invoker, which is only built on the first invoke.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

public class LifecycleTools_list_LazyInvoker_F6Bbj9ee5SgBTdofIkJ1uWoKoZg implements Invoker {

  /**
   * Builds the real invoker on first use. Any Throwable, checked or not, propagates unchanged,
   * without wrapping.
   */
  public Object invoke(Object bean, Object[] args) {
    try {
      return LifecycleTools_list_Invoker_F6Bbj9ee5SgBTdofIkJ1uWoKoZg.get().invoke(bean, args);
    } catch (Throwable e) {
      throw $rethrow(e);
    }
  }

  /**
   * Erasure makes the cast unchecked, so a checked Throwable passes through without being
   * declared.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException $rethrow(final Throwable e) throws T {
    throw (T) e;
  }
}
