/*
 * Forwards each updateSkill invocation to the shared invoker, which get() creates on the first
 * call.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

public class DevMcpProxyTools_updateSkill_LazyInvoker_Rn82goaDAS6gMR_omdgR_wuy_Xg implements Invoker {

  /**
   * Builds the real invoker on first use. Any Throwable, checked or not, propagates unchanged,
   * without wrapping.
   */
  public Object invoke(Object bean, Object[] args) {
    try {
      return DevMcpProxyTools_updateSkill_Invoker_Rn82goaDAS6gMR_omdgR_wuy_Xg.get().invoke(bean, args);
    } catch (Throwable e) {
      throw $rethrow(e);
    }
  }

  /**
   * T is inferred as RuntimeException, so a checked Throwable passes the compiler undeclared; the
   * erased cast rethrows it unchanged and never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException $rethrow(final Throwable e) throws T {
    throw (T) e;
  }
}
