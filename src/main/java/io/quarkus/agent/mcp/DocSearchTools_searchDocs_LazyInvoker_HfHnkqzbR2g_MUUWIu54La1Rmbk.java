/*
 * Delegates every call to the shared searchDocs invoker, which is only created on the first
 * invoke.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

public class DocSearchTools_searchDocs_LazyInvoker_HfHnkqzbR2g_MUUWIu54La1Rmbk implements Invoker {

  /**
   * Builds the real invoker on first use. Any Throwable, checked or not, propagates unchanged,
   * without wrapping.
   */
  public Object invoke(Object bean, Object[] args) {
    try {
      return DocSearchTools_searchDocs_Invoker_HfHnkqzbR2g_MUUWIu54La1Rmbk.get().invoke(bean, args);
    } catch (Throwable e) {
      throw $rethrow(e);
    }
  }

  /**
   * Erasure makes the cast unchecked, so a checked Throwable leaves without being declared.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException $rethrow(final Throwable e) throws T {
    throw (T) e;
  }
}
