/*
 * Describes the singleton DevMcpProxyTools bean to the ArC container. The constructor wraps only
 * the local skills directory config point in an injection-point-aware provider typed
 * Optional<String>, and keeps the ObjectMapper and QuarkusProcessManager suppliers as given.
 * create builds the instance and fills its three fields one at a time. get(CreationalContext)
 * returns the instance held by the active Singleton context, with no client proxy, and equality
 * and hash rest only on the fixed bean identifier.
 */
package io.quarkus.agent.mcp;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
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

public class DevMcpProxyTools_Bean implements InjectableBean, Supplier {
   private final Set types;
   /**
    * Fixed supplier of the provider for the Optional<String> config field, built once in the
    * constructor.
    */
   private final Supplier localSkillsDirProvider;
   /**
    * The mapper and process manager suppliers are stored as passed, with no injection point
    * wrapper around them.
    */
   private final Supplier mapperProvider;
   private final Supplier processManagerProvider;

   public DevMcpProxyTools_Bean(Supplier localSkillsDirProvider, Supplier mapperProvider, Supplier processManagerProvider) {
      try {
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         Class beanClass = Class.forName("io.quarkus.agent.mcp.DevMcpProxyTools", false, cl);
         this.types = Set.of(beanClass, Object.class);
         // The default in this literal is the config API's marker for no default, so the property
         // may be absent; with the Optional field type a missing key resolves to an empty Optional
         // instead of failing.
         Set annotations = Set.of(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.local-skills-dir", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
         Set injectionPointAnnotations = new HashSet();
         injectionPointAnnotations.add(new ConfigProperty_ArcAnnotationLiteral("agent-mcp.local-skills-dir", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
         injectionPointAnnotations.add(InjectLiteral.INSTANCE);
         Field member = Reflections.findField(DevMcpProxyTools.class, "localSkillsDir");
         // Built as a parameterized Optional<String> so the config lookup sees the element type,
         // not just the raw Optional.
         Type targetType = new ParameterizedTypeImpl(Optional.class, new Type[]{String.class}, null);
         this.localSkillsDirProvider = new FixedValueSupplier(new CurrentInjectionPointProvider(this, localSkillsDirProvider, targetType, annotations, injectionPointAnnotations, member, -1, false));
         this.mapperProvider = mapperProvider;
         this.processManagerProvider = processManagerProvider;
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Fills localSkillsDir, mapper and processManager in that order; if any one fails, the cause is
    * wrapped with that field's signature and the partly built instance is not returned.
    */
   public DevMcpProxyTools create(CreationalContext creationalContext) {
      try {
         DevMcpProxyTools instance = new DevMcpProxyTools();

         try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.localSkillsDirProvider.get();
            // Cast to the raw Optional; the element type was fixed by targetType in the
            // constructor.
            instance.localSkillsDir = (Optional)provider.get(CreationalContextImpl.child(provider, creationalContext));
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting java.util.Optional<java.lang.String> io.quarkus.agent.mcp.DevMcpProxyTools.localSkillsDir", e);
         }

         try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.mapperProvider.get();
            instance.mapper = (ObjectMapper)provider.get(CreationalContextImpl.child(provider, creationalContext));
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting com.fasterxml.jackson.databind.ObjectMapper io.quarkus.agent.mcp.DevMcpProxyTools.mapper", e);
         }

         try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.processManagerProvider.get();
            instance.processManager = (QuarkusProcessManager)provider.get(CreationalContextImpl.child(provider, creationalContext));
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting io.quarkus.agent.mcp.QuarkusProcessManager io.quarkus.agent.mcp.DevMcpProxyTools.processManager", e);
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

   public Object get() {
      return this;
   }

   /**
    * Returns the real instance, not a proxy: the Singleton context calls create on the first
    * request with a fresh creational context bound to this bean and returns the stored instance
    * afterwards; the passed ctx is not used.
    */
   public DevMcpProxyTools get(CreationalContext ctx) {
      ArcContainer container = Arc.requireContainer();
      return (DevMcpProxyTools)container.getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
   }

   public String getIdentifier() {
      return "xonR2AWLnjOEwnIMNq07tNa8iHM";
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return Singleton.class;
   }

   public Class getBeanClass() {
      return DevMcpProxyTools.class;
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
         return "xonR2AWLnjOEwnIMNq07tNa8iHM".equals(((InjectableBean)obj).getIdentifier());
      }
   }

   public int hashCode() {
      return 1338332743;
   }

   public String toString() {
      return Beans.toString(this);
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // Same erased cast as in the ContainerManager bean: checked throwables from the constructor
      // escape without a throws clause.
      throw (T) thrown;
   }
}
