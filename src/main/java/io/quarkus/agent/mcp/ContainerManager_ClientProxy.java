/*
 * Stands in for ContainerManager wherever it is injected. The constructor looks up the bean by
 * identifier, together with the context for its scope, once. Each overridden method then fetches
 * the current contextual instance from that context and forwards the call to it. When bean is
 * null, each method falls back to the inherited ContainerManager behaviour on the proxy object
 * itself.
 */
package io.quarkus.agent.mcp;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

public class ContainerManager_ClientProxy extends ContainerManager implements ClientProxy {
   private final InjectableBean bean;
   private final InjectableContext context;

   public ContainerManager_ClientProxy(String beanIdentifier) {
      // requireContainer fails unless the container is running; the first context registered for
      // the bean's scope is the one used.
      ArcContainer container = Arc.requireContainer();
      this.bean = container.bean(beanIdentifier);
      this.context = (InjectableContext)container.getContexts(this.bean.getScope()).get(0);
   }

   /**
    * Resolves the delegate on every call instead of caching it, so the proxy follows the context
    * if the instance is destroyed and recreated.
    */
   private ContainerManager arc$delegate() {
      return (ContainerManager)ClientProxies.getApplicationScopedDelegate(this.context, this.bean);
   }

   public Object arc_contextualInstance() {
      return this.arc$delegate();
   }

   public InjectableBean arc_bean() {
      return this.bean;
   }

   public String getDefaultWarmupError() {
      // The null branch covers calls made before bean is assigned, such as from the superclass
      // constructor; all later calls go to the delegate.
      return this.bean == null ? super.getDefaultWarmupError() : this.arc$delegate().getDefaultWarmupError();
   }

   public int getMappedPort(String alias) {
      return this.bean == null ? super.getMappedPort(alias) : this.arc$delegate().getMappedPort(alias);
   }

   public void releaseContainerReferences() {
      if (this.bean == null) {
         super.releaseContainerReferences();
      } else {
         this.arc$delegate().releaseContainerReferences();
      }
   }

   public boolean isDefaultWarmupDone() {
      return this.bean == null ? super.isDefaultWarmupDone() : this.arc$delegate().isDefaultWarmupDone();
   }

   public boolean isDefaultReady() {
      return this.bean == null ? super.isDefaultReady() : this.arc$delegate().isDefaultReady();
   }

   public String getHost(String alias) {
      return this.bean == null ? super.getHost(alias) : this.arc$delegate().getHost(alias);
   }

   public void warmUpDefaultAsync() {
      if (this.bean == null) {
         super.warmUpDefaultAsync();
      } else {
         this.arc$delegate().warmUpDefaultAsync();
      }
   }

   public String toString() {
      return this.bean == null ? super.toString() : this.arc$delegate().toString();
   }

   public void ensureRunning(String alias) {
      if (this.bean == null) {
         super.ensureRunning(alias);
      } else {
         this.arc$delegate().ensureRunning(alias);
      }
   }

   public boolean isUsingFallback(String alias) {
      return this.bean == null ? super.isUsingFallback(alias) : this.arc$delegate().isUsingFallback(alias);
   }
}
