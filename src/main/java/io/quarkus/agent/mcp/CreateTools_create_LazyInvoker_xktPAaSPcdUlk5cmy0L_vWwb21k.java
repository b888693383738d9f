/*
 * Defers building the real CreateTools invoker until the first invoke, forwarding each call to the
 * shared instance from its get() and rethrowing any throwable unchanged through rethrow$.
 */
package io.quarkus.agent.mcp;

import jakarta.enterprise.invoke.Invoker;

public class CreateTools_create_LazyInvoker_xktPAaSPcdUlk5cmy0L_vWwb21k implements Invoker {
   public Object invoke(Object instance, Object[] arguments) {
      try {
         return CreateTools_create_Invoker_xktPAaSPcdUlk5cmy0L_vWwb21k.get().invoke(instance, arguments);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
