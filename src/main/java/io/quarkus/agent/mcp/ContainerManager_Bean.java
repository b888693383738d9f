/*
 * Describes the application-scoped ContainerManager bean to the ArC container. The constructor
 * turns five String config injection points (image tag, image prefix and three database settings)
 * into cached providers. create builds an instance and fills those fields one at a time, and
 * destroy releases its container references before releasing the creational context. Callers never
 * receive the instance from get(CreationalContext); they get one lazily built client proxy that
 * looks up the contextual instance on each call. Equality and hash rest only on the fixed bean
 * identifier.
 */
package io.quarkus.agent.mcp;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.UncaughtExceptions;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.literal.InjectLiteral;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;
import org.jboss.logging.Logger;

public class ContainerManager_Bean implements InjectableBean, Supplier {
   /**
    * Bean types offered for resolution: the ContainerManager class, loaded by name, and Object.
    */
   private final Set types;
   /**
    * Lazily created proxy shared by all callers; volatile so a proxy stored by one thread is
    * visible to the others.
    */
   private volatile ContainerManager_ClientProxy proxy;
   /**
    * Each provider field holds a FixedValueSupplier around the injection-point-aware provider
    * built in the constructor, so create does no wrapping per call.
    */
   private final Supplier defaultImageTagProvider;
   private final Supplier imagePrefixProvider;
   private final Supplier pgDatabaseProvider;
   private final Supplier pgPasswordProvider;
   private final Supplier pgUserProvider;

   /**
    * Check-then-set without locking: two threads racing on first use may each build a proxy, and
    * the last write is kept; every proxy delegates through the container to the same bean.
    */
   private ContainerManager_ClientProxy proxy() {
      ContainerManager_ClientProxy proxy = this.proxy;
      if (proxy == null) {
         proxy = new ContainerManager_ClientProxy("oWfeMndOjPdl028O933pNeSPpKU");
         this.proxy = proxy;
      }

      return proxy;
   }

   public ContainerManager_Bean(Supplier defaultImageTagProvider, Supplier imagePrefixProvider, Supplier pgDatabaseProvider, Supplier pgPasswordProvider, Supplier pgUserProvider) {
      try {
         // Loads the bean class through the context class loader without initializing it (the
         // false argument), so its static initializers do not run here.
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         Class beanClass = Class.forName("io.quarkus.agent.mcp.ContainerManager", false, cl);
         this.types = Set.of(beanClass, Object.class);
         // Each block below follows one pattern per field: the qualifier set holds the config
         // property literal with its key and default, the injection point set adds @Inject, and
         // the Field found by name lets CurrentInjectionPointProvider report the real member to
         // whatever resolves the value.
         Set annotations = Set.of(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.doc-search.image-tag", "latest"));
         Set injectionPointAnnotations = new HashSet();
         injectionPointAnnotations.add(InjectLiteral.INSTANCE);
         injectionPointAnnotations.add(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.doc-search.image-tag", "latest"));
         Class targetType = String.class;
         Field member = Reflections.findField(ContainerManager.class, "defaultImageTag");
         // -1 is passed as the parameter position because this injection point is a field, not a
         // method or constructor parameter.
         this.defaultImageTagProvider = new FixedValueSupplier(new CurrentInjectionPointProvider(this, defaultImageTagProvider, targetType, annotations, injectionPointAnnotations, member, -1, false));
         annotations = Set.of(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.doc-search.image-prefix", "ghcr.io/quarkusio/chappie-ingestion-quarkus"));
         injectionPointAnnotations = new HashSet();
         injectionPointAnnotations.add(InjectLiteral.INSTANCE);
         injectionPointAnnotations.add(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.doc-search.image-prefix", "ghcr.io/quarkusio/chappie-ingestion-quarkus"));
         targetType = String.class;
         member = Reflections.findField(ContainerManager.class, "imagePrefix");
         this.imagePrefixProvider = new FixedValueSupplier(new CurrentInjectionPointProvider(this, imagePrefixProvider, targetType, annotations, injectionPointAnnotations, member, -1, false));
         annotations = Set.of(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.doc-search.pg-database", "quarkus"));
         injectionPointAnnotations = new HashSet();
         // The order of adding to the HashSet has no effect, since the set is unordered.
         injectionPointAnnotations.add(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.doc-search.pg-database", "quarkus"));
         injectionPointAnnotations.add(InjectLiteral.INSTANCE);
         targetType = String.class;
         member = Reflections.findField(ContainerManager.class, "pgDatabase");
         this.pgDatabaseProvider = new FixedValueSupplier(new CurrentInjectionPointProvider(this, pgDatabaseProvider, targetType, annotations, injectionPointAnnotations, member, -1, false));
         annotations = Set.of(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.doc-search.pg-password", "quarkus"));
         injectionPointAnnotations = new HashSet();
         injectionPointAnnotations.add(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.doc-search.pg-password", "quarkus"));
         injectionPointAnnotations.add(InjectLiteral.INSTANCE);
         targetType = String.class;
         member = Reflections.findField(ContainerManager.class, "pgPassword");
         this.pgPasswordProvider = new FixedValueSupplier(new CurrentInjectionPointProvider(this, pgPasswordProvider, targetType, annotations, injectionPointAnnotations, member, -1, false));
         annotations = Set.of(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.doc-search.pg-user", "quarkus"));
         injectionPointAnnotations = new HashSet();
         injectionPointAnnotations.add(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.doc-search.pg-user", "quarkus"));
         injectionPointAnnotations.add(InjectLiteral.INSTANCE);
         targetType = String.class;
         member = Reflections.findField(ContainerManager.class, "pgUser");
         this.pgUserProvider = new FixedValueSupplier(new CurrentInjectionPointProvider(this, pgUserProvider, targetType, annotations, injectionPointAnnotations, member, -1, false));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Uses the no-arg constructor and fills each config field in turn; each provider.get gets a
    * child creational context, so dependents created for that field are tracked under the caller's
    * context and released with it.
    */
   public ContainerManager create(CreationalContext creationalContext) {
      try {
         ContainerManager instance = new ContainerManager();

         try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.defaultImageTagProvider.get();
            instance.defaultImageTag = (String)provider.get(CreationalContextImpl.child(provider, creationalContext));
         } catch (RuntimeException e) {
            // Wraps the failure with the full field signature so the message names which config
            // value failed; the outer catch lets this RuntimeException pass unchanged.
            throw new RuntimeException("Error injecting java.lang.String io.quarkus.agent.mcp.ContainerManager.defaultImageTag", e);
         }

         try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.imagePrefixProvider.get();
            instance.imagePrefix = (String)provider.get(CreationalContextImpl.child(provider, creationalContext));
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.String io.quarkus.agent.mcp.ContainerManager.imagePrefix", e);
         }

         try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.pgDatabaseProvider.get();
            instance.pgDatabase = (String)provider.get(CreationalContextImpl.child(provider, creationalContext));
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.String io.quarkus.agent.mcp.ContainerManager.pgDatabase", e);
         }

         try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.pgPasswordProvider.get();
            instance.pgPassword = (String)provider.get(CreationalContextImpl.child(provider, creationalContext));
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.String io.quarkus.agent.mcp.ContainerManager.pgPassword", e);
         }

         try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.pgUserProvider.get();
            instance.pgUser = (String)provider.get(CreationalContextImpl.child(provider, creationalContext));
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.lang.String io.quarkus.agent.mcp.ContainerManager.pgUser", e);
         }

         return instance;
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new CreationException(e);
         }
      }
   }

   public void destroy(ContainerManager instance, CreationalContext creationalContext) {
      try {
         // Unwraps the instance in case it is a client proxy, so releaseContainerReferences runs
         // on the real object before the creational context and its dependents are released.
         ClientProxy.unwrap(instance).releaseContainerReferences();
         creationalContext.release();
      } catch (Throwable e) {
         Logger logger = UncaughtExceptions.LOGGER;
         // Without debug logging only the exception's toString is appended to the message; with
         // debug on, the whole throwable, stack trace included, goes to the logger.
         if (!logger.isDebugEnabled()) {
            StringBuilder message = new StringBuilder();
            message.append("Error occurred while destroying instance of CLASS bean [types=[io.quarkus.agent.mcp.ContainerManager, java.lang.Object], qualifiers=[@Any, @Default], target=io.quarkus.agent.mcp.ContainerManager]");
            message.append(": ");
            message.append(e);
            logger.error(message.toString());
         } else {
            logger.error("Error occurred while destroying instance of CLASS bean [types=[io.quarkus.agent.mcp.ContainerManager, java.lang.Object], qualifiers=[@Any, @Default], target=io.quarkus.agent.mcp.ContainerManager]", e);
         }

      }
   }

   /**
    * Untyped bridge for the InjectableBean contract; an argument that is not a ContainerManager
    * fails with ClassCastException.
    */
   public void destroy(Object instance, CreationalContext creationalContext) {
      this.destroy((ContainerManager)instance, creationalContext);
   }

   /**
    * Returns the bean itself, so it can serve as its own Supplier wherever the container holds
    * suppliers of beans.
    */
   public Object get() {
      return this;
   }

   /**
    * Ignores the given context and returns the shared client proxy, as a normal-scoped bean must;
    * the real instance is created by the application context on the first proxied call.
    */
   public ContainerManager get(CreationalContext ctx) {
      return this.proxy();
   }

   public String getIdentifier() {
      return "oWfeMndOjPdl028O933pNeSPpKU";
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return ApplicationScoped.class;
   }

   public Class getBeanClass() {
      return ContainerManager.class;
   }

   public boolean isSuppressed() {
      return false;
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (!(obj instanceof InjectableBean)) {
         return false;
      } else {
         // Any InjectableBean reporting the same identifier counts as equal, whatever its class.
         return "oWfeMndOjPdl028O933pNeSPpKU".equals(((InjectableBean)obj).getIdentifier());
      }
   }

   public int hashCode() {
      // Constant hash, independent of any state.
      return 2043830741;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so a checked throwable passes through without a throws
      // clause; the RuntimeException return type only lets callers write throw rethrow$(...).
      throw (T) thrown;
   }
}
