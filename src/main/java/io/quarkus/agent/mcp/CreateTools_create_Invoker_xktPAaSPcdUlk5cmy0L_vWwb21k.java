/*
 * Adapts a generic invoke(instance, args) call to CreateTools.create. Each call resolves the
 * CreateTools bean from the container and ignores the passed instance handle. It checks the two
 * boolean arguments for null and type and unboxes them, casts the rest, calls create, and then
 * releases the temporary creational context. A single shared invoker is kept in a static
 * AtomicReference and handed out by get().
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

public class CreateTools_create_Invoker_xktPAaSPcdUlk5cmy0L_vWwb21k implements Invoker {
   /**
    * Bean looked up by identifier once, when the invoker is built, and used as a Supplier of its
    * reference provider.
    */
   private final Supplier instance = (Supplier)Arc.requireContainer().bean("IcruGdAn0hfAUj4uOYJRe-sjro4");
   /**
    * Holds the one shared invoker that get() creates on first use.
    */
   private static final AtomicReference INSTANCE = new AtomicReference();

   /**
    * Expects at least ten arguments in the order create takes them; a shorter array fails with
    * ArrayIndexOutOfBoundsException and a wrongly typed element with ClassCastException.
    */
   public Object invoke(Object instanceHandle, Object[] args) {
      // Root context with no bean, so dependent objects created while getting the target are
      // released in the finally block once create returns or throws.
      CreationalContext creationalContext = new CreationalContextImpl<>(null);
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.instance.get();
      CreationalContextImpl ctx = CreationalContextImpl.child(provider, creationalContext);
      Object target = provider.get(ctx);
      Object arg0 = args[0];
      Object arg1 = args[1];
      Object arg2 = args[2];
      Object arg3 = args[3];
      Object arg4 = args[4];
      Object arg5 = args[5];
      Object arg6 = args[6];
      Object arg7 = args[7];
      // Index 7 must be a non-null Boolean because create takes a primitive boolean there; null
      // gives NullPointerException, and a String "true", for example, gives ClassCastException
      // naming its class and value.
      if (arg7 == null) {
         throw new NullPointerException("Argument 7 is null, boolean expected");
      } else {
         boolean converted = false;
         boolean flag7 = false;
         if (arg7 instanceof Boolean) {
            flag7 = (Boolean)arg7;
            converted = true;
         }

         if (!converted) {
            StringBuilder message = new StringBuilder();
            message.append("No method invocation conversion to ");
            message.append("boolean");
            message.append(" exists for argument ");
            message.append("7");
            message.append(": ");
            message.append(arg7.getClass());
            message.append(", value ");
            message.append(arg7);
            throw new ClassCastException(message.toString());
         } else {
            Object arg8 = args[8];
            if (arg8 == null) {
               throw new NullPointerException("Argument 8 is null, boolean expected");
            } else {
               converted = false;
               boolean flag8 = false;
               if (arg8 instanceof Boolean) {
                  flag8 = (Boolean)arg8;
                  converted = true;
               }

               if (!converted) {
                  StringBuilder message = new StringBuilder();
                  message.append("No method invocation conversion to ");
                  message.append("boolean");
                  message.append(" exists for argument ");
                  message.append("8");
                  message.append(": ");
                  message.append(arg8.getClass());
                  message.append(", value ");
                  message.append(arg8);
                  throw new ClassCastException(message.toString());
               } else {
                  Object arg9 = args[9];

                  ToolResponse response;
                  try {
                     // Indexes 6 and 9 are cast to the wrapper types Boolean and Integer, so null
                     // passes through to create there, unlike at indexes 7 and 8.
                     response = ((CreateTools)target).create((String)arg0, (String)arg1, (String)arg2, (String)arg3, (String)arg4, (String)arg5, (Boolean)arg6, flag7, flag8, (Integer)arg9);
                  } finally {
                     creationalContext.release();
                  }

                  return response;
               }
            }
         }
      }
   }

   /**
    * If two threads race, compareAndSet stores only the first invoker, both threads return that
    * one, and the other new instance is dropped.
    */
   public static Invoker get() {
      Object inst = INSTANCE.get();
      if (inst == null) {
         INSTANCE.compareAndSet(null, new CreateTools_create_Invoker_xktPAaSPcdUlk5cmy0L_vWwb21k());
         inst = INSTANCE.get();
      }

      return (Invoker)inst;
   }
}
