/*
 * Defines how the container builds and finds the singleton UpdateTools bean. The constructor loads
 * the bean class through the thread's context class loader and wraps the supplied config provider
 * with injection-point metadata for the configuredAdditionalRecipes field. create builds a new
 * UpdateTools and fills that field. get(context) asks the active Singleton context for the
 * instance, and that context calls create only when no instance exists yet. Equality rests only on
 * the fixed identifier string.
 */
package io.quarkus.agent.mcp;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Singleton;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

public class UpdateTools_Bean implements InjectableBean, Supplier {
   private final Set types;
   private final Supplier configuredAdditionalRecipesProvider;

   public UpdateTools_Bean(Supplier configuredAdditionalRecipesProvider) {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

      try {
         // Passing false loads the class without running its static initializers; the bean then
         // exposes exactly two types, UpdateTools and Object.
         Class beanClass = Class.forName("io.quarkus.agent.mcp.UpdateTools", false, classLoader);
         this.types = Set.of(beanClass, Object.class);
         Set requiredQualifiers = Set.of(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.update.additional-recipes", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
         HashSet annotations = new HashSet();
         // The annotation set repeats the ConfigProperty qualifier and adds @Inject, so it
         // describes the whole field declaration rather than only its qualifiers.
         annotations.add(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.update.additional-recipes", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
         annotations.add(InjectLiteral.INSTANCE);
         Field field = Reflections.findField(UpdateTools.class, "configuredAdditionalRecipes");
         ParameterizedTypeImpl injectedType = new ParameterizedTypeImpl(Optional.class, new Type[]{String.class}, null);
         // The wrapper makes this field (type Optional<String>) the current injection point while
         // the value resolves; holding it in a FixedValueSupplier means each create call reuses
         // the same wrapper.
         this.configuredAdditionalRecipesProvider = new FixedValueSupplier(new CurrentInjectionPointProvider(this, configuredAdditionalRecipesProvider, injectedType, requiredQualifiers, annotations, field, -1, false));
      } catch (Throwable e) {
         // rethrow lets any failure propagate unwrapped, checked exceptions included.
         throw rethrow(e);
      }
   }

   public UpdateTools create(CreationalContext context) {
      try {
         UpdateTools tools = new UpdateTools();

         try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.configuredAdditionalRecipesProvider.get();
            // The value resolves in a child of the given creational context, which ties anything
            // it creates to this bean's creation.
            tools.configuredAdditionalRecipes = (Optional)provider.get(CreationalContextImpl.child(provider, context));
         } catch (RuntimeException e) {
            // The new message names the field whose injection failed and keeps the original as the
            // cause.
            throw new RuntimeException("Error injecting java.util.Optional<java.lang.String> io.quarkus.agent.mcp.UpdateTools.configuredAdditionalRecipes", e);
         }

         return tools;
      } catch (Exception e) {
         // Runtime exceptions pass through unchanged; any checked exception is wrapped in a
         // CreationException.
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new CreationException(e);
         }
      }
   }

   public Object get() {
      // Returning the bean itself lets callers that hold it as a Supplier, such as the invoker,
      // reach this InjectableBean.
      return this;
   }

   public UpdateTools get(CreationalContext context) {
      // The context argument is ignored; a fresh creational context goes to the Singleton context.
      return (UpdateTools)Arc.requireContainer().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
   }

   public String getIdentifier() {
      return "0yP6hhN1fMbT8GErTRyuWHjX_aI";
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return Singleton.class;
   }

   public Class getBeanClass() {
      return UpdateTools.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else {
         // Any InjectableBean with the same identifier counts as equal, and the constant hashCode
         // agrees with that rule.
         return !(other instanceof InjectableBean) ? false : "0yP6hhN1fMbT8GErTRyuWHjX_aI".equals(((InjectableBean)other).getIdentifier());
      }
   }

   public int hashCode() {
      return 719974663;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable without having to declare checked exceptions.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
