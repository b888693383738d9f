/*
 * Forwards each call to the shared logs invoker, which is only built on the first invoke.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

public class LifecycleTools_logs_LazyInvoker_lvzSY1wyGd2F_S7DF3zMSmEI4xc implements Invoker {

  /**
   * Builds the real invoker on first use. Any Throwable, checked or not, propagates unchanged,
   * without wrapping.
   */
  public Object invoke(Object bean, Object[] args) {
    try {
      return LifecycleTools_logs_Invoker_lvzSY1wyGd2F_S7DF3zMSmEI4xc.get().invoke(bean, args);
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
