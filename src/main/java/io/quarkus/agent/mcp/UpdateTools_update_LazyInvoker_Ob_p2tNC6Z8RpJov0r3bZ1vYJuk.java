/*
 * Forwards every call to the shared invoker, so that invoker and its bean lookup are created only
 * at first invoke; any throwable passes through unchanged.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

public class UpdateTools_update_LazyInvoker_Ob_p2tNC6Z8RpJov0r3bZ1vYJuk implements Invoker {
   public Object invoke(Object target, Object[] args) {
      try {
         return UpdateTools_update_Invoker_Ob_p2tNC6Z8RpJov0r3bZ1vYJuk.get().invoke(target, args);
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   // Rethrows any throwable without having to declare checked exceptions.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
