/*
 * Calls UpdateTools.update for a tool request. Each call looks up the singleton bean through the
 * container, passes args[0] and args[1] as the project directory and the extra recipes, and
 * ignores target. All callers share one invoker, created on first use.
 */
package io.quarkus.agent.mcp;

import io.quarkiverse.mcp.server.ToolResponse;
import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.invoke.Invoker;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public class UpdateTools_update_Invoker_Ob_p2tNC6Z8RpJov0r3bZ1vYJuk implements Invoker {
   /**
    * The container must already be running when an invoker is built, because this field is
    * resolved at construction.
    */
   private final Supplier instance = (Supplier)Arc.requireContainer().bean("0yP6hhN1fMbT8GErTRyuWHjX_aI");
   private static final AtomicReference INSTANCE = new AtomicReference();

   public Object invoke(Object target, Object[] args) {
      // This root context is released after the call whether update returns or throws.
      CreationalContext context = new CreationalContextImpl(null);
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.instance.get();
      CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
      UpdateTools tools = (UpdateTools)provider.get(childContext);
      // args must hold at least two elements, and each must be a String or null.
      String projectDir = (String)args[0];
      String additionalUpdateRecipes = (String)args[1];

      ToolResponse response;
      try {
         response = tools.update(projectDir, additionalUpdateRecipes);
      } catch (Throwable e) {
         context.release();
         throw rethrow(e);
      }

      context.release();
      return response;
   }

   public static Invoker get() {
      Object invoker = INSTANCE.get();
      if (invoker == null) {
         // If threads race, compareAndSet keeps only the first stored invoker, and each caller
         // then reads that one back.
         INSTANCE.compareAndSet(null, new UpdateTools_update_Invoker_Ob_p2tNC6Z8RpJov0r3bZ1vYJuk());
         invoker = INSTANCE.get();
      }

      return (Invoker)invoker;
   }

   // Rethrows any throwable without having to declare checked exceptions.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
